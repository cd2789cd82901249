/*
 * Fragment counterpart of the activity base: it supplies empty defaults for the template hooks and
 * acts as the BaseView for its own BasePresenter. Setup runs in onCreate rather than initRoot,
 * after onAttach has stored the host activity that the loading dialog needs. Optional string
 * arguments under ARG_PARAM1 and ARG_PARAM2 are copied into mParam1 and mParam2. Request start
 * shows the dialog and request finish hides it. Events are forwarded to receiveEvent or
 * receiveStickyEvent on the main thread.
 */
package com.zalmeno.blslib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalmeno.blslib.eventbus.Event;
import com.zalmeno.blslib.eventbus.EventBusUtils;
import com.zalmeno.blslib.view.LoadingDogDialog;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("all")
public abstract class BaseFragment extends BaseRootFragment implements BaseView {

    /**
     * Bundle keys read in onCreate, so a caller must put them in the arguments before the fragment
     * is created.
     */
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";

    protected Activity   activity;
    protected BasePresenter    presenter;
    protected LoadingDogDialog loadingDogDialog;
    protected Gson             gson;

    protected String mParam1;
    protected String mParam2;

    /**
     * Left empty because the presenter, dialog and Gson are created in onCreate, which runs once
     * per instance, whereas the template calls initRoot from onCreateView each time the view is
     * created.
     */
    @Override
    protected void initRoot() {

    }

    @Override
    protected void initOnAttach(Context context) {
        // The cast assumes the context passed to onAttach is an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        if(isRegisterEventBus()){
            EventBusUtils.register(this);
        }
        presenter = new BasePresenter(this);
        // activity is already set here, because onAttach runs before onCreate.
        loadingDogDialog = new LoadingDogDialog(activity);
        gson = new Gson();
    }

    @Override
    protected void initOnDestroy() {
        if(presenter != null){
            presenter.onDestroy();
        }
        // Hides the dialog if a request was still in flight when the fragment is destroyed.
        loadingDogDialog.dismiss();
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 是否注册了EventBus
     */
    protected boolean isRegisterEventBus(){
        return EventBus.getDefault().isRegistered(this);
    }

    /**
     * EventBus通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event){
        if(event != null){
            receiveEvent(event);
        }
    }

    /**
     * Sticky EventBus通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event){
        if(event != null){
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收EventBus
     */
    protected void receiveEvent(Event event){

    }

    /**
     * 接收Sticky EventBus
     */
    protected void receiveStickyEvent(Event event){

    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initOnDestroyView() {

    }

    @Override
    protected void initOnHiddenChanged(boolean hidden) {

    }

    @Override
    public void showOnStart(Request<String, ? extends Request> request, int requestId) {
        loadingDogDialog.show();
    }

    @Override
    public void showOnSuccess(int requestId, String body, Response<String> response) {

    }

    @Override
    public void showOnCacheSuccess(int requestId, String body, Response<String> response) {

    }

    @Override
    public void showOnError(int requestId, String body, Response<String> response) {

    }

    @Override
    public void showOnFinish(int requestId) {
        loadingDogDialog.dismiss();
    }
}
