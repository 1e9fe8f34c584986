/*
 * Hosts one settings page picked by the "which_frag" intent extra, swapping it into
 * R.id.customfragment once when the activity is first created. It also serves as the gradient
 * page's gradient_image callback. When that callback receives true, it clears the "isCheckedImage"
 * flag in the shared preferences file named by SHARED_PREF, so an image background and a gradient
 * are not both marked on.
 */
package com.altalor.bar.back.home.button.navbar;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.altalor.bar.back.home.button.navbar.Fragment_container.Action_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Background_Icons_Theme;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Gradient_Theme_Fragment;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

/**
 * Opened from the Setting tab with the extra "which_frag": "1" shows the icon sets, "2" the
 * gradient background and "3" the long-press actions.
 */
public class custom_navigation_button extends AppCompatActivity implements Gradient_Theme_Fragment.gradient_image {
    /**
     * The tests open this file by the same literal name, so renaming it on one side only leaves
     * them reading an empty file.
     */
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_navigation_button);
        // After a configuration change the FragmentManager restores the page it already holds, and
        // building a new one here would replace it and lose its state.
        if (savedInstanceState == null) {
            String which = getIntent().getStringExtra("which_frag");
            Fragment fragment;
            // Calling equals on the literal keeps this null-safe: a missing extra gives null and
            // falls through to the last branch.
            if ("1".equals(which)) {
                fragment = new Background_Icons_Theme();
            } else if ("2".equals(which)) {
                fragment = Gradient_Theme_Fragment.newInstance(0, "Gradient");
            } else {
                // Any other value lands here, including "3", null and unknown strings, so the
                // actions page is the default.
                fragment = new Action_Fragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.customfragment, fragment).commit();
        }
    }

    /**
     * Same rule as SettingScreen: turning the gradient on clears the stored image flag.
     */
    @Override
    public void gradient_image(boolean empty) {
        // A false argument leaves the preferences untouched; commit writes synchronously before
        // the method returns.
        if (empty) {
            getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit().putBoolean("isCheckedImage", false).commit();
        }
    }
}
