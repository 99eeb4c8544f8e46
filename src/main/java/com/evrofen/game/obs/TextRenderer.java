/*
 * Shows one piece of text over the game screen. draw posts to the UI thread, finds or creates a
 * single tagged TextView in the content view, then sets its box, size, colour and text, so each
 * call replaces what the last one showed.
 */
package com.evrofen.game.obs;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fqhx.bubble.android.AndroidLauncher;

/**
 * 在游戏画面上显示文字，新的文字替换之前的
 */
public class TextRenderer {

    private static final String TAG = TextRenderer.class.getSimpleName();

    public static final Paint defaultStyle = new Paint();

    static {
        defaultStyle.setTextSize(32);
        defaultStyle.setColor(Color.RED);
    }

    /**
     * 在以(x, y)为中心、宽width高height的框里显示text
     */
    public static void draw(final Paint style, final int width, final int height, final int x, final int y, final String text) {
        // Views may only be changed on the UI thread, so draw can be called from any thread.
        AndroidLauncher.m_this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = AndroidLauncher.m_this.findViewById(android.R.id.content);
                TextView textView = content.findViewWithTag(TAG);
                if (textView == null) {
                    textView = new TextView(AndroidLauncher.m_this);
                    textView.setTag(TAG);
                    textView.setGravity(Gravity.CENTER);
                    content.addView(textView);
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                // The margins place the box's top-left so its centre lands on (x, y): width 200 at
                // x 300 gives a left margin of 200.
                lp.leftMargin = x - width / 2;
                lp.topMargin = y - height / 2;
                textView.setLayoutParams(lp);
                // The size is set in pixels, so the Paint's 32 becomes 32 px rather than scaled
                // sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
                textView.setTextColor(style.getColor());
                textView.setText(text);
            }
        });
    }
}
