/*
 * Runs the main settings screen: a toolbar toggle that starts or stops the Main service, three
 * bottom tabs that swap the Setting, Action and Theme fragments into one container, and an
 * overlay-permission prompt on every resume. State lives in the shared preferences file that
 * onCreate opens. One editor, created there, is reused by the toggle, the fragment callbacks and
 * sendToService, and each of them commits synchronously. onCreate must open the preferences before
 * initialization runs, because initialization restores the toggle from them. The tags set in
 * loadFragment let onBackPressed find the Action fragment, and the rating-dialog callbacks send
 * ratings of 1 to 3 to a feedback dialog and ratings of 4 or 5 to the store page.
 */
package com.altalor.bar.back.home.button.navbar.Setting_Screen;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Action_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Background_Icons_Theme;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Background_image_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.GIF_image_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Gradient_Theme_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Setting_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Theme_Fragment;
import com.altalor.bar.back.home.button.navbar.library_feedback.FeedbackUtils;
import com.altalor.bar.back.home.button.navbar.share.GlobalData;
import com.altalor.bar.back.home.button.navbar.share.SharedPrefs;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

/**
 * Implements the fragment callback interfaces and RatingDialogListener so those components can
 * report back here. The single image_gradient method satisfies both the GIF_image_Fragment and the
 * Background_image_Fragment interface.
 */
