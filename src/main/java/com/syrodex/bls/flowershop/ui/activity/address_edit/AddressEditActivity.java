/*
 * Lets the user create a new delivery address or change an existing one, chosen by the ADD_OR_EDIT
 * intent extra. In edit mode the existing address arrives as JSON and prefills the form. The
 * region is picked in AddressSelectActivity, whose result is kept in three selection strings and
 * shown as one hyphen-joined line. Saving validates the form, then sends either an add request (id
 * 23) or an update request (id 24) through the presenter, and showOnSuccess closes the screen one
 * second after a positive reply. initView reads the bean that initParams decoded, so initParams
 * must run first in edit mode.
 */
package com.syrodex.bls.flowershop.ui.activity.address_edit;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.listener.CustomTextChangedListener;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.ui.activity.address_list.AddressListRes;
import com.syrodex.bls.flowershop.ui.activity.address_select.AddressSelectActivity;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 添加或编辑收货地址
 */
public class AddressEditActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.temp_tv_1)
    TextView tempTv1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.temp_tl_1)
    RelativeLayout tempTl1;

    @BindView(R.id.temp_tv_2)
    TextView tempTv2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.temp_tl_2)
    RelativeLayout tempTl2;

    @BindView(R.id.temp_tv_3)
    TextView tempTv3;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.temp_tl_3)
    RelativeLayout tempTl3;

    @BindView(R.id.temp_tv_4)
    TextView tempTv4;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.temp_tl_4)
    RelativeLayout tempTl4;

    @BindView(R.id.temp_tv_5)
    TextView tempTv5;
    @BindView(R.id.cb_default_address)
    CheckBox cbDefaultAddress;
    @BindView(R.id.temp_tl_5)
    RelativeLayout tempTl5;

    private boolean isAddAddress = true;//是否添加地址

    /**
     * Holds the decoded address only in edit mode and stays null when adding; initView and the
     * update request read it only when isAddAddress is false.
     */
    private AddressListRes.DatasBean addressDatasBean = null;

    /**
     * Region parts come from the selector or from the edited address; an empty province blocks
     * saving, while empty city and district are sent as they are.
     */
    private String selectProvince = "";
    private String selectCity = "";
    private String selectDistrict = "";

    @Override
    protected void initParams() {
        super.initParams();
        // A missing extra defaults to true, so an intent without it opens the add form; edit mode
        // also needs ADDRESS_BEAN as JSON.
        isAddAddress = getIntent().getBooleanExtra("ADD_OR_EDIT", true);
        if (!isAddAddress) {
            String address = getIntent().getStringExtra("ADDRESS_BEAN");
            addressDatasBean = gson.fromJson(address, AddressListRes.DatasBean.class);
        }
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorWhite));
        ctTitle.setTitleText(isAddAddress ? "添加新地址" : "修改地址").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Not focusable, so a tap never opens the keyboard; the click handler opens the region
        // selector instead, and this text is filled only from a selection.
        etAddress.setFocusable(false);
        if (!isAddAddress) {
            etName.setText(addressDatasBean.getA_Username());
            etPhone.setText(addressDatasBean.getA_UserTel());
            selectProvince = addressDatasBean.getA_Province();
            selectCity = addressDatasBean.getA_City();
            selectDistrict = addressDatasBean.getA_District();
            // Shown as province-city-district, e.g. parts X, Y and Z give "X-Y-Z"; the three
            // strings, not this text, are what gets sent.
            etAddress.setText(String.format("%s-%s-%s", selectProvince, selectCity, selectDistrict));
            etAddressDetail.setText(addressDatasBean.getA_Address());
            // The default address is marked with "1"; any other value, including null, leaves the
            // box unchecked.
            cbDefaultAddress.setChecked("1".equals(addressDatasBean.getA_Istrue()));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener instance is attached to all four text fields and is also given the save
        // button.
        onEventSetTextChange(new CustomTextChangedListener(getActivity(),
                etName, etPhone, etAddress, etAddressDetail, btnSave), etName, etPhone, etAddress, etAddressDetail);
        cbDefaultAddress.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void showOnSuccess(int requestId, String res, Response response) {
        super.showOnSuccess(requestId, res, response);
        // Both add and update replies land here without a requestId check because they share one
        // reply shape; the server's message is shown either way.
        CommonRes bean = gson.fromJson(res, CommonRes.class);
        ToastUtils.showShort(bean.getInfo());
        if (bean.getIsok()) {
            // Finishing after 1000 ms keeps the toast visible before the screen closes; on failure
            // the form stays open for another try.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 1000);
        }

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_edit_address;
    }

    /**
     * 设置文本改变监听
     *
     * @param textView 多个控件
     */
    protected void onEventSetTextChange(CustomTextChangedListener listener, EditText... textView) {
        for (EditText text : textView) {
            text.addTextChangedListener(listener);
        }
    }

    @OnClick(R.id.et_address)
    public void onEtAddressClicked() {
        // Request code 102 is matched in onActivityResult together with result code 103.
        startActivityForResult(new Intent(getActivity(), AddressSelectActivity.class), 102);
    }

    @OnClick(R.id.btn_save)
    public void onBtnSaveClicked() {
        // Underscores are stripped before the empty checks, so a field holding only "__" counts as
        // empty, and the stripped text is what gets sent.
        String username = etName.getText().toString().replaceAll("_", "");
        String usertel = etPhone.getText().toString().replaceAll("_", "");
        String address = etAddressDetail.getText().toString().replaceAll("_", "");
        // Checks run in form order and stop at the first gap, so each tap shows at most one toast.
        if (username.equals("")) {
            ToastUtils.showShort("请填写收货人");
            return;
        }
        if (usertel.equals("")) {
            ToastUtils.showShort("请填写手机号");
            return;
        }
        if (selectProvince.equals("")) {
            ToastUtils.showShort("请选择区域");
            return;
        }
        if (address.equals("")) {
            ToastUtils.showShort("请填写详细地址");
            return;
        }
        // The default flag is sent as "1" or "0", the same encoding initView reads back.
        String istrue = cbDefaultAddress.isChecked() ? "1" : "0";
        if (!isAddAddress) {
            // Update differs from add only in request id 24 and the extra aid parameter that
            // identifies the stored address.
            presenter.requestStrData(24, Interface.Address_Update_2, CacheMode.NO_CACHE,
                    new HttpParams("Token", AccountUtil.getToken()),
                    new HttpParams("aid", addressDatasBean.getA_ID()),
                    new HttpParams("username", username),
                    new HttpParams("usertel", usertel),
                    new HttpParams("province", selectProvince),
                    new HttpParams("city", selectCity),
                    new HttpParams("district", selectDistrict),
                    new HttpParams("address", address),
                    new HttpParams("istrue", istrue));
        } else {
            presenter.requestStrData(23, Interface.Address_Add_2, CacheMode.NO_CACHE,
                    new HttpParams("Token", AccountUtil.getToken()),
                    new HttpParams("username", username),
                    new HttpParams("usertel", usertel),
                    new HttpParams("province", selectProvince),
                    new HttpParams("city", selectCity),
                    new HttpParams("district", selectDistrict),
                    new HttpParams("address", address),
                    new HttpParams("istrue", istrue));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the selector, keeps the previous selection.
        if (requestCode == 102 && resultCode == 103) {
            selectProvince = data.getStringExtra("selectProvince");
            selectCity = data.getStringExtra("selectCity");
            selectDistrict = data.getStringExtra("selectDistrict");
            etAddress.setText(String.format("%s-%s-%s", selectProvince, selectCity, selectDistrict));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
