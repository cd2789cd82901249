/*
 * Lets the user pick a province, then a city, then a district from server lists shown in one
 * RecyclerView, and returns the three names to the caller. Each tap on a row records the chosen
 * name, moves addressState one level on and requests the next list. Each successful reply is
 * parsed and handed to the adapter together with the current addressState, which tells the adapter
 * which name field to show. The chosen province and city are kept in fields because later requests
 * and the final result need them.
 */
package com.syrodex.bls.flowershop.ui.activity.address_select;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class AddressSelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.view_title)
    CustomTitle viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    private AddressSelectAdapter adapter;
    /**
     * These hold the names chosen so far. selectProvince is sent with both the city and the
     * district requests, so it must be set before either request.
     */
    private String selectProvince = null;
    private String selectCity = null;
    private String selectDistrict = null;

    /**
     * This is the level whose list is being requested or shown. It starts at Province to match the
     * first request made in initData.
     */
    private AddressState addressState = AddressState.Province;


    @Override
    protected void initFvb() {
        super.initFvb();

        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        super.initView();

        adapter = new AddressSelectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Request 10 loads the province list. With FIRST_CACHE_THEN_REQUEST, a cached copy can
        // reach showOnSuccess before the network reply.
        presenter.requestStrData(10, Interface.Province_2, CacheMode.FIRST_CACHE_THEN_REQUEST);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showOnSuccess(int requestId, String strResult, Response<String> response) {
        super.showOnSuccess(requestId, strResult, response);

        // The request id is not checked here. Every reply, whichever level it holds, is parsed as
        // an AddressSelectRes and shown using the current addressState.
        AddressSelectRes res = gson.fromJson(strResult, AddressSelectRes.class);
        if (!res.isIsok()) {
            ToastUtils.showShort(res.getInfo());
            return;
        }

        adapter.setNewData(addressState, res.getDatas());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressSelectRes.DatasBean bean = (AddressSelectRes.DatasBean) adapter.getData().get(position);
        LogUtils.i(gson.toJson(bean));

        switch (addressState) {
            case Province:
                // The state moves on before the request is sent. When the reply arrives,
                // showOnSuccess then passes City to the adapter and the new rows show their city
                // names.
                addressState = AddressState.City;
                selectProvince = bean.getC_Province();
                presenter.requestStrData(11, Interface.City_2, CacheMode.FIRST_CACHE_THEN_REQUEST, new HttpParams("province", selectProvince));
                break;
            case City:
                addressState = AddressState.District;
                selectCity = bean.getC_City();
                presenter.requestStrData(12, Interface.District_2, CacheMode.FIRST_CACHE_THEN_REQUEST, new HttpParams("province", selectProvince), new HttpParams("city", selectCity));

                break;
            case District:
                // The state is reset to Province before the screen finishes. The three chosen
                // names go back to the caller under result code 103.
                addressState = AddressState.Province;
                selectDistrict = bean.getC_District();

                Intent intent = new Intent();
                intent.putExtra("selectProvince", selectProvince);
                intent.putExtra("selectCity", selectCity);
                intent.putExtra("selectDistrict", selectDistrict);
                setResult(103, intent);
                getActivity().finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_address_select;
    }


    public enum AddressState {
        Province,
        City,
        District;
    }
}
