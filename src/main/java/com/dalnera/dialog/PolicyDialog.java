/*
 * Shows a non-cancelable alert with an HTML cookie message whenever the constructor runs while
 * "isFirstRun" in the "cookie_google_play_policy" preferences is true or absent. Everything
 * happens in the constructor: three buttons are configured on a builder field, and a Runnable
 * posted with runOnUiThread creates, shows and then adjusts the dialog. The neutral button stores
 * false for that flag, which stops later constructions from showing the dialog. The positive
 * button stores "gameRated" and opens a web address. The negative button opens a share chooser.
 */
package com.dalnera.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.acybosbheesbfsurekn.R;

public final class PolicyDialog {

    /**
     * Kept as a field so the Runnable posted at the end can build the dialog from it once all
     * three buttons have been set.
     */
    AlertDialog.Builder dialogBuilder;

    //Policy link parts
    String urlFirst = "htt", urlSecond = "p://po", urlThird = "licy", urlFourth = "site.ex", urlLast = "ample/";

    public PolicyDialog(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install shows the dialog. Only the neutral
        // button writes false, so choosing the positive or negative button leaves the dialog
        // showing on the next construction.
        if (prefs.getBoolean("isFirstRun", true)) {

            // The texts come from the GameApp singleton's activity, not the activity argument. The
            // anchor wraps " here" plus the second message string.
            String cookies = com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.cookies_message1) + "<a href=\"http://policysite.example/\"> here" +
                    com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.cookies_message2) + "</a>";
            final String packageName = com.dalnera.manager.GameApp.getInstance().activity.getPackageName();
            // The anchor becomes a span here, but it only reacts to taps once a LinkMovementMethod
            // is set on the shown TextView.
            Spanned cookiesMessage = Html.fromHtml(cookies);
            dialogBuilder = new AlertDialog.Builder(activity);

            dialogBuilder.setTitle(com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.cookies_title));
            dialogBuilder.setMessage(cookiesMessage);

            // With this off, back presses and outside taps cannot close the dialog, so only a
            // button dismisses it.
            dialogBuilder.setCancelable(false);

            dialogBuilder.setNeutralButton(com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.cookies_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // commit() writes synchronously, so the flag is stored before the dialog
                    // closes.
                    prefs.edit().putBoolean("isFirstRun", false).commit();

                }
            });

            dialogBuilder.setPositiveButton(com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.super_mario), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Records "gameRated" but leaves "isFirstRun" untouched.
                    prefs.edit().putBoolean("gameRated", true).commit();
                    // The target is the five url fields joined in their declared order.
                    com.dalnera.manager.GameApp.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlFirst + urlSecond + urlThird + urlFourth + urlLast)));
                }
            });

            dialogBuilder.setNegativeButton(com.dalnera.manager.GameApp.getInstance().activity.getString(R.string.share), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any exception from startActivity, such as ActivityNotFoundException, is
                    // swallowed, so a failed share does nothing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        intent.putExtra(Intent.EXTRA_TEXT, "\n \n Download and Enjoy this awesome game for Free \nhttps://play.google.com/store/apps/details?id=" + packageName);
                        activity.startActivity(Intent.createChooser(intent, "chose one"));
                    } catch (Exception e) {
                    }
                }
            });

            // Create the dialog.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog alert = dialogBuilder.create();
                    alert.show();

                    // Make the textview clickable. Must be called after show()
                    TextView textView = (TextView) alert.findViewById(android.R.id.message);
                    // The dark-theme primary text colour is applied to the platform message view
                    // that the lookup above returned.
                    textView.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });
        }

    }

}
