/*
 * Checks the three buttons of the notice shown at start. The neutral button stores that the notice
 * was seen, so later starts skip it. The positive button stores the rated flag and opens the link
 * in the message, and the negative button shares the store page. Both flags live in the
 * cookie_google_play_policy preferences.
 */
package com.dalnera.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dalnera.GameActivity;
import com.dalnera.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    private static AlertDialog click(int button) {
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.getButton(button).performClick();
        // Runs the work the click posted to the main looper, such as a started activity, before
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
        return notice;
    }

    @Test
    public void closeStoresTheFlagAndTheNextStartShowsNoNotice() {
        GameActivity activity = Play.launch();
        click(AlertDialog.BUTTON_NEUTRAL);
        // A missing isFirstRun reads as true, so false here proves the click wrote it.
        assertFalse(activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        // Clears the recorded latest dialog, so a null after the second launch shows that no
        // dialog was created.
        ShadowAlertDialog.reset();
        Play.launch();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void positiveStoresRatedAndOpensThePolicyLinkOfTheMessage() {
        GameActivity activity = Play.launch();
        AlertDialog notice = click(AlertDialog.BUTTON_POSITIVE);

        Spanned message = (Spanned) ((TextView) notice.findViewById(android.R.id.message)).getText();
        // The first link span in the message is the address the click must open.
        URLSpan link = message.getSpans(0, message.length(), URLSpan.class)[0];
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link.getURL(), opened.getDataString());
        assertTrue(activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE).getBoolean("gameRated", false));
    }

    @Test
    public void negativeSharesTheStoreLink() {
        GameActivity activity = Play.launch();
        click(AlertDialog.BUTTON_NEGATIVE);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the shared text is checked: the store page path with this app's package
        // name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }
}
