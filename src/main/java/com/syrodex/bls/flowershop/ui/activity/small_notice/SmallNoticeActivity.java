/*
 * Shows a list of notices and opens a tapped notice's content in WebLinkActivity. initData sends
 * request 39 for the list. showOnSuccess stores that response in smallNoticeRes and fills the
 * adapter from it. A tap sends request 40 with the tapped notice's id, and the matching response
 * starts the web page. The ids 39 and 40 are how each response finds its branch in showOnSuccess.
 */
package com.syrodex.bls.flowershop.ui.activity.small_notice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.web_link.WebLinkActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SmallNoticeActivity extends BaseActivity {
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private SmallNoticeAdapter smallNoticeAdapter;
    /**
     * Kept from response 39 so the click handler can look up a tapped row's A_ID; rows exist only
     * after this is set.
     */
    private SmallNoticeRes smallNoticeRes;

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //adapter
        smallNoticeAdapter = new SmallNoticeAdapter();
        //rv
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(smallNoticeAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        smallNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the stored list, so tapping row 0 sends aid equal to
                // element 0's A_ID as request 40.
                presenter.requestStrData(40, Interface.Home_Announcement_Detail_2, CacheMode.NO_CACHE, new HttpParams("aid", smallNoticeRes.getDatas().get(position).getA_ID()));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //小通知
        presenter.requestStrData(39, Interface.Home_Announcement_More_2, CacheMode.NO_CACHE);
    }

    /**
     * 初始化title
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("通知公告");
        ctTitle.setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showOnSuccess(int requestId, String data, Response response) {
        super.showOnSuccess(requestId, data, response);
        if (requestId == 39) {
            smallNoticeRes = gson.fromJson(data, SmallNoticeRes.class);
            // When isok is false the adapter keeps its current data, which is empty on the first
            // load.
            if (smallNoticeRes.isIsok()) {
                smallNoticeAdapter.setNewData(smallNoticeRes.getDatas());
            }
        } else if (requestId == 40) {
            SmallNoticeDetailRes smallNoticeDetailRes = gson.fromJson(data, SmallNoticeDetailRes.class);
            if (smallNoticeDetailRes.isIsok()) {
                Intent webLink = new Intent(getActivity(), WebLinkActivity.class);
                // Every '|' in the note becomes a double quote before it is handed on, so a|b|
                // becomes a"b". The "data" extra carries the notice date.
                webLink.putExtra("url", smallNoticeDetailRes.getData().getA_Note().replace("|", "\""));
                webLink.putExtra("name", smallNoticeDetailRes.getData().getA_Title());
                webLink.putExtra("data", smallNoticeDetailRes.getData().getA_Date());
                webLink.putExtra("type", "SmallNoticeActivity");
                getActivity().startActivity(webLink);
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_small_notice;
    }
}
