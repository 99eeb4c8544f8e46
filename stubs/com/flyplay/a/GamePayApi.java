// Stand-in for the billing service's API, which can't be had here (see GameGPay).
package com.flyplay.a;

import android.app.Activity;

public interface GamePayApi {

    void pay(Activity activity, String item, PayCallback callback);

    interface PayCallback {
        /** code 0: paid; else the error code, with its text in msg. */
        void onResult(int code, String msg);
    }
}
