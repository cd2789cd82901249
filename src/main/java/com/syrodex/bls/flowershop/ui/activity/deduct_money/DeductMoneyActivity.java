/*
 * Shows the user's deductions as a list, plus the total still awaiting payment. Each time the
 * screen comes forward, onResume sends request 33 with the account token, so the list also
 * refreshes after returning from a detail screen. showOnSuccess parses the reply, passes the list
 * to DeductMoneyAdapter and sums the pending amounts into tvBalance. Tapping a row opens
 * OrderSmallActivity with that row's bean as the "DATA" extra. The adapter is created in initView,
 * and initListener needs it to exist already.
 */
package com.syrodex.bls.flowershop.ui.activity.deduct_money;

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
import com.syrodex.bls.flowershop.ui.activity.order_small.OrderSmallActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeductMoneyActivity extends BaseActivity {

    @BindView(R.id.view_title)
    CustomTitle viewTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Backing list for both the adapter and click lookups. showOnSuccess replaces it with the
     * parsed list.
     */
    List<DeductMoneyRes.DatasBean> datasBeanList = new ArrayList<>();
    private DeductMoneyAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_deduct_money;
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter holds this empty list until the first reply replaces it.
        adapter = new DeductMoneyAdapter(datasBeanList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, which shares the datasBeanList reference, so
                // get(position) returns the bean of the tapped row.
                Intent intent = new Intent(getActivity(), OrderSmallActivity.class);
                intent.putExtra("DATA",datasBeanList.get(position));
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        viewTitle.setTitleText("我的扣款")
                .setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
                    @Override
                    public void onArrowBackClick() {
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void showOnSuccess(int requestId, String result, Response response) {
        super.showOnSuccess(requestId, result, response);
        // Only the deduction request's id is handled here; replies with other ids stop at the base
        // handler.
        if (requestId == 33) {
            DeductMoneyRes res = gson.fromJson(result,DeductMoneyRes.class);
            if(res.isIsok()){
                // The field and the adapter now point to the same new list, which keeps click
                // lookups in step with the rows shown.
                datasBeanList = res.getDatas();
                adapter.setNewData(datasBeanList);

                // Sums PO_Ymoney only for rows whose state is "待付款". For example, pending "12.5"
                // and "3" plus an "已完成" row of "20" give 15.5, shown as "15.50". An empty list
                // shows "0.00". Each state must be non-null, and each pending amount must parse as
                // a float.
                float money = 0;
                for (DeductMoneyRes.DatasBean bean : datasBeanList) {
                    if(bean.getPO_State().equals("待付款")){
                        money += Float.parseFloat(bean.getPO_Ymoney());
                    }
                }
                DecimalFormat df = new DecimalFormat("0.00");
                String moneyStr = df.format(money);
                tvBalance.setText(moneyStr);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestStrData(33, Interface.My_Payment_Order_List_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }
}
