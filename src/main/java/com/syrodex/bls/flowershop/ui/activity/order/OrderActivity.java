/*
 * Lists the user's orders under three filter tabs and opens an order's detail when a row is
 * tapped. initParams reads the starting tab index from the "JUMP_ORDER" extra and builds both
 * adapters, and initView attaches them and selects that tab. onEventTabBarSelect marks one tab,
 * records it in orderType and sends request 34 with the token and that tab's type. showOnSuccess
 * swaps the parsed orders into both datasBeans and the list adapter, and onResume repeats the
 * selection so the list is fetched again on return.
 */
package com.syrodex.bls.flowershop.ui.activity.order;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.order_detail.OrderDetailActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    //传入的信息
    private int orderType;

    private List<TabBean> tabBeans;
    private TabAdapter tabAdapter;

    /**
     * Starts empty and is handed to orderListAdapter at creation; each successful response
     * replaces it, and the row click reads it to find the tapped order's O_ID.
     */
    private List<OrderListRes.DatasBean> datasBeans = new ArrayList<>();
    private OrderListAdapter orderListAdapter;

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Defaults to 0, the "全部" tab, when no extra is given; a value outside 0..2 makes
        // tabBeans.get throw in onEventTabBarSelect.
        orderType = intent.getIntExtra("JUMP_ORDER", 0);

        tabBeans = new ArrayList<>(Arrays.asList(
                new TabBean("全部", false),
                new TabBean("待付款", false),
                new TabBean("已完成", false)));
        tabAdapter = new TabAdapter(getActivity(), tabBeans);
        orderListAdapter = new OrderListAdapter(getActivity(), datasBeans);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("订单").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Three columns, so the three tabs sit in one row.
        rvTab.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvTab.setAdapter(tabAdapter);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(orderListAdapter);

        //默认选中
        onEventTabBarSelect(orderType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onEventTabBarSelect(position);
            }
        });

        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Relies on datasBeans being the list the adapter shows, which showOnSuccess keeps
                // true by passing that same list to setNewData.
                intent.putExtra("intentOid", datasBeans.get(position).getO_ID());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends the same request as onEventTabBarSelect, for the current orderType.
        presenter.requestStrData(
                34,
                Interface.Order_List_2,
                CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),
                new HttpParams("type", tabBeans.get(orderType).tab)
        );
    }

    @Override
    public void showOnSuccess(int requestCode, String strData, Response<String> response) {
        super.showOnSuccess(requestCode, strData, response);
        // Every response here is read as OrderListRes without checking requestCode; 34 is the only
        // code this class sends. When isok is false, the previous list stays on screen.
        OrderListRes res = gson.fromJson(strData, OrderListRes.class);
        if (res.isIsok()) {
            datasBeans = res.getDatas();
            orderListAdapter.setNewData(datasBeans);
        }
    }

    /**
     * 页面切换选择
     */
    private void onEventTabBarSelect(int position) {
        // Clears every flag first so exactly one tab ends up selected, then redraws all three tab
        // cells.
        for (TabBean bean : tabBeans) {
            bean.select = false;
        }
        tabBeans.get(position).select = true;
        tabAdapter.notifyDataSetChanged();

        orderType = position;
        presenter.requestStrData(
                34,
                Interface.Order_List_2,
                CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),
                new HttpParams("type", tabBeans.get(orderType).tab)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        onEventTabBarSelect(orderType);
    }
}
