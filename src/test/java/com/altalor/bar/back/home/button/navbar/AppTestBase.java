/*
 * Base for the Robolectric tests, starting the app the way a user would. launch() sets the screen
 * field and startBar() sets the service field, so tests read screen.get() or service only after
 * calling one of them. startBar() builds on launch(). prefs() opens the app's own preferences file
 * so tests can seed or inspect it. idle() runs queued main-looper work, and clickRow() lays a
 * RecyclerView out so its rows exist before clicking.
 */
package com.altalor.bar.back.home.button.navbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altalor.bar.back.home.button.navbar.S.Main;
import com.altalor.bar.back.home.button.navbar.Setting_Screen.SettingScreen;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** Starts the app as a user does: SettingScreen from the launcher, the bar from its toggle. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Robolectric gives each test a fresh application, so preferences and the started-service and
     * started-activity queues begin empty.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the most recently launched screen; a second launch() overwrites it, and earlier
     * screens stay reachable only through references the test kept.
     */
    protected ActivityController<SettingScreen> screen;
    /**
     * Set only by startBar(); it stays null in tests that only launch the screen.
     */
    protected ServiceController<Main> service;

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("Shared Pref FloatingNavBar", Context.MODE_PRIVATE);
    }

    protected static void idle() {
        // Advances the paused main looper's clock by 200 ms and runs everything due by then,
        // including delayed posts. Work scheduled further out stays queued, which is why the drag
        // test idles in a loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Launches SettingScreen with the overlay permission granted. */
    protected SettingScreen launch() {
        // Granted before the activity is built; without it the screen opens its overlay-permission
        // dialog, as the launch test in SettingScreenTest shows.
        ShadowSettings.setCanDrawOverlays(true);
        // setup() drives create, start, resume and visible, so the views and fragments are ready
        // when this returns.
        screen = Robolectric.buildActivity(SettingScreen.class).setup();
        idle();
        return screen.get();
    }

    /** Turns the bar on with the main toggle and plays the system's part in starting Main. */
    protected Main startBar() {
        SettingScreen activity = launch();
        activity.findViewById(R.id.mainsettingtoggle).performClick();
        // Robolectric records a started service but does not run it, so the test takes the intent
        // the toggle sent and creates Main itself. If nothing was started this is null and the
        // next line fails.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Main.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs here, not onStartCommand, so the tests see what the service sets up
        // on creation.
        service = Robolectric.buildService(Main.class, started).create();
        idle();
        return service.get();
    }

    protected static void clickRow(RecyclerView list, int position, int viewId) {
        // Robolectric does not lay views out by itself; an exact 480×4000 measure and layout makes
        // the list bind the rows that fit. A position outside that space has no holder and throws
        // a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }
}
