/*
 * Keeps a static reference to the application and, on process start, passes the application to
 * each module's init in a fixed order. onTerminate calls the release methods of the toast, SDK and
 * tracker modules.
 */
package com.ixraro.swordsecurity.common;

import android.app.Application;

import unnamed.AccountApi;
import unnamed.ActivityTracker;
import unnamed.HttpModule;
import unnamed.SdkModule;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public final void initModules(BaseApplication app) {
        HttpModule.init(app);
        ToastUtils.init(app);
        SdkModule.init(app);
        AccountApi.init(app);
        ActivityTracker.getInstance().init(app);
        UserManager.init(app);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is null until onCreate runs, so getInstance called before that returns null.
        instance = this;
        initModules(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        cleanup();
    }

    public final void cleanup() {
        ToastUtils.release();
        SdkModule.release();
        ActivityTracker.getInstance().release();
    }

}
