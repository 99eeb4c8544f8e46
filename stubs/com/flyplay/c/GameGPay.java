// Stand-in for the billing service, which can't be had here: it takes no money and answers unpaid
// (code 109, order not completed) for every item. Only a test's own call to setPaid makes it answer paid.
package com.flyplay.c;

import android.app.Activity;

import com.flyplay.a.GamePayApi;

public class GameGPay implements GamePayApi {

    private static final GameGPay API = new GameGPay();
    private static boolean paid;

    public static GamePayApi getAPI() {
        return API;
    }

    /** For tests only: the program never calls this. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void pay(Activity activity, String item, PayCallback callback) {
        if (paid) {
            callback.onResult(0, "paid " + item);
        } else {
            callback.onResult(109, "order not completed: " + item);
        }
    }
}
