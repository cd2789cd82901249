/*
 * Collects shop registration details, requests a verification code for the phone number, submits
 * the registration and then logs in with the same phone and password. Views are bound in initFvb,
 * initView sets field icons and the countdown helper, and initListener attaches a shared text
 * watcher. The address field is not typed into; onActivityResult fills it from
 * AddressSelectActivity and stores the province, city and district that the register button reads.
 * Requests go through presenter with a numeric tag, and showOnSuccess dispatches on it: 13 is the
 * code request and 14 is registration. A successful registration sends login request 9, and a
 * successful login stores the token and closes the screen 1500 ms later.
 */
package com.syrodex.bls.flowershop.ui.activity.register;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.zalmeno.blslib.utils.CountDownHelper;
import com.jaeger.library.StatusBarUtil;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.listener.CustomTextChangedListener;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.res.LoginRes;
import com.syrodex.bls.flowershop.ui.activity.address_select.AddressSelectActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.syrodex.bls.flowershop.utils.DES;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    /**
     * Same order as the drawables in initView; initListener relies on etInviteCode being the last
     * entry.
     */
    private EditText[] editTexts;
    private CountDownHelper countDownHelper;
    /**
     * These three stay empty until an address is picked; onBtnRegisterClicked treats any empty one
     * as no area chosen.
     */
    private String selectProvince = "";
    private String selectCity = "";
    private String selectDistrict = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorWhite));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("注册").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化倒计时助手
        countDownHelper = new CountDownHelper(btnCode, "验证码", 10, 1);
        // 初始化EditText的drawableLeft
        Resources resources = getActivity().getResources();
        // width is used for both sides, so each icon is drawn square.
        int width = (int) resources.getDimension(R.dimen.x40);
        int padding = (int) resources.getDimension(R.dimen.x30);
        Drawable[] drawables = {
                resources.getDrawable(R.drawable.register_1),
                resources.getDrawable(R.drawable.register_2),
                resources.getDrawable(R.drawable.register_3),
                resources.getDrawable(R.drawable.register_3),
                resources.getDrawable(R.drawable.register_4),
                resources.getDrawable(R.drawable.register_5),
                resources.getDrawable(R.drawable.register_6),
                resources.getDrawable(R.drawable.register_7),
        };

        editTexts = new EditText[]{
                etUsername,
                etShopName,
                etAddress,
                etAddressDetail,
                etAccount,
                etCode,
                etPwd,
                etInviteCode
        };

        // editTexts and drawables both have eight entries and are paired by index, so reordering
        // one array without the other puts icons on the wrong fields.
        for (int i = 0, length = editTexts.length; i < length; i++) {
            drawables[i].setBounds(0, 0, width, width);
            editTexts[i].setCompoundDrawablePadding(padding);
            editTexts[i].setCompoundDrawables(drawables[i], null, null, null);
        }

        // Not focusable, so it takes no typed input; a tap still reaches onEtAddressClicked, and
        // its text comes only from the picker result.
        etAddress.setFocusable(false);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // 统一输入监听事件
        CustomTextChangedListener customTextChangedListener = new CustomTextChangedListener(getActivity(),
                etUsername,
                etShopName,
                etAddress,
                etAccount,
                etCode,
                etPwd,
                btnCode,
                btnRegister);
        // Stops at length - 1, so the last field, etInviteCode, gets no watcher; the other seven
        // share one listener that was also given btnCode and btnRegister.
        for (int i = 0, length = editTexts.length; i < length - 1; i++) {
            editTexts[i].addTextChangedListener(customTextChangedListener);
        }
    }

    @OnClick(R.id.et_address)
    public void onEtAddressClicked() {
        Intent intent = new Intent(getActivity(), AddressSelectActivity.class);
        // 102 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.btn_code)
    public void onBtnCodeClicked() {
        String account = etAccount.getText().toString().trim();
        // The check runs before the countdown, so an invalid number neither starts the countdown
        // nor sends a request.
        if (!RegexUtils.isMobileSimple(account)){
            ToastUtils.showLong("手机号格式错误");
            return;
        }
        countDownHelper.start();
        try {
            // The phone number goes through DES.Encrypt before sending; if that throws, the
            // exception is only printed, so no request goes out and no message is shown.
            presenter.requestStrData(13,
                    Interface.Register_2,
                    CacheMode.NO_CACHE,
                    new HttpParams("tel", DES.Encrypt(account, "YOUR_KEY")
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClicked() {
        // Only pwd is trimmed; the other fields are checked and sent exactly as typed.
        String username = etUsername.getText().toString();
        String shopName = etShopName.getText().toString();
        String selectProvince = this.selectProvince;
        String selectCity = this.selectCity;
        String selectDistrict = this.selectDistrict;
        String addressDetail = etAddressDetail.getText().toString();
        String account = etAccount.getText().toString();
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString();
        // Sent as the jg parameter of registration; the later login request fetches it again.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());

        // Checks run in form order and stop at the first failure with a single toast; for example,
        // an empty shop name and an empty code report only the shop name.
        if (username.equals("")){
            ToastUtils.showShort("请填写用户昵称");
            return;
        }

        if (shopName.equals("")){
            ToastUtils.showShort("请填写花店名称");
            return;
        }

        if (selectProvince.equals("") || selectCity.equals("") || selectDistrict.equals("")){
            ToastUtils.showShort("请选择所在区域");
            return;
        }

        if (addressDetail.equals("")){
            ToastUtils.showShort("请填写详细地址");
            return;
        }

        if (!RegexUtils.isMobileSimple(account)){
            ToastUtils.showLong("手机号格式错误");
            return;
        }

        if(code.equals("")){
            ToastUtils.showShort("请填写验证码");
            return;
        }

        // Length is counted after trimming, so "  abc12 " becomes "abc12", five characters, and is
        // rejected.
        if (pwd.length() < 6){
            ToastUtils.showShort("密码长度至少六位");
            return;
        }

        // Tag 14 routes the reply to the registration case in showOnSuccess.
        presenter.requestStrData(14,
                Interface.Register_Finish_2,
                CacheMode.NO_CACHE,
                new HttpParams("name", username),
                new HttpParams("flowershop", shopName),
                new HttpParams("province", selectProvince),
                new HttpParams("city", selectCity),
                new HttpParams("district", selectDistrict),
                new HttpParams("address", addressDetail),
                new HttpParams("tel", account),
                new HttpParams("number", code),
                new HttpParams("password", pwd),
                new HttpParams("invitationcode", inviteCode),
                new HttpParams("jg", registrationID));

    }

    @Override
    public void showOnSuccess(int what, String json, Response response) {
        super.showOnSuccess(what, json, response);
        switch (what){
            case 13:
                // For the code request, the server's info message is shown whatever the outcome;
                // no other state changes.
                CommonRes commonRes = gson.fromJson(json, CommonRes.class);
                ToastUtils.showShort(commonRes.getInfo());
                break;
            case 14:
                commonRes = gson.fromJson(json, CommonRes.class);
                ToastUtils.showShort(commonRes.getInfo());
                // The login reads phone and password again from the fields, both trimmed, while
                // the phone sent at registration was untrimmed.
                if (commonRes.getIsok()){
                    presenter.requestStrData(9,
                            Interface.Login_2,
                            CacheMode.NO_CACHE,
                            new HttpParams("tel", etAccount.getText().toString().trim()),
                            new HttpParams("password", etPwd.getText().toString().trim()),
                            new HttpParams("jg", JPushInterface.getRegistrationID(getApplicationContext())));
                }
                break;
            case 9:
                LoginRes loginRes = gson.fromJson(json, LoginRes.class);
                ToastUtils.showShort(loginRes.getInfo());
                if (loginRes.isIsok()) {
                    AccountUtil.setToken(loginRes.getData().getToken());
                    // The screen closes 1500 ms after a successful login, after the token is
                    // stored and the toast is posted.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            finish();
                        }
                    }, 1500);
                }

                break;
            default:break;
        }
    }

    /*
     * ================================ 生命周期方法 ================================
     */

    @Override
    protected void initOnPause() {
        super.initOnPause();
        // Stops the code countdown whenever the screen pauses.
        countDownHelper.stop();
    }

    /*
     * ================================ onActivityResult() ================================
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 from request 102 is used; any other result leaves the stored area
        // and the field text unchanged. For example, province A, city B and district C appear as
        // "A-B-C".
        if (requestCode == 102 && resultCode == 103){
            selectProvince = data.getStringExtra("selectProvince");
            selectCity = data.getStringExtra("selectCity");
            selectDistrict = data.getStringExtra("selectDistrict");
            etAddress.setText(String.format("%s-%s-%s",
                    selectProvince,
                    selectCity,
                    selectDistrict));
        }
    }
}