public class SettingScreen extends AppCompatActivity implements View.OnClickListener,
        Gradient_Theme_Fragment.gradient_image, GIF_image_Fragment.image_gradient, Background_image_Fragment.image_gradient, RatingDialogListener {

    /**
     * Same string as RecieverNotification.SHARED_PREF, so the activity and the receiver read and
     * write the same preferences file.
     */
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    /**
     * Request code passed with the overlay-settings intent in allowSystemAlertWindow.
     */
    public final int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Mirrors the toolbar toggle and is written to the "isCheckedMain" key by onClick and
     * sendToService.
     */
    public boolean isCheckedMain;
    /**
     * The btn cards are the tappable tabs. The selector cards are the highlight strips that
     * selectedFragment recolors.
     */
    public CardView btnsetting, btntheme, btnaction, actionselector, themeselector, settingselector;
    public Setting_Fragment setting_fragment;
    /**
     * Created once in onCreate and shared by every method that writes preferences, so it is null
     * until onCreate has run.
     */
    public SharedPreferences.Editor editor;
    public Action_Fragment action_fragment;
    public Theme_Fragment theme_fragment;
    public Background_image_Fragment background_image_fragment;
    public GIF_image_Fragment gif_image_fragment;
    public Gradient_Theme_Fragment gradient_theme_fragment;
    public Background_Icons_Theme background_icons_theme;
    //bottom screen global variable
    public ToggleButton mainsettingtoggle;
    public FrameLayout mainfragment;
    public Intent styling_navbar;
    public SharedPreferences sharedPreferences;
    public AlertDialog.Builder builder;
    public AlertDialog alert;
    /**
     * Set to true when the rating dialog's negative or neutral button is pressed.
     */
    public boolean isneedtoShaow = false;
    public String[] permissionStringForCreation = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Shows a coach mark over the toolbar toggle. Because it is not cancelable, the user has to
     * tap the target to dismiss it.
     */
    private void ShowTabTargetView() {
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.mainsettingtoggle), "Please turn on the button",
                        "After turning on the button you can access floating altalor bar.")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(25)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorPrimaryDark)      // Specify the color of the title text
                        .descriptionTextSize(15)           // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorAccent)  // Specify the color of the description text
                        .textColor(R.color.colorPrimary)            // Specify a color for both the title and description text
                        .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                        .dimColor(android.R.color.black)            // Color used to dim behind the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);

                        // turn the main toggle on and notify the service
                        mainsettingtoggle.setChecked(true);
                        isCheckedMain = true;
                        // Commits isCheckedMain and announces the change with a "styling_navbar"
                        // broadcast.
                        sendToService();

                    }
                });
    }

    //show the main toggle in the toolbar
    private void settingToolBar() {
        findViewById(R.id.mainsettingtoggle).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the system overlay-permission page for this package only, tagged with
     * OVERLAY_PERMISSION_REQ_CODE.
     */
    public void allowSystemAlertWindow() {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
    }

    /**
     * This runs on every resume, so coming back from the settings screen without granting shows
     * the dialog again; one still showing from before the pause is not shown twice. "Deny" closes
     * every activity in the task.
     */
    @Override
    public void onResume() {
        super.onResume();
        // canDrawOverlays is checked again on each resume, so a permission granted in system
        // settings takes effect as soon as the user returns. On the first check alert is still
        // null, which lets the dialog be built.
        if (!canShowOverlays() && (alert == null || !alert.isShowing())) {
            builder = new AlertDialog.Builder(SettingScreen.this);
            builder.setMessage(
                    "Please Allow the Overlay Permission \n\n (Note: if you are unable to access even after allowing the permission please restart the Application. ")
                    .setCancelable(false).setPositiveButton("Allow", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    allowSystemAlertWindow();
                }
            }).setNegativeButton("Deny", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    // finishAffinity closes this activity and every activity below it in the task
                    // before the dialog is cancelled.
                    finishAffinity();
                    dialog.cancel();
                }
            });
            alert = builder.create();
            alert.setTitle("Overlay Permission");
            alert.show();
        }
    }

    private boolean canShowOverlays() {
        return Settings.canDrawOverlays(this);
    }

    //initialization of all used object
    private void initialization() {
        mainsettingtoggle = findViewById(R.id.mainsettingtoggle);
        mainfragment = findViewById(R.id.mainfragment);

        //Bottom option initialization
        btnsetting = findViewById(R.id.btnsetting);
        btntheme = findViewById(R.id.btntheme);
        btnaction = findViewById(R.id.btnaction);
        //selector
        actionselector = findViewById(R.id.actionselector);
        themeselector = findViewById(R.id.themeselector);
        settingselector = findViewById(R.id.settingselector);
        //bottom option click listeners
        btnsetting.setOnClickListener(this);
        btntheme.setOnClickListener(this);
        btnaction.setOnClickListener(this);
        mainsettingtoggle.setOnClickListener(this);
        // The toolbar back arrow routes through onClick to onBackPressed, so it follows the same
        // rules as the system back key.
        findViewById(R.id.actionbackbtn).setOnClickListener(this);
        //fragment initialization
        setting_fragment = new Setting_Fragment();
        action_fragment = new Action_Fragment();
        theme_fragment = new Theme_Fragment();
        //restore toggle state from shared preferences

        mainsettingtoggle.setChecked(sharedPreferences.getBoolean("isCheckedMain", false));


        //Theme Fragment
        background_image_fragment = new Background_image_Fragment();
        gif_image_fragment = new GIF_image_Fragment();
        gradient_theme_fragment = new Gradient_Theme_Fragment();


    }


    /**
     * Returns true only when an enabled service matches both this app's package name and the
     * service's fully qualified class name, so a class with the same name in another package does
     * not count. FEEDBACK_ALL_MASK includes services of every feedback type, and an empty list
     * returns false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServices =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        for (AccessibilityServiceInfo enabledService : enabledServices) {
            ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
            if (enabledServiceInfo.packageName.equals(context.getPackageName()) && enabledServiceInfo.name.equals(service.getName()))
                return true;
        }

        return false;

    }

    /**
     * Saves the default display's size in pixels into the static GlobalData fields, where other
     * code can read it without a Context.
     */
    private void getDisplaySize() {
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // Get Display
        Point p = new Point();
        d.getSize(p);
        GlobalData.screenWidth = p.x;
        GlobalData.screenHeight = p.y;
    }


    @Override
    public void gradient_image(boolean empty) {
        if (empty) {

            editor.putBoolean("isCheckedImage", false);
            editor.commit();

        }
    }

    @Override
    public void image_gradient(boolean empty) {
        if (empty) {
            editor.putBoolean("isCheckedGradient", false);
            editor.commit();

        }
    }

    /**
     * commit() finishes writing "which" = "Main" and the toggle state before sendBroadcast runs,
     * so receivers of "styling_navbar" read the updated values.
     */
    public void sendToService() {
        styling_navbar = new Intent("styling_navbar");
        editor.putString("which", "Main");
        editor.putBoolean("isCheckedMain", isCheckedMain);
        editor.commit();
        sendBroadcast(styling_navbar);
    }

    /**
     * Puts the chosen fragment into R.id.mainfragment under a fixed tag. onBackPressed depends on
     * the "FragmentAction" tag, so renaming it would stop back from collapsing lists on the Action
     * tab.
     */
    public void loadFragment(Fragment s) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (s.equals(setting_fragment)) {
            fragmentTransaction.replace(R.id.mainfragment, s, "FragmentSetting");
        } else if (s.equals(action_fragment)) {
            fragmentTransaction.replace(R.id.mainfragment, s, "FragmentAction");
        } else if (s.equals(theme_fragment)) {
            fragmentTransaction.replace(R.id.mainfragment, s, "FragmentTheme");
        }
        fragmentTransaction.commit();
    }

    /**
     * On the Action tab, back first collapses an open long-press list; otherwise, and on the
     * Setting and Theme tabs, it finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // findFragmentByTag returns null until the Action tab has been loaded once. finish() runs
        // when the fragment is missing or not visible, or when BackPressed() returns true; a false
        // return means the fragment has handled back itself.
        Action_Fragment actionFragment = (Action_Fragment) getSupportFragmentManager().findFragmentByTag("FragmentAction");
        if (actionFragment != null && actionFragment.isVisible() && !actionFragment.BackPressed()) {
            return;
        }
        finish();
    }


    /**
     * Turns exactly one selector white and the other two colorPrimary. For example, btntheme
     * whitens themeselector only, and an id that matches no tab changes nothing.
     */
    public void selectedFragment(int id) {
        if (id == R.id.btnaction) {
            actionselector.setCardBackgroundColor(getResources().getColor(R.color.white));
            themeselector.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            settingselector.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (id == R.id.btnsetting) {
            actionselector.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            themeselector.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            settingselector.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else if (id == R.id.btntheme) {
            actionselector.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            themeselector.setCardBackgroundColor(getResources().getColor(R.color.white));
            settingselector.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click highlights its selector before loading its fragment, so the highlight and
        // the container stay in step.
        switch (v.getId()) {
            case R.id.actionbackbtn:
                onBackPressed();
                break;
            case R.id.btnaction:
                selectedFragment(R.id.btnaction);
                loadFragment(action_fragment);
                break;
            case R.id.btnsetting:
                selectedFragment(R.id.btnsetting);
                loadFragment(setting_fragment);
                break;
            case R.id.btntheme:
                selectedFragment(R.id.btntheme);
                loadFragment(theme_fragment);
                break;
            case R.id.mainsettingtoggle:
                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked() already shows the user's new choice here.
                if (mainsettingtoggle.isChecked()) {
                    isCheckedMain = true;
                    startService(new Intent(SettingScreen.this, com.altalor.bar.back.home.button.navbar.S.Main.class));
                } else {
                    isCheckedMain = false;
                    stopService(new Intent(SettingScreen.this, com.altalor.bar.back.home.button.navbar.S.Main.class));
                }
                // Committed right away so that initialization restores this toggle state the next
                // time the activity is created.
                editor.putBoolean("isCheckedMain", isCheckedMain);
                editor.commit();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_screen);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The preferences and the shared editor must exist before initialization(), which reads
        // the saved toggle state, and before any click can write to them.
        sharedPreferences = getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        initialization();
        settingToolBar();
        // The Setting tab is selected and loaded by default on every create.
        selectedFragment(R.id.btnsetting);
        loadFragment(setting_fragment);
    }


    /**
     * Tries the store app's market URI first. If no activity can handle it,
     * ActivityNotFoundException falls back to the store's web page in a browser.
     */
    private void rate_app() {
        Uri uri = null;
        Intent goToMarket = null;
        try {
            uri = Uri.parse("market://details?id=" + getPackageName());
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    @Override
    public void onNegativeButtonClicked() {
        // The negative and neutral buttons only set isneedtoShaow and save nothing.
        isneedtoShaow = true;
    }

    @Override
    public void onNeutralButtonClicked() {
        isneedtoShaow = true;
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {

        // Ratings 1 to 3 save "review" = "yes" and open the feedback dialog with the user's
        // comment. Ratings 4 and 5 save the same flag and open the store page. Any other value
        // saves nothing.
        switch (rate) {
            case 1: {
                SharedPrefs.save(SettingScreen.this, "review", "yes");
                FeedbackUtils.FeedbackDialog(SettingScreen.this, comment);
                break;
            }
            case 2: {
                SharedPrefs.save(SettingScreen.this, "review", "yes");
                FeedbackUtils.FeedbackDialog(SettingScreen.this, comment);
                break;
            }
            case 3: {
                SharedPrefs.save(SettingScreen.this, "review", "yes");
                FeedbackUtils.FeedbackDialog(SettingScreen.this, comment);

                break;
            }
            case 4: {
                SharedPrefs.save(SettingScreen.this, "review", "yes");
                rate_app();
                break;
            }
            case 5: {
                SharedPrefs.save(SettingScreen.this, "review", "yes");
                rate_app();
                break;
            }
        }
    }


}
