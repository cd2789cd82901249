/*
 * Binds PersonalCenterFragment's annotated view fields and click methods to a root view. The
 * constructor looks up each required view by id and casts it into the target field, and for the
 * six clickable views it installs a debounced listener that calls the matching handler. It keeps
 * those six views so that unbind can detach their listeners. unbind nulls every field it set and
 * the target itself, which makes the binding usable only once.
 */
package com.syrodex.bls.flowershop.ui.fragment.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null target means the bindings were already cleared.
     */
    private PersonalCenterFragment target;

    /**
     * These six views are kept only so that unbind can remove the listener installed on each of
     * them.
     */
    private View rlTopClickView;
    private View btnKefuClickView;
    private View btnCopyInviteCodeClickView;
    private View btnMiddle1ClickView;
    private View btnMiddle2ClickView;
    private View btnMiddle3ClickView;

    @UiThread
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error carrying the given description if the layout lacks
        // the id, and castView fails if the view has the wrong type, so every listed view must
        // exist with that type in the inflated layout.
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onRlTopClicked'");
        target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        rlTopClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a rapid double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_kefu, "field 'btnKefu' and method 'onBtnKefuClicked'");
        target.btnKefu = Utils.castView(view, R.id.btn_kefu, "field 'btnKefu'", ImageView.class);
        btnKefuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnKefuClicked();
            }
        });
        // Views without a click method are found and cast in one step and need no stored
        // reference.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_copy_invite_code, "field 'btnCopyInviteCode' and method 'onBtnCopyInviteCodeClicked'");
        target.btnCopyInviteCode = Utils.castView(view, R.id.btn_copy_invite_code, "field 'btnCopyInviteCode'", ImageView.class);
        btnCopyInviteCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCopyInviteCodeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_middle_1, "field 'btnMiddle1' and method 'onBtnMiddle1Clicked'");
        target.btnMiddle1 = Utils.castView(view, R.id.btn_middle_1, "field 'btnMiddle1'", RelativeLayout.class);
        btnMiddle1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnMiddle1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_middle_2, "field 'btnMiddle2' and method 'onBtnMiddle2Clicked'");
        target.btnMiddle2 = Utils.castView(view, R.id.btn_middle_2, "field 'btnMiddle2'", RelativeLayout.class);
        btnMiddle2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnMiddle2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_middle_3, "field 'btnMiddle3' and method 'onBtnMiddle3Clicked'");
        target.btnMiddle3 = Utils.castView(view, R.id.btn_middle_3, "field 'btnMiddle3'", RelativeLayout.class);
        btnMiddle3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnMiddle3Clicked();
            }
        });
        target.rlShareCode = Utils.findRequiredViewAsType(source, R.id.rl_share_code, "field 'rlShareCode'", RelativeLayout.class);
        target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterFragment target = this.target;
        // Checking and then nulling target first makes a second unbind throw instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTop = null;
        target.btnKefu = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvYue = null;
        target.tvInviteCode = null;
        target.btnCopyInviteCode = null;
        target.btnMiddle1 = null;
        target.btnMiddle2 = null;
        target.btnMiddle3 = null;
        target.rlShareCode = null;
        target.rvTab = null;

        // Clearing the listeners releases the anonymous listeners, which hold the fragment as
        // target, so the old views no longer keep the fragment reachable.
        rlTopClickView.setOnClickListener(null);
        rlTopClickView = null;
        btnKefuClickView.setOnClickListener(null);
        btnKefuClickView = null;
        btnCopyInviteCodeClickView.setOnClickListener(null);
        btnCopyInviteCodeClickView = null;
        btnMiddle1ClickView.setOnClickListener(null);
        btnMiddle1ClickView = null;
        btnMiddle2ClickView.setOnClickListener(null);
        btnMiddle2ClickView = null;
        btnMiddle3ClickView.setOnClickListener(null);
        btnMiddle3ClickView = null;
    }
}
