/*
 * Shows a fixed list of eight notice headings under a title bar, with a white status bar. initFvb
 * binds the annotated views, initTitle makes the back arrow finish the screen, and initView fills
 * a vertical RecyclerView through NoticeListAdapter. ButterKnife.bind must fill the bound fields
 * before initTitle or initView use them.
 */
package com.syrodex.bls.flowershop.ui.activity.notice;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户须知
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        // Fills ctTitle and rvList from the inflated layout; until this runs both fields are null.
        ButterKnife.bind(this);
        //第一个参数是当前activity，第二个参数是状态栏颜色
        StatusBarUtil.setColor(getActivity(),
                ContextCompat.getColor(getActivity(), R.color.colorWhite));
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
        // The order matters to NoticeListAdapter: the entry at index 6, "售后", is the row that gets
        // an extra top margin.
        List<String> list = new ArrayList<>(Arrays.asList
                ("采购须知", "公司简介", "免责声明", "配送范围及价格", "配送方式",
                        "下单时间", "售后", "投诉说明"));

        final NoticeListAdapter adapter = new NoticeListAdapter(getActivity(), list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }
}
