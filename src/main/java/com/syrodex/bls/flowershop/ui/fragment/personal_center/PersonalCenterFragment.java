/*
 * Personal-center screen built on BaseFragment. initParams builds the eight TabBean entries and
 * their TabAdapter, and initFvb binds views through ButterKnife. initView lays the tabs out in a
 * three-column grid and sets up the balance and invite-code display, and initData sends two
 * token-carrying requests whose results arrive in showOnSuccess. The parsed user info and invite
 * code are kept in fields that later click handlers read. Clicks on the header, buttons and tabs
 * open other screens, several of them redirecting to the login screen when AccountUtil reports no
 * login.
 */
package com.syrodex.bls.flowershop.ui.fragment.personal_center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.address_list.AddressListActivity;
import com.syrodex.bls.flowershop.ui.activity.balance.BalanceActivity;
import com.syrodex.bls.flowershop.ui.activity.collect.CollectActivity;
import com.syrodex.bls.flowershop.ui.activity.customer_service.CustomerServiceActivity;
import com.syrodex.bls.flowershop.ui.activity.deduct_money.DeductMoneyActivity;
import com.syrodex.bls.flowershop.ui.activity.fans.FansActivity;
import com.syrodex.bls.flowershop.ui.activity.login.LoginActivity;
import com.syrodex.bls.flowershop.ui.activity.order.OrderActivity;
import com.syrodex.bls.flowershop.ui.activity.public_notice.PublicNoticeActivity;
import com.syrodex.bls.flowershop.ui.activity.user_info.UserInfoActivity;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心
 */

