/*
 * Shows a fixed list of nine notice pages and opens the tapped one in WebLinkActivity. initParams
 * fills tabList with titles and page URLs built on Interface.HOST. initView hands that same list
 * to a PublicNoticeAdapter inside a vertical RecyclerView. The click handler in initListener reads
 * the tapped entry back out of tabList by position. initParams must run before initView, and
 * initView before initListener, because the adapter needs the filled list and the listener needs
 * the adapter.
 */
package com.syrodex.bls.flowershop.ui.activity.public_notice;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 用户须知界面
 */
public class PublicNoticeActivity extends BaseActivity {
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shared by this activity and the adapter: the adapter displays it and the click handler
     * indexes into it, so each row lines up with one entry.
     */
    private List<Tab> tabList = new ArrayList<>();
    private PublicNoticeAdapter adapter;


    /**
     * One notice row: index is the Tab's place in tabList, title is shown and passed on as the
     * page name, and address is the full page URL.
     */
    public class Tab{
       public int index;
       public String title;
       public String address;

        Tab(int index, String title, String address) {
            this.index = index;
            this.title = title;
            this.address = address;
        }
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Entries are added in index order 0 to 8, so each Tab's index equals its list position.
        tabList.add(new Tab(0, "采购须知", Interface.HOST + "/admin/h5page/purchaseKonw.html"));
        tabList.add(new Tab(1, "公司简介", Interface.HOST + "/admin/h5page/companyInto.html"));
        tabList.add(new Tab(2, "免责声明", Interface.HOST + "/admin/h5page/disclaimer.html"));
        tabList.add(new Tab(3, "配送范围及价格", Interface.HOST + "/admin/h5page/deliveryPrice.html"));
        tabList.add(new Tab(4, "配送方式", Interface.HOST + "/admin/h5page/deliveryWay.html"));
        tabList.add(new Tab(5, "下单时间", Interface.HOST + "/admin/h5page/xiadantim2.html"));
        tabList.add(new Tab(6, "微信客服", Interface.HOST + "/admin/h5page/wechat.html"));
        tabList.add(new Tab(7, "售后", Interface.HOST + "/admin/h5page/afterSale.html"));
        tabList.add(new Tab(8, "投诉说明", Interface.HOST + "/admin/h5page/complaint.html"));

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_public_notice;
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("用户须知").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created here and is non-null from now on; initListener dereferences it
        // without a check.
        adapter = new PublicNoticeAdapter(tabList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WebLinkActivity.class);
                // position comes from the adapter backed by tabList. For example, tapping the
                // third row (position 2) sends the .../admin/h5page/disclaimer.html URL and that
                // Tab's title.
                intent.putExtra("url", tabList.get(position).address);
                intent.putExtra("name", tabList.get(position).title);
                // A fixed string naming this screen as the caller, sent with the url and name
                // extras.
                intent.putExtra("type", "PublicNoticeActivity");
                getActivity().startActivity(intent);
            }
        });
    }
}
