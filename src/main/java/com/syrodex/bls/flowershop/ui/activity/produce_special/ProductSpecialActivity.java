/*
 * Shows a special-price product screen made of a banner of images, a two-column grid of products
 * and a note line, each filled from its own server request. initData sends three requests tagged
 * 42, 43 and 55, and showOnSuccess uses that tag to route each reply to the list adapter, the
 * banner or the note text. Tapping a grid item sends a cart request tagged 20, whose reply is
 * shown as a toast. The setup hooks depend on order: the adapter made in initParams and the views
 * bound in initFvb must exist before initTitle, initView and initListener use them.
 */
package com.syrodex.bls.flowershop.ui.activity.produce_special;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecialActivity extends BaseActivity implements OnBannerListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.vp_banner)
    Banner vpBanner;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_tejiamessage)
    TextView tvTejiamessage;
    //图片img
    private List<String> bannerImages = new ArrayList<>();
    //启动时时商品专区列表
    private List<ProductSpecialRes.DatasBean> datasBeanList = new ArrayList<>();
    private ProductSpecialAdapter productSpecialAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_product_special;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The adapter starts on the empty list, so the grid can be attached in initView before any
        // data arrives.
        productSpecialAdapter = new ProductSpecialAdapter(datasBeanList);
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        // Fills the @BindView fields; until this runs every view field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("天天特价").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        //banner
        vpBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new ImageLoader() {
                    private static final long serialVersionUID = 4132757078075878916L;

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner image is loaded at the screen width and the x288 dimension's
                        // height, so images of other sizes are resized to that box.
                        Glide.with(getActivity())
                                .load(path)
                                .override(ScreenUtils.getScreenWidth(), (int) context.getResources().getDimension(R.dimen.x288))
                                .into(imageView);


                    }
                }).start();
        // Auto play starts before any image is known; the update in showOnSuccess supplies the
        // images later.
        vpBanner.startAutoPlay();

        //rvList
        rvList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rvList.setAdapter(productSpecialAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        vpBanner.setOnBannerListener(this);
        productSpecialAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        //启动时时商品专区列表
        presenter.requestStrData(42, Interface.SpecialPrice_List_2, CacheMode.NO_CACHE);
        //专场广告图片
        presenter.requestStrData(43, Interface.Home_AD_Price_2, CacheMode.NO_CACHE);
        //显示提示信息
        presenter.requestStrData(55, Interface.SpecialPrice_Note_2, CacheMode.NO_CACHE);

    }

    @Override
    public void showOnSuccess(int what, String strData, Response<String> response) {
        super.showOnSuccess(what, strData, response);
        // In every branch, a reply with isok false leaves the current list and views unchanged.
        if(what==42){
            ProductSpecialRes productSpecialRes = gson.fromJson(strData, ProductSpecialRes.class);
            if(productSpecialRes.isIsok()){
                //先赋值给全局变量
                datasBeanList = productSpecialRes.getDatas();
                //更新adapter
                productSpecialAdapter.setNewData(datasBeanList);


            }

        }else if(what==43){
            //专场广告图片
            ProductSpecialADRes productSpecialADRes = gson.fromJson(strData, ProductSpecialADRes.class);
            if(productSpecialADRes.isIsok()){
                List<ProductSpecialADRes.DatasBean> datas = productSpecialADRes.getDatas();
                // With an empty image list the banner is left as it is; three records, for
                // example, append three addresses in order and trigger one update.
                if(datas.size()>0){
                    for (int i = 0; i < productSpecialADRes.getDatas().size(); i++) {
                        bannerImages.add(productSpecialADRes.getDatas().get(i).getSAS_Image());
                    }
                    //banner更新
                    vpBanner.update(bannerImages);
                }
            }
        }else if(what ==55){
            //提示信息
            ProductSpecialNoteRes productSpecialNoteRes = gson.fromJson(strData, ProductSpecialNoteRes.class);
            if(productSpecialNoteRes.isIsok()){
                //设置提示信息
                tvTejiamessage.setText(productSpecialNoteRes.getData().getSS_Note());
            }
        }
        else if(what == 20){
            ToastUtils.showShort(gson.fromJson(strData, CommonRes.class).getInfo());
        }
    }

    /**
     * Banner taps do nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    //adapterItemClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        //先得到对象
        ProductSpecialRes.DatasBean datasBean = (ProductSpecialRes.DatasBean) adapter.getData().get(position);
        presenter.requestStrData(20, Interface.Car_Add_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),
                new HttpParams("pmid", datasBean.getPM_ID()),
                new HttpParams("firstcount", String.valueOf(datasBean.getNum())),
                new HttpParams("pid",datasBean.getP_ID()));
    }
}
