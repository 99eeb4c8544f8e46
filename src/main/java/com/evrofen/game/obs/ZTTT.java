/*
 * Drives in-app purchases for numbered game packs by mapping an index to a product item, calling
 * GameGPay and sending analytics events through DCEvent. Payment results return through a Handler
 * created in init, so init must run before any pay callback arrives; each result then reaches the
 * game as GMessage.sendSuccess or sendFail. Shared preferences named "bubble" hold the flags that
 * connect the methods: buying Play_Pack (0) or Discount_Pack (7) before the tutorial flag
 * "isFirst" is cleared records the purchase and delays the items. firstDiscountPack later delivers
 * them, and the discount-pack dialog methods read and clear the same flags.
 */
package com.evrofen.game.obs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.apvisa.util.grant.PermissionsManager;

import com.dataeye.DCAgent;
import com.dataeye.DCEvent;
import com.flyplay.a.GamePayApi;
import com.flyplay.c.GameGPay;
import com.fqhx.bubble.android.AndroidLauncher;
import com.evrofen.game.bubble.game.p.GMessage;
import com.ixvirix.overseas.gpay.R;

import java.util.HashMap;

public class ZTTT {

    private static final String TAG = ZTTT.class.getSimpleName();


    /**
     * Set only by init; the payment callback posts to it, so it must be non-null before a purchase
     * finishes.
     */
    static Handler mHandler = null;

