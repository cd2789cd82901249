/*
 * Shows the user's favourites list and lets each entry be deleted. Loading sends request 29 with
 * the account token through the presenter, and a row's delete button sends request 19 with that
 * row's cid. Both replies arrive in showOnSuccess, which picks its handling by request id: 29
 * fills the adapter, and a successful 19 sends 29 again so the list is rebuilt from the server.
 * The adapter made in initParams must exist before initView attaches it and initListener registers
 * on it. datasBeanList is shared between the load reply and the delete handler.
 */
package com.syrodex.bls.flowershop.ui.activity.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.view_title)
    CustomTitle viewTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CollectAdapter adapter;
    /**
     * Holds the last successfully loaded entries; the delete handler maps an adapter position to
     * an entry through this list, so it must hold the same data the adapter shows. Until the first
     * successful load it is empty.
     */
    List<CollecRes.DatasBean> datasBeanList = new ArrayList<>();

    @Override
    protected void initParams() {
        super.initParams();
        adapter = new CollectAdapter();
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Back arrow simply finishes this screen.
        viewTitle.setTitleText("我喜欢的").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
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
    protected void initData() {
        super.initData();
        // Request id 29 is how showOnSuccess recognises the list reply; the same id is reused for
        // the reload after deletion.
        presenter.requestStrData(29, Interface.My_Collection_List_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            //        item内部可点击组件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter registers only btn_del as a child click target, so this check
                // filters by view id.
                if (view.getId() == R.id.btn_del) {
                    presenter.requestStrData(19, Interface.My_Collection_Del_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),
                            new HttpParams("cid", datasBeanList.get(position).getC_ID())
                    );
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            //        item点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void showOnSuccess(int requestId, String result, Response response) {
        super.showOnSuccess(requestId, result, response);
        // Replies are told apart only by the numeric request id passed when sending.
        if (requestId == 29) {
            CollecRes res = gson.fromJson(result, CollecRes.class);
            if (res.isIsok()) {
                // The list is replaced by the server's list rather than merged, keeping positions
                // aligned with the adapter.
                datasBeanList = res.getDatas();
                adapter.setNewData(datasBeanList);
            }
        } else if (requestId == 19) {
            CommonRes res = gson.fromJson(result, CommonRes.class);
            // The server's info text is shown whether or not the deletion succeeded.
            ToastUtils.showShort(res.getInfo());
            if (res.getIsok()) {
                // After a deletion the list is fetched again instead of removing the row locally.
                presenter.requestStrData(29, Interface.My_Collection_List_2, CacheMode.NO_CACHE,
                        new HttpParams("Token", AccountUtil.getToken()));
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_collect;
    }
}
