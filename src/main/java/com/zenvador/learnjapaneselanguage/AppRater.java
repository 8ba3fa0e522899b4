package com.zenvador.learnjapaneselanguage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Counts launches and, from the third on, asks the user to rate the app in the store until they
 * rate it or decline.
 */
public class AppRater {

    /**
     * Prompts from the third counted launch, and on every one after that until the user rates or
     * declines.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    /** The activity last counted: the home screen calls again each time back returns to it. */
    private static WeakReference<Context> counted;

    /**
     * Call with an Activity context, on the main thread; each activity counts as one launch.
     */
    public static void recordLaunchAndPrompt(Context context) {
        // Returning to the same activity is not a new launch. The weak reference does not keep a
        // finished activity alive.
        if (counted != null && counted.get() == context) {
            return;
        }
        counted = new WeakReference<>(context);
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once rated or declined, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        int launchCount = prefs.getInt("launch_count", 0) + 1;
        // Saved before the dialog, so a launch counts even if the dialog is dismissed without a
        // choice.
        prefs.edit().putInt("launch_count", launchCount).apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before leaving for the store, so the prompt stops even
                        // if no store app opens the link.
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later starts the count again, so the next prompt comes three launches
                        // on.
                        prefs.edit().putInt("launch_count", 0).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
