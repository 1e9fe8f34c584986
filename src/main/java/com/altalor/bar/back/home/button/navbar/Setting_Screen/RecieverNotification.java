/*
 * Listens for "hide_navbar" and "show_navbar" broadcasts, records a notification-setting entry in
 * the shared preferences file, and then sends a "styling_navbar" broadcast. A hide request only
 * goes through when the stored "isCheckedNotification" flag is true, while a show request always
 * goes through.
 */
package com.altalor.bar.back.home.button.navbar.Setting_Screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class RecieverNotification extends BroadcastReceiver {
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public Intent styling_navbar;
    public SharedPreferences sharedPreferences;
    public boolean isHide;
    public SharedPreferences.Editor editor;

    /**
     * Needs sharedPreferences to be set first, which onReceive does. apply() updates the in-memory
     * preferences at once, so the new "which", "setting_sub", "noty" and "hide" values are already
     * in place when the broadcast goes out.
     */
    private void startBroadcasting(Context context) {
        editor = sharedPreferences.edit();
        editor.putString("which", "Setting");
        editor.putString("setting_sub", "Option_notification");
        editor.putString("noty", "noty");
        editor.putBoolean("hide", isHide);
        styling_navbar = new Intent("styling_navbar");
        editor.apply();
        context.sendBroadcast(styling_navbar);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Opened again on every call because startBroadcasting reads this field. The name equals
        // SettingScreen.SHARED_PREF, so both classes use one file.
        sharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);

        if ("hide_navbar".equals(action)) {
            boolean isChecked = sharedPreferences.getBoolean("isCheckedNotification", false);
            if (isChecked) {
                isHide = true;
                startBroadcasting(context);
            }
        } else if ("show_navbar".equals(action)) {
            isHide = false;
            startBroadcasting(context);
        }
    }
}
