/*
 * Login screen: the account and password fields feed a tag-9 request to Interface.Login_2 together
 * with the JPush registration id, and a successful reply stores the returned token through
 * AccountUtil and closes the screen. The token read at startup is compared again on every resume,
 * so a login finished elsewhere also closes it. The register link opens RegisterActivity without
 * closing this one.
 */
package com.syrodex.bls.flowershop.ui.activity.login;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.listener.CustomTextChangedListener;
import com.syrodex.bls.flowershop.res.LoginRes;
import com.syrodex.bls.flowershop.ui.activity.register.RegisterActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    TextView btnRegister;

    //打开登录页时的token，注册页自动登录后据此关闭登录页
    private String startToken;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Read in initParams, before any login from this screen, so the comparison in initResume
        // sees every later token change.
        startToken = AccountUtil.getToken();
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("登录").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener instance is attached to both fields and is given btnLogin as well, so edits
        // to either field reach the same object.
        CustomTextChangedListener customTextChangedListener = new CustomTextChangedListener(getActivity(),
                etAccount,
                etPwd,
                btnLogin);
        etAccount.addTextChangedListener(customTextChangedListener);
        etPwd.addTextChangedListener(customTextChangedListener);
    }

    @Override
    protected void initResume() {
        super.initResume();
        // Runs on each resume; an unchanged token keeps the screen open, any other value closes
        // it.
        if (!AccountUtil.getToken().equals(startToken)) {
            finish();
        }
    }

    @OnClick(R.id.btn_login)
    public void onBtnLoginClicked() {
        // Tag 9 pairs this request with the branch in showOnSuccess; account and password are
        // trimmed, and NO_CACHE means every tap hits the server.
        presenter.requestStrData(9,
                Interface.Login_2,
                CacheMode.NO_CACHE,
                new HttpParams("tel", etAccount.getText().toString().trim()),
                new HttpParams("password", etPwd.getText().toString().trim()),
                new HttpParams("jg", JPushInterface.getRegistrationID(getApplicationContext())));
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClicked() {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    @Override
    public void showOnSuccess(int what, String json, Response response) {
        super.showOnSuccess(what, json, response);
        if (what == 9) {
            LoginRes loginRes = gson.fromJson(json, LoginRes.class);
            // The server's info text is shown for both success and failure.
            ToastUtils.showShort(loginRes.getInfo());
            if (loginRes.isIsok()) {
                // The token is saved before finish; on failure the screen stays open for another
                // try.
                AccountUtil.setToken(loginRes.getData().getToken());
                finish();
            }
        }
    }
}
