package com.evrofen.game.obs;

import android.util.Log;

public class ZTTT3 {
    public static void showText(int i) {
        String string = "Get props failed";
        if (i == 7) {
            string = "Get props failed";
        } else {
            string = "Get props failed";
        }

        Log.e("ZTTT", "i:" + i);

        TextRenderer.draw(TextRenderer.defaultStyle, 300, 50, 270, 480, string);
    }

}
