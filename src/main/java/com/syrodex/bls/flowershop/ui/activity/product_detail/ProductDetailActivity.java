/*
 * Shows one product and lets the user pick a variant, set a quantity, mark the product as
 * collected, or send it to the cart endpoint. initData requests the product as request 17, and
 * showOnSuccess parses each reply by its request id. For request 17 it posts the first product
 * record to myHandler, whose handler0Event keeps only variants with PM_Del "0", fills the tag list
 * and shows the first kept variant. A tag click posts its position, and handler1Event uses that
 * position to swap the shown variant. tabList and endproductDetailBeanList are filled together, so
 * a tag position is also an index into the kept variants, and currentProductDetailBean is what the
 * buy button sends.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.zalmeno.blslib.eventbus.Event;
import com.zalmeno.blslib.eventbus.EventBusUtils;
import com.zalmeno.blslib.utils.HandleUtils;
import com.bumptech.glide.Glide;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.EventBusCode;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.ui.activity.customer_service.CustomerServiceActivity;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {


    @BindView(R.id.iv_big_image)
    ImageView ivBigImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tl_tag_flow)
    TagFlowLayout tlTagFlow;
    @BindView(R.id.btn_num_desc)
    ImageView btnNumDesc;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.btn_customer)
    TextView btnCustomer;
    @BindView(R.id.btn_car)
    TextView btnCar;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.tv_shuxingxuanze)
    TextView tvShuxingxuanze;


    /**
     * Product ID read from the "P_ID" intent extra, or null if the extra is missing. It is sent as
     * pid with both the detail request and the collect request.
     */
    private String p_id;

    private ProductDetailRes.DatasBean productBean;//返回的商品数据 -- 带color/size etc
    /**
     * The variant list exactly as the server returned it, including removed variants.
     * handler0Event reads it only to build the filtered list below.
     */
    private List<ProductDetailRes.DatasBean.DetailBean> productDetailBeanList = new ArrayList<>();
    /**
     * Kept index-aligned with tabList: entry i here is the variant whose PM_Name is tag i. This is
     * why handler1Event can use a tag position directly as an index.
     */
    private List<ProductDetailRes.DatasBean.DetailBean> endproductDetailBeanList = new ArrayList<>();//使用endproductDetailBeanList来替代productDetailBeanList遍历使用
    /**
     * Null until the details arrive, and it stays null when every variant is filtered out;
     * onBtnBuyClicked returns early in either case.
     */
    private ProductDetailRes.DatasBean.DetailBean currentProductDetailBean;//当前选中的商品尺寸颜色
    /**
     * Starts at 1 and never drops below 1. The buy button sends it as firstcount.
     */
    private int buyNum = 1;//购买商品的数量
    private TabListAdapter tabListAdapter;
    /**
     * The same list instance is handed to TabListAdapter in initView. handler0Event adds names to
     * it and then calls notifyDataChanged, so the tags follow its content.
     */
    private List<String> tabList = new ArrayList<>();//商品颜色/尺寸列表
    private int  selectIndex=0;//选中颜色/尺寸索引


    @Override
    protected void initParams() {
        super.initParams();
        // initData sends this value as pid, so this assignment must already have run by then.
        p_id = getIntent().getStringExtra("P_ID");
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tlTagFlow.setMaxSelectCount(1);//单选
        // Relies on initFvb having bound tlTagFlow first. The adapter starts out on the
        // still-empty tabList.
        tabListAdapter = new TabListAdapter(getActivity(), tlTagFlow, tabList);
        tlTagFlow.setAdapter(tabListAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();

        tlTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Marks only the clicked tag as selected, then posts the position as message 1 so
                // the handler can show that variant.
                tabListAdapter.setSelectedList(position);
                selectIndex=position;

                myHandler.sendMessage(Message.obtain(myHandler, 1, position));
                return true;
            }
        });


    }
    @Override
    protected int initLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Fetches the product as request 17 with no caching, sending pid and the account token. The
     * reply comes back through showOnSuccess.
     */
    @Override
    protected void initData() {
        super.initData();

        //获取商品详情数据
        presenter.requestStrData(17, Interface.Product_Detail_2, CacheMode.NO_CACHE,
                new HttpParams("pid", p_id),
                new HttpParams("Token", AccountUtil.getToken()));
    }


    @OnClick(R.id.btn_collect)
    public void onBtnCollectClicked() {
        // The add request is sent only while isCollect is false. Once the product is collected,
        // either from issc or from a successful request 18, further clicks do nothing.
        if (!isCollect) {
            presenter.requestStrData(18, Interface.Collection_Add_2, CacheMode.NO_CACHE,
                    new HttpParams("Token", AccountUtil.getToken()),
                    new HttpParams("pid", p_id));
        }
    }

    @OnClick({R.id.btn_num_add, R.id.btn_num_desc})
    public void onBtnNumAddDescClicked(View view) {
        // Example: at 1, minus leaves the count at 1 and plus makes it 2. After either branch, the
        // label is rewritten from buyNum.
        switch (view.getId()) {
            case R.id.btn_num_desc:
                if (buyNum > 1) {
                    buyNum--;
                }
                break;
            case R.id.btn_num_add:
                buyNum++;
                break;
        }

        tvNum.setText(String.valueOf(buyNum));
    }

    @OnClick(R.id.btn_customer)
    public void onBtnCustomerClicked() {
        startActivity(new Intent(this, CustomerServiceActivity.class));
    }

    @OnClick(R.id.btn_car)
    public void onBtnCarClicked() {
        // The code is sent as a sticky event before MainActivity is started, and then this screen
        // finishes.
        EventBusUtils.sendStickyEvent(new Event<>(EventBusCode.HomeJumpCarFragmentCode));
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.btn_buy)
    public void onBtnBuyClicked() {
        if (currentProductDetailBean == null) {
            return;//详情未到或没有在售的颜色/尺寸
        }
        // Request 20 posts the chosen variant's PM_ID as pmid, buyNum as firstcount, and the
        // variant's own P_ID as pid. The reply is only shown as an info toast.
        presenter.requestStrData(20, Interface.Car_Add_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),
                new HttpParams("pmid", currentProductDetailBean.getPM_ID()),
                new HttpParams("firstcount", String.valueOf(buyNum)),
                new HttpParams("pid", currentProductDetailBean.getP_ID()));
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity. Each callback
     * receives the activity as a parameter and works through it.
     */
    private static class MyHandler extends HandleUtils<ProductDetailActivity> {

        MyHandler(ProductDetailActivity activity) {
            super(activity);
        }

        @Override
        public void handler0Event(ProductDetailActivity activity, Message msg) {
            super.handler0Event(activity, msg);

            try {

                // msg.obj must be a ProductDetailRes.DatasBean, as showOnSuccess posts for request
                // 17. Any other type throws here and lands in the catch below.
                activity.productBean = (ProductDetailRes.DatasBean) msg.obj;
                activity.productDetailBeanList = activity.productBean.getDetail();

                //过滤掉商品的下架颜色/尺寸
                int detailSize = activity.productDetailBeanList.size();
                // Example: PM_Del values "0", "1", "0" give tags for the first and third variants,
                // stored at filtered indexes 0 and 1. A null PM_Del is also dropped, because the
                // test compares against the literal "0".
                for (int i = 0; i < detailSize; i++) {
                    if ("0".equals(activity.productDetailBeanList.get(i).getPM_Del())) {
                        activity.tabList.add(activity.productDetailBeanList.get(i).getPM_Name());
                        activity.endproductDetailBeanList.add(activity.productDetailBeanList.get(i));

                    }
                }
                activity.currentProductDetailBean = activity.endproductDetailBeanList.isEmpty() ? null : activity.endproductDetailBeanList.get(0);//取第一个颜色
                // Redraws the tags now that the list has grown, then preselects tag 0 to match the
                // default variant.
                activity.tabListAdapter.notifyDataChanged();
                activity.tabListAdapter.setSelectedList(0);//选中第一个
                activity.tvName.setText(activity.productBean.getP_Name());
                // An issc of 0 shows a19 and leaves isCollect false. Any other value shows a18 and
                // sets isCollect to true; a18 is also the image that a successful request 18 sets.
                activity.btnCollect.setImageResource(activity.productBean.getIssc() == 0 ? R.mipmap.a19 : R.mipmap.a18);
                activity.isCollect = activity.productBean.getIssc() == 0 ? false : true;//更具服务器返回的是否收藏判断一下

                // Skipped when no variant survived the filter, which leaves the image, price,
                // weight and note unset.
                if (activity.currentProductDetailBean != null) {
                    Glide.with(activity)
                            .load(activity.currentProductDetailBean.getPM_Image())
                            .into(activity.ivBigImage);
                    activity.tvPrice.setText(activity.currentProductDetailBean.getPM_Money());
                    activity.tvWeight.setText(activity.currentProductDetailBean.getPM_Weight());
                    activity.tvDescription.setText(activity.currentProductDetailBean.getPM_Note());
                }
                //加载颜色规格列表
                if (activity.tabList != null && activity.tabList.size() > 0) {
                    // The label and the tag row are shown only when at least one variant name was
                    // added.
                    activity.tvShuxingxuanze.setVisibility(View.VISIBLE);
                    activity.tlTagFlow.setVisibility(View.VISIBLE);
                } else {
                    activity.tvShuxingxuanze.setVisibility(View.GONE);
                    activity.tlTagFlow.setVisibility(View.GONE);
                }





            }catch (Exception ex){
                // Any exception, such as a wrong obj type or a null Detail list, is printed, and
                // the remaining UI updates in the block are skipped.
                ex.printStackTrace();
            }

        }

        @Override
        public void handler1Event(ProductDetailActivity activity, Message msg) {
            super.handler1Event(activity, msg);
            LogUtils.i(msg.obj+"--------------");
            // msg.obj is the boxed tag position from onTagClick. Because the tags and
            // endproductDetailBeanList are filled together, position 2 selects the third kept
            // variant, and its image, price, weight and note replace the shown ones.
            activity.currentProductDetailBean = activity.endproductDetailBeanList.get((int)msg.obj);

            Glide.with(activity)
                    .load(activity.currentProductDetailBean.getPM_Image())
                    .into(activity.ivBigImage);
            activity.tvPrice.setText(activity.currentProductDetailBean.getPM_Money());
            activity.tvWeight.setText(activity.currentProductDetailBean.getPM_Weight());
            activity.tvDescription.setText(activity.currentProductDetailBean.getPM_Note());
        }
    }
    /**
     * Created in the field initialiser, so it already exists before any callback posts to it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Set from issc in handler0Event and set to true after a successful request 18;
     * onBtnCollectClicked reads it.
     */
    boolean isCollect = false;


    @Override
    public void showOnSuccess(int requestId, String result, Response response) {
        super.showOnSuccess(requestId, result, response);
        // requestId matches the id passed to presenter.requestStrData: 17 for the detail, 18 for
        // collect, 20 for the buy button.
        switch (requestId) {
            case 17:
                ProductDetailRes productDetailRes = gson.fromJson(result, ProductDetailRes.class);

                // On a failed reply only the server's info is toasted and nothing is posted to the
                // handler, so the screen keeps its empty views.
                if (!productDetailRes.isIsok()) {
                    ToastUtils.showShort(productDetailRes.getInfo());
                    return;
                }

                // Only the first product record in datas is used; it is posted as message 0.
                myHandler.sendMessage(Message.obtain(myHandler, 0, productDetailRes.getDatas().get(0)));

                break;
            case 18:
                CommonRes commonRes = gson.fromJson(result, CommonRes.class);
                ToastUtils.showShort(commonRes.getInfo());
                // The info toast is shown for both outcomes, but the icon and isCollect change
                // only when isok is true.
                if (commonRes.getIsok()) {
                    btnCollect.setImageResource(R.mipmap.a18);
                    isCollect = true;
                }
                break;
            case 20:
                commonRes = gson.fromJson(result, CommonRes.class);
                ToastUtils.showShort(commonRes.getInfo());
                break;
        }
    }
}
