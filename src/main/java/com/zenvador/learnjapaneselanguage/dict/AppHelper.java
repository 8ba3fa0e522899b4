/*
 * Wraps one Activity to give screens a network check, integer and string preferences, and a custom
 * toast. Every preference call reads and writes the same store, named after the package and opened
 * in private mode, and each call looks that store up again through the activity. The prefs and
 * editor fields are static, so every instance overwrites the same pair, and callers rely only on
 * the values returned.
 */
package com.zenvador.learnjapaneselanguage.dict;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvador.learnjapaneselanguage.R;

public class AppHelper {
    private  Activity activity;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public AppHelper(Activity activity){
        this.activity=activity;
    }
    /**
     * Returns 1 when an active network exists and reports itself connected. Returns 0 when there
     * is none, when it is not connected, or when any exception is thrown along the way; the
     * exception is only logged.
     */
    public  int isNetworkAvailable() {
        int check = 0;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                check = 1;
            } else check = 0;
        } catch (Exception e) {
            Log.v("error", e.toString());
            check =0;
        }
        return check;

    }
    /**
     * Returns default_value when the key is absent; TranslateDialog passes -1 for langPos to mean
     * that no language has been chosen yet.
     */
    public int getIntPref(String key, int default_value) {
        prefs = activity.getSharedPreferences(activity.getPackageName(), activity.MODE_PRIVATE);
        return prefs.getInt(key, default_value);
    }
    public String getStringPref(String key) {
        prefs = activity.getSharedPreferences(activity.getPackageName(),  activity.MODE_PRIVATE);
        return prefs.getString(key, null);
    }
    /**
     * commit writes synchronously and its success flag is ignored, as in putIntPref.
     */
    public void putStringPref(String key, String value) {
        prefs = activity.getSharedPreferences(activity.getPackageName(),  activity.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public void showToast(String msg) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflates the custom toast layout, using the activity's toast root view as parent when
        // the current screen contains one.
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup)  activity.findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast( activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void putIntPref(String key, int num)
    {
        prefs =  activity.getSharedPreferences( activity.getPackageName(),  activity.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt(key, num);
        editor.commit();
    }
}
