/*
 * Renders each order as a card with its status, an item-count and price line, either a single
 * product block or a horizontal strip of product images, and buttons that depend on the order's
 * state. The adapter is also its own BaseView, so the cancel request it sends through its
 * BasePresenter reports back to showOnSuccess here. A cancel tap stores the row in removeposition
 * and sends request 54 with the token and the order's O_ID. On an isok reply, that row is marked
 * "已取消" and redrawn, and the next convert hides its buttons.
 */
package com.syrodex.bls.flowershop.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BasePresenter;
import com.zalmeno.blslib.base.BaseView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.order_detail.OrderDetailActivity;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListRes.DatasBean, BaseViewHolder> implements BaseView {
    private Context context;
    private int imgSize;
    private int iconPadding;
    private int iconSize;
    private int otherTxtSize1;
    private int otherTxtSize2;

    private BasePresenter presenter;

    OrderListAdapter(Context context, @Nullable List<OrderListRes.DatasBean> data) {
        super(R.layout.item_order_list, data);
        this.context = context;
        // Sizes are read once here as pixel values, truncated to int by the cast, and reused for
        // every row instead of being looked up on each bind.
        imgSize = (int) context.getResources().getDimension(R.dimen.dp_144_720p);
        iconPadding = (int) context.getResources().getDimension(R.dimen.dp_10_720p);
        iconSize = (int) context.getResources().getDimension(R.dimen.dp_34_720p);
        otherTxtSize1 = (int) context.getResources().getDimension(R.dimen.dp_25_720p);
        otherTxtSize2 = (int) context.getResources().getDimension(R.dimen.dp_33_720p);
        // Passing this adapter makes it the callback target for its own requests.
        presenter = new BasePresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder helper, final OrderListRes.DatasBean item) {
        //组件
        TextView tv_icon = helper.getView(R.id.tv_icon);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_other_info = helper.getView(R.id.tv_other_info);
        RelativeLayout rl_btn = helper.getView(R.id.rl_btn);
        Button btn_1 = helper.getView(R.id.btn_1);
        Button btn_2 = helper.getView(R.id.btn_2);

        Drawable drawable = context.getResources().getDrawable(R.drawable.register_2);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, iconSize, iconSize);
        tv_icon.setCompoundDrawablePadding(iconPadding);
        tv_icon.setCompoundDrawables(drawable, null, null, null);
        tv_status.setText(item.getO_State());

        SpannableStringBuilder oInfo = new SpannableStringBuilder("");
        SpannableString ssb;
        // Picks the lead-in text by status. For example, state "待付款" with O_Firstcount 3 and
        // O_Smoney "58.00" gives "共3件商品 需付款：" in otherTxtSize1 followed by "￥58.00" in
        // otherTxtSize2. Any state outside the four cases leaves ssb null, so only the price is
        // shown.
        switch (item.getO_State()) {
            case "待付款":
                ssb = new SpannableString("共" + item.getO_Firstcount() + "件商品 需付款：");
                break;
            case "已完成":
                ssb = new SpannableString("共" + item.getO_Firstcount() + "件商品 总计：");
                break;
            case "待发货":
                ssb = new SpannableString("共" + item.getO_Firstcount() + "件商品 总计：");
                break;
            case "已取消":
                ssb = new SpannableString("共" + item.getO_Firstcount() + "件商品 总计：");
                break;
            default:
                ssb = null;
        }
        // The false flag means the size is in pixels, matching the pixel values read in the
        // constructor.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(otherTxtSize1, false);
        if (ssb != null) {
            ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oInfo.append(ssb);
        }
        // The price part is always appended, so the line is never empty.
        ssb = new SpannableString("￥" + item.getO_Smoney());
        ssb.setSpan(new AbsoluteSizeSpan(otherTxtSize2, false), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oInfo.append(ssb);
        tv_other_info.setText(oInfo);

        //只有一件商品时单独显示图片和信息
        if (item.getDetial().size() <= 1) {
            // Reads the first Detial entry; the quantity text is "x" plus OS_Firstcount, for
            // example "x2".
            OrderListRes.DatasBean.DetialBean detialBean = item.getDetial().get(0);
            RelativeLayout rl_single = helper.getView(R.id.rl_single);
            ImageView iv_image = helper.getView(R.id.iv_image);
            TextView tv_text_1 = helper.getView(R.id.tv_text_1);
            TextView tv_text_2 = helper.getView(R.id.tv_text_2);
            TextView tv_text_3 = helper.getView(R.id.tv_text_3);

            // Both containers are set on every bind because row views are recycled; a holder last
            // used for a multi-product order would otherwise still show rv_more.
            rl_single.setVisibility(View.VISIBLE);
            helper.getView(R.id.rv_more).setVisibility(View.GONE);
            Glide
                    .with(context)
                    .load(detialBean.getPM_Image())
                    .override(imgSize, imgSize)
                    .into(iv_image);
            tv_text_1.setText(detialBean.getOS_PName());
            tv_text_2.setText(detialBean.getOS_PMName());
            tv_text_3.setText("x" + detialBean.getOS_Firstcount());
        } else {
            //当商品大于1的时候,就是多份图片平铺
            RecyclerView rv_more = helper.getView(R.id.rv_more);
            rv_more.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_single).setVisibility(View.GONE);
            // A new layout manager and child adapter are built on each bind, so the strip always
            // shows this order's own Detial list.
            rv_more.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter adapter = new BaseQuickAdapter<OrderListRes.DatasBean.DetialBean, BaseViewHolder>(R.layout.item_order_list_child, item.getDetial()) {
                @Override
                protected void convert(BaseViewHolder helper, OrderListRes.DatasBean.DetialBean item) {
                    ImageView iv_child_image = helper.getView(R.id.iv_child_image);
                    Glide
                            .with(context)
                            .load(item.getPM_Image())
                            .override(imgSize, imgSize)
                            .into(iv_child_image);
                    View view = helper.getView(R.id.v_line);
                    // Hides the divider before the first image, so lines appear only between
                    // images.
                    view.setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                }
            };
            rv_more.setAdapter(adapter);
        }

        //按钮的部分
        if (item.getO_State().equals("待付款")) {
            btn_2.setVisibility(View.VISIBLE);
            btn_1.setVisibility(View.VISIBLE);
            //付款按钮
            btn_2.setText("去付款");
            //取消按钮
            btn_1.setText("取消订单");
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same detail screen, with the same "intentOid" extra, as tapping
                    // the row in OrderActivity.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("intentOid", item.getO_ID());
                    context.startActivity(intent);
                }
            });
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored so showOnSuccess knows which row to update; the reply carries no
                    // position, so the row stored by the latest tap is the one changed.
                    removeposition = helper.getLayoutPosition();
                    //订单号
                    presenter.requestStrData(54,
                            Interface.Order_Cancel_2,
                            CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),
                            new HttpParams("oid", item.getO_ID()));
                }
            });
        } else if (item.getO_State().equals("已完成")) {
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.GONE);
            //删除按钮
            btn_2.setText("删除订单");
        } else if (item.getO_State().equals("已取消")) {
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.GONE);
        } else if (item.getO_State().equals("待发货")) {
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.GONE);
        }
    }

    /**
     * Written by the cancel click and read in showOnSuccess; no other code in this class writes
     * it.
     */
    int removeposition;
    /**
     * showOnStart and the cache, error and finish callbacks below are empty, so a failed cancel
     * shows no message and leaves the row unchanged.
     */
    @Override
    public void showOnStart(Request<String, ? extends Request> request, int requestCode) {

    }

    @Override
    public void showOnSuccess(int requestCode, String strData, Response<String> response) {
        // The cancel reply is parsed with the list response type; only isok is read, and 54 is the
        // only request code this adapter sends.
        OrderListRes res = new Gson().fromJson(strData, OrderListRes.class);
        if (res.isIsok()) {
            ToastUtils.showLong("取消订单成功");
            // Changes the state in place instead of removing the row, so the order stays listed
            // and convert redraws it as cancelled with no buttons.
            getData().get(removeposition).setO_State("已取消");
            notifyDataSetChanged();
        }
    }

    @Override
    public void showOnCacheSuccess(int requestCode, String cacheData, Response<String> response) {

    }

    @Override
    public void showOnError(int requestCode, String error, Response<String> response) {

    }

    @Override
    public void showOnFinish(int requestCode) {

    }
}
