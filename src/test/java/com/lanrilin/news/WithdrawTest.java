/*
 * Exercises the withdrawal screen with a funded account. Tapping a level opens a PayPal dialog
 * whose confirm button checks the two typed accounts before asking for the withdrawal. The coin
 * balance, and the record list on a reopened screen, then show the result. Helpers wait for the
 * five level views, tap one and return the latest dialog, and fill and confirm that dialog. The
 * server's starting balance is set before signIn, so the login config carries it.
 */
package com.lanrilin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrilin.news.activity.WithdrawalListActivity;
import com.lanrilin.news.coin.CoinManager;
import com.redeemunion.earnmoney.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends RunningApp {

    /**
     * The five level views appear only after the levels load, so taps made before this wait would
     * find no child.
     */
    private static WithdrawalListActivity openWithdrawals() throws Exception {
        WithdrawalListActivity screen = Robolectric.buildActivity(WithdrawalListActivity.class).setup().get();
        LinearLayout levels = (LinearLayout) screen.findViewById(R.id.withdrawal_unit_ll);
        waitFor("levels", () -> levels.getChildCount() == 5);
        return screen;
    }

    /**
     * Returns whatever dialog was shown last; if the tap shows only a toast, this is an earlier
     * dialog or null.
     */
    private static Dialog tapLevel(WithdrawalListActivity screen, int level) {
        ((LinearLayout) screen.findViewById(R.id.withdrawal_unit_ll)).getChildAt(level).findViewById(R.id.withdraw_level).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills both fields and presses confirm; the dialog's own checks decide whether it closes.
     */
    private static void typePaypal(Dialog dialog, String account, String confirm) {
        ((EditText) dialog.findViewById(R.id.paypal_et)).setText(account);
        ((EditText) dialog.findViewById(R.id.paypal_confirm_et)).setText(confirm);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void withdrawalToPaypalShowsInTheNextCoinLog() throws Exception {
        // 6000 coins covers level 0; the balance falling to 1000 shows that this level costs 5000
        // coins for 5$.
        server.startBalance = 6000;
        CoinManager manager = signIn();
        WithdrawalListActivity screen = openWithdrawals();
        Dialog dialog = tapLevel(screen, 0);
        typePaypal(dialog, "me@example.com", "me@example.com");
        // A valid matching pair closes the dialog straight away, before the server has answered.
        assertFalse(dialog.isShowing());
        waitFor("withdrawal", () -> manager.getConfig().currentCoin == 1000);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("5$ to me@example.com  success"));

        // A freshly opened screen loads the records, so the new withdrawal must be its only row.
        ListView records = (ListView) openWithdrawals().findViewById(R.id.app_listview);
        waitFor("records", () -> records.getAdapter().getCount() == 1);
        // getView builds the row straight from the adapter, so the row does not need to be laid
        // out.
        TextView paypal = (TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.paypal_tv);
        assertEquals("me@example.com Withdraw 5$", paypal.getText().toString());
    }

    @Test
    public void paypalDialogAndBalanceRefuseBadRequests() throws Exception {
        server.startBalance = 6000;
        signIn();
        WithdrawalListActivity screen = openWithdrawals();
        Dialog dialog = tapLevel(screen, 0);
        // Empty fields give the not-null toast and mismatched fields give the not-correct toast;
        // in both cases the dialog stays open.
        typePaypal(dialog, "", "");
        assertEquals(screen.getString(R.string.message_not_null), ShadowToast.getTextOfLatestToast());
        typePaypal(dialog, "me@example.com", "you@example.com");
        assertEquals(screen.getString(R.string.message_not_correct), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Level 1 costs more than 6000 coins, so the tap shows the not-enough toast and the
        // balance is left untouched.
        tapLevel(screen, 1);
        assertEquals(screen.getString(R.string.coin_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(6000, CoinManager.getInstance().getConfig().currentCoin);
    }
}
