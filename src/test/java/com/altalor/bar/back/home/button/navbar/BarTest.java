/*
 * Checks how each control on SettingScreen changes the running bar: size and orientation, opacity,
 * colours, vibration, button order, the notification, long-press actions, and dragging. Each test
 * calls startBar() and then works the screen's views. It reads the results from Main's public
 * views, from the overlay window's layout params, and from the shared preferences.
 */
package com.altalor.bar.back.home.button.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.altalor.bar.back.home.button.navbar.S.Main;
import com.altalor.bar.back.home.button.navbar.Setting_Screen.SettingScreen;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BarTest extends AppTestBase {

    /**
     * These are the params main_fl was added to the window with, so x, y, width and height give
     * the overlay's position and size.
     */
    private static WindowManager.LayoutParams params(Main bar) {
        return (WindowManager.LayoutParams) bar.main_fl.getLayoutParams();
    }

    private static void touch(Main bar, int action, float x, float y) {
        // Passes events straight to the bar's touch listener, using back_ll as the touched view;
        // obtain() takes down time, event time, action, x, y and meta state.
        bar.onTouch(bar.back_ll, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void seekBarsSizeTheRunningBar() {
        Main bar = startBar();
        SettingScreen activity = screen.get();
        // Worked example on a 320-pixel-wide screen: progress 100 shows (int)(10000 / 213.33) = 46
        // and so "46%". The bar's length becomes 100 + 320 / 3 = 206, using integer division.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ((SeekBar) activity.findViewById(R.id.navbar_height)).setProgress(100);
        idle();
        assertEquals((int) (100 * 100 / (width / 1.5)) + "%", ((TextView) activity.findViewById(R.id.progress_indicator)).getText());
        assertEquals(100 + width / 3, params(bar).width);
        ((SeekBar) activity.findViewById(R.id.navbar_width)).setProgress(40);
        idle();
        assertEquals("40%", ((TextView) activity.findViewById(R.id.progress_indicator_height)).getText());
        // The thickness is 50 plus the navdimen dimension; the saved "width_progress" value and
        // the window height must both equal it while the label still reads "40%".
        int thickness = (int) (50 + activity.getResources().getDimension(R.dimen.navdimen));
        assertEquals(thickness, prefs().getInt("width_progress", 0));
        assertEquals(thickness, params(bar).height);

        // In vertical mode the label reads "Height", the row turns vertical, and the two sizes
        // swap: the length moves to params height and the thickness to params width.
        activity.findViewById(R.id.verticalbartoggle).performClick();
        idle();
        assertEquals("Height", ((TextView) activity.findViewById(R.id.indicator1)).getText());
        assertEquals(LinearLayout.VERTICAL, bar.main_ll.getOrientation());
        assertEquals(100 + width / 3, params(bar).height);
        assertEquals(thickness, params(bar).width);
        ((SeekBar) activity.findViewById(R.id.navbar_height)).setProgress(20);
        idle();
        // In vertical mode the same seek bar now drives the height: progress 20 gives 20 + width /
        // 3.
        assertEquals(20 + width / 3, params(bar).height);
    }

    @Test
    public void opacityIsSavedAppliedAndRestored() {
        Main bar = startBar();
        ((SeekBar) screen.get().findViewById(R.id.opacityseek)).setProgress(100);
        idle();
        // The stored value differs from the progress: progress 100 saves 150, and the alpha is 150
        // / 255 ≈ 0.588. Relaunching must map 150 back to progress 100.
        assertEquals(150, prefs().getInt("opacity_progress", 0));
        assertEquals(150 / 255f, bar.main_fl.getAlpha(), 0.001f);
        SettingScreen again = launch();
        assertEquals(100, ((SeekBar) again.findViewById(R.id.opacityseek)).getProgress());
    }

    /**
     * Opens the colour dialog from a row, selects a list item, confirms, and returns the colour
     * saved under "colornavbar" followed by the row's resource id number.
     */
    private int pickColour(SettingScreen activity, int row, int item) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose color", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Selects the list position without a row view, the same way a tap on that item would.
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return prefs().getInt("colornavbar" + row, 0);
    }

    @Test
    public void coloursReachThePreviewAndTheBar() {
        Main bar = startBar();
        SettingScreen activity = screen.get();
        int background = pickColour(activity, R.id.colorpicker_nav_bg, 3);
        // The preview is tinted with SRC_IN, while the bar itself gets a plain ColorDrawable of
        // the same colour.
        assertEquals(new PorterDuffColorFilter(background, PorterDuff.Mode.SRC_IN),
                ((ImageView) activity.findViewById(R.id.imgview_nav_bg)).getColorFilter());
        assertEquals(background, ((ColorDrawable) bar.bg_imageview.getBackground()).getColor());

        int icons = pickColour(activity, R.id.colorpicker_btn, 5);
        // Items 3 and 5 must give different colours, otherwise the icon check could pass on the
        // background colour alone.
        assertTrue(icons != background);
        assertEquals(new PorterDuffColorFilter(icons, PorterDuff.Mode.SRC_ATOP), bar.imgOverLayButton3.getColorFilter());
    }

    @Test
    public void optionsVibrateSwapAndTurnTheBar() {
        Main bar = startBar();
        SettingScreen activity = screen.get();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        bar.back_ll.performClick();
        // With vibration off, a button press must not vibrate; after the toggle, a press on a
        // different button must vibrate.
        assertFalse(shadowOf(vibrator).isVibrating());
        activity.findViewById(R.id.vibratetoggle).performClick();
        idle();
        bar.home_ll.performClick();
        assertTrue(shadowOf(vibrator).isVibrating());

        activity.findViewById(R.id.swipetoggle).performClick();
        idle();
        // The swap toggle must keep the bar attached while reordering it, putting recents first
        // and back third.
        assertTrue(bar.main_fl.isAttachedToWindow());
        assertEquals(bar.task_ll, bar.main_ll.getChildAt(0));
        assertEquals(bar.back_ll, bar.main_ll.getChildAt(2));
    }

    @Test
    public void notificationHidesAndShowsTheBar() throws Exception {
        Main bar = startBar();
        View toggle = screen.get().findViewById(R.id.notificationtoggle);
        toggle.performClick();
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 7 must be ongoing and carry two actions, "hide" at index 0 and "show" at
        // index 1. The idle() after send() lets the pending intent be delivered.
        Notification notification = shadowOf(manager).getNotification(7);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("hide", notification.actions[0].title);
        assertEquals("show", notification.actions[1].title);
        notification.actions[0].actionIntent.send();
        idle();
        assertEquals(View.GONE, bar.main_fl.getVisibility());
        notification.actions[1].actionIntent.send();
        idle();
        assertEquals(View.VISIBLE, bar.main_fl.getVisibility());

        toggle.performClick();
        idle();
        // Turning the toggle off cancels the notification. The stale hide intent sent afterwards
        // must leave the bar visible.
        assertNull(shadowOf(manager).getNotification(7));
        notification.actions[0].actionIntent.send();
        idle();
        assertEquals(View.VISIBLE, bar.main_fl.getVisibility());
    }

    @Test
    public void actionPagePicksWhatALongPressStarts() {
        Main bar = startBar();
        SettingScreen activity = screen.get();
        activity.findViewById(R.id.btnaction).performClick();
        idle();
        activity.findViewById(R.id.actionbacklongpress).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState());
        // Row 6 of the action list saves 6 under "back_pos", labels it "Dialer", and makes a back
        // long-press start ACTION_DIAL.
        clickRow((RecyclerView) activity.findViewById(R.id.recycleactions), 6, 0);
        assertEquals(6, prefs().getInt("back_pos", 0));
        assertEquals("Dialer", ((TextView) activity.findViewById(R.id.backactionindicator)).getText());
        bar.back_ll.performLongClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

        activity.findViewById(R.id.actionrecentlongpress).performClick();
        // The recents list is separate from the back list; its row 3 gives "Power summary" and
        // ACTION_POWER_USAGE_SUMMARY.
        clickRow((RecyclerView) activity.findViewById(R.id.recycleactionstask), 3, 0);
        assertEquals("Power summary", ((TextView) activity.findViewById(R.id.recentactionindicator)).getText());
        bar.task_ll.performLongClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void eachLabelStartsTheActionItNames() {
        Main bar = startBar();
        // Indexed by the "home_pos" value. null means either no activity was started or the one
        // started had no action, since both compare equal below.
        String[] actions = {null, Settings.ACTION_SETTINGS, Intent.ACTION_WEB_SEARCH, Intent.ACTION_POWER_USAGE_SUMMARY,
                null, null, Intent.ACTION_DIAL, "android.intent.action.QUICK_CLOCK", null};
        for (int label = 0; label < actions.length; label++) {
            prefs().edit().putInt("home_pos", label).commit();
            assertTrue(bar.home_ll.performLongClick());
            // getNextStartedActivity consumes the queue, so each round sees only the intent from
            // its own long-press.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(actions[label], started == null ? null : started.getAction());
        }
    }

    @Test
    public void dragMovesTheBarAndReleaseSnapsToTheNearerSide() throws Exception {
        Main bar = startBar();
        int x = params(bar).x, y = params(bar).y;
        // Moving the touch from (50,10) to (80,30) must shift the window by the same delta, 30
        // right and 20 down.
        touch(bar, MotionEvent.ACTION_DOWN, 50, 10);
        touch(bar, MotionEvent.ACTION_MOVE, 80, 30);
        assertEquals(x + 30, params(bar).x);
        assertEquals(y + 20, params(bar).y);
        touch(bar, MotionEvent.ACTION_UP, 80, 30);
        // Before portraittoggle, releasing leaves x where the drag put it, even after 300 ms and
        // an idle.
        Thread.sleep(300);
        idle();
        assertEquals(x + 30, params(bar).x);

        screen.get().findViewById(R.id.portraittoggle).performClick();
        touch(bar, MotionEvent.ACTION_DOWN, 50, 10);
        touch(bar, MotionEvent.ACTION_MOVE, 20, 10);
        touch(bar, MotionEvent.ACTION_UP, 20, 10);
        // After portraittoggle, release moves x to an edge over time. Each round sleeps 20 ms and
        // idles, allowing up to fifty rounds, and exits as soon as the target is reached; the
        // assert that follows reports a miss.
        for (int i = 0; i < 50 && params(bar).x != 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0, params(bar).x);

        // right is the x where the bar's right edge meets the screen's. Starting from 0, a drag
        // from 50 to right + 40 leaves x at right − 10, nearer the right side, so it snaps to
        // right.
        int right = screen.get().getResources().getDisplayMetrics().widthPixels - params(bar).width;
        touch(bar, MotionEvent.ACTION_DOWN, 50, 10);
        touch(bar, MotionEvent.ACTION_MOVE, right + 40, 10);
        touch(bar, MotionEvent.ACTION_UP, right + 40, 10);
        for (int i = 0; i < 50 && params(bar).x != right; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(right, params(bar).x);
    }
}
