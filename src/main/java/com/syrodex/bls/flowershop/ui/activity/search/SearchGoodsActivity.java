/*
 * Lists search results that the previous screen passes in, and opens a product's detail page when
 * one of them is tapped. The screen never fetches anything itself: initParams takes the
 * SearchGoodsRes from the intent, initView builds a SearchListAdapter over its data list in a
 * two-column grid, and initListener maps a tapped position back to that same list. The code relies
 * on initParams running before initView, and on initView running before initListener.
 */
package com.syrodex.bls.flowershop.ui.activity.search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.product_detail.ProductDetailActivity;
import com.syrodex.bls.flowershop.ui.fragment.home.SearchGoodsRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class SearchGoodsActivity extends BaseActivity {
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private SearchGoodsRes searchGoodsRes;
    private SearchListAdapter adapter;

    @Override
    protected void initParams() {
        super.initParams();
        // The result must have been put under the "SearchGoodsRes" key as a Serializable; if it is
        // absent this stays null and initView fails when it reads the data list.
        searchGoodsRes = (SearchGoodsRes) getIntent().getSerializableExtra("SearchGoodsRes");
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化adapter
        adapter = new SearchListAdapter(getActivity(), searchGoodsRes.getDatas());

        // A span count of 2 lays the products out two per row.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*商品详情*/
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The position indexes searchGoodsRes.getDatas(), the same list the adapter was
                // built from, so row 3 opens the product whose P_ID is in element 3.
                intent.putExtra("P_ID", searchGoodsRes.getDatas().get(position).getP_ID());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }
}
