package com.fqhx.bubble.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evrofen.game.bubble.game.p.GMessage;
import com.evrofen.game.obs.ZTTT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /** The start: the launcher hands itself to ZTTT, and an unpaid buy ends in the failure text on its screen. */
    @Test
    public void startsAndReportsAnUnpaidBuy() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(launcher, AndroidLauncher.m_this);

        GMessage.setPayIndex(3);
        ZTTT.startPay(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events().contains("click_buy_button"));
        assertTrue(events().matches("(?s).*pay_failed \\{.*error=order not completed: 2937ABE1.*"));
        assertEquals(1, shown(launcher, "Get props failed"));
    }

    /** The events that the analytics stand-in logged, one a line. */
    public static String events() {
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DCEvent")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    /** How many views on the launcher's screen show the text. */
    public static int shown(Activity launcher, String text) {
        ArrayList<View> views = new ArrayList<View>();
        launcher.findViewById(android.R.id.content).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.size();
    }
}
