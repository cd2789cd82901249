/*
 * Lists the user's fans vertically. initParams builds FansListAdapter over the strings list.
 * initView attaches the adapter to rvList, which ButterKnife binds in initFvb. initData sends
 * request 17 with the account token once per creation. Replies go to the base class handler, and
 * this class adds nothing to strings itself.
 */
package com.syrodex.bls.flowershop.ui.activity.fans;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private FansListAdapter fansListAdapter;
    private List<String> strings = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initParams() {
        super.initParams();

        // Created here because initView attaches it and needs it to exist. It starts over the
        // empty strings list.
        fansListAdapter = new FansListAdapter(strings);
    }

    @Override
    protected void initFvb() {
        super.initFvb();

        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("我的粉丝");
        ctTitle.setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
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
        rvList.setAdapter(fansListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Sent from initData rather than onResume, so returning to the screen does not request the
        // list again.
        presenter.requestStrData(17, Interface.My_Fans_List_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    @Override
    public void showOnSuccess(int requestId, String result, Response response) {
        // No parsing happens here; the response reaches only the base handler.
        super.showOnSuccess(requestId, result, response);
    }
}
