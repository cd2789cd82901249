/*
 * Shows the user's delivery addresses in a RecyclerView, loaded from Address_List_2 with the
 * stored token and handed to the adapter in showOnSuccess. The add button and each row's edit
 * button open AddressEditActivity, flagged by ADD_OR_EDIT; edits also carry the address as JSON.
 * With IS_SELECT true, tapping a row returns that address to the caller instead. The screen relies
 * on initParams running before initTitle and initView, because isSelect and the adapter are set
 * there.
 */
package com.syrodex.bls.flowershop.ui.activity.address_list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.address_edit.AddressEditActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;

/**
 * 收货地址列表；IS_SELECT为true时点击地址返回给确认订单页
 */
public class AddressListActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Read from the IS_SELECT extra and false when it is absent. A plain launch therefore only
     * browses and edits, and row taps do nothing.
     */
    private boolean isSelect;
    private AddressListAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        isSelect = getIntent().getBooleanExtra("IS_SELECT", false);
        adapter = new AddressListAdapter();
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        // Fills the @BindView fields; this must happen before initTitle and initView use ctTitle
        // and rvList.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText(isSelect ? "选择收货地址" : "我的地址").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_edit) {
                    Intent intent = new Intent(getActivity(), AddressEditActivity.class);
                    intent.putExtra("ADD_OR_EDIT", false);
                    // position indexes the adapter's current data, so the entry is serialised
                    // exactly as it was last loaded.
                    intent.putExtra("ADDRESS_BEAN", gson.toJson(adapter.getData().get(position)));
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSelect) {
                    Intent intent = new Intent();
                    // The cast is valid because DatasBean implements Serializable; the caller
                    // reads the entry under "Address" with result code 100.
                    intent.putExtra("Address", (Serializable) adapter.getData().get(position));
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Request code 22 tags this reply for showOnSuccess, and NO_CACHE makes each load go to
        // the server.
        presenter.requestStrData(22, Interface.Address_List_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    //编辑页不返回结果，回到本页时重新加载
    @Override
    protected void initResume() {
        super.initResume();
        initData();
    }

    @OnClick(R.id.btn_add)
    public void onBtnAddClicked() {
        Intent intent = new Intent(getActivity(), AddressEditActivity.class);
        intent.putExtra("ADD_OR_EDIT", true);
        startActivity(intent);
    }

    @Override
    public void showOnSuccess(int code, String s, Response response) {
        super.showOnSuccess(code, s, response);
        // Replies with any other request code are left to the base class.
        if (code == 22) {
            AddressListRes res = gson.fromJson(s, AddressListRes.class);
            if (res.isIsok()) {
                // setNewData replaces the list rather than appending to it, so a reload leaves no
                // duplicate rows.
                adapter.setNewData(res.getDatas());
            } else {
                // On failure the server's message is shown and the rows loaded earlier stay on
                // screen.
                ToastUtils.showShort(res.getInfo());
            }
        }
    }
}