    public static void init(Activity activity) {
        //设置dataeye的上报模式
        DCAgent.setReportMode(1);

        // The no-argument Handler binds to the Looper of the thread that calls init, and results
        // are handled on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message fields follow pay's callback: what is the result code (0 means success),
                // arg1 is the pack index and obj is the message text.
                HashMap map = new HashMap();
                map.put("id", msg.arg1 + "");
                String payName = getPayName(msg.arg1);
                map.put("payName", payName);
                if (msg.what == 0) {
                    //当付费成功的时候
                    success(msg.arg1, map, "pay_success");
                } else {
                    //当付费失败的时候
                    map.put("error", msg.obj);
                    failed(map, "pay_failed");
                }
            }
        };
    }


    private static void failed(HashMap map, String eventName) {
        // Reports the failure to analytics, then tells the game the purchase failed.
        DCEvent.onEvent(eventName, map);
        GMessage.sendFail();
    }


    /**
     * Fires the analytics event, then either tells the game to grant the items or, for a first
     * pack 7 or pack 0 bought before the tutorial is done, only records the purchase so
     * firstDiscountPack can deliver it later.
     */
    private static void success(int i, HashMap map, String eventName) {
        DCEvent.onEvent(eventName, map);


        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
        DCEvent.onEvent("pay_success", map);
        //折扣礼包在"DiscountPack"未设置前购买时，道具留到之后再发
        if (i == 7) {
            // Only the first discount-pack purchase is deferred; once "hapPayDiscount_Pack" is
            // true, later purchases go straight to sendSuccess.
            if (!preferences.getBoolean("hapPayDiscount_Pack", false)) {
                preferences.edit().putBoolean("hapPayDiscount_Pack", true).apply();
                // "DiscountPack" is set by firstDiscountPack when the tutorial ends; while it is
                // false the items wait and sendSuccess is skipped.
                if (!preferences.getBoolean("DiscountPack", false)) {
                    Toast.makeText(AndroidLauncher.m_this, "Items will be given after tutorial ^ ^", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        if (i == 0) {
            if (!preferences.getBoolean("hapPlay_Pack", false)) {
                preferences.edit().putBoolean("hapPlay_Pack", true).apply();
                // "isFirst" defaults to true and is cleared by firstDiscountPack, so a Play_Pack
                // bought before that point is held back.
                if (preferences.getBoolean("isFirst", true)) {
                    Toast.makeText(AndroidLauncher.m_this, "Items will be given after tutorial ^ ^", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        GMessage.sendSuccess();
    }

    public static void onResume(Activity activity) {

    }

    public static void onStop(Activity activity) {

    }

    public static void onDestroy(Activity activity) {

    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Forwards runtime permission results to the permissions manager.
     */
    public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * @param index 0 play_pack
     *              1 more_rainbows
     *              2 more_steel_ball
     *              3 restore
     *              4 more_golds
     *              6 mystery_box
     *              7 discount_pack
     *              9 tracer_line
     *              10 more_bombs
     */
    public static void startPay(final int index) {

        // Runs on the launcher activity's UI thread; AndroidLauncher.m_this must be non-null when
        // this is called.
        AndroidLauncher.m_this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String item = null;
                String payName = null;
                switch (index) {
                    case 0:
                        payName = "Play_Pack";
                        item = "47FE0926";
                        break;
                    case 1:
                        payName = "More_Rainbows";
                        item = "41551537";
                        break;
                    case 2:
                        payName = "More_Steel_Ball";
                        item = "7B5E9B60";
                        break;
                    case 3:
                        payName = "Restore";
                        item = "2937ABE1";
                        break;
                    case 4:
                        payName = "More_Golds";
                        item = "EEBE39F7";
                        break;
                    case 6:
                        payName = "Mystery_Box";
                        item = "DD601DF2";
                        break;
                    case 7:
                        payName = "Discount_Pack";
                        item = "9B16E48E";
                        break;
                    case 9:
                        payName = "Tracer_Line";
                        item = "79CA2DC2";
                        break;
                    case 10:
                        payName = "More_Bombs";
                        item = "7B5E9B60";
                        break;
                    default:
                        // Indices with no product (5, 8, 11 and up, negatives) report failure to
                        // the game and stop before any analytics event or payment.
                        Log.e(TAG, "sendFail:" + index);
                        GMessage.sendFail();
                        return;
                }


                // Records the button click with the same id/payName keys the result handler uses,
                // so clicks and results can be matched by index.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", index + "");
                map.put("payName", payName);
                Log.e(TAG, "pay");
                DCEvent.onEvent("click_buy_button", map);

                pay(index, item);

            }

        });
    }


    /**
     * Confirmation dialog: "Yes" dismisses and calls pay with the same index and item, and "No"
     * only dismisses.
     */
    private static void showSecondDialog(final int index, final String item) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(AndroidLauncher.m_this);
        normalDialog.setTitle("Tips");
        normalDialog.setMessage("Confirm payment?");
        normalDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pay(index, item);
                    }
                });
        normalDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    private static void pay(final int index, String item) {
        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
        // Any attempt to buy pack 7 marks the discount pack as already shown, the same flag cancel
        // sets and canShowSubscribeDiscountPack reads.
        if (index == 7) {
            if (preferences.getBoolean("isDiscountPackFirstWhow", true)) {
                preferences.edit().putBoolean("isDiscountPackFirstWhow", false).apply();
            }
        }

        if (isTimePay()) {
            Log.e(TAG, "Pay Start--item:" + item);
            // The callback does not touch game state directly; it copies the result into a Message
            // for mHandler, which routes it to success or failed.
            GameGPay.getAPI().pay(AndroidLauncher.m_this,
                    item, new GamePayApi.PayCallback() {
                        @Override
                        public void onResult(final int code, final String msg) {
                            Log.e(TAG, "code：" + code + "--msg：" + msg);
                            final Message m = new Message();
                            m.what = code;
                            m.arg1 = index;
                            m.obj = msg;
                            mHandler.sendMessage(m);
                        }
                    });
        } else {

            // Same deferral rules as success, applied without calling the payment API, followed by
            // a direct success report.
            if (index == 7) {
                if (!preferences.getBoolean("hapPayDiscount_Pack", false)) {
                    preferences.edit().putBoolean("hapPayDiscount_Pack", true).apply();
                    if (!preferences.getBoolean("DiscountPack", false)) {
                        return;
                    }
                }
            }

            if (index == 0) {
                if (!preferences.getBoolean("hapPlay_Pack", false)) {
                    preferences.edit().putBoolean("hapPlay_Pack", true).apply();
                    if (preferences.getBoolean("isFirst", true)) {
                        return;
                    }
                }
            }
            GMessage.sendSuccess();
        }
    }

    /**
     * Only logs the "pay_dialog_show" analytics event for the pack, on the UI thread; no dialog is
     * built here.
     */
    public static void showPay(final int index) {
        AndroidLauncher.m_this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", index + "");
                String payName = getPayName(index);
                map.put("payName", payName);
                DCEvent.onEvent("pay_dialog_show", map);
            }
        });
    }


    public static void cancel(final int index) {
        AndroidLauncher.m_this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Closing the pack 7 offer also marks the discount pack as shown, so closing and
                // buying both end its first-show state.
                switch (index) {
                    case 7:
                        //获取一个sp
                        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
                        if (preferences.getBoolean("isDiscountPackFirstWhow", true)) {
                            preferences.edit().putBoolean("isDiscountPackFirstWhow", false).apply();
                        }
                        break;
                }

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", index + "");
                String payName = getPayName(index);
                map.put("payName", payName);
                DCEvent.onEvent("click_close_button", map);
            }
        });

    }

    /**
     * 折扣礼包是否还未首次展示
     */
    public static boolean canShowSubscribeDiscountPack() {
        boolean b = false;

        // With no launcher activity the answer is false.
        if (AndroidLauncher.m_this != null) {
            SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
            // The flag defaults to true, so a fresh install reports the discount pack as not yet
            // shown until pay or cancel handles index 7.
            Log.e(TAG, "canShowSubscribeDiscountPack--isDiscountPackFirstWhow：" + preferences.getBoolean("isDiscountPackFirstWhow", true));
            b = preferences.getBoolean("isDiscountPackFirstWhow", true);
        }

        return b;
    }

    public static void saveDiscountPackCount() {
        if (AndroidLauncher.m_this != null) {
            SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
            // A missing count reads as 0 and is stored as 1; each call adds one.
            int i = preferences.getInt("DiscountPackCount", 0);
            preferences.edit().putInt("DiscountPackCount", i + 1).apply();
            Log.e("ssssssss", "i:" + i);
        }
    }

    public static int getDiscountPackCount() {
        // Returns 0 when there is no launcher activity or the count was never saved.
        return AndroidLauncher.m_this != null ? AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE).getInt("DiscountPackCount", 0) : 0;
    }

    /**
     * Read-and-clear: returns true at most once for each time firstDiscountPack sets
     * "DiscountPack", and resets the flag so later calls return false.
     */
    public static boolean giveTheFirstDiscountPack() {
        boolean itemPropUnused = false;
        if (AndroidLauncher.m_this != null) {
            SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
            itemPropUnused = preferences.getBoolean("DiscountPack", false);
            if (itemPropUnused) preferences.edit().putBoolean("DiscountPack", false).apply();
        }
        return itemPropUnused;
    }

    /**
     * 给初次购买过礼包的玩家发一次弹窗要显示的道具
     */
    public static void firstDiscountPack() {
        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
        // Runs its body only once, while "isFirst" still has its default of true; later calls do
        // nothing.
        if (preferences.getBoolean("isFirst", true)) {
            preferences.edit().putBoolean("isFirst", false).apply();
            // Two separate edits; the second sets "DiscountPack", which lets later discount-pack
            // purchases in success go straight to sendSuccess.
            preferences.edit().putBoolean("DiscountPack", true).apply();

            //给玩家发折扣礼包
            if (preferences.getBoolean("hapPayDiscount_Pack", false)) {
                // The pay index is set before sendSuccess, so the game grants the pack that was
                // bought earlier and held back.
                GMessage.setPayIndex(7);
                GMessage.sendSuccess();
                Log.e(TAG, "give the Discount_Pack");
            }

            if (preferences.getBoolean("hapPlay_Pack", false)) {
                // Delivers a Play_Pack held back by success or pay before the tutorial ended.
                GMessage.setPayIndex(0);
                GMessage.sendSuccess();
                Log.e(TAG, "give the Discount_Pack");
            }

        }
    }

    /**
     * @return 玩家是否打过第一关
     */
    public static boolean hasPassFirstLevel() {
        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);

        // Reads the same "DiscountPack" flag that firstDiscountPack sets and
        // giveTheFirstDiscountPack clears.
        return preferences.getBoolean("DiscountPack", false);
    }


    public static boolean hasShowDiscount() {
        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);

        boolean b1 = preferences.getBoolean("hapPayDiscount_Pack", false);
        boolean b2 = preferences.getBoolean("DiscountPack", false);
        Log.e(TAG, "hapPayDiscount_Pack:" + b1 + "--DiscountPack:" + b2);

        // True when the discount pack was never bought, or when its flag is set; bought with the
        // flag clear (true, false) gives false.
        return !b1 || b2;
    }

    public static boolean canSubscribe() {
        // Always false.
        return false;
    }

    /**
     * @return 是否可以显示弹窗
     */
    public static boolean canShowDiscountPack() {

        boolean b = hasShowDiscount();
        Log.e(TAG, "b=" + b);

        return b;
    }

    /**
     * 显示dpdialog
     */
    public static void showNewDiscountPack(final DiscountPackInfo info) {
        AndroidLauncher.m_this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDiscountPackDialog(info);
            }
        });
    }

    /**
     * Builds a transparent, title-less dialog the size of the whole screen that back presses and
     * outside touches cannot dismiss, so only the two click handlers close it.
     */
    private static void showDiscountPackDialog(final DiscountPackInfo info) {
        final Dialog dialog = new Dialog(AndroidLauncher.m_this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(initDiscountPackDialog(info, dialog));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = (WindowManager) AndroidLauncher.m_this.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // The window is stretched to the full display size; the visible panel is sized inside
        // initDiscountPackDialog.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        p.height = d.getHeight();    //高度设置为屏幕高度
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    private static View initDiscountPackDialog(final DiscountPackInfo info, final Dialog dialog) {
        View view = LayoutInflater.from(AndroidLauncher.m_this).inflate(R.layout.ad_dialog, null, false);
        RelativeLayout rl_window = view.findViewById(R.id.rl_window);
        ImageView bg = view.findViewById(R.id.rl_bg);
        ImageView img_close = view.findViewById(R.id.img_close);

        //内部按钮点击显示折扣礼包
        rl_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DiscountPackRecorder recorder = new DiscountPackRecorder(info);
                    recorder.record(false);
                    if (dialog != null) dialog.dismiss();
                    GMessage.setPayIndex(7);
                    startPay(7);
                } catch (Exception e) {
                    if (e != null) Log.e(TAG, e.getMessage());
                }
            }
        });

        //关闭按钮
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DiscountPackRecorder recorder = new DiscountPackRecorder(info);
                    recorder.record(false);
                    if (dialog != null) dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        WindowManager m = (WindowManager) AndroidLauncher.m_this.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        //弹窗缩放，宽高比保持 441:583
        double scaleWidth = 0.8571428571428571;

        ViewGroup.LayoutParams lp1 = rl_window.getLayoutParams();
        int origineWidth = lp1.width;
        // Panel width is a fixed fraction of screen width, and height keeps 441:583; on a 1080 px
        // wide screen the width is (int) 925.71 = 925 and the height is 925 * 583 / 441 = 1222.
        lp1.width = (int) (d.getWidth() * scaleWidth);
        lp1.height = lp1.width * 583 / 441;
        // Ratio of the new panel width to the layout's own width, used to scale the close button
        // by the same amount.
        double percentage = lp1.width / (double) origineWidth;
        rl_window.setLayoutParams(lp1);

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) img_close.getLayoutParams();
        // The compound assignments cast back to int, so each scaled size and margin is rounded
        // toward zero.
        rlp.width *= percentage;
        rlp.height *= percentage;
        rlp.bottomMargin *= percentage;
        img_close.setLayoutParams(rlp);

        return view;
    }

    /**
     * Same index-to-name table as startPay, used in analytics maps; unknown indices give an empty
     * string.
     */
    public static String getPayName(int index) {
        String payName = "";
        switch (index) {
            case 0:
                payName = "Play_Pack";
                break;
            case 1:
                payName = "More_Rainbows";
                break;
            case 2:
                payName = "More_Steel_Ball";
                break;
            case 3:
                payName = "Restore";
                break;
            case 4:
                payName = "More_Golds";
                break;
            case 6:
                payName = "Mystery_Box";
                break;
            case 7:
                payName = "Discount_Pack";
                break;
            case 9:
                payName = "Tracer_Line";
                break;
            case 10:
                payName = "More_Bombs";
                break;
        }
        return payName;
    }

    public static boolean isTimePay() {
        // Always true.
        return true;
    }
}
