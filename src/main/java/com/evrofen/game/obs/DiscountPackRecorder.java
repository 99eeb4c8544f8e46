/*
 * Saves whether the discount pack still awaits its first showing, under isDiscountPackFirstWhow in
 * the "bubble" preferences; the constructor ignores its argument.
 */
package com.evrofen.game.obs;

import android.content.Context;

import com.fqhx.bubble.android.AndroidLauncher;

/**
 * 记录折扣礼包是否还未首次展示
 */
public class DiscountPackRecorder {

    public DiscountPackRecorder(DiscountPackInfo info) {
    }

    public void record(boolean firstShow) {
        AndroidLauncher.m_this.getSharedPreferences("bubble", Context.MODE_PRIVATE).edit()
                .putBoolean("isDiscountPackFirstWhow", firstShow).apply();
    }
}
