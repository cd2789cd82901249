/*
 * Shows the cart for AccountUtil's token, keeps a running total of the selected items, and
 * switches between a buy mode and an edit mode. The list is fetched with request code 21 on data
 * init and on each resume, and showOnSuccess puts the parsed items into both datasBeans and the
 * adapter. Row clicks, the two select-all controls and the edit toggle change isSelect and counts
 * on those items, then recompute the total. The bottom button either sends the selected items to
 * ConfirmOrderActivity or deletes them with code 28, after which the list is fetched again. On
 * pause, every item's count is posted with code 27.
 */
package com.syrodex.bls.flowershop.ui.fragment.shop_car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.ui.activity.confirm_order.ConfirmOrderActivity;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_status_bar)
    ImageView ivStatusBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cb_all)
    CheckBox cbAll;// 全选按钮
    @BindView(R.id.btn_edit)
    TextView btnEdit;// 编辑/完成按钮
    @BindView(R.id.btn_buy)
    Button btnBuy;// 购买/删除按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;// 购物车标题
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.cb_all2)
    TextView cbAll2;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    private Unbinder unbinder;
    private ShopCarAdapter shopCarAdapter;
    // 商品列表
    private List<ShopCarRes.DatasBean> datasBeans = new ArrayList<>();
    // 是否是购买或者编辑状态，true-购买， false-编辑
    private boolean isBuyOrEditStatus = true;

    /**
     * Stores both strings as arguments named param1 and param2; initView parses mParam1 as a pixel
     * height, so it must be a decimal integer string.
     */
    public static ShopCarFragment newInstance(String param1, String param2) {
        ShopCarFragment fragment = new ShopCarFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initParams() {
        shopCarAdapter = new ShopCarAdapter(activity, datasBeans);
        // The empty view fills the list area and is what the adapter shows while it has no items.
        View view = activity.getLayoutInflater().inflate(R.layout.view_list_empty, rvList);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shopCarAdapter.setEmptyView(view);
    }

    @Override
    protected void initFvb(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initView() {
        // 状态栏
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) ivStatusBar.getLayoutParams();
        // parseInt throws NumberFormatException if mParam1 is null or not a decimal integer.
        statusBarParams.height = Integer.parseInt(mParam1);
        ivStatusBar.setLayoutParams(statusBarParams);
        rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(shopCarAdapter);
    }

    @Override
    protected void initListener() {
        // 全选按钮
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects every item unless all are already selected, in which case it clears them
                // all; the check box toggles its own checked state on click.
                checkAllGoodsEvent();
                getAllMoney();
            }
        });
        cbAll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAllGoodsEvent();
                // cbAll2 is a TextView, so cbAll has to be set from the items here to match the
                // new selection.
                cbAll.setChecked(isCheckAllGoods());
                getAllMoney();
            }
        });
        // 编辑/完成按钮
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: in buy mode (true), a click shows the done and delete labels, clears
                // every selection and cbAll, and flips to edit mode; the next click selects
                // everything again and returns to buy mode.
                btnEdit.setText(isBuyOrEditStatus ? "完成" : "编辑");
                btnBuy.setText(isBuyOrEditStatus ? "删除" : "购买");
                checkAllGoodsEvent(isBuyOrEditStatus);
                // The flip comes after checkAllGoodsEvent because that call must receive the mode
                // being left, not the one being entered.
                isBuyOrEditStatus = !isBuyOrEditStatus;
                getAllMoney();
            }
        });

        // item内部点击监听
        shopCarAdapter.setOnItemChildClickListener(this);

        // 购买/删除按钮
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected items and a comma-joined id string with a trailing comma;
                // for example, ids 7 and 9 give "7,9,".
                List<ShopCarRes.DatasBean> shopCarResList = new ArrayList<>();
                StringBuilder ids = new StringBuilder();
                for (ShopCarRes.DatasBean datasBean : datasBeans) {
                    if (datasBean.isSelect()) {
                        shopCarResList.add(datasBean);
                        ids.append(datasBean.getC_ID()).append(",");
                    }
                }
                // With nothing selected, only a prompt is shown and neither buying nor deleting
                // happens.
                if (shopCarResList.size() == 0) {
                    ToastUtils.showShort("请选择商品");
                    return;
                }
                // 购买
                if (isBuyOrEditStatus) {
                    Intent intent = new Intent();
                    // The list travels as a Serializable extra, which needs DatasBean to be
                    // Serializable as well.
                    intent.putExtra("BuyGoods", (Serializable) shopCarResList);
                    intent.setClass(activity, ConfirmOrderActivity.class);
                    activity.startActivity(intent);
                } else {// 删除
                    // When this succeeds, showOnSuccess requests the list again with code 21.
                    presenter.requestStrData(28, Interface.Car_Del_2, CacheMode.NO_CACHE,
                            new HttpParams("Token", AccountUtil.getToken()),
                            new HttpParams("cid", ids.toString()));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Code 21 is the one showOnSuccess parses as ShopCarRes and loads into the list.
        presenter.requestStrData(21, Interface.Car_List_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    @Override
    protected void initOnResume() {
        // Fetching on every resume replaces local selections and counts with the server's list.
        presenter.requestStrData(21, Interface.Car_List_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    @Override
    protected void initOnPause() {
        // Posts every item's id and count as two comma-joined lists in the same order, e.g. ids
        // "7,9," with counts "2,1,". This sends counts changed with the plus and minus buttons
        // when the fragment pauses; an empty cart sends two empty strings.
        StringBuilder ids = new StringBuilder();
        StringBuilder num = new StringBuilder();
        for (ShopCarRes.DatasBean datasBean : datasBeans) {
            ids.append(datasBean.getC_ID()).append(",");
            num.append(datasBean.getC_Firstcount()).append(",");
        }
        presenter.requestStrData(27, Interface.Car_Update_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()),
                new HttpParams("cid", ids.toString()),
                new HttpParams("firstcount", num.toString()));
    }

    /**
     * 全选/全不选
     */
    private void checkAllGoodsEvent() {
        // With an empty list, isCheckAllGoods returns true and the loop has nothing to change.
        boolean isCheckAllGoods = isCheckAllGoods();
        // 遍历所有
        for (ShopCarRes.DatasBean datasBean : datasBeans) {
            datasBean.setSelect(!isCheckAllGoods);
        }
        // 刷新列表
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * 全选/全不选
     */
    private void checkAllGoodsEvent(boolean isBuyOrEdit) {
        // Passing true (leaving buy mode) clears every selection and cbAll; passing false selects
        // all of them.
        cbAll.setChecked(!isBuyOrEdit);
        // 遍历所有
        for (ShopCarRes.DatasBean datasBean : datasBeans) {
            datasBean.setSelect(!isBuyOrEdit);
        }
        // 刷新列表
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * 是否全选所有商品
     */
    private boolean isCheckAllGoods() {
        // Starts true, so an empty list counts as fully selected; the loop stops at the first
        // unselected item.
        boolean isCheckAllGoods = true;// 是否全选所有商品
        // 遍历所有
        for (ShopCarRes.DatasBean datasBean : datasBeans) {
            if (!datasBean.isSelect()) {
                isCheckAllGoods = false;
                break;
            }
        }
        return isCheckAllGoods;
    }

    /**
     * 获取选中商品的金额
     */
    private void getAllMoney() {
        float allMoney = 0;
        for (ShopCarRes.DatasBean datasBean : datasBeans) {
            if (datasBean.isSelect()) {
                // Float.parseFloat throws NumberFormatException for a price that is not a number
                // and NullPointerException for a null price.
                allMoney += datasBean.getC_Firstcount() * Float.parseFloat(datasBean.getC_Price());
            }
        }
        // Example: counts 2 and 1 at prices "12.5" and "3" give 28.0, shown as 合计：￥28.00.
        tvAllPrice.setText(String.format("合计：￥%s", new DecimalFormat("0.00").format(allMoney)));
    }

    @Override
    public void showOnSuccess(int requestCode, String JsonString, Response response) {
        super.showOnSuccess(requestCode, JsonString, response);
        if (requestCode == 21) {
            // Gson builds each entry with its isSelect initializer, so after every load all items
            // start selected and the total covers the whole cart.
            ShopCarRes shopCarRes = gson.fromJson(JsonString, ShopCarRes.class);
            // isIsok returns a Boolean; if the JSON has no isok, unboxing null here throws
            // NullPointerException.
            if (!shopCarRes.isIsok()) return;
            datasBeans = shopCarRes.getDatas();
            // onItemChildClick indexes datasBeans with the adapter position, so both must hold the
            // same items in the same order.
            shopCarAdapter.setNewData(datasBeans);
            getAllMoney();
        } else if (requestCode == 28) {
            CommonRes commonRes = gson.fromJson(JsonString, CommonRes.class);
            // The list is fetched again only after a successful delete; on failure it stays as it
            // is.
            if (commonRes.getIsok()) {
                // 重新获取数据
                presenter.requestStrData(21, Interface.Car_List_2, CacheMode.NO_CACHE,
                        new HttpParams("Token", AccountUtil.getToken()));
            }
        }
    }

    @Override
    protected void initOnDestroyView() {
        super.initOnDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rb_check:// 选择按钮
                // Toggles the model, then rebinds so the row check box matches it, and syncs cbAll
                // with the new state.
                datasBeans.get(position).setSelect(!datasBeans.get(position).isSelect());
                // 刷新列表
                adapter.notifyDataSetChanged();
                cbAll.setChecked(isCheckAllGoods());
                getAllMoney();
                break;
            case R.id.btn_num_del:// 减号
                int numDel = datasBeans.get(position).getC_Firstcount();
                // This button never takes a count below 1; a tap at 1 changes nothing.
                if (numDel <= 1) {
                    return;
                }
                numDel--;
                datasBeans.get(position).setC_Firstcount(numDel);
                // 刷新列表
                adapter.notifyDataSetChanged();
                getAllMoney();
                break;
            case R.id.btn_num_add:// 加号
                int numAdd = datasBeans.get(position).getC_Firstcount();
                // The plus button applies no upper limit.
                numAdd++;
                datasBeans.get(position).setC_Firstcount(numAdd);
                // 刷新列表
                adapter.notifyDataSetChanged();
                getAllMoney();
                break;
        }
    }
}
