/*
 * Shows the user's balance entries and a total worked out from them, and opens a web page with the
 * details of a tapped entry. Request 32 is sent with the account token and no cache, and returns
 * the list. On success the list replaces datasBeanList, is handed to the adapter and is summed
 * into the balance shown at the top. The click listener reads from the same datasBeanList, so row
 * positions match the entries on screen.
 */
package com.syrodex.bls.flowershop.ui.activity.balance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.web_link.WebLinkActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.view_title)
    CustomTitle viewTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    private BalanceAdapter adapter;
    /**
     * The list starts empty so the adapter has a list before any data arrives. Each successful
     * reply replaces it with the new list.
     */
    List<BalanceRes.DatasBean> datasBeanList = new ArrayList<>();

    @Override
    protected void initParams() {
        super.initParams();
        // The adapter is built here because initView attaches it and initListener registers its
        // click handler, and both need it to exist first.
        adapter = new BalanceAdapter(datasBeanList);
    }

    @Override
    protected void initFvb() {
        super.initFvb();

        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.requestStrData(32, Interface.My_Balance_List_2, CacheMode.NO_CACHE, new HttpParams("Token", AccountUtil.getToken()));

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        viewTitle.setTitleText("我的余额").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }


    @Override
    public void showOnSuccess(int requestId, String strResult, Response<String> response) {
        super.showOnSuccess(requestId, strResult, response);
        switch (requestId) {
            case 32:
                BalanceRes res = gson.fromJson(strResult, BalanceRes.class);
                if (res.isIsok()) {
                    // Reassigning the field keeps the click handler's lookup by position on the
                    // same list the adapter now shows.
                    datasBeanList = res.getDatas();
                    adapter.setNewData(datasBeanList);

                    // Type "0" adds the amount and type "1" subtracts it; any other type is left
                    // out. For example, a "0" entry of 100.50 and a "1" entry of 20 give 80.50,
                    // shown as "￥ 80.50". BigDecimal keeps the decimal amounts exact, and
                    // toPlainString avoids exponent notation.
                    BigDecimal balance = BigDecimal.ZERO;
                    for (BalanceRes.DatasBean item : datasBeanList) {
                        if (item.getB_Type().equals("0")) {
                            balance = balance.add(new BigDecimal(item.getB_Money()));
                        } else if (item.getB_Type().equals("1")) {
                            balance = balance.subtract(new BigDecimal(item.getB_Money()));
                        }
                    }
                    tvBalance.setText(String.format("￥ %s", balance.toPlainString()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BalanceRes.DatasBean datasBean = datasBeanList.get(position);

                // The detail page URL carries the token and the entry's B_ID as query parameters.
                // It is opened in WebLinkActivity along with a page title and the caller's name.
                String url = Interface.HOST + "/admin/h5page/incomeDetail.html?token="
                        + AccountUtil.getToken() + "&bid=" + datasBean.getB_ID();
                Intent intent = new Intent(BalanceActivity.this, WebLinkActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("name", "收支明细");
                intent.putExtra("type", "BalanceActivity");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_balance;
    }


}