public class PersonalCenterFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.btn_kefu)
    ImageView btnKefu;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.btn_copy_invite_code)
    ImageView btnCopyInviteCode;
    @BindView(R.id.btn_middle_1)
    RelativeLayout btnMiddle1;
    @BindView(R.id.btn_middle_2)
    RelativeLayout btnMiddle2;
    @BindView(R.id.btn_middle_3)
    RelativeLayout btnMiddle3;
    @BindView(R.id.rl_share_code)
    RelativeLayout rlShareCode;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    private Unbinder unbinder;
    /**
     * Created in initParams; initView and initListener dereference it, so initParams has to run
     * before them.
     */
    private TabAdapter tabAdapter;
    /**
     * Filled in initParams with one entry per title, so a list index equals the tab position that
     * onItemClick switches on.
     */
    private List<TabBean> tabBeans = new ArrayList<>();
    /**
     * The last parsed response of request 25; it stays null until that response arrives, and the
     * info-edit tab does nothing while it is null or not ok.
     */
    private UserInfoRes userInfoRes;
    /**
     * The invite code from request 26; it is null until that response succeeds, and the copy
     * button puts it on the clipboard.
     */
    private String shareCode;

    /**
     * Stores param1 and param2 in the argument bundle under those exact keys.
     */
    public static PersonalCenterFragment newInstance(String param1, String param2) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initOnPause() {

    }

    @Override
    protected void initRoot() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initParams() {
        Resources resources = activity.getResources();
        // Titles and drawables are parallel arrays: title i pairs with drawable i. The loop below
        // indexes drawables by title position, so both arrays must keep the same length of eight.
        String[] title = new String[]{
                "我的余额",
                "我的扣款",
                "我的地址",
                "我的粉丝",
                "我喜欢的",
                "我的分享",
                "用户须知",
                "信息修改"
        };
        Drawable[] drawables = new Drawable[]{
                resources.getDrawable(R.mipmap.a1),
                resources.getDrawable(R.mipmap.a2),
                resources.getDrawable(R.mipmap.a3),
                resources.getDrawable(R.mipmap.a4),
                resources.getDrawable(R.mipmap.a5),
                resources.getDrawable(R.mipmap.a6),
                resources.getDrawable(R.mipmap.a7),
                resources.getDrawable(R.mipmap.a8)
        };
        // Clearing first keeps the list at eight entries when initParams runs again, instead of
        // appending a second set.
        if (tabBeans.size() > 0) {
            tabBeans.clear();
        }
        for (int i = 0; i < title.length; i++) {
            tabBeans.add(new TabBean(title[i], drawables[i]));
        }
        // A new adapter is built over the same list each time initParams runs.
        tabAdapter = new TabAdapter(tabBeans);

    }

    @Override
    protected void initFvb(View root) {
        unbinder = ButterKnife.bind(this, root);

    }

    @Override
    protected void initView() {
        // With three columns the eight tabs fill two full rows and two cells of a third (3 + 3 +
        // 2).
        rvTab.setLayoutManager(new GridLayoutManager(activity, 3));
        rvTab.setAdapter(tabAdapter);
        // setCompoundDrawables shows nothing for a drawable without bounds, so the icon gets
        // explicit bounds from dimension resources before it is placed to the right of the balance
        // text.
        Drawable drawable = activity.getResources().getDrawable(R.mipmap.a15);
        drawable.setBounds(0,
                0,
                (int) activity.getResources().getDimension(R.dimen.dp_12_720p),
                (int) activity.getResources().getDimension(R.dimen.dp_21_720p));
        tvYue.setCompoundDrawables(null, null, drawable, null);
        tvYue.setCompoundDrawablePadding((int) activity.getResources().getDimension(R.dimen.dp_20_720p));
        // When logged in, the invite text starts empty and is filled by the request-26 response;
        // otherwise it shows the login prompt and the copy button is removed from the layout.
        btnCopyInviteCode.setVisibility(AccountUtil.isLogin() ? View.VISIBLE : View.GONE);
        tvInviteCode.setText(AccountUtil.isLogin() ? "" : "请登录");
    }

    @Override
    protected void initListener() {
        tabAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests are sent only when a login token exists, and their request codes 25 and 26
        // are what showOnSuccess uses to choose the response type.
        if (AccountUtil.isLogin()) {
            presenter.requestStrData(25, Interface.My_Detail_2,
                    CacheMode.NO_CACHE,
                    new HttpParams("Token", AccountUtil.getToken()));
            presenter.requestStrData(26, Interface.My_Share_2,
                    CacheMode.NO_CACHE,
                    new HttpParams("Token", AccountUtil.getToken()));
        }
    }

    @Override
    protected void initOnResume() {
        // Each resume re-runs view setup and both requests, so a login made on another screen
        // shows up when the user returns.
        initView();
        initData();
    }

    @Override
    protected void initOnDestroyView() {
        super.initOnDestroyView();
        // The unbinder comes from initFvb; unbinding clears the bound view fields and their click
        // listeners, and a second unbind of the same binding throws.
        unbinder.unbind();
    }

    /**
     * Opens the order screen with the index passed as JUMP_ORDER; the three middle buttons pass 0,
     * 1 and 2, and no login check is made here.
     */
    private void jumpToOrder(int type) {
        Intent intent = new Intent();
        intent.putExtra("JUMP_ORDER", type);
        intent.setClass(activity, OrderActivity.class);
        ActivityUtils.startActivity(intent);
    }

    // 未登录时跳转到登录页
    private void jumpToActivity(Class<? extends AppCompatActivity> clazz) {
        ActivityUtils.startActivity(AccountUtil.isLogin() ? clazz : LoginActivity.class);
    }

    @OnClick(R.id.rl_top)
    public void onRlTopClicked() {
        // Acts only when logged out; a tap on the header while logged in does nothing.
        if (!AccountUtil.isLogin()){
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.btn_kefu)
    public void onBtnKefuClicked() {
        jumpToActivity(CustomerServiceActivity.class);
    }

    @OnClick(R.id.btn_copy_invite_code)
    public void onBtnCopyInviteCodeClicked() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label", shareCode);
        // getSystemService may return null, so the clip is set only when a manager exists, but the
        // success toast is shown either way.
        if (cm != null) {
            cm.setPrimaryClip(clipData);
        }
        ToastUtils.showShort("复制成功");
    }

    @OnClick(R.id.btn_middle_1)
    public void onBtnMiddle1Clicked() {
        jumpToOrder(0);
    }

    @OnClick(R.id.btn_middle_2)
    public void onBtnMiddle2Clicked() {
        jumpToOrder(1);
    }

    @OnClick(R.id.btn_middle_3)
    public void onBtnMiddle3Clicked() {
        jumpToOrder(2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the order of tabBeans built in initParams, so reordering the title
        // array means reordering these cases too.
        switch (position) {
            case 0://我的余额
                jumpToActivity(BalanceActivity.class);
                break;
            case 1://我的扣款
                jumpToActivity(DeductMoneyActivity.class);
                break;
            case 2://我的地址
                jumpToActivity(AddressListActivity.class);
                break;
            case 3://我的粉丝
                jumpToActivity(FansActivity.class);
                break;
            case 4://我喜欢的
                jumpToActivity(CollectActivity.class);
                break;
            case 5://我的分享
                showShare();
                break;
            case 6://用户须知
                // Opens without the login check that the other tabs go through jumpToActivity for.
                ActivityUtils.startActivity(PublicNoticeActivity.class);
                break;
            case 7://信息修改
                if (!AccountUtil.isLogin()){
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // Ignored until request 25 has returned an ok response, so a tap right after
                // resume may do nothing.
                if (userInfoRes == null || !userInfoRes.isIsok()){
                    return;
                }
                Intent intent = new Intent();
                // The user data goes to the next screen as a JSON string under the key UserInfo,
                // serialized with the inherited gson instance.
                intent.putExtra("UserInfo", gson.toJson(userInfoRes.getData()));
                intent.setClass(activity, UserInfoActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void showOnSuccess(int requestCode, String result, Response response) {
        // Base handling runs first; then the request code decides which response class the JSON
        // result is parsed into.
        super.showOnSuccess(requestCode, result, response);
        if (requestCode == 25){
            userInfoRes = gson.fromJson(result, UserInfoRes.class);
            // Name and avatar update only when the response flag is ok; userInfoRes is stored even
            // when it is not, which makes tab 7 return early.
            if (userInfoRes.isIsok()){
                tvName.setText(userInfoRes.getData().getU_Name());
                Glide.with(getActivity()).load(userInfoRes.getData().getU_Image()).into(ivHeader);
            }
        }else if (requestCode == 26){
            ShareCodeRes shareCodeRes = gson.fromJson(result, ShareCodeRes.class);
            // On success the share-code row is shown and the code is formatted into the label; for
            // example, code ABC gives 我的邀请码：ABC.
            if (shareCodeRes.isIsok()){
                rlShareCode.setVisibility(View.VISIBLE);
                shareCode = shareCodeRes.getData().getU_Invitation();
                tvInviteCode.setText(String.format("我的邀请码：%s", shareCode));
            }
        }
    }

    /**
     * Builds a one-key share with a fixed title and text, using the registration page under
     * Interface.HOST as the title link, the content link and the site link; only a completed share
     * gives feedback, as a toast.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 返回成功
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // 返回失败
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // 返回取消
            }
        });
        // 标题
        oks.setTitle("如画");
        // 标题的网络链接
        oks.setTitleUrl(Interface.HOST + "/admin/h5page/h5registry.html");
        // 分享文本
        oks.setText("欢迎进入");
        // 分享链接
        oks.setUrl(Interface.HOST + "/admin/h5page/h5registry.html");
        // 分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // 分享此内容的网站地址
        oks.setSiteUrl(Interface.HOST + "/admin/h5page/h5registry.html");

        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * Display data for one grid tab: its label and icon. It is an inner non-static class, so each
     * instance also holds a reference to the enclosing fragment.
     */
    public class TabBean {
        public String title;
        public Drawable icon;

        TabBean(String title, Drawable icon) {
            this.title = title;
            this.icon = icon;
        }
    }
}
