/*
 * Builds the shop's home screen: a promotional banner, two scrolling notice lines, two advert
 * tiles, three flower-shop tiles and a two-column grid of product categories. initData fires six
 * requests with codes 0 to 5, and the search box fires code 38 on Enter. showOnSuccess switches on
 * that code to parse each JSON reply and fill the matching view. The lists it fills also decide
 * whether initOnHiddenChanged stops or restarts the banner and notice animations. Taps either open
 * other activities or post a sticky event carrying the tapped category's id.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseFragment;
import com.zalmeno.blslib.eventbus.Event;
import com.zalmeno.blslib.eventbus.EventBusUtils;
import com.zalmeno.blslib.view.RecyclerScrollView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.EventBusCode;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.customer_service.CustomerServiceActivity;
import com.syrodex.bls.flowershop.ui.activity.flower_shop.FlowerShopActivity;
import com.syrodex.bls.flowershop.ui.activity.produce_special.ProductSpecialActivity;
import com.syrodex.bls.flowershop.ui.activity.search.SearchGoodsActivity;
import com.syrodex.bls.flowershop.ui.activity.small_notice.SmallNoticeActivity;
import com.syrodex.bls.flowershop.ui.activity.web_link.WebLinkActivity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnBannerListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_status_bar)
    ImageView ivStatusBar;
    @BindView(R.id.vp_banner)
    Banner vpBanner;
    /**
     * Banner image URLs, built in request case 0 from bannerDatasBeans in the same order. A
     * non-empty list is the signal that banner autoplay may be toggled when the fragment is hidden
     * or shown.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Banner entries, indexed by the banner position in OnBannerClick. They line up with
     * bannerImages because both come from one loop over this list.
     */
    private List<HomeBannerRes.DatasBean> bannerDatasBeans;
    @BindView(R.id.mv_delivery_notice)
    MarqueeView mvDeliveryNotice;
    @BindView(R.id.btn_delivery_notice)
    ImageView btnDeliveryNotice;
    @BindView(R.id.rl_delivery_notice)
    RelativeLayout rlDeliveryNotice;
    @BindView(R.id.iv_middle_1_1)
    ImageView ivMiddle11;
    @BindView(R.id.iv_middle_1_2)
    ImageView ivMiddle12;
    @BindView(R.id.mv_notice)
    MarqueeView mvNotice;
    @BindView(R.id.btn_notice_more)
    TextView btnNoticeMore;
    @BindView(R.id.btn_more_notice)
    RelativeLayout btnMoreNotice;
    @BindView(R.id.rl_middle_1)
    RelativeLayout rlMiddle1;
    @BindView(R.id.btn_shop_more)
    TextView btnShopMore;
    @BindView(R.id.iv_middle_2_1)
    ImageView ivMiddle21;
    @BindView(R.id.iv_middle_2_2)
    ImageView ivMiddle22;
    @BindView(R.id.iv_middle_2_3)
    ImageView ivMiddle23;
    @BindView(R.id.rl_middle_2)
    RelativeLayout rlMiddle2;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.sv_view)
    RecyclerScrollView svView;
    @BindView(R.id.view_1)
    ImageView view1;
    @BindView(R.id.view_2)
    ImageView view2;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_customer)
    ImageView btnCustomer;
    Unbinder unbinder;
    private HomeListAdapter homeListAdapter;
    private List<HomeGoodListRes.DatasBean> goodListDatasBean;//商品列表

    /**
     * Delivery marquee lines (user names, filled in case 1). Like announcementList, its emptiness
     * decides whether hide and show toggle the marquee's flipping.
     */
    private List<String> deliveryList = new ArrayList<>();
    private List<String> announcementList = new ArrayList<>();
    /**
     * Stays null until request 2 returns ok. The tile click handlers check it for null and for
     * exactly two entries before using indexes 0 and 1.
     */
    private List<HomeADRes.DatasBean> adDatasBean = null;

    @BindView(R.id.view_4)
    RelativeLayout view4;
    @BindView(R.id.view_5)
    LinearLayout view5;

    /**
     * Puts both strings into the arguments. initView parses mParam1 with Integer.parseInt as the
     * status-bar height in pixels, so that value must be a decimal integer such as "48", or
     * initView throws NumberFormatException.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initParams() {
        // goodListDatasBean is still null here, so the adapter starts empty; request 5 later fills
        // it through setNewData. The adapter must exist before initView attaches it and
        // initListener registers its click listener.
        homeListAdapter = new HomeListAdapter(activity, goodListDatasBean);

    }

    @Override
    protected void initFvb(View v) {
        // Kept so initOnDestroyView can release the bindings; every @BindView field is unusable
        // until this runs.
        unbinder = ButterKnife.bind(this, v);

    }

    @Override
    protected void initView() {
        // Sizes the status-bar spacer to the height passed in, e.g. "48" gives a 48 px tall view.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivStatusBar.getLayoutParams();
        layoutParams.height = Integer.parseInt(mParam1);
        ivStatusBar.setLayoutParams(layoutParams);
        // The Handler is bound to the calling thread's looper, so the colour is applied on that
        // thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivStatusBar.setBackgroundColor(activity.getResources().getColor(R.color.colorRoot));
            }
        }, 500);
        vpBanner.setIndicatorGravity(BannerConfig.CENTER)
                //设置图片加载器
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Loads each banner image at screen width by the x288 dimension, so every
                        // slide is decoded at the same size whatever the source.
                        Glide.with(activity).load(path).override(ScreenUtils.getScreenWidth(), (int) context.getResources().getDimension(R.dimen.x288)).into(imageView);
                    }

                    private static final long serialVersionUID = 4132757078075878916L;
                })
                .start();
        // Autoplay starts before any images exist; case 0 supplies them later through update.
        vpBanner.startAutoPlay();

        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.setAdapter(homeListAdapter);
        // setCompoundDrawables draws with the drawable's current bounds, so they must be set here
        // (14 by 24 in the 720p dimensions) or the arrow would not show at the intended size. Both
        // TextViews share this one Drawable instance.
        Drawable drawable = activity.getResources().getDrawable(R.mipmap.t_3);
        drawable.setBounds(0, 0, (int) activity.getResources().getDimension(R.dimen.dp_14_720p), (int) activity.getResources().getDimension(R.dimen.dp_24_720p));
        btnNoticeMore.setCompoundDrawablePadding((int) activity.getResources().getDimension(R.dimen.dp_18_720p));
        btnShopMore.setCompoundDrawablePadding((int) activity.getResources().getDimension(R.dimen.dp_18_720p));
        btnNoticeMore.setCompoundDrawables(null, null, drawable, null);
        btnShopMore.setCompoundDrawables(null, null, drawable, null);
        //在初始化后默认获取焦点
        ivStatusBar.setFocusable(true);
        // Making the status-bar view focusable gives focus somewhere to go other than the search
        // field when it is cleared.
        etSearch.clearFocus();

    }

    @Override
    protected void initListener() {
        vpBanner.setOnBannerListener(this);
        homeListAdapter.setOnItemClickListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter triggers a search, so one press sends one
                // request. All spaces are removed from the query, e.g. " red rose " becomes
                // "redrose". Returning false lets the key event continue to its normal handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    presenter.requestStrData(38, Interface.Home_Product_Query_2, CacheMode.NO_CACHE, new HttpParams("keyword", etSearch.getText().toString().replaceAll(" ", "")));

                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Each request code here picks the matching case in showOnSuccess, e.g. 4 fills the three
        // flower-shop tiles. NO_CACHE asks for a network result each time.
        presenter.requestStrData(0, Interface.Home_AD_Lunbo_2, CacheMode.NO_CACHE);
        presenter.requestStrData(1, Interface.Home_Delivery_2, CacheMode.NO_CACHE);
        presenter.requestStrData(2, Interface.Home_AD_2, CacheMode.NO_CACHE);
        presenter.requestStrData(3, Interface.Home_Announcement_2, CacheMode.NO_CACHE);
        presenter.requestStrData(4, Interface.Home_FlowerShop_2, CacheMode.NO_CACHE);
        presenter.requestStrData(5, Interface.Home_Product_Type_2, CacheMode.NO_CACHE);
    }

    @Override
    public void showOnSuccess(int requestCode, String result, Response response) {
        super.showOnSuccess(requestCode, result, response);
        switch (requestCode) {
            case 0:  //广告轮播
                HomeBannerRes bannerRes = gson.fromJson(result, HomeBannerRes.class);
                // On a failed or empty reply the banner stays empty. bannerImages then stays empty
                // too, so hide and show never touch autoplay.
                if (!bannerRes.isIsok() || bannerRes.getDatas().isEmpty()) {
                    return;
                }
                bannerDatasBeans = bannerRes.getDatas();
                // Appends five copies of the first entry, so a reply with 1 banner yields 6 slides
                // and a reply with 3 yields 8. The same padding is used for the delivery and
                // announcement lists below.
                for (int i = 0; i < 5; i++) {
                    bannerDatasBeans.add(bannerDatasBeans.get(0));
                }
                for (HomeBannerRes.DatasBean datasBean : bannerDatasBeans) {
                    bannerImages.add(datasBean.getSAS_Image());
                }

                vpBanner.update(bannerImages);
                break;
            case 1://配送通知
                HomeDeliveryRes deliveryRes = gson.fromJson(result, HomeDeliveryRes.class);
                if (!deliveryRes.isIsok() || deliveryRes.getDatas().isEmpty()) {
                    return;
                }
                List<HomeDeliveryRes.DatasBean> datas = deliveryRes.getDatas();
                for (int i = 0; i < 5; i++) {
                    datas.add(datas.get(0));
                }
                for (HomeDeliveryRes.DatasBean datasBean : datas) {
                    deliveryList.add(datasBean.getA_UserName());
                }
                mvDeliveryNotice.startWithList(deliveryList);
                break;
            case 2://广告
                HomeADRes adRes = gson.fromJson(result, HomeADRes.class);
                if (!adRes.isIsok()) {
                    return;
                }
                adDatasBean = adRes.getDatas();
                // adDatasBean is already assigned when this size check fails. That is why the
                // click handlers repeat the size test instead of relying on the images having
                // loaded.
                if (adDatasBean.size() != 2) {
                    return;
                }
                Glide.with(getContext()).load(adDatasBean.get(0).getSAS_Image()).into(ivMiddle11);
                Glide.with(getContext()).load(adDatasBean.get(1).getSAS_Image()).into(ivMiddle12);
                break;
            case 3://公告
                HomeAnnouncementRes announcementRes = gson.fromJson(result, HomeAnnouncementRes.class);
                if (!announcementRes.isIsok() || announcementRes.getDatas().isEmpty()) {
                    return;
                }

                List<HomeAnnouncementRes.DatasBean> announcementDatas = announcementRes.getDatas();
                for (int i = 0; i < 5; i++) {
                    announcementDatas.add(announcementDatas.get(0));
                }
                for (HomeAnnouncementRes.DatasBean datasBean : announcementDatas) {
                    announcementList.add(datasBean.getA_Title());
                }
                mvNotice.startWithList(announcementList);
                break;
            case 4://花店
                HomeFlowerShopRes flowerShopRes = gson.fromJson(result, HomeFlowerShopRes.class);
                // Needs at least three shops for the three tiles; any beyond the third are
                // ignored.
                if (!flowerShopRes.isIsok() || flowerShopRes.getDatas().size() < 3) {
                    return;
                }
                List<HomeFlowerShopRes.DatasBean> flowerShopDatas = flowerShopRes.getDatas();
                Glide.with(getContext()).load(flowerShopDatas.get(0).getFS_Image()).into(ivMiddle21);
                Glide.with(getContext()).load(flowerShopDatas.get(1).getFS_Image()).into(ivMiddle22);
                Glide.with(getContext()).load(flowerShopDatas.get(2).getFS_Image()).into(ivMiddle23);
                break;

            case 5://商品

                HomeGoodListRes goodListRes = gson.fromJson(result, HomeGoodListRes.class);
                if (!goodListRes.isIsok()) {
                    return;
                }
                // Replaces the adapter's data, so onItemClick positions refer to this list.
                goodListDatasBean = goodListRes.getDatas();
                homeListAdapter.setNewData(goodListDatasBean);
                break;
            case 38:  //搜索
                // A failed search shows the server's info text as a toast. A successful one passes
                // the whole parsed response to SearchGoodsActivity as an intent extra.
                SearchGoodsRes searchGoodsRes = gson.fromJson(result, SearchGoodsRes.class);
                if (!searchGoodsRes.isIsok()) {
                    ToastUtils.showShort(searchGoodsRes.getInfo());
                } else {
                    Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                    intent.putExtra("SearchGoodsRes", searchGoodsRes);
                    activity.startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initOnHiddenChanged(boolean hidden) {
        super.initOnHiddenChanged(hidden);
        // Each animation is touched only once its list has data, so hiding the fragment before the
        // replies arrive leaves the views alone.
        if (hidden) {
            if (bannerImages.size() > 0) {
                vpBanner.stopAutoPlay();
            }
            if (deliveryList.size() > 0) {
                mvDeliveryNotice.stopFlipping();
            }
            if (announcementList.size() > 0) {
                mvNotice.stopFlipping();
            }

        } else {
            if (bannerImages.size() > 0) {
                vpBanner.startAutoPlay();
            }
            if (deliveryList.size() > 0) {
                mvDeliveryNotice.startFlipping();
            }
            if (announcementList.size() > 0) {
                mvNotice.startFlipping();
            }
            // Showing the fragment again restores the delivery notice that btn_delivery_notice may
            // have hidden.
            rlDeliveryNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initOnPause() {

    }

    @Override
    protected void initOnResume() {

    }

    @Override
    protected void initOnDestroyView() {
        super.initOnDestroyView();
        // Clears every bound view field; no view field may be used after this.
        unbinder.unbind();
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes bannerDatasBeans, which contains the same padded entries as the slides.
        String SAS_Type = bannerDatasBeans.get(position).getSAS_Type();
        String sas_pid = bannerDatasBeans.get(position).getSAS_PID();
        String sas_link = bannerDatasBeans.get(position).getSAS_Link();
        if (SAS_Type.equals("1")) {//网页广告 SAS_Link

        } else if (SAS_Type.equals("2")) { //商品广告 SAS_PID

        }
    }

    @OnClick({R.id.btn_delivery_notice, R.id.iv_middle_1_1, R.id.iv_middle_1_2, R.id.btn_more_notice, R.id.btn_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_customer://客服
                ActivityUtils.startActivity(CustomerServiceActivity.class);
                break;
            case R.id.btn_delivery_notice:
                // INVISIBLE keeps the notice's space in the layout. initOnHiddenChanged makes it
                // visible again the next time the fragment is shown.
                rlDeliveryNotice.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_middle_1_1:
                // Both advert tiles do nothing until request 2 has returned exactly two adverts.
                if (adDatasBean == null) return;
                if (adDatasBean.size() != 2) return;
                Intent intent = new Intent();
                intent.putExtra("url", adDatasBean.get(0).getSAS_Link());
                intent.putExtra("name", adDatasBean.get(0).getSAS_Name());
                intent.putExtra("type", adDatasBean.get(0).getSAS_Name());
                intent.setClass(activity, WebLinkActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.iv_middle_1_2:
                if (adDatasBean == null) return;
                if (adDatasBean.size() != 2) return;
                ActivityUtils.startActivity(ProductSpecialActivity.class);
                break;
            case R.id.btn_more_notice:
                ActivityUtils.startActivity(SmallNoticeActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's own data, so the item matches what was tapped after any
        // setNewData. The category's PT_ID is sent as a sticky event under
        // HomeJumpTypeFragmentCode.
        HomeGoodListRes.DatasBean item = (HomeGoodListRes.DatasBean) adapter.getData().get(position);
        Event<String> event = new Event<>(EventBusCode.HomeJumpTypeFragmentCode, item.getPT_ID());
        EventBusUtils.sendStickyEvent(event);
    }

    @OnClick(R.id.view_4)
    public void onView4Clicked() {
        ActivityUtils.startActivity(FlowerShopActivity.class);
    }

    @OnClick(R.id.view_5)
    public void onView5Clicked() {
    }

}
