/*
 * Shows one deduction order, fetched by the poid from the launching intent, lets the user apply
 * part of the account balance, and pays the rest by balance, Alipay or WeChat. Work runs as a
 * chain of requests dispatched by numeric code in showOnSuccess: detail (54) leads to balance
 * (45); submit sends the chosen balance (49), and its reply triggers a balance payment (53) or an
 * Alipay (50) or WeChat (51) request. The float fields are state shared by those handlers and the
 * text watcher, which keeps the applied balance within both the order amount and the available
 * balance.
 */
package com.syrodex.bls.flowershop.ui.activity.order_small;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.alipay.AliPayActivity;
import com.syrodex.bls.flowershop.alipay.OrderPayAliRes;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.balance.BalanceInfo;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.syrodex.bls.flowershop.wxapi.WXPayEntryActivity;
import com.syrodex.bls.flowershop.wxapi.WXPayRes;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;

/**
 * 描述: 扣款单支付页面
 */
public class OrderSmallActivity extends BaseActivity implements TextWatcher {
    /**
     * Amount of balance applied to this order, parsed from the input and clamped in onTextChanged;
     * it is sent as balance on submit.
     */
    float float_balance=0;//余额
    /**
     * Set from the balance reply and 0 until it arrives, so until then any typed amount is clamped
     * to 0.
     */
    float float_all_balance=0;//总余额
    /**
     * Remainder still to pay by an outside method, float_all_money minus float_balance. Zero means
     * the balance covers everything and no payment method is needed.
     */
    float float_end_money=0;//支付价格
    /**
     * Order amount, from PO_Ymoney in the detail reply.
     */
    float float_all_money=0;
    String allbalance="";//总余额
    /**
     * Empty until a radio button is chosen, then one of the two labels that the update reply
     * handler compares.
     */
    String paytype="";
    /**
     * Order id from the intent extra, sent as poid with every order request.
     */
    String intentpoid="";
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.iv_pay_weixin)
    ImageView ivPayWeixin;
    @BindView(R.id.tv_pay_weixin)
    TextView tvPayWeixin;
    @BindView(R.id.btn_pay_weixin)
    RelativeLayout btnPayWeixin;
    @BindView(R.id.iv_pay_zhifubao)
    ImageView ivPayZhifubao;
    @BindView(R.id.tv_pay_zhifubao)
    TextView tvPayZhifubao;
    @BindView(R.id.btn_pay_zhifubao)
    RelativeLayout btnPayZhifubao;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_pay_yue)
    TextView tvPayYue;
    @BindView(R.id.et_shiyongyue)
    EditText etShiyongyue;
    @BindView(R.id.tv_message_yue)
    TextView tvMessageYue;
    @BindView(R.id.btn_message_yue)
    LinearLayout btnMessageYue;
    @BindView(R.id.btn_submit_2)
    TextView btnSubmit2;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_all_money_2)
    TextView tvAllMoney2;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_message)
    LinearLayout btnMessage;
    @BindView(R.id.ll_pay_root)
    LinearLayout llPayRoot;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_dangqianyue)
    RelativeLayout rlDangqianyue;

    private Resources resources;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Order passed in as the DATA extra. Only its PO_ID is read; the screen is filled from the
     * fresh detail request instead.
     */
    private DeductMoneyRes.DatasBean datasBean;

    @Override protected int initLayoutId() {
        return R.layout.activity_order_small;
    }

    @Override protected void initParams() {
        super.initParams();
        resources = getActivity().getResources();
        // The intent must carry a DeductMoneyRes.DatasBean under DATA; without it the next line
        // dereferences null.
        datasBean = (DeductMoneyRes.DatasBean) getIntent().getSerializableExtra("DATA");
        intentpoid=datasBean.getPO_ID();
    }

    @Override protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("扣款单").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override public void onArrowBackClick() {
                finish();
            }
        });
    }

    @Override protected void initView() {
        super.initView();
        // One drawable with explicit bounds serves both info rows. setCompoundDrawables draws at
        // the drawable's own bounds, so the bounds must be set first.
        Drawable drawable = resources.getDrawable(R.mipmap.a28);
        drawable.setBounds(0, 0, (int) resources.getDimension(R.dimen.dp_24_720p), (int) resources.getDimension(R.dimen.dp_24_720p));
        tvMessage.setCompoundDrawablePadding((int) resources.getDimension(R.dimen.dp_10_720p));
        tvMessage.setCompoundDrawables(null, null, drawable, null);
        tvMessageYue.setCompoundDrawablePadding((int) resources.getDimension(R.dimen.dp_10_720p));
        tvMessageYue.setCompoundDrawables(null, null, drawable, null);

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_weixin:
                        paytype="微信";
                        break;
                    case R.id.rb_zhifubao:
                        paytype="支付宝";
                        break;
                }
            }
        });
        // Registered before the balance arrives, so the setText in getEndMoney also runs
        // onTextChanged.
        etShiyongyue.addTextChangedListener(this);
    }

    @Override protected void initData() {
        super.initData();
        // First step of the chain; the balance request is sent only after this reply succeeds.
        presenter.requestStrData(54, Interface.My_Payment_Order_Detail_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),new HttpParams("poid", intentpoid)
                );
    }

    @Override protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_pay_weixin) public void onBtnPayWeixinClicked() {

    }

    @OnClick(R.id.btn_pay_zhifubao) public void onBtnPayZhifubaoClicked() {
    }

    /**
     * Shows a fixed explanation that the charge is a freight price difference, with one button
     * that dismisses it.
     */
    @OnClick(R.id.btn_message) public void onBtnMessageClicked() {
        new MaterialDialog.Builder(getActivity())
                .title("扣款说明")
                .content("因为您所在地区运费价格超过优惠范围，因次您需要补充运费差价；如有疑问，请联系客服咨询。 ")
                .positiveText("我知道了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Refreshes the input and both summary lines once the balance arrives. Writing the input fires
     * onTextChanged, which clamps again: with float_balance 0 the text becomes 0.0, the amount due
     * stays the full order amount and the full balance is shown.
     */
    private void getEndMoney(){
        etShiyongyue.setText(String.valueOf(float_balance));
        tvAllMoney2.setText("实付金额：" + new DecimalFormat("0.00").format(float_end_money) + "元");
        float f_rest_money=float_all_balance-float_balance;
        DecimalFormat df=new DecimalFormat("0.00");
        String rest_money=df.format(f_rest_money);
        tvBalance.setText("当前余额:"+String.format("￥%s",rest_money));
    }


    @OnClick(R.id.btn_pay) public void onBtnPayClicked() {
        // Only reveals the payment panel; nothing is sent until the submit button is pressed.
        llPayRoot.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_submit_2) public void onBtnSubmit2Clicked() {
        // A payment method is required only when something is left to pay; an order the balance
        // fully covers skips this check.
        if (float_end_money!=0 && TextUtils.isEmpty(paytype)){
            ToastUtils.showLong("请选择支付方式");
            return;
        }
        // Saves the applied balance first; the real payment request is chosen when this reply
        // arrives.
        presenter.requestStrData(49, Interface.Arrears_Update_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),new HttpParams("poid",intentpoid),new HttpParams("balance",String.valueOf(float_balance))
        );
    }

    @Override public void showOnSuccess(int what, String result, Response response) {
        super.showOnSuccess(what, result, response);

        if (what == 50) {//支付宝
            OrderPayAliRes orderPayAliRes = gson.fromJson(result, OrderPayAliRes.class);
            // On success the raw reply goes to the payment screen under PayInfo, here and in the
            // WeChat branch; when isok is false nothing is shown.
            if (orderPayAliRes.isIsok()) {
                Intent intent = new Intent(OrderSmallActivity.this, AliPayActivity.class);
                intent.putExtra("PayInfo", result);
                startActivity(intent);
            }
        } else if (what == 51) {//微信
            WXPayRes wxPayRes = gson.fromJson(result, WXPayRes.class);
            if (wxPayRes.isIsok()) {
                Intent intent = new Intent(OrderSmallActivity.this, WXPayEntryActivity.class);
                intent.putExtra("PayInfo", result);
                startActivity(intent);
            }
        } else if (what == 45) {
            BalanceInfo balanceInfo = gson.fromJson(result, BalanceInfo.class);
            if (balanceInfo.isIsok()) {
                allbalance=balanceInfo.getData().getBalance();
                float_all_balance=Float.parseFloat(allbalance);

                getEndMoney();
            }
        } else if (what == 49) {
            BaseRes updateRes = gson.fromJson(result, BaseRes.class);
            // The error is shown and payment stops only when the update fails while the balance
            // row is visible; a failure with the row hidden falls through to payment.
            if (!updateRes.isIsok() && rlDangqianyue.getVisibility() == View.VISIBLE) {
                ToastUtils.showLong(updateRes.getInfo());//本页设置的余额未被接受，不再付款
            } else if (float_end_money==0){
                presenter.requestStrData(53, Interface.A_BalancePay_2, CacheMode.NO_CACHE,
                        new HttpParams("Token", AccountUtil.getToken()),new HttpParams("poid",intentpoid));//使用余额支付
            }else {
                //根据选择支付方式进行支付
                if ("支付宝".equals(paytype)){
                    presenter.requestStrData(50, Interface.Arrears_AliPay_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),new HttpParams("poid", intentpoid));//生成支付宝支付信息
                }else if ("微信".equals(paytype)){
                    presenter.requestStrData(51, Interface.Arrears_WxPay_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),new HttpParams("poid",intentpoid));//生成微信支付信息
                }else {
                    // Reached when paytype is empty but an amount remains; submit normally catches
                    // that case first.
                    ToastUtils.showLong("请选择支付方式");
                }
            }
        }else if (what == 53) {
            BaseRes res = gson.fromJson(result, BaseRes.class);
            // Success closes the screen; a failed reply leaves it open with no message.
            if (res.isIsok()) {
                ToastUtils.showLong("支付成功");
                finish();
            }
        }else if (what == 54) {
            OrderSmallRes res = gson.fromJson(result, OrderSmallRes.class);
            if (res.isIsok()) {
                // 已完成 marks a finished order: the heading then reads as already paid, and the pay
                // button is hidden.
                tvMoneyType.setText(res.getData().getPO_State().equals("已完成") ? "您已付款" : "您应付款");
                btnPay.setVisibility(res.getData().getPO_State().equals("已完成") ? View.GONE : View.VISIBLE);
                // The balance row appears only when the order has no balance recorded yet and is
                // not finished, in line with the once-only rule in the balance dialog.
                rlDangqianyue.setVisibility(TextUtils.isEmpty(res.getData().getPO_Balance()) && !res.getData().getPO_State().equals("已完成") ? View.VISIBLE : View.GONE);
                tvMoney.setText(String.valueOf(res.getData().getPO_Ymoney()));
                tvTime.setText(res.getData().getPO_Date());
                tvOrderId.setText(res.getData().getPO_ID());
                tvType.setText("支出");

                // The amount due starts at the full order amount before any balance is applied;
                // PO_Ymoney must parse as a float.
                float_all_money=Float.parseFloat(res.getData().getPO_Ymoney());
                float_end_money=float_all_money;
                //请求余额
                presenter.requestStrData(45, Interface.My_Balance_2, CacheMode.NO_CACHE,
                        new HttpParams("Token", AccountUtil.getToken())
                );
            }
        }
    }

    //实付金额
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input counts as 0 without any parsing.
        try {
            float_balance=TextUtils.isEmpty(s)?0:Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            float_balance=0;//只输入了"."等不完整的数字
        }
        // With an order of 30 and a balance of 20 the cap is 20. Typing 25 sets float_balance to
        // 20 and float_end_money to 10 and rewrites the input as 20.0. Typing 5 leaves the input
        // alone and gives 25 due and 15.00 remaining.
        float float_max=Math.min(float_all_money,float_all_balance);//不超过扣款金额和总余额
        if (float_balance>=float_max){
            float_balance=float_max;
            float_end_money=float_all_money-float_max;
            // The watcher is detached around setText so the rewrite does not call this method
            // again.
            etShiyongyue.removeTextChangedListener(this);
            etShiyongyue.setText(String.valueOf(float_max));
            etShiyongyue.addTextChangedListener(this);
        }else {
            float_end_money=float_all_money-float_balance;
        }

        tvAllMoney2.setText("实付金额：" + new DecimalFormat("0.00").format(float_end_money) + "元");

        // Balance left after this order, e.g. 20 minus 5 shows ￥15.00.
        float f_rest_money=float_all_balance-float_balance;
        DecimalFormat df=new DecimalFormat("0.00");
        String rest_money=df.format(f_rest_money);
        tvBalance.setText("当前余额:"+String.format("￥%s",rest_money));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Shows the rule that the applied balance can be changed only once; the button just dismisses
     * the dialog.
     */
    @OnClick(R.id.btn_message_yue) public void onViewClicked() {
        new MaterialDialog.Builder(getActivity())
                .title("余额说明")
                .content("使用余额支付时仅能修改一次，后续无法修改余额！")
                .positiveText("我知道了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
