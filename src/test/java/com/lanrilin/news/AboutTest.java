/*
 * Drives the About screen under Robolectric. It checks the version text, and that the privacy row
 * opens PrivacyActivity loading the privacy page. It then checks that five quick taps on the
 * version row bring up a dialog. That dialog's positive button opens AdWallVungleActivity only
 * while Vungle reports itself initialized; otherwise the dialog closes with a toast and nothing
 * starts.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanrilin.news.activity.AboutUsActivity;
import com.lanrilin.news.activity.AdWallVungleActivity;
import com.lanrilin.news.activity.PrivacyActivity;
import com.redeemunion.earnmoney.R;
import com.vungle.warren.Vungle;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends RunningApp {

    /**
     * The test expects five clicks in a row to show the dialog; the latest dialog is returned so
     * the caller can press its button.
     */
    private static Dialog fiveQuickTaps(AboutUsActivity about) {
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.version_ll).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsVersionOpensPrivacyAndTheHiddenAdWall() throws Exception {
        // Idling the main looper first lets work posted during app start finish before the screen
        // is built.
        shadowOf(Looper.getMainLooper()).idle();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        about.findViewById(R.id.privacy_ll).performClick();
        // The started intent is replayed into a real PrivacyActivity so its web view's last loaded
        // URL can be read.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("https://www.privacy-host.example/app/privacy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());

        // clickCount is static, so it is reset to make the tap count start from zero whatever
        // earlier tests did.
        setStatic(AboutUsActivity.class, "clickCount", 0);
        fiveQuickTaps(about).findViewById(R.id.positiveButton).performClick();
        assertEquals(AdWallVungleActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // Three seconds of looper time pass before the second round, which the test needs for the
        // next five taps to open the dialog again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Forces the static flag off to take the not-initialized branch; the end of the test sets
        // it back to true so later tests see Vungle initialized.
        setStatic(Vungle.class, "initialized", false);
        Dialog dialog = fiveQuickTaps(about);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Vungle还未初始化!", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no activity may start while Vungle is not ready.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        setStatic(Vungle.class, "initialized", true);
    }
}
