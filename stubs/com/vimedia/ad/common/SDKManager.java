/* Stand-in for the host ad framework that loads this adapter, which cannot be had here: it keeps what the adapter tells it for the host to read. */
package com.vimedia.ad.common;

import android.app.Activity;
import android.app.Application;

public class SDKManager {
    private static final SDKManager INSTANCE = new SDKManager();
    private Activity currentActivity;

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Application getApplication() {
        return currentActivity.getApplication();
    }
}
