/*
 * Shows a two-pane goods category screen: a vertical list of parent categories and a three-column
 * grid of products for the selected one, topped by an advert header image. initData issues request
 * 6 for the advert and request 7 for the categories. The reply to 7 marks the current index
 * selected and issues request 8 for that category's products, and showOnSuccess dispatches all
 * three by request id. A tap on a category row, or a sticky event naming a category id, moves the
 * selection and reissues request 8; a tap on a product opens its detail screen.
 * fatherListSelectIndex and the Is_Select flags in fatherList must stay in step.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalmeno.blslib.base.BaseFragment;
import com.zalmeno.blslib.eventbus.Event;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.EventBusCode;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.product_detail.ProductDetailActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodTypeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.iv_status_bar)
  ImageView ivStatusBar;
  @BindView(R.id.ct_title)
  CustomTitle ctTitle;
  @BindView(R.id.rv_list_1)
  RecyclerView rvList1;
  @BindView(R.id.rv_list_2)
  RecyclerView rvList2;
  private ImageView ivSonHeader;

  private Unbinder unbinder;
  /**
   * Index into fatherList of the row shown as selected; it starts at 0, so the first category is
   * chosen when the list arrives.
   */
  private int fatherListSelectIndex = 0;
  private FatherListAdapter fatherListAdapter;
  private SonListAdapter sonListAdapter;
  private List<GoodsTypeRes.FatherRes.DatasBean>fatherList=new ArrayList<>();
  private List<GoodsTypeRes.SonRes.DatasBean>sonList=new ArrayList<>();
  /**
   * First advert item from request 6; it stays null until a non-empty reply arrives, and the
   * header click checks for that.
   */
  private HomeADProductRes.DatasBean adProductDatasBean=null;


  /**
   * param1 must be a decimal integer string, because initView parses it as the height of the
   * status bar placeholder.
   */
  public static GoodTypeFragment newInstance(String param1, String param2) {
    GoodTypeFragment fragment = new GoodTypeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("param1", param1);
    bundle.putString("param2", param2);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected void initParams() {
    super.initParams();
    // The adapters start with these empty lists; later replies swap their contents through
    // setNewData.
    fatherListAdapter=new FatherListAdapter(activity,fatherList);
    sonListAdapter=new SonListAdapter(activity,sonList);
    // Passing rvList2 as parent with attachToRoot false lets the header take layout params from
    // the list, while the adapter, not the inflater, adds it above the product grid.
    View headerView=LayoutInflater.from(activity).inflate(R.layout.view_frg_good_type_son_header_view,rvList2,false);
    ivSonHeader=(ImageView)headerView.findViewById(R.id.iv_son_header);
    sonListAdapter.setHeaderView(headerView);
  }
  @Override
  protected void initFvb(View view) {
    unbinder= ButterKnife.bind(this,view);
  }
  @Override
  protected void initTitleBar() {
    ctTitle.setTitleText("分类")
            .setClickOnSearch(new CustomTitle.SearchInterface() {
              @Override
              public void onSearchClick() {
              }
            });
  }
  @Override
  protected void initView() {
    // status bar placeholder height comes from the first fragment argument
    RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) ivStatusBar.getLayoutParams();
    statusBarParams.height = Integer.parseInt(mParam1);
    ivStatusBar.setLayoutParams(statusBarParams);
    rvList1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    // Products lay out three per row.
    rvList2.setLayoutManager(new GridLayoutManager(activity,3));
    rvList1.setAdapter(fatherListAdapter);
    rvList2.setAdapter(sonListAdapter);
  }
  @Override
  protected void initListener() {
    ivSonHeader.setOnClickListener(this);
    fatherListAdapter.setOnItemClickListener(this);
    sonListAdapter.setOnItemClickListener(this);
    fatherListAdapter.setOnItemClickListener(this);
    sonListAdapter.setOnItemClickListener(this);
  }
  @Override
  protected void initData() {
    // Request ids 6, 7 and 8 are the keys showOnSuccess switches on; request 8 is sent only after
    // the categories arrive.
    presenter.requestStrData(6,Interface.Home_AD_Product_2,CacheMode.DEFAULT);
    presenter.requestStrData(7,Interface.ProductType_List_2,CacheMode.DEFAULT);

  }
  @Override
  protected void initOnResume() {
  }
  @Override
  protected void initOnDestroyView() {
    super.initOnDestroyView();
    unbinder.unbind();
  }
  @Override
  protected void initOnPause() {
  }

  @Override
  protected int initLayoutId() {
    return R.layout.framgent_good_list;
  }

  @Override
  public void showOnSuccess(int requestId, String data, Response response) {
    super.showOnSuccess(requestId, data, response);
    switch (requestId){
      case 6:
        HomeADProductRes adProductRes = gson.fromJson(data,HomeADProductRes.class);
        // A reply that is not ok, or has an empty list, returns quietly and leaves the header
        // image and adProductDatasBean unchanged.
        if (!adProductRes.isIsok()||adProductRes.getDatas()==null||adProductRes.getDatas().isEmpty()){
          return;
        }
        adProductDatasBean=adProductRes.getDatas().get(0);
        Glide.with(activity).load(adProductDatasBean.getSAS_Image()).into(ivSonHeader);
        break;
      case 7:
        GoodsTypeRes.FatherRes fatherRes = gson.fromJson(data,GoodsTypeRes.FatherRes.class);
        if (!fatherRes.isIsok()||fatherRes.getDatas()==null||fatherRes.getDatas().isEmpty()){
          return;
        }
        // The reply's list replaces fatherList, so the selected flag is set on the new objects
        // before they reach the adapter. With index 0, the first category's PT_ID is then sent as
        // ptid.
        fatherList=fatherRes.getDatas();
        fatherList.get(fatherListSelectIndex).setIs_Select(true);
        fatherListAdapter.setNewData(fatherList);
        presenter.requestStrData(8,Interface.Product_List_2,CacheMode.DEFAULT,new HttpParams("ptid",fatherList.get(fatherListSelectIndex).getPT_ID()));
        break;
      case 8:
        GoodsTypeRes.SonRes sonRes=gson.fromJson(data,GoodsTypeRes.SonRes.class);
        if (!sonRes.isIsok()){
          return;
        }
        // Each reply to request 8 replaces the whole grid, whichever category change triggered it.
        sonList=sonRes.getDatas();
        sonListAdapter.setNewData(sonList);
        break;

    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()){
      case R.id.iv_son_header:
        // Header taps do nothing until the advert has loaded.
        if (adProductDatasBean==null){
          return;
        }
        if (adProductDatasBean.getSAS_Type().equals("1")){
        }else if (adProductDatasBean.getSAS_Type().equals("2")){
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter instanceof FatherListAdapter){
      // Tapping the row that is already selected is ignored, which avoids a repeat request.
      // Otherwise the old row is cleared and the new one flagged, only those two rows are redrawn,
      // and the index moves before request 8 reads it. For example, going from 0 to 2 redraws rows
      // 0 and 2 and fetches the ptid of row 2.
      if (position!=fatherListSelectIndex){
        fatherList.get(fatherListSelectIndex).setIs_Select(false);
        fatherList.get(position).setIs_Select(true);
        fatherListAdapter.notifyItemChanged(fatherListSelectIndex);
        fatherListAdapter.notifyItemChanged(position);
        fatherListSelectIndex=position;
        presenter.requestStrData(8,Interface.Product_List_2,CacheMode.DEFAULT,new HttpParams("ptid",fatherList.get(fatherListSelectIndex).getPT_ID()));
      }
    }else if (adapter instanceof SonListAdapter){
      GoodsTypeRes.SonRes.DatasBean sonDatasDetails=((SonListAdapter)adapter).getItem(position);
      if(sonDatasDetails!=null){
        Intent intent=new Intent();
        // The product's P_ID is passed as the extra that ProductDetailActivity receives.
        intent.putExtra("P_ID",sonDatasDetails.getP_ID());
        intent.setClass(activity,ProductDetailActivity.class);
        activity.startActivity(intent);
      }
    }
  }

  @Override
  protected void receiveStickyEvent(Event event) {
    super.receiveStickyEvent(event);
    // A sticky event from the home screen carries a category id as a String; the matching row is
    // selected the same way as a tap, and its products are requested.
    if(event.getCode()== EventBusCode.HomeJumpTypeFragmentCode){
      String ptId=(String)event.getData();
    // If the categories have not loaded yet, there is no row to select, and the event is dropped.
    if (fatherList.size()==0){
      return;
    }
    int size= fatherList.size();
      for (int i = 0; i < size; i++) {
        if (ptId.equals(fatherList.get(i).getPT_ID())){
          fatherList.get(fatherListSelectIndex).setIs_Select(false);
          fatherList.get(i).setIs_Select(true);
          fatherListAdapter.notifyItemChanged(fatherListSelectIndex);
          fatherListAdapter.notifyItemChanged(i);
          fatherListSelectIndex=i;
          presenter.requestStrData(8,Interface.Product_List_2,CacheMode.DEFAULT,new HttpParams("ptid",fatherList.get(fatherListSelectIndex).getPT_ID()));
        }
      }
    }
  }
}
