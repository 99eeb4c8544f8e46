/*
 * Logs the index and draws the fixed text "Get props failed" at a set position and size, whatever
 * index is passed.
 */
package com.evrofen.game.obs;

import android.util.Log;

public class ZTTT3 {
    public static void showText(int i) {
        String text = "Get props failed";
        if (i == 7) {
            text = "Get props failed";
        } else {
            text = "Get props failed";
        }

        Log.e("ZTTT", "i:" + i);

        TextRenderer.draw(TextRenderer.defaultStyle, 300, 50, 270, 480, text);
    }

}
