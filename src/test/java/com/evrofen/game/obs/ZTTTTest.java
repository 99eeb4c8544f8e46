/*
 * Robolectric tests of ZTTT's purchase flow, discount pack state and dialogs, run against a real
 * AndroidLauncher built in setUp. Results are read from the "bubble" preferences, from the DCEvent
 * log lines gathered by AndroidLauncherTest.events, from toasts, dialogs and on-screen text, and
 * from the PermissionsManager log. GameGPay answers unpaid unless a test sets it paid.
 */
package com.evrofen.game.obs;

import static com.fqhx.bubble.android.AndroidLauncherTest.events;
import static com.fqhx.bubble.android.AndroidLauncherTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evrofen.game.bubble.game.p.GMessage;
import com.flyplay.c.GameGPay;
import com.fqhx.bubble.android.AndroidLauncher;
import com.ixvirix.overseas.gpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZTTTTest {

    private AndroidLauncher launcher;
    private SharedPreferences bubble;

    @Before
    public void setUp() {
        // setup() runs onCreate, so AndroidLauncher.m_this and ZTTT.init are in place before each
        // test.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        bubble = launcher.getSharedPreferences("bubble", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The paid flag is static, so resetting it keeps one test's paid state out of the next.
        GameGPay.setPaid(false);
    }

    private static void buy(int index) {
        GMessage.setPayIndex(index);
        ZTTT.startPay(index);
        // Idling the main looper runs work posted to the main thread before the test checks any
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidBuyGivesTheItem() {
        GameGPay.setPaid(true);
        // A paid buy of index 10 adds one to the More_Bombs count and shows no failure text.
        buy(10);
        assertTrue(events().contains("pay_success {"));
        assertEquals(1, bubble.getInt("More_Bombs", 0));
        assertEquals(0, shown(launcher, "Get props failed"));
    }

    @Test
    public void indexWithNoItemFailsAtOnce() {
        GMessage.setPayIndex(5);
        // Index 5 fails before billing starts: the failure text appears without idling the looper,
        // and no buy click is logged.
        ZTTT.startPay(5);
        assertEquals(1, shown(launcher, "Get props failed"));
        assertFalse(events().contains("click_buy_button"));
    }

    @Test
    public void packsPaidBeforeTheTutorialAreGivenAfterIt() {
        GameGPay.setPaid(true);
        // Packs bought before the tutorial are held back with a toast. Buying index 7 as well
        // brings the toast count to 2, and neither count changes.
        buy(0);
        assertEquals("Items will be given after tutorial ^ ^", ShadowToast.getTextOfLatestToast());
        buy(7);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, bubble.getInt("Play_Pack", 0) + bubble.getInt("Discount_Pack", 0));

        // firstDiscountPack grants both held packs; after that, buying index 0 adds to Play_Pack
        // at once.
        ZTTT.firstDiscountPack();
        assertEquals(1, bubble.getInt("Play_Pack", 0));
        assertEquals(1, bubble.getInt("Discount_Pack", 0));
        buy(0);
        assertEquals(2, bubble.getInt("Play_Pack", 0));
    }

    @Test
    public void payDialogShownAndClosed() {
        ZTTT.showPay(1);
        assertTrue(events().contains("pay_dialog_show {"));
        assertTrue(ZTTT.canShowSubscribeDiscountPack());
        // Closing index 7 logs its pay name and stops the subscribe discount pack from being
        // offered.
        ZTTT.cancel(7);
        assertTrue(events().matches("(?s).*click_close_button \\{.*payName=Discount_Pack.*"));
        assertFalse(ZTTT.canShowSubscribeDiscountPack());
    }

    @Test
    public void discountPackState() {
        ZTTT.saveDiscountPackCount();
        ZTTT.saveDiscountPackCount();
        assertEquals(2, ZTTT.getDiscountPackCount());

        assertTrue(ZTTT.canShowDiscountPack());
        // Marking the discount pack bought turns hasShowDiscount, canShowDiscountPack and
        // giveTheFirstDiscountPack false.
        bubble.edit().putBoolean("hapPayDiscount_Pack", true).apply();
        assertFalse(ZTTT.hasShowDiscount());
        assertFalse(ZTTT.canShowDiscountPack());
        assertFalse(ZTTT.giveTheFirstDiscountPack());

        // Setting the DiscountPack flag lets the pack show again. Once giveTheFirstDiscountPack
        // returns true, hasPassFirstLevel reads false.
        bubble.edit().putBoolean("DiscountPack", true).apply();
        assertTrue(ZTTT.hasPassFirstLevel());
        assertTrue(ZTTT.canShowDiscountPack());
        assertTrue(ZTTT.giveTheFirstDiscountPack());
        assertFalse(ZTTT.hasPassFirstLevel());
        assertFalse(ZTTT.canSubscribe());
        assertTrue(ZTTT.isTimePay());
    }

    private Dialog showOffer() {
        ZTTT.showNewDiscountPack(new DiscountPackInfo());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void discountPackOfferScalesAndBuys() {
        Dialog dialog = showOffer();
        int screenWidth = launcher.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(screenWidth, dialog.getWindow().getAttributes().width);
        View window = dialog.findViewById(R.id.rl_window);
        ViewGroup.LayoutParams lp = window.getLayoutParams();
        // The width is truncated first and the height is derived from it by integer division: a
        // 720 px screen gives 617 wide and 617*583/441 = 815 high.
        assertEquals((int) (screenWidth * 0.8571428571428571), lp.width);
        assertEquals(lp.width * 583 / 441, lp.height);

        // Tapping the window buys index 7 and closes the dialog.
        window.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ZTTT.canShowSubscribeDiscountPack());
        assertTrue(events().matches("(?s).*click_buy_button \\{.*id=7.*"));
    }

    @Test
    public void discountPackOfferCloses() {
        Dialog dialog = showOffer();
        // The close button dismisses the dialog with no purchase logged.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ZTTT.canShowSubscribeDiscountPack());
        assertFalse(events().contains("click_buy_button"));
    }

    @Test
    public void payNames() {
        assertEquals("Restore", ZTTT.getPayName(3));
        assertEquals("Tracer_Line", ZTTT.getPayName(9));
        assertEquals("", ZTTT.getPayName(8));
    }

    @Test
    public void billingResultToast() {
        // Billing code 109 gets its own message with the code appended; an unknown code such as
        // 999 falls back to a generic one.
        Utils.toast(launcher, 109);
        assertEquals("订单未完成:109", ShadowToast.getTextOfLatestToast());
        Utils.toast(launcher, 999);
        assertEquals("未知错误:999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionResultsReachTheHelper() {
        // The launcher passes the result on to PermissionsManager without the request code, and
        // PermissionsManager logs each permission with its grant value.
        launcher.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(Manifest.permission.CAMERA + " 0", ShadowLog.getLogsForTag("PermissionsManager").get(0).msg);
    }
}
