/*
 * Shows one order fetched by its oid and, while the order is 待付款, lets the user pay it. The detail
 * reply (tag 35) fills the views, the item list and the smoney field; the submit button then picks
 * balance payment when smoney is zero, or the Alipay or WeChat request according to the radio
 * choice held in paytype. Payment replies open AliPayActivity or WXPayEntryActivity with the raw
 * JSON, and each resume requests the detail again.
 */
package com.syrodex.bls.flowershop.ui.activity.order_detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.alipay.AliPayActivity;
import com.syrodex.bls.flowershop.alipay.OrderPayAliRes;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.order_small.BaseRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.syrodex.bls.flowershop.wxapi.WXPayEntryActivity;
import com.syrodex.bls.flowershop.wxapi.WXPayRes;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 订单详情，待付款的订单可在此付款
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_pay_root)
    LinearLayout llPayRoot;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_all_money_2)
    TextView tvAllMoney2;
    @BindView(R.id.btn_submit_2)
    TextView btnSubmit2;

    private OrderDetailAdapter adapter;
    /**
     * Order id sent with every request; set from the intent in initParams.
     */
    String oid = "";
    /**
     * Amount due as text, replaced by O_Smoney from each detail reply; the submit button parses it
     * to decide whether any payment method is needed.
     */
    String smoney = "0";
    /**
     * Empty until a radio button is checked; only 微信 and 支付宝 are ever assigned.
     */
    String paytype = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The "" default is replaced even when the extra is absent, since getStringExtra then
        // returns null.
        oid = getIntent().getStringExtra("intentOid");
        // Created with an empty list before views are bound, so initView can attach it and the
        // detail reply only swaps the data.
        adapter = new OrderDetailAdapter(new ArrayList<OrderDetailRes.DatasBean.DetialBean>());
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("订单详情").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than rb_weixin and rb_zhifubao, such as -1 when the group is cleared,
                // leave paytype as it was.
                switch (i) {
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
    protected void initData() {
        super.initData();
        presenter.requestStrData(35, Interface.Order_Detail_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()), new HttpParams("oid", oid));
    }

    //从支付页返回时刷新订单状态
    @Override
    protected void initResume() {
        super.initResume();
        // Calls initData directly, so each resume re-renders the whole order and re-evaluates
        // whether the pay area is shown.
        initData();
    }

    @OnClick(R.id.btn_submit_2)
    public void onBtnSubmit2Clicked() {
        // Example: smoney "0.00" parses to 0.0 and goes to balance payment (tag 52) regardless of
        // paytype; "12.5" needs a method, tag 46 for 支付宝 or tag 47 for 微信. A non-numeric smoney
        // throws NumberFormatException here.
        if (Float.parseFloat(smoney) == 0) {
            presenter.requestStrData(52, Interface.BalancePay_2, CacheMode.NO_CACHE,
                    new HttpParams("Token", AccountUtil.getToken()),
                    new HttpParams("oid", oid));
        } else if ("支付宝".equals(paytype)) {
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

    @Override
    public void showOnSuccess(int tag, String strData, Response response) {
        super.showOnSuccess(tag, strData, response);
        // Replies are matched by the tag given to requestStrData; tags not listed get only the
        // superclass handling.
        switch (tag) {
            //订单详情
            case 35:
                OrderDetailRes res = gson.fromJson(strData, OrderDetailRes.class);
                // A failed detail reply leaves the views and smoney as they were.
                if (!res.isIsok()) {
                    ToastUtils.showShort(res.getInfo());
                    return;
                }
                // Only the first record is read; an empty datas list makes get(0) throw.
                OrderDetailRes.DatasBean order = res.getDatas().get(0);
                smoney = order.getO_Smoney();
                tvStatus.setText(order.getO_State());
                tvOrderId.setText(String.format("订单号：%s\n下单时间：%s", order.getO_Code(), order.getO_Date()));
                tvName.setText(order.getA_UserName());
                tvPhone.setText(order.getA_UserTel());
                // Province, city, district and street are joined with no separator.
                tvAddress.setText(order.getA_Province() + order.getA_City() + order.getA_District() + order.getA_Address());
                adapter.setNewData(order.getDetial());
                // Values are shown exactly as the server's strings, with no number formatting.
                tvMoney.setText(String.format("商品金额：￥%s\n运费：￥%s\n包装费：￥%s\n余额抵扣：￥%s\n合计：￥%s",
                        order.getO_ProductFee(), order.getO_Freight(), order.getO_Packing(), order.getO_Balance(), order.getO_Ymoney()));
                // Pay controls appear only when O_State equals 待付款 exactly; any other state hides
                // them.
                llPayRoot.setVisibility("待付款".equals(order.getO_State()) ? View.VISIBLE : View.GONE);
                // This line shows O_Smoney, while the 合计 line above shows O_Ymoney, a different
                // field.
                tvAllMoney2.setText("实付金额：" + smoney + "元");
                break;
            //支付宝付款
            case 46:
                OrderPayAliRes orderPayAliRes = gson.fromJson(strData, OrderPayAliRes.class);
                if (orderPayAliRes.isIsok()) {
                    Intent intent = new Intent(this, AliPayActivity.class);
                    // Passes the raw reply string, not the parsed object, as the PayInfo extra.
                    intent.putExtra("PayInfo", strData);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(orderPayAliRes.getInfo());
                }
                break;
            //微信付款
            case 47:
                WXPayRes wxPayRes = gson.fromJson(strData, WXPayRes.class);
                if (wxPayRes.isIsok()) {
                    Intent intent = new Intent(this, WXPayEntryActivity.class);
                    // As for Alipay, the unparsed reply goes to WXPayEntryActivity under PayInfo.
                    intent.putExtra("PayInfo", strData);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(wxPayRes.getInfo());
                }
                break;
            //余额付款
            case 52:
                BaseRes baseRes = gson.fromJson(strData, BaseRes.class);
                if (baseRes.isIsok()) {
                    ToastUtils.showLong("支付成功");
                    // Success closes the detail screen; on failure it stays open with the server's
                    // message.
                    finish();
                } else {
                    ToastUtils.showShort(baseRes.getInfo());
                }
                break;
        }
    }
}
