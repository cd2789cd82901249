/*
 * Shows the checkout screen for the goods passed in under "BuyGoods", works out goods total,
 * packaging fee, weight-based freight and grand total once in initParams, then fills the labels
 * from those fields in initView. initData fires three requests whose answers come back through
 * showOnSuccess, keyed by request id: 30 for the default address, 31 for the order note text and
 * 45 for the account balance. Submitting chains the requests 48 (outstanding-payment check), then
 * 44 (create order), then 35 (order detail), which reveals the payment panel. The second submit
 * button then pays from balance (52), Alipay (46) or WeChat (47), depending on float_end_money and
 * paytype. The balance field's TextWatcher keeps float_balance, float_end_money and the
 * remaining-balance label in step as the user types.
 */
package com.syrodex.bls.flowershop.ui.activity.confirm_order;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.alipay.AliPayActivity;
import com.syrodex.bls.flowershop.alipay.OrderPayAliRes;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.address_list.AddressListActivity;
import com.syrodex.bls.flowershop.ui.activity.address_list.AddressListRes;
import com.syrodex.bls.flowershop.ui.activity.balance.BalanceInfo;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyRes;
import com.syrodex.bls.flowershop.ui.activity.order_detail.OrderDetailRes;
import com.syrodex.bls.flowershop.ui.activity.order_small.BaseRes;
import com.syrodex.bls.flowershop.ui.activity.product_detail.DefaultAddressRes;
import com.syrodex.bls.flowershop.ui.activity.product_detail.NoteRes;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.syrodex.bls.flowershop.wxapi.WXPayEntryActivity;
import com.syrodex.bls.flowershop.wxapi.WXPayRes;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.view_title)
    CustomTitle viewTitle;
    @BindView(R.id.btn_address)
    LinearLayout btnAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Cached in initView and reused by the deduction-info dialog in initListener.
     */
    private Resources resources;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    //商品总价
    float float_goods_price = 0;
    //运费
    float float_yun_fei = 0;
    //商品总重量
    float float_goods_weight_floor = 0;
    /**
     * Sum of count times unit weight in kg, rounded to whole grams in initParams; the freight rule
     * compares it with its floor.
     */
    float float_goods_weight = 0;
    //商品总数量
    float float_goods_num = 0;
    //包装费
    float float_bao_zhuang_fei = 0;
    //总金额
    float float_all_money = 0;
    @BindView(R.id.tv_all_weight)
    TextView tvAllWeight;
    @BindView(R.id.tv_yun_fei)
    TextView tvYunFei;
    @BindView(R.id.tv_bao_zhuang_fei)
    TextView tvBaoZhuangFei;

    @BindView(R.id.et_shiyongyue)
    EditText etPayYue;
    @BindView(R.id.tv_pay_yue)
    TextView tvPayYue;
    @BindView(R.id.btn_kou_kuan)
    TextView btnKouKuan;
    @BindView(R.id.tv_kou_kuan)
    TextView tvKouKuan;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Shown as the deduction amount in initView; this class only ever displays it.
     */
    float float_kou_kuan = 0;
    /**
     * Balance from request 45; together with float_all_money it caps what may be typed into the
     * balance field.
     */
    float float_all_balance = 0;
    /**
     * Part of the balance the user applies to this order; already clamped by onTextChanged and
     * sent as "balance" with request 44.
     */
    float float_balance = 0;
    /**
     * Amount still to pay after the balance. It starts equal to float_all_money, and a value of
     * exactly 0 makes the second submit button pay from balance instead of by Alipay or WeChat.
     */
    float float_end_money = 0;
    //收货地址
    String address_aid = "";
    /**
     * These address fields are filled either by the default-address answer (request 30) or by the
     * pick returned to onActivityResult; the later one wins.
     */
    String address_name = "";
    String address_phone = "";
    String address_address = "";
    /**
     * IDs of the bought items, each followed by a comma, for example "3,7," for two items; sent as
     * "cid" when the order is created.
     */
    String goods_cids = "";
    String allbalance = "";

    /**
     * Serializable list passed in under "BuyGoods"; it feeds both the totals in initParams and the
     * adapter.
     */
    private List<ShopCarRes.DatasBean> buyDatas;
    private ConfirmOrderAdapter adapter;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Read from the message box only when the first submit button is pressed, so it holds what was
     * typed at that moment.
     */
    String note = "";
    /**
     * Order id from a successful create-order answer (44). The detail, Alipay, WeChat and
     * balance-pay requests all send it.
     */
    String oid = "";

    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;

    /**
     * Set by the radio group to one of two literal strings, which onViewClicked compares against
     * the same literals; while it is still empty, paying only shows a toast.
     */
    String paytype = "";
    @BindView(R.id.iv_pay_zhifubao)
    ImageView ivPayZhifubao;
    @BindView(R.id.tv_pay_zhifubao)
    TextView tvPayZhifubao;
    @BindView(R.id.btn_pay_zhifubao)
    RelativeLayout btnPayZhifubao;
    @BindView(R.id.iv_pay_weixin)
    ImageView ivPayWeixin;
    @BindView(R.id.tv_pay_weixin)
    TextView tvPayWeixin;
    @BindView(R.id.btn_pay_weixin)
    RelativeLayout btnPayWeixin;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_all_money_2)
    TextView tvAllMoney2;
    @BindView(R.id.btn_submit_2)
    TextView btnSubmit2;
    /**
     * Stays as the layout sets it until the order-detail answer (35) makes it visible.
     */
    @BindView(R.id.ll_pay_root)
    LinearLayout llPayRoot;

    @Override
    protected void initParams() {
        super.initParams();
        // Unchecked cast; the caller must put a serializable list of ShopCarRes.DatasBean under
        // this key.
        buyDatas = (List<ShopCarRes.DatasBean>) getIntent().getSerializableExtra("BuyGoods");
        for (ShopCarRes.DatasBean data : buyDatas) {
            // Price and weight arrive as strings and are parsed per item, then multiplied by the
            // item count.
            float_goods_price = float_goods_price + data.getC_Firstcount() * Float.parseFloat(data.getC_Price());
          float_goods_weight = float_goods_weight + data.getC_Firstcount() * Float.parseFloat(data.getC_Weight());
          float_goods_num = float_goods_num + data.getC_Firstcount();
            // The first ID starts the string and later ones are appended, so every ID ends with a
            // comma, including the last.
            if (TextUtils.isEmpty(goods_cids)) {
                goods_cids = data.getC_ID() + ",";
            } else {
                goods_cids = goods_cids + data.getC_ID() + ",";
            }
        }
        // Packaging is free from 10 items upward and 5 otherwise; for example, 9 items add 5 to
        // the total.
        if (float_goods_num >= 10) {
            float_bao_zhuang_fei = 0;
        } else {
            float_bao_zhuang_fei = 5;
        }

        // Freight is 10 for the first kilogram and 6 for each further started kilogram. For 2.0 kg
        // the floor equals the weight, giving (2-1)*6+10 = 16; for 2.3 kg the floor is 2, giving
        // 2*6+10 = 22.
        float_goods_weight = Math.round(float_goods_weight * 1000) / 1000f;//按克取整，免浮点误差把整公斤算成多一公斤
        float_goods_weight_floor = (float) Math.floor(float_goods_weight);
        if (float_goods_weight_floor == float_goods_weight) {
            float_yun_fei = (float_goods_weight_floor - 1) * 6 + 10;
        } else {
            float_yun_fei = float_goods_weight_floor * 6 + 10;
        }
        float_all_money = float_goods_price + float_bao_zhuang_fei + float_yun_fei;
        // Nothing has been paid from balance yet, so the amount still due starts as the full
        // total.
        float_end_money = float_all_money;
        adapter = new ConfirmOrderAdapter(buyDatas);
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back arrow simply closes the screen; no order state is kept.
        viewTitle.setTitleText("确认订单")
                .setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
                    @Override
                    public void onArrowBackClick() {
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();

        resources = getActivity().getResources();

        // The right-hand icon on the deduction button is sized to a fixed square before it is set,
        // because setCompoundDrawables needs the bounds set beforehand.
        Drawable rightDrawable = resources.getDrawable(R.mipmap.a28);
        rightDrawable.setBounds(0, 0,
                (int) resources.getDimension(R.dimen.dp_24_720p),
                (int) resources.getDimension(R.dimen.dp_24_720p)
        );
        btnKouKuan.setCompoundDrawablePadding((int) resources.getDimension(R.dimen.dp_10_720p));
        btnKouKuan.setCompoundDrawables(null, null, rightDrawable, null);

        // Every amount uses two decimals; the weight label prints the raw float instead, so 2.3 kg
        // reads "2.3".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvGoodsPrice.setText(String.format("￥%s", decimalFormat.format(float_goods_price)));
        tvAllWeight.setText(String.format("运费（总重：%skg）", String.valueOf(float_goods_weight)));
        tvYunFei.setText(String.format("￥%s", decimalFormat.format(float_yun_fei)));
        tvBaoZhuangFei.setText(String.format("￥%s", decimalFormat.format(float_bao_zhuang_fei)));
        tvKouKuan.setText(String.format("￥%s", decimalFormat.format(float_kou_kuan)));
        tvAllMoney.setText(String.format("合计：￥%s", decimalFormat.format(float_all_money)));

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);

        // From here on, every edit of the balance field, including setText calls in this class,
        // runs onTextChanged.
        etPayYue.addTextChangedListener(this);

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other checked id leaves paytype unchanged.
                switch (checkedId) {
                    case R.id.rb_weixin:
                        paytype = "微信";
                        break;
                    case R.id.rb_zhifubao:
                        paytype = "支付宝";
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnKouKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static explanation of the freight deduction, with only an acknowledge button.
                new MaterialDialog.Builder(getActivity())
                        .title("扣款说明")
                        .content("因为运费存在的不确定性，可能会导致补 充运费差价的问题出现，具体费用以本页 面运费价格为准；如有疑问，请联系客服咨询。 ")
                        .positiveText("我知道了")
                        .positiveColor(resources.getColor(R.color.colorRoot))
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // These three requests are independent and their answers may arrive in any order; each one
        // is handled under its own id in showOnSuccess.
        presenter.requestStrData(30, Interface.Order_Address_Istrue_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
        presenter.requestStrData(31, Interface.Billing_Instructions_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
        presenter.requestStrData(45, Interface.My_Balance_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    @OnClick(R.id.btn_address)
    public void onBtnAddressClicked() {
        Intent intent = new Intent(getActivity(), AddressListActivity.class);
        intent.putExtra("IS_SELECT", true);
        // The address list is opened in select mode with request code 100, which onActivityResult
        // checks along with result code 100.
        getActivity().startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btn_kou_kuan)
    public void onBtnKouKuanClicked() {
        ActivityUtils.startActivity(DeductMoneyActivity.class);
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        // The note is captured before the check so request 44 can send it once the check passes.
        getText();
        // Placing the order starts with the outstanding-payment check; case 48 of showOnSuccess
        // sends the actual create-order request.
        presenter.requestStrData(48, Interface.Order_Arrears_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken())
        );
    }

    private void getText() {
        note = etMsg.getText().toString();
    }

    /**
     * Runs once the balance is known. Writing float_balance into the field passes it through
     * onTextChanged when the watcher is attached, which clamps it and refreshes the total and the
     * remaining balance.
     */
    private void getEndMoney() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        etPayYue.setText(String.valueOf(float_balance));

        tvAllMoney.setText(String.format("合计：￥%s", decimalFormat.format(float_end_money)));

        String rest_money = decimalFormat.format(float_all_balance - float_balance);
        tvBalance.setText("当前余额:" + String.format("￥%s", rest_money));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; a cancelled pick or any other result leaves the current address
        // untouched.
        if (requestCode == 100 && resultCode == 100) {
            AddressListRes.DatasBean addressData = (AddressListRes.DatasBean) data.getSerializableExtra("Address");
            address_aid = addressData.getA_ID();
            address_name = addressData.getA_Username();
            address_phone = addressData.getA_UserTel();
            // The full address is the province, city, district and street concatenated with no
            // separators.
            address_address = addressData.getA_Province() + addressData.getA_City() + addressData.getA_District() + addressData.getA_Address();

            tvNoAddress.setVisibility(View.GONE);

            tvNoAddress.setVisibility(View.GONE);

            tvName.setText(address_name);
            tvPhone.setText(address_phone);
            tvAddress.setText(address_address);
        }
    }

    @Override
    public void showOnSuccess(int requestId, String strData, Response response) {
        super.showOnSuccess(requestId, strData, response);
        // Each case matches the id given to requestStrData; ids without a case are ignored.
        switch (requestId) {
            //请求默认地址
            case 30:
                DefaultAddressRes addressRes = gson.fromJson(strData, DefaultAddressRes.class);
                // A successful answer with no data leaves the no-address label showing and
                // address_aid empty.
                if (addressRes.isIsok() && addressRes.getData() != null) {
                    address_aid = addressRes.getData().getA_ID();
                    address_name = addressRes.getData().getA_Username();
                    address_phone = addressRes.getData().getA_UserTel();
                    address_address = addressRes.getData().getA_Province() + addressRes.getData().getA_City() + addressRes.getData().getA_District() + addressRes.getData().getA_Address();

                    tvNoAddress.setVisibility(View.GONE);
                    tvName.setText(address_name);
                    tvPhone.setText(address_phone);
                    tvAddress.setText(address_address);
                }
                break;
            //请求订单备注
            case 31:
                NoteRes noteRes = gson.fromJson(strData, NoteRes.class);
                if (noteRes.isIsok()) {
                    tvMessage.setText(noteRes.getData().getSS_Note());
                }
                break;
            //余额结果
            case 45:
                BalanceInfo balanceInfo = gson.fromJson(strData, BalanceInfo.class);
                if (balanceInfo.isIsok()) {
                    allbalance = balanceInfo.getData().getBalance();
                    // Parsed from the string field; getEndMoney then pushes the current
                    // float_balance through the balance field.
                    float_all_balance = Float.parseFloat(allbalance);
                    getEndMoney();
                }
                break;
            //提交订单
            case 44:
                OrderRes orderAddRes = gson.fromJson(strData, OrderRes.class);
                if (orderAddRes.isIsok()) {
                    // The new order id drives request 35; the payment panel appears only after
                    // that detail returns.
                    oid = orderAddRes.getData().getO_id();
                    presenter.requestStrData(35, Interface.Order_Detail_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()), new HttpParams("oid", oid));
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .title("温馨提示")
                            .content(orderAddRes.getInfo())
                            .positiveText("我知道了")
                            .positiveColor(getResources().getColor(R.color.colorRoot))
                            .show();
                }
                break;
            //订单详情
            case 35:
                OrderDetailRes orderDetailRes = gson.fromJson(strData, OrderDetailRes.class);
                if (orderDetailRes.isIsok()) {
                    llPayRoot.setVisibility(View.VISIBLE);
                    // Shows the first detail record's amount as the sum to pay; it is not computed
                    // locally.
                    tvAllMoney2.setText("实付金额：" + orderDetailRes.getDatas().get(0).getO_Smoney() + "元");
                }
                break;
            //支付宝付款
            case 46:
                OrderPayAliRes orderPayAliRes = gson.fromJson(strData, OrderPayAliRes.class);
                if (orderPayAliRes.isIsok()) {
                    Intent intent = new Intent(this, AliPayActivity.class);
                    // The raw JSON answer is passed on unchanged for the payment screen to read.
                    intent.putExtra("PayInfo", strData);
                    startActivity(intent);
                }
                break;
            //微信付款
            case 47:
                WXPayRes wxPayRes = gson.fromJson(strData, WXPayRes.class);
                if (wxPayRes.isIsok()) {
                    Intent intent = new Intent(this, WXPayEntryActivity.class);
                    intent.putExtra("PayInfo", strData);
                    startActivity(intent);
                }
                break;
            //尾款检查，通过后提交订单
            case 48:
                DeductMoneyRes deductMoneyRes = gson.fromJson(strData, DeductMoneyRes.class);
                // Only a passed check creates the order, using the address, item IDs, clamped
                // balance and note held at this point.
                if (deductMoneyRes.isIsok()) {
                    presenter.requestStrData(44, Interface.Order_Add_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),
                            new HttpParams("aid", address_aid),
                            new HttpParams("cid", goods_cids),
                            new HttpParams("balance", String.valueOf(float_balance)),
                            new HttpParams("note", note)
                    );
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .title("温馨提示")
                            .content(deductMoneyRes.getInfo())
                            .positiveText("前去结清")
                            .positiveColor(getResources().getColor(R.color.colorRoot))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The user is sent to settle the outstanding amount, and this
                                    // checkout screen closes.
                                    Intent intent = new Intent(ConfirmOrderActivity.this, DeductMoneyActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                }
                break;
                //余额付款
            case 52:
                BaseRes baseRes = gson.fromJson(strData,BaseRes.class);
                // A successful balance payment closes the screen; a failed one does nothing
                // visible.
                if(baseRes.isIsok()){
                    ToastUtils.showLong("支付成功");
                    finish();
                }
                break;
        }
    }

    @OnClick({R.id.btn_pay_zhifubao, R.id.btn_pay_weixin, R.id.btn_submit_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_2:
                // Exact float comparison; the total is 0 only when the clamp in onTextChanged set
                // the balance to the whole order amount.
                if (float_end_money == 0) {
                    presenter.requestStrData(52, Interface.BalancePay_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),
                            new HttpParams("oid", oid));
                } else {
                    if ("支付宝".equals(paytype)) {
                        presenter.requestStrData(46, Interface.AliPay_2, CacheMode.NO_CACHE,
                                new HttpParams("Token", AccountUtil.getToken()),
                                new HttpParams("oid", oid));
                    } else if ("微信".equals(paytype)) {
                        presenter.requestStrData(47, Interface.WxPay_2, CacheMode.NO_CACHE,
                                new HttpParams("Token", AccountUtil.getToken()),
                                new HttpParams("oid", oid));
                    } else {
                        ToastUtils.showLong("请选择支付方式");
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // An empty field counts as 0. Input such as "." cannot be parsed and also counts as 0,
            // so the total goes back to the full amount.
            float_balance = TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            float_balance = 0;//只输入了"."等不完整的数字
        }

        // Example: an order of 120 with a balance of 50 gives a cap of 50; typing 80 is cut to 50,
        // leaves 70 to pay, and rewrites the field as "50.0".
        float float_max = Math.min(float_all_money, float_all_balance);//不超过订单金额和总余额
        if (float_balance >= float_max) {
            float_balance = float_max;
            float_end_money = float_all_money - float_max;
            // The watcher is removed around setText so the rewrite does not call this method
            // again.
            etPayYue.removeTextChangedListener(this);
            etPayYue.setText(String.valueOf(float_max));
            etPayYue.addTextChangedListener(this);
        } else {
            float_end_money = float_all_money - float_balance;
        }
        tvAllMoney.setText(String.format("合计：￥%s", new DecimalFormat("0.00").format(float_end_money)));

        // The remaining balance label always uses the value after clamping.
        String rest_money = new DecimalFormat("0.00").format(float_all_balance - float_balance);
        tvBalance.setText("当前余额:" + String.format("￥%s", rest_money));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected int initLayoutId() {
        // Layout inflated by the base class; all the views bound above must exist in it.
        return R.layout.activity_confirm_order;
    }
}
