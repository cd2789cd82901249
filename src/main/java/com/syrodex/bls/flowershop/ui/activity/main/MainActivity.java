/*
 * Hosts a four-tab bottom bar and keeps the tab buttons and content fragments in step by calling
 * switchTabButtonView and then switchFragment for the same index on every switch, whether it comes
 * from startup, a click or a sticky event. The tab fragments are created in initView and all
 * receive the same status-bar height. They are shown or hidden inside one container rather than
 * replaced. A share request with id 26 is sent on data load and on resume, and a failed reply for
 * a logged-in account leads to the login screen. Startup also sets up the self-update SDK, whose
 * check can end in a dialog that opens a download task list.
 */
package com.syrodex.bls.flowershop.ui.activity.main;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.zalmeno.blslib.eventbus.Event;
import com.zalmeno.blslib.utils.StatusBarUtil;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.EventBusCode;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.activity.login.LoginActivity;
import com.syrodex.bls.flowershop.ui.fragment.good_type.GoodTypeFragment;
import com.syrodex.bls.flowershop.ui.fragment.home.HomeFragment;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.PersonalCenterFragment;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.ShareCodeRes;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarFragment;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.download.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

public class MainActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long firstTimeBtnExit = 0;
    /**
     * Tab labels indexed like btnTabs and fragments; switchTabButtonView rewrites every label from
     * this array on each switch.
     */
    private String[] mTitles = {"首页", "分类", "购物车", "我的"};
    @BindView(R.id.btn_tab_1)
    TextView btnTab1;
    @BindView(R.id.btn_tab_2)
    TextView btnTab2;
    @BindView(R.id.btn_tab_3)
    TextView btnTab3;
    @BindView(R.id.btn_tab_4)
    TextView btnTab4;

    /**
     * Built in initView from the four bound views; index i here matches fragments[i] and
     * mTitles[i].
     */
    private TextView[] btnTabs;
    /**
     * Eight icons: indexes 0 to 3 go on the tab at the chosen position, and indexes 4 to 7 go on
     * the other tabs, with tab i using index i + 4.
     */
    private Drawable[] btnTabIcons;
    /**
     * Set in initFvb and released in initOnDestroy.
     */
    private Unbinder unbinder;
    private Fragment[] fragments;
    /**
     * Starts as a bare Fragment rather than null, so the first call to switchFragment takes the
     * hide-then-add branch; afterwards it holds the fragment last passed to switchFragment.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Channel string handed to initSelfUpdate in initSelfUpdateSDK.
     */
    private static final String SELF_UPDATE_CHANNEL = "990483";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Resources resource = getActivity().getResources();
        // Order matters: the first four feed the chosen tab and the last four feed the other tabs,
        // as indexed in switchTabButtonView.
        btnTabIcons = new Drawable[]{resource.getDrawable(R.mipmap.main_1_1),
                resource.getDrawable(R.mipmap.main_2_1),
                resource.getDrawable(R.mipmap.main_3_1),
                resource.getDrawable(R.mipmap.main_4_1),
                resource.getDrawable(R.mipmap.main_1_2),
                resource.getDrawable(R.mipmap.main_2_2),
                resource.getDrawable(R.mipmap.main_3_2),
                resource.getDrawable(R.mipmap.main_4_2)};
    }

    @Override
    protected void initFvb() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Falls back to a fixed dimension when the utility reports no height, so the fragments get
        // a usable height.
        if (statusBarHeight <= 0) {
            statusBarHeight = (int) getActivity().getResources().getDimension(R.dimen.dp_44_720p);
        }
        // Each fragment receives the height as a string plus an empty second argument; this array
        // order sets the tab order used everywhere else.
        fragments = new Fragment[]{HomeFragment.newInstance(String.valueOf(statusBarHeight), ""),
                GoodTypeFragment.newInstance(String.valueOf(statusBarHeight), ""),
                ShopCarFragment.newInstance(String.valueOf(statusBarHeight), ""),
                PersonalCenterFragment.newInstance(String.valueOf(statusBarHeight), "")};
        for (Drawable tabIcon : btnTabIcons) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icons
            // would have no size; the same Drawable objects are reused on every switch.
            tabIcon.setBounds(0, 0, (int) getActivity().getResources().getDimension(R.dimen.dp_42_720p),
                    (int) getActivity().getResources().getDimension(R.dimen.dp_42_720p));
        }
        btnTabs = new TextView[]{btnTab1, btnTab2, btnTab3, btnTab4};
        for (TextView btnTab : btnTabs) {
            btnTab.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.dp_2_720p));
        }
        // Tab 0 is styled first. switchFragment(1) then switchFragment(0) adds the category
        // fragment and then the home fragment. This leaves the category fragment added but hidden,
        // and home as currentFragment.
        switchTabButtonView(0);
        switchFragment(1);
        switchFragment(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Request id 26 ties this call to the branch in showOnSuccess; the token is read at call
        // time.
        presenter.requestStrData(26, Interface.My_Share_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
        // The self-update SDK gets its listeners first, then the download API is set up and
        // mListener registered, and the update check is issued last.
        initSelfUpdateSDK();
        TMAssistantSDK.get().initTMAssistantCallYYBApi(getApplicationContext());
        TMAssistantSDK.get().registerCallYYBListener(mListener);
        TMAssistantSDK.get().checkSelfUpdate();
    }

    @Override
    protected void initResume() {
        super.initResume();
        // The same request is repeated here, so the session check runs again each time the screen
        // resumes.
        presenter.requestStrData(26, Interface.My_Share_2, CacheMode.NO_CACHE,
                new HttpParams("Token", AccountUtil.getToken()));
    }

    @Override
    public void showOnSuccess(int requestId, String result, Response response) {
        super.showOnSuccess(requestId, result, response);
        if (requestId == 26) {
            // Parsed only for id 26; a false isok with a logged-in account opens the dialog, while
            // a logged-out account gets nothing.
            ShareCodeRes res = gson.fromJson(result, ShareCodeRes.class);
            if (!res.isIsok()) {
                if (AccountUtil.isLogin()) {
                    new MaterialDialog.Builder(getActivity())
                            .title("提示")
                            .content("您的账户已经在其他设备登录，请重新登录！")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Only the positive button acts; it starts LoginActivity
                                    // without finishing this activity.
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Example with position 2: count is 4, so tab 2 gets btnTabIcons[2], while tabs 0, 1 and 3 get
     * indexes 4, 5 and 7. Position must be 0 to 3.
     */
    private void switchTabButtonView(int position) {
        int count = btnTabs.length;
        for (int i = 0; i < count; i++) {
            btnTabs[i].setText(mTitles[i]);
            if (i == position) {
                btnTabs[i].setCompoundDrawables(null, btnTabIcons[position], null, null);
            } else {
                btnTabs[i].setCompoundDrawables(null, btnTabIcons[i + count], null, null);
            }
        }
    }

    /**
     * Fragments are added once, tagged with their class name, and afterwards only hidden or shown,
     * so their views survive tab switches. The current fragment is hidden, and the target is added
     * if it is not yet attached or shown if it is. currentFragment is updated before the commit.
     */
    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragments[position].isAdded() && currentFragment == null) {
            //添加到Fragment管理器
            transaction.add(R.id.fl_content, fragments[position],
                    fragments[position].getClass().getName());
        } else if (!fragments[position].isAdded() && currentFragment != null) {
            //隐藏当前Fragment
            transaction.hide(currentFragment);
            //添加到Fragment管理器
            transaction.add(R.id.fl_content, fragments[position],
                    fragments[position].getClass().getName());
        } else if (fragments[position].isAdded()) {
            //隐藏当前Fragment,现实需要显示的Fragment
            transaction.hide(currentFragment).show(fragments[position]);
        }
        //替换当前显示的Fragment为需要显示的Fragment
        currentFragment = fragments[position];
        // Allows the commit even after the activity state has been saved, for example on a sticky
        // event, at the cost of losing this change if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4})
    public void onViewClicked(View view) {
        // Each case pairs button styling with the fragment switch at the same index; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_tab_1:
                switchTabButtonView(0);
                switchFragment(0);
                break;
            case R.id.btn_tab_2:
                switchTabButtonView(1);
                switchFragment(1);
                break;
            case R.id.btn_tab_3:
                switchTabButtonView(2);
                switchFragment(2);
                break;
            case R.id.btn_tab_4:
                switchTabButtonView(3);
                switchFragment(3);
                break;
        }
    }

    @Override
    protected void initOnDestroy() {
        super.initOnDestroy();
        // Clears the bound fields and click listeners; a second unbind throws, so this must run
        // once per bind.
        unbinder.unbind();
        SelfUpdateManager.getInstance().destroy();
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 10000 and 11500 ms differ by 1500, which is within 2000, so the exit
        // dialog appears. A press 2500 ms later would only show the toast again. The stored time
        // is not reset when the dialog opens, so more presses inside the window reopen it.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTimeBtnExit > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            firstTimeBtnExit = secondTime;
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .content("确定退出应用？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Confirming finishes every activity, not only this one.
                            ActivityUtils.finishAllActivities();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        super.receiveStickyEvent(event);
        // After super runs, home-screen events can jump to the category tab (1) or the cart tab
        // (2); other codes are ignored here.
        if (event.getCode() == EventBusCode.HomeJumpTypeFragmentCode) {
            switchTabButtonView(1);
            switchFragment(1);
        } else if (event.getCode() == EventBusCode.HomeJumpCarFragmentCode) {
            switchTabButtonView(2);
            switchFragment(2);
        }
    }

    /**
     * The listeners are instance fields set at construction, so they already exist when initData
     * calls this.
     */
    private void initSelfUpdateSDK() {
        Bundle params = new Bundle();
        params.putString("scene", "FOO");
        TMAssistantSDK.get().initSelfUpdate(
                getApplicationContext(),
                SELF_UPDATE_CHANNEL,
                mSelfUpdateListener,
                mDownloadYYBCallback,
                params);

    }

    /**
     * Handles the result of checkSelfUpdate; the download state and progress callbacks are left
     * empty.
     */
    private ITMSelfUpdateListener mSelfUpdateListener = new ITMSelfUpdateListener() {

        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info) {
            // A null info is ignored. For update methods, 1 leads to checkYYBInstallState, 2 shows
            // a toast, and any other value does nothing.
            if (info != null) {
                LogUtils.d(info.toString());
                // status 1: checking for an update failed
                if (info.getStatus() == 1) {
                    ToastUtils.showLong("检查更新失败");
                } else {
                    switch (info.getUpdateMethod()) {
                        // 1: update through the app store, 2: incremental update
                        case 1:
                            checkYYBInstallState();
                            break;
                        case 2:
                            ToastUtils.showLong("省流量更新");
                            break;
                    }
                }
            }
        }

        @Override
        public void onDownloadAppStateChanged(int state, int errorCode, String message) {

        }

        @Override
        public void onDownloadAppProgressChanged(long receiveDataLen, long totalDataLen) {

        }

    };

    /**
     * 更新回调
     */
    private ITMAssistantCallBackListener mListener = new ITMAssistantCallBackListener() {

        // This is the listener registered in initData through registerCallYYBListener; every
        // callback in it is empty.
        @Override
        public void OnQQDownloaderInvalid() {
        }

        @Override
        public void OnDownloadTaskStateChanged(
                TMAssistantCallYYBParamStruct taskParam, int state,
                int errorCode, String message) {

        }

        @Override
        public void OnDownloadTaskProgressChanged(
                TMAssistantCallYYBParamStruct taskParam, long receiveDataLen,
                long totalDataLen) {

        }

        @Override
        public void OnServiceFree() {
        }
    };

    /**
     * 应用宝更新回调
     */
    private YYBDownloadListener mDownloadYYBCallback = new YYBDownloadListener() {
        // Passed to initSelfUpdate as its download listener; none of its three callbacks acts.
        @Override
        public void onDownloadYYBStateChanged(String packageName, int state,
                                              int errorCode, String message) {
        }

        @Override
        public void onDownloadYYBProgressChanged(String packageName,
                                                 long receiveDataLen, long totalDataLen) {
        }

        @Override
        public void onCheckDownloadYYBState(String installPackagename, int retcode,
                                            long downloadedSize, long totalSize) {

        }
    };

    /**
     * Only a return value of 0 shows the update dialog; any other value ends without feedback.
     */
    private void checkYYBInstallState() {
        int ret = TMAssistantSDK.get().checkYYBInstallState();
        if (ret == 0) {
            new MaterialDialog.Builder(getActivity())
                    .title("更新说明")
                    .content("如画鲜花有新版本可以更新！")
                    .positiveText("前去更新")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The task names this app's own package and is started with the base
                            // context rather than the activity.
                            TMAssistantCallYYBParamStruct callYYBParam = new TMAssistantCallYYBParamStruct();
                            callYYBParam.taskPackageName = "com.syrodex.bls.flowershop";
                            TMAssistantSDK.get().startToYYBDownloadTaskList(getBaseContext(), callYYBParam, true, true,
                                    1);
                        }
                    })
                    .show();
        }
    }

}
