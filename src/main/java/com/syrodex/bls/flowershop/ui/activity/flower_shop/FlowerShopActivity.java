/*
 * Shows partner flower shops in a two-column grid. The adapter is made in initParams and attached
 * in initView. initData sends request 41 with no parameters. showOnSuccess parses the reply as
 * FlowerShopRes and, when isok is true, replaces the adapter's rows with the returned shops.
 */
package com.syrodex.bls.flowershop.ui.activity.flower_shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

public class FlowerShopActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ShopListAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_flower_shop;
    }

    @Override
    protected void initParams() {
        super.initParams();

        // The adapter keeps this activity as its context for Glide and for resources.
        adapter = new ShopListAdapter(getActivity());
    }

    @Override
    protected void initFvb() {
        super.initFvb();

        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // A span count of 2 places two shops on each row.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        presenter.requestStrData(41, Interface.Home_FlowerShop_More_2, CacheMode.NO_CACHE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("合作花店");
        ctTitle.setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showOnSuccess(int requestId, String result, Response response) {
        super.showOnSuccess(requestId, result, response);
        // Every reply is parsed regardless of requestId, and request 41 is the only one sent here.
        // A false isok leaves the current rows unchanged.
        FlowerShopRes res = gson.fromJson(result, FlowerShopRes.class);
        if (res.isIsok()){
            adapter.setNewData(res.getDatas());
        }
    }
}
