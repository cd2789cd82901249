/*
 * Supplies concrete defaults for the activity template, so a subclass overrides only the hooks it
 * needs, and makes each screen the view for its own BasePresenter. initRoot runs first in onCreate
 * and creates the presenter, the loading dialog and a Gson instance; initOnDestroy releases them.
 * Every request shows the loading dialog on start and hides it on finish, whatever the outcome.
 * EventBus events reach receiveEvent or receiveStickyEvent on the main thread.
 */
package com.zalmeno.blslib.base;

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
public abstract class BaseActivity extends BaseRootActivity implements BaseView {

    protected BasePresenter presenter;
    protected LoadingDogDialog loadingDogDialog;
    protected Gson gson;

    @Override
    protected void initRoot() {
        // Registration happens only when isRegisterEventBus returns true, and the same check
        // guards unregistering in initOnDestroy, so the two stay paired.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        // Passing this makes the activity the BaseView that the presenter reports to until the
        // presenter's onDestroy clears it.
        presenter = new BasePresenter(this);
        loadingDogDialog = new LoadingDogDialog(getActivity());
        gson = new Gson();
    }

    @Override
    protected void initOnDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Hides the dialog if a request was still running when the activity is destroyed.
        loadingDogDialog.dismiss();
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * 是否注册了EventBus
     */
    protected boolean isRegisterEventBus() {
        // Reports whether this activity is already on the default bus; subclasses can override it
        // to decide registration.
        return EventBus.getDefault().isRegistered(this);
    }

    /**
     * EventBus通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Sticky EventBus通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收EventBus
     */
    protected void receiveEvent(Event event) {

    }

    /**
     * 接收Sticky EventBus
     */
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initFvb() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnPause() {

    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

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
