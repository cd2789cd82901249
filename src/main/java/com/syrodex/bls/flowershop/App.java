/*
 * Initialises the utility library and the OkGo HTTP client with the application context when the
 * process starts.
 */
package com.syrodex.bls.flowershop;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
    }
}
