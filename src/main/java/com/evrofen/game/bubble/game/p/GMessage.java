/*
 * Reports a purchase's outcome to the game. setPayIndex keeps the item index in static state, and
 * sendSuccess or sendFail read it later, so the index must be set before either runs.
 */
package com.evrofen.game.bubble.game.p;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrofen.game.obs.ZTTT;
import com.evrofen.game.obs.ZTTT3;
import com.fqhx.bubble.android.AndroidLauncher;

/**
 * 游戏一方的付费结果
 */
public class GMessage {

    static int payIndex;

    public static void setPayIndex(int index) {
        payIndex = index;
    }

    /**
     * 发放道具：在"bubble"中按付费名加一
     */
    public static void sendSuccess() {
        SharedPreferences preferences = AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE);
        String payName = ZTTT.getPayName(payIndex);
        // getInt defaults to 0, so the first success for an item stores 1.
        preferences.edit().putInt(payName, preferences.getInt(payName, 0) + 1).apply();
    }

    public static void sendFail() {
        ZTTT3.showText(payIndex);
    }
}
