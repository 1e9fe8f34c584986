/*
 * Exercises SettingScreen on its own: the overlay-permission dialog, the main toggle starting,
 * stopping and restoring the bar, tab switching with its selector colours and back handling, the
 * Setting rows that open custom_navigation_button, the rating answers, and the screen carrying on
 * with no ads served. Most tests start with launch(), which grants the overlay permission; the
 * first test builds the screen directly so that it does not.
 */
package com.altalor.bar.back.home.button.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.altalor.bar.back.home.button.navbar.Fragment_container.Action_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Background_Icons_Theme;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Gradient_Theme_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Setting_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Theme_Fragment;
import com.altalor.bar.back.home.button.navbar.S.Main;
import com.altalor.bar.back.home.button.navbar.Setting_Screen.SettingScreen;
import com.altalor.bar.back.home.button.navbar.share.SharedPrefs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingScreenTest extends AppTestBase {

    /**
     * Reads the card colour behind a tab; the selected tab is white (0xFFFFFFFF) and the others
     * use colorPrimary.
     */
    private int selector(SettingScreen activity, int id) {
        return ((CardView) activity.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void launchShowsTheScreenAndAsksForTheOverlayPermission() {
        // Built without launch(), so canDrawOverlays is not set to true and the screen asks for
        // the permission.
        SettingScreen activity = Robolectric.buildActivity(SettingScreen.class).setup().get();
        idle();
        assertTrue(activity.findViewById(R.id.mainsettingtoggle).isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FragmentSetting") instanceof Setting_Fragment);
        assertEquals(0xFFFFFFFF, selector(activity, R.id.settingselector));
        assertTrue(activity.findViewById(R.id.adView).isShown());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Overlay Permission", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The positive button must open the overlay-permission settings for this app's own package
        // URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // A second screen checks the other answer: refusing the permission finishes the activity.
        SettingScreen denied = Robolectric.buildActivity(SettingScreen.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(denied.isFinishing());
    }

    @Test
    public void mainToggleStartsAndStopsTheBarAndIsRestored() {
        // a change made on the screens before the start must not stop the bar being built
        prefs().edit().putString("which", "Setting").putString("setting_sub", "Appearance_height").commit();
        Main bar = startBar();
        assertTrue(prefs().getBoolean("isCheckedMain", false));
        assertTrue(bar.main_fl.isAttachedToWindow());

        // A new screen must restore the toggle as checked from "isCheckedMain".
        SettingScreen again = launch();
        ToggleButton toggle = again.findViewById(R.id.mainsettingtoggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(Main.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric records the stop without destroying the service, so the test destroys it
        // before checking that both overlay views are off the window.
        service.destroy();
        assertFalse(bar.main_fl.isAttachedToWindow());
        assertFalse(bar.topLeftView.isAttachedToWindow());
        assertFalse(prefs().getBoolean("isCheckedMain", true));
    }

    @Test
    public void tabsLoadTheirFragmentAndBackFinishes() {
        SettingScreen activity = launch();
        activity.findViewById(R.id.btntheme).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainfragment) instanceof Theme_Fragment);
        assertEquals(0xFFFFFFFF, selector(activity, R.id.themeselector));
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, selector(activity, R.id.settingselector));
        assertEquals(primary, selector(activity, R.id.actionselector));

        activity.findViewById(R.id.btnaction).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainfragment) instanceof Action_Fragment);
        assertEquals(0xFFFFFFFF, selector(activity, R.id.actionselector));

        Action_Fragment action = (Action_Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainfragment);
        activity.findViewById(R.id.actionbacklongpress).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, action.bottomSheetBehavior.getState());
        activity.findViewById(R.id.actionbackbtn).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, action.bottomSheetBehavior.getState());
        assertFalse(activity.isFinishing());
        // Back on the actions tab finishes the activity; a fresh screen on its default tab must
        // finish on back as well.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        SettingScreen other = launch();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void settingRowsOpenTheCustomScreens() {
        SettingScreen activity = launch();
        // Parallel arrays: row i must send which_frag equal to i + 1 and produce pages[i] in the
        // custom screen.
        int[] rows = {R.id.ll_navigation_button, R.id.ll_navigation_bg, R.id.ll_action};
        Class<?>[] pages = {Background_Icons_Theme.class, Gradient_Theme_Fragment.class, Action_Fragment.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(custom_navigation_button.class.getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), opened.getStringExtra("which_frag"));
            // Built from the captured intent so the extra reaches onCreate just as it would on a
            // device.
            custom_navigation_button custom = Robolectric.buildActivity(custom_navigation_button.class, opened).setup().get();
            idle();
            assertEquals(pages[i], custom.getSupportFragmentManager().findFragmentById(R.id.customfragment).getClass());
        }
    }

    @Test
    public void ratingAnswers() {
        SettingScreen activity = launch();
        // A negative answer sets isneedtoShaow, and a rating of 0 must leave "review" reading as
        // empty.
        activity.onNegativeButtonClicked();
        assertTrue(activity.isneedtoShaow);
        activity.onPositiveButtonClicked(0, "");
        assertEquals("", SharedPrefs.getString(app, "review"));

        // A rating of 2 saves "yes" and opens the feedback dialog prefilled with the comment; the
        // edited text, not the original, must be sent.
        activity.onPositiveButtonClicked(2, "Too small");
        assertEquals("yes", SharedPrefs.getString(app, "review"));
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        // setView places the EditText inside the AlertDialog's custom frame, so it is that frame's
        // first child.
        EditText comment = (EditText) ((ViewGroup) feedback.findViewById(R.id.custom)).getChildAt(0);
        assertEquals("Too small", comment.getText().toString());
        comment.setText("Too small to hit");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent, which is unwrapped here from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Too small to hit", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.onPositiveButtonClicked(5, "");
        // A rating of 5 opens the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsServeNothingAndTheAppGoesOn() {
        SettingScreen activity = launch();
        // No ad view is added and both interstitials stay null, yet the vibrate toggle and the row
        // navigation must still work.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        Setting_Fragment setting = (Setting_Fragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentSetting");
        activity.findViewById(R.id.vibratetoggle).performClick();
        activity.findViewById(R.id.ll_navigation_button).performClick();
        assertNull(setting.mInterstitialAd);
        assertNull(setting.mInterstitialAd1);
        assertTrue(prefs().getBoolean("isCheckedVibrate", false));
        assertEquals(custom_navigation_button.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
