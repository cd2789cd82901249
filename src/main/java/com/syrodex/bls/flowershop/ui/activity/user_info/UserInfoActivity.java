/*
 * Shows the signed-in user's profile and lets the user edit it, change the avatar, clear the local
 * cache or log out. The profile comes in as JSON under "UserInfo" and is held in userInfoBean.
 * Each edit dialog writes one field into that bean and then calls updateUserInfo, which sends all
 * four fields as request 37. The text boxes are refreshed from the bean only when that request
 * succeeds. An avatar change runs in a chain: ImagePicker returns a cropped file, request 43
 * uploads it, and on success the returned path is shown and saved to the profile as request 36.
 */
package com.syrodex.bls.flowershop.ui.activity.user_info;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalmeno.blslib.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.res.CommonRes;
import com.syrodex.bls.flowershop.ui.activity.change_pwd.ChangePwdActivity;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.UserInfoRes;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.syrodex.bls.flowershop.utils.AccountUtil;
import com.syrodex.bls.flowershop.utils.ClearCacheUtil;
import com.syrodex.bls.flowershop.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserInfoActivity extends BaseActivity {
    /**
     * The request code for the picker screen; onActivityResult acts only on results that carry it.
     */
    private static final int IMAGE_PICKER = 162;
    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.btn_change_pwd)
    RelativeLayout btnChangePwd;
    @BindView(R.id.et_cache)
    TextView etCache;
    @BindView(R.id.btn_clear_cache)
    RelativeLayout btnClearCache;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.btn_header)
    RelativeLayout btnHeader;

    private ImagePicker imagePicker;
    /**
     * The one working copy of the profile. Setters change it before the server answers, so after a
     * failed update it holds the new value while the text boxes still show the old one.
     */
    private UserInfoRes.DataBean userInfoBean;

    @Override
    protected void initParams() {
        super.initParams();
        userInfoBean = gson.fromJson(getIntent().getStringExtra("UserInfo"), UserInfoRes.DataBean.class);
        //imagePicker
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);     //裁剪框的形状
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth());            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth());       //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(ScreenUtils.getScreenWidth());               //保存文件的宽度。单位像素
        imagePicker.setOutPutY(ScreenUtils.getScreenWidth());               //保存文件的高度。单位像素
        imagePicker.setMultiMode(false);                             //是否多选
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The boxes are made non-focusable so they cannot be typed into; every change goes through
        // the dialogs opened by the row buttons.
        etName.setFocusable(false);
        etShopName.setFocusable(false);
        etAddress.setFocusable(false);
        etAddressDetail.setFocusable(false);
        Glide.with(getActivity()).load(userInfoBean.getU_Image()).into(ivHeader);
        etName.setText(userInfoBean.getU_Name());
        etShopName.setText(userInfoBean.getU_FlowerShop());
        // etAddress shows the birthday and etAddressDetail shows the email; updateUserInfo and
        // showOnSuccess keep the same mapping.
        etAddress.setText(userInfoBean.getU_Birthday());
        etAddressDetail.setText(userInfoBean.getU_Email());

        // If the size lookup throws, the stack trace is printed and the cache label keeps its
        // layout text.
        try {
            etCache.setText(ClearCacheUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Every update sends the token and all four fields, so changing only the nickname also
        // resends the current shop name, birthday and email from userInfoBean.
        presenter.requestStrData(37, Interface.My_Detail_Update_2, CacheMode.NO_CACHE, new HttpParams("Token", AccountUtil.getToken())
                , new HttpParams("name", userInfoBean.getU_Name()), new HttpParams("flowershop", userInfoBean.getU_FlowerShop())
                , new HttpParams("birthday", userInfoBean.getU_Birthday()), new HttpParams("email", userInfoBean.getU_Email()));
    }

    @OnClick(R.id.btn_header)
    public void onBtnHeaderClicked() {
        //头像
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    @OnClick(R.id.btn_name)
    public void onBtnNameClicked() {
        new MaterialDialog.Builder(getActivity())
                .title("请输入昵称")
                .input(userInfoBean.getU_Name(), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        userInfoBean.setU_Name(input.toString());
                        updateUserInfo();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_shop_name)
    public void onBtnShopNameClicked() {
        new MaterialDialog.Builder(getActivity())
                .title("请输入店名")
                .input(userInfoBean.getU_FlowerShop(), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        userInfoBean.setU_FlowerShop(input.toString());
                        updateUserInfo();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_address)
    public void onBtnAddressClicked() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 0 is January, so the picker runs from 1 January 1950 to the present moment.
        startDate.set(1950, 0, 1);
        endDate.setTime(new Date());
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored as year-month-day, for example 1990-03-07, and is then
                // sent with the rest of the profile.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                userInfoBean.setU_Birthday(format.format(date));
                updateUserInfo();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .isCyclic(true)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The picker container is stretched to full width with no side margins, and the dialog
        // window is moved to the bottom of the screen with a slide animation.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        }

        pvTime.show();
    }

    @OnClick(R.id.btn_address_detail)
    public void onBtnAddressDetailClicked() {
        new MaterialDialog.Builder(getActivity())
                .title("请输入邮箱")
                .input(userInfoBean.getU_Email(), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        userInfoBean.setU_Email(input.toString());
                        updateUserInfo();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_change_pwd)
    public void onBtnChangePwdClicked() {
        startActivity(new Intent(getActivity(), ChangePwdActivity.class));
    }

    /**
     * Both the row and its left-hand view open the same confirmation.
     */
    @OnClick({R.id.btn_clear_cache, R.id.btn_clear_cache_left})
    public void onBtnClearCacheClicked() {
        //清除本地缓存
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确定清除本地缓存？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ClearCacheUtil.clearAllCache(getApplicationContext());
                        try {
                            // The label is set straight to "0K" after clearing rather than being
                            // measured again.
                            etCache.setText("0K");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    @OnClick(R.id.btn_logout)
    public void onBtnLogoutClicked() {
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确定退出登录？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        /*退出登录*/
                        AccountUtil.clearAccount();
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and this screen's request code must match; any other
        // result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The selection limit is 1, so only the first item is used.
                String path = images.get(0).path;
                LogUtils.i(path);

                File file = new File(path);
                // The Base64 text is only written to the log; the upload below sends the File
                // itself.
                LogUtils.i(fileToBase64(file));

                //上传头像
                presenter.requestStrData_post(43, Interface.My_Image_Post2, CacheMode.NO_CACHE, new HttpParams("File1", file));
            }
        }
    }

    /**
     * Reads the whole file into a buffer whose size comes from available() and encodes only the
     * bytes that one read actually returned. Any error is printed and null is returned, and the
     * stream is closed in every case.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    @Override
    public void showOnSuccess(int requestId, String data, Response response) {
        super.showOnSuccess(requestId, data, response);
        // On success the four boxes are redrawn from userInfoBean, which already holds the
        // submitted values; on failure the server's info text is shown as a toast.
        if (requestId == 37) {
            CommonRes commonRes = gson.fromJson(data, CommonRes.class);
            if (commonRes.getIsok()) {
                ToastUtils.showShort("设置成功");
                etName.setText(userInfoBean.getU_Name());
                etShopName.setText(userInfoBean.getU_FlowerShop());
                etAddress.setText(userInfoBean.getU_Birthday());
                etAddressDetail.setText(userInfoBean.getU_Email());
            } else {
                ToastUtils.showShort(commonRes.getInfo());
            }
        } else if (requestId == 43) {
            CommonRes commonRes = gson.fromJson(data, CommonRes.class);
            if (commonRes.getIsok()) {
                // The returned info is a path relative to Interface.HOST. It is prefixed for
                // display, but it is sent without the prefix in request 36, which records it as
                // the profile image.
                String path = Interface.HOST + commonRes.getInfo();
                Glide.with(getActivity()).load(path).into(ivHeader);
                presenter.requestStrData(36, Interface.My_Image_Update_2, CacheMode.NO_CACHE, new HttpParams("Token", AccountUtil.getToken()), new HttpParams("Image", commonRes.getInfo()));
            } else {
                ToastUtils.showShort(commonRes.getInfo());
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_info;
    }
}
