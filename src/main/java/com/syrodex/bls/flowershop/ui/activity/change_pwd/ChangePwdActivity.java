/*
 * Screen that only supplies its layout resource id to the base activity's setup.
 */
package com.syrodex.bls.flowershop.ui.activity.change_pwd;

import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;

public class ChangePwdActivity extends BaseActivity{
    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_pwd;
    }
}
