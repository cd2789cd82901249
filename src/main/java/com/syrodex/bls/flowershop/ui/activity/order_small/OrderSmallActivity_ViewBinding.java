/*
 * Binds the views of OrderSmallActivity's layout into the activity's fields, wires six clickable
 * views to the activity's handler methods, and undoes all of it on unbind. The constructor looks
 * up each id under a source view, casts the view to the field's widget type and stores it on the
 * target. For a clickable view it also keeps the view in a private field and sets a debouncing
 * listener that calls the matching method. unbind clears the target's fields and those listeners,
 * and it may run only once per binding, because a second call finds no target and throws.
 */
package com.syrodex.bls.flowershop.ui.activity.order_small;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class OrderSmallActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private OrderSmallActivity target;
    /**
     * Each of these View fields keeps one clickable view only so unbind can detach its listener;
     * the target's typed field points to the same view.
     */
    private View btnMessageView;
    private View btnPayView;
    private View btnPayZhifubaoView;
    private View btnPayWeixinView;
    private View btnSubmit2View;
    private View btnMessageYueView;

    @UiThread
    public OrderSmallActivity_ViewBinding(OrderSmallActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout are found; call this only after the content view is set, or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSmallActivity_ViewBinding(final OrderSmallActivity target, View source) {
        this.target = target;


        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class; the quoted text names the field in that error message.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
        target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        // A clickable view is looked up once, cast to the field's type, kept for unbind and given
        // a listener, so the same lookup serves both the field and the handler.
        view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onBtnMessageClicked'");
        target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", LinearLayout.class);
        btnMessageView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
        // still being handled, so a fast double tap reaches onBtnMessageClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBtnPayClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPayClicked();
            }
        });
        target.ivPayZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_pay_zhifubao, "field 'ivPayZhifubao'", ImageView.class);
        target.tvPayZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_pay_zhifubao, "field 'tvPayZhifubao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_zhifubao, "field 'btnPayZhifubao' and method 'onBtnPayZhifubaoClicked'");
        target.btnPayZhifubao = Utils.castView(view, R.id.btn_pay_zhifubao, "field 'btnPayZhifubao'", RelativeLayout.class);
        btnPayZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPayZhifubaoClicked();
            }
        });
        target.ivPayWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
        target.tvPayWeixin = Utils.findRequiredViewAsType(source, R.id.tv_pay_weixin, "field 'tvPayWeixin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_weixin, "field 'btnPayWeixin' and method 'onBtnPayWeixinClicked'");
        target.btnPayWeixin = Utils.castView(view, R.id.btn_pay_weixin, "field 'btnPayWeixin'", RelativeLayout.class);
        btnPayWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPayWeixinClicked();
            }
        });
        target.tvAllMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_all_money_2, "field 'tvAllMoney2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_2, "field 'btnSubmit2' and method 'onBtnSubmit2Clicked'");
        target.btnSubmit2 = Utils.castView(view, R.id.btn_submit_2, "field 'btnSubmit2'", TextView.class);
        btnSubmit2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSubmit2Clicked();
            }
        });
        target.llPayRoot = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'llPayRoot'", LinearLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvPayYue = Utils.findRequiredViewAsType(source, R.id.tv_pay_yue, "field 'tvPayYue'", TextView.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.etShiyongyue = Utils.findRequiredViewAsType(source, R.id.et_shiyongyue, "field 'etShiyongyue'", EditText.class);
        target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
        target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
        // The handler here is onViewClicked, not a name built from the field, so the activity must
        // keep a method with exactly that name.
        view = Utils.findRequiredView(source, R.id.btn_message_yue, "field 'btnMessageYue' and method 'onViewClicked'");
        target.btnMessageYue = Utils.castView(view, R.id.btn_message_yue, "field 'btnMessageYue'", LinearLayout.class);
        btnMessageYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvMessageYue = Utils.findRequiredViewAsType(source, R.id.tv_message_yue, "field 'tvMessageYue'", TextView.class);
        // Field rlDangqianyue takes the view with id ll_dangqianyue, and that view must be a
        // RelativeLayout in the layout, otherwise binding throws.
        target.rlDangqianyue = Utils.findRequiredViewAsType(source, R.id.ll_dangqianyue, "field 'rlDangqianyue'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads and clears target before anything else, so a second unbind throws instead of
        // touching the fields again.
        OrderSmallActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to its views; any later use of these
        // fields in the activity fails with NullPointerException.
        target.ctTitle = null;
        target.tvMoneyType = null;
        target.tvMoney = null;
        target.llPay = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvOrderId = null;
        target.btnMessage = null;
        target.btnPay = null;
        target.ivPayZhifubao = null;
        target.tvPayZhifubao = null;
        target.btnPayZhifubao = null;
        target.ivPayWeixin = null;
        target.tvPayWeixin = null;
        target.btnPayWeixin = null;
        target.tvAllMoney2 = null;
        target.btnSubmit2 = null;
        target.llPayRoot = null;
        target.tvMessage = null;
        target.tvPayYue = null;
        target.rgPay = null;
        target.tvBalance = null;
        target.etShiyongyue = null;
        target.rbZhifubao = null;
        target.rbWeixin = null;
        target.btnMessageYue = null;
        target.tvMessageYue = null;
        target.rlDangqianyue = null;

        // Removing the listeners matters because each anonymous listener holds the final target,
        // so a view that outlives the activity would otherwise keep the activity reachable.
        btnMessageView.setOnClickListener(null);
        btnMessageView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        btnPayZhifubaoView.setOnClickListener(null);
        btnPayZhifubaoView = null;
        btnPayWeixinView.setOnClickListener(null);
        btnPayWeixinView = null;
        btnSubmit2View.setOnClickListener(null);
        btnSubmit2View = null;
        btnMessageYueView.setOnClickListener(null);
        btnMessageYueView = null;
    }
}
