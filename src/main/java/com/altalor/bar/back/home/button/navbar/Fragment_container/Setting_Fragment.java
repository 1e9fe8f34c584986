/*
 * A settings screen for a floating navigation bar. It restores saved toggles, seek bars and color
 * swatches from a private SharedPreferences file. Each change the user makes writes its values
 * through the shared editor and then calls sendToService. sendToService commits every toggle flag
 * plus a "setting_sub" tag, then broadcasts "styling_navbar" so a listener can re-read the
 * preferences. onViewCreated must set mContext, sharedPreferences and editor before init attaches
 * any listener. The fragment also posts or cancels an ongoing notification with hide and show
 * actions. It preloads three interstitial ads on resume and shows one on certain clicks.
 */
package com.altalor.bar.back.home.button.navbar.Fragment_container;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.altalor.bar.back.home.button.navbar.Setting_Screen.RecieverNotification;
import com.altalor.bar.back.home.button.navbar.Setting_Screen.SettingScreen;
import com.altalor.bar.back.home.button.navbar.custom_navigation_button;

/**
 * The fragment is its own click listener for the six toggles and two color swatches. It is also
 * the seek bar listener for navbar_size; the opacity and width bars get anonymous listeners
 * instead.
 */
public class Setting_Fragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Every preference key read or written in this fragment lives in this private file.
     */
    public final static String SHARED_PREF = "Shared Pref FloatingNavBar";
    public SharedPreferences sharedPreferences;
    /**
     * Used both to create the channel and to build the notification; the notification itself is
     * posted under the separate int id 7.
     */
    public String CHANNEL_ID = "7";
    public Context mContext;
    public ToggleButton vibratetoggle, verticalbartoggle, swipetoggle, landscapetoggle, notificationtoggle, portraittoggle;
    public SeekBar navbar_width, navbar_size, opacityseek;
    public SharedPreferences.Editor editor;
    /**
     * Each slot is filled by its own loader and set back to null once shown, so a loaded ad is
     * shown at most once.
     */
    public InterstitialAd mInterstitialAd, mInterstitialAd1, mInterstitialAd2;

    public LinearLayout ll_navigation_button, ll_navigation_bg, ll_action;
    public TextView indicator1, indicator2, progress, progress_indicator_height;

    /*
     *
     * toggle states, mirrored into the shared preferences
     * */
    public Intent styling_navbar;
    /**
     * Each flag starts false and is overwritten from preferences in init. sendToService writes all
     * six back on every call, so a stale field would overwrite the saved value of an untouched
     * toggle.
     */
    public boolean isCheckedVibrate = false;
    public boolean isCheckedSwipe = false;
    public boolean isCheckedLandscape = false;
    public boolean isCheckedPortrait = false;
    public boolean isCheckedNotification = false;
    public boolean isCheckedVertical = false;
    public LinearLayout color_nav_bg, color_btn;
    public ImageView imgview_nav_bg, imgview_btn;
    /**
     * Opaque black is the fallback swatch color. colorDialog overwrites it with each picked color,
     * so the last pick becomes the fallback for the other swatch.
     */
    public int mColor = 0xFF000000;

    /**
     * Tags which setting changed; every path sets it just before sendToService, which stores it
     * under "setting_sub".
     */
    public String setting_sub = "";
    /**
     * Raw display size in pixels from the system resources. It scales the size bar: with width
     * 1080, the bar's max is 720 and its default progress is 540.
     */
    public int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public int height = Resources.getSystem().getDisplayMetrics().heightPixels;


    public Setting_Fragment() {
    }

    /**
     * Always returns true, with no other effect.
     */
    public boolean BackPressed() {

        return true;
    }

    /**
     * Opens a color wheel for one swatch. The stored key is "colornavbar" followed by the swatch's
     * view id, so each swatch keeps its own color. The dialog starts from the saved color, or from
     * mColor if none is saved.
     */
    private void colorDialog(final int id) {
        ColorPickerDialogBuilder
                .with(mContext)
                .setTitle("Choose color")
                .initialColor(sharedPreferences.getInt("colornavbar" + id, mColor))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Applied before the two putBoolean calls below, so those two flags are
                        // only persisted by the commit inside sendToService.
                        mColor = selectedColor;
                        String navbarcolor = "colornavbar" + id;
                        editor.putInt(navbarcolor, mColor);
                        editor.apply();
                        // Picking a background color clears the image and gradient flags, so a
                        // solid color replaces either of those backgrounds.
                        if (id == R.id.colorpicker_nav_bg) {
                            setting_sub = "Appearance_navbar_color";
                            imgview_nav_bg.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                            editor.putBoolean("isCheckedImage", false);
                            editor.putBoolean("isCheckedGradient", false);
                        } else {
                            setting_sub = "Appearance_icon_color";
                            imgview_btn.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                        }
                        sendToService();

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    private void init(View view) {

        ll_navigation_button = view.findViewById(R.id.ll_navigation_button);
        ll_navigation_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customisation screen first, then shows a preloaded ad if one exists.
                // Otherwise it starts a load so a later click can show one.
                Intent intent = new Intent(getActivity(), custom_navigation_button.class);
                intent.putExtra("which_frag", "1");
                startActivity(intent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(getActivity());
                    mInterstitialAd = null;
                } else {
                    loadInterstitialAd();
                }
            }
        });

        // Same screen, with "2" as the extra in place of "1" and no ad.
        ll_navigation_bg = view.findViewById(R.id.ll_navigation_bg);
        ll_navigation_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), custom_navigation_button.class);
                intent.putExtra("which_frag", "2");
                startActivity(intent);
            }
        });

        // Same screen again, with "3" as the extra.
        ll_action = view.findViewById(R.id.ll_action);
        ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), custom_navigation_button.class);
                intent.putExtra("which_frag", "3");
                startActivity(intent);
            }
        });

        // layouts for colorpicker background and buttons
        color_nav_bg = view.findViewById(R.id.colorpicker_nav_bg);
        color_btn = view.findViewById(R.id.colorpicker_btn);
        imgview_nav_bg = view.findViewById(R.id.imgview_nav_bg);
        imgview_btn = view.findViewById(R.id.imgview_btn);

        // navbar_size holds the view with id navbar_height and drives init_progress and
        // height_progress. navbar_width drives width_progress.
        navbar_size = view.findViewById(R.id.navbar_height);
        navbar_width = view.findViewById(R.id.navbar_width);

        progress = view.findViewById(R.id.progress_indicator);
        progress_indicator_height = view.findViewById(R.id.progress_indicator_height);
        indicator1 = view.findViewById(R.id.indicator1);
        indicator2 = view.findViewById(R.id.indicator2);
        opacityseek = view.findViewById(R.id.opacityseek);

        vibratetoggle = view.findViewById(R.id.vibratetoggle);
        swipetoggle = view.findViewById(R.id.swipetoggle);
        landscapetoggle = view.findViewById(R.id.landscapetoggle);
        notificationtoggle = view.findViewById(R.id.notificationtoggle);
        portraittoggle = view.findViewById(R.id.portraittoggle);
        verticalbartoggle = view.findViewById(R.id.verticalbartoggle);

        // Loads every flag into its field. This keeps sendToService from resetting toggles the
        // user has not touched.
        isCheckedVibrate = sharedPreferences.getBoolean("isCheckedVibrate", false);
        isCheckedSwipe = sharedPreferences.getBoolean("isCheckedSwipe", false);
        isCheckedLandscape = sharedPreferences.getBoolean("isCheckedLandscape", false);
        isCheckedPortrait = sharedPreferences.getBoolean("isCheckedPortrait", false);
        isCheckedNotification = sharedPreferences.getBoolean("isCheckedNotification", false);
        isCheckedVertical = sharedPreferences.getBoolean("isCheckedVertical", false);

        // Reads the same key that was just loaded into isCheckedVibrate, so the result matches the
        // field.
        vibratetoggle.setChecked(sharedPreferences.getBoolean("isCheckedVibrate", false));
        swipetoggle.setChecked(isCheckedSwipe);
        portraittoggle.setChecked(isCheckedPortrait);
        landscapetoggle.setChecked(isCheckedLandscape);
        notificationtoggle.setChecked(isCheckedNotification);
        verticalbartoggle.setChecked(isCheckedVertical);

        // Ranges: width 0–100 percent, opacity 0–205, and size 0 to two thirds of the screen
        // width.
        navbar_width.setMax(100);
        opacityseek.setMax(205);
        navbar_size.setMax((int) (width / 1.5));
        // These setProgress calls run before any seek bar listener is attached, so restoring
        // values writes nothing and sends no broadcast.
        opacityseek.setProgress(sharedPreferences.getInt("init_progress_opacity_seek", 205));
        // In vertical mode only the labels swap; both bars restore the same keys either way, with
        // default size width/2 and default width 0.
        if (sharedPreferences.getBoolean("isCheckedVertical", false)) {
            indicator1.setText("Height");
            indicator2.setText("Width");
            navbar_size.setProgress(sharedPreferences.getInt("init_progress", width / 2));
            navbar_width.setProgress(sharedPreferences.getInt("init_progress_seek2", 0));
        } else {


            indicator1.setText("Width");
            indicator2.setText("Height");
            navbar_width.setProgress(sharedPreferences.getInt("init_progress_seek2", 0));
            navbar_size.setProgress(sharedPreferences.getInt("init_progress", width / 2));
        }

        // Attached only after the restore above, for the same reason.
        navbar_size.setOnSeekBarChangeListener(this);

        // All eight views share the switch in onClick(View), keyed by view id.
        color_btn.setOnClickListener(this);
        color_nav_bg.setOnClickListener(this);
        vibratetoggle.setOnClickListener(this);
        swipetoggle.setOnClickListener(this);
        landscapetoggle.setOnClickListener(this);
        notificationtoggle.setOnClickListener(this);
        portraittoggle.setOnClickListener(this);
        verticalbartoggle.setOnClickListener(this);


        opacityseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The raw position is saved for restoring the bar. opacity_progress is shifted by
                // 50, so the stored value runs from 50 to 255; the default 205 gives 255.
                editor.putInt("init_progress_opacity_seek", i);
                editor.putInt("opacity_progress", i + 50);
                editor.apply();
                setting_sub = "HideOption_opacity";
                sendToService();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The width bar maxes at 100, so the i < width check passes whenever the screen is wider
        // than 100 pixels.
        navbar_width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i < width) {
                    progress_indicator_height.setText(i + "%");
                    editor.putInt("init_progress_seek2", i);
                    // The scaled width adds 1.25 per step to the navdimen dimension in pixels. For
                    // example, i = 40 gives 50 plus that dimension.
                    editor.putInt("width_progress", (int) ((1.25 * i) + getResources().getDimension(R.dimen.navdimen)));
                    editor.apply();
                    setting_sub = "Appearance_width";
                    sendToService();

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // A Handler built here uses the main thread's looper. The swatch tints are restored 50 ms
        // later from the same per-swatch keys colorDialog writes, falling back to mColor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /*
                 *
                 *  restore the saved background and button colors
                 * */
                imgview_nav_bg.setColorFilter(sharedPreferences.getInt("colornavbar" + R.id.colorpicker_nav_bg, mColor), PorterDuff.Mode.SRC_IN);
                imgview_btn.setColorFilter(sharedPreferences.getInt("colornavbar" + R.id.colorpicker_btn, mColor), PorterDuff.Mode.SRC_IN);
            }
        }, 50);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so root layout attributes that need a parent are not applied;
        // the fragment manager attaches the returned view.
        View viewLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_setting, null);

        return viewLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: init reads sharedPreferences and every listener uses editor and
        // mContext, so all three must be set first.
        mContext = view.getContext();
        createNotificationChannel(mContext);
        sharedPreferences = view.getContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        init(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onClick(View view) {
        // Toggle branches read isChecked after the click has already flipped the toggle's state.
        switch (view.getId()) {
            case R.id.vibratetoggle:

                // An ad is shown or loaded only when vibration is switched on; switching it off
                // just clears the flag.
                if (vibratetoggle.isChecked()) {

                    isCheckedVibrate = true;

                    if (mInterstitialAd1 != null) {
                        mInterstitialAd1.show(getActivity());
                        mInterstitialAd1 = null;
                    } else {
                        loadInterstitialAd1();
                    }

                } else {

                    isCheckedVibrate = false;
                }

                setting_sub = "Option_vibration";
                sendToService();

                break;

            case R.id.swipetoggle:

                isCheckedSwipe = swipetoggle.isChecked();
                setting_sub = "Option_swipe";
                sendToService();
                break;


            case R.id.landscapetoggle:

                if (landscapetoggle.isChecked()) {

                    isCheckedLandscape = true;
                } else {

                    isCheckedLandscape = false;
                }


                setting_sub = "Option_landscape";
                sendToService();
                break;

            case R.id.notificationtoggle:


                // The notification is posted or cancelled at once. The flag is also applied here,
                // then committed again by sendToService.
                if (notificationtoggle.isChecked()) {

                    isCheckedNotification = true;
                    notificationManager(mContext, true);

                } else {

                    isCheckedNotification = false;
                    notificationManager(mContext, false);
                }

                editor.putBoolean("isCheckedNotification", isCheckedNotification);
                editor.apply();
                setting_sub = "Option_notification";
                sendToService();
                break;


            case R.id.portraittoggle:

                if (portraittoggle.isChecked()) {
                    isCheckedPortrait = true;
                } else {
                    isCheckedPortrait = false;
                }

                setting_sub = "Option_portrait";
                sendToService();
                break;

            case R.id.verticalbartoggle:

                // Only the label texts change; the seek bars keep their values and keys. An ad is
                // tied to switching vertical mode on.
                if (verticalbartoggle.isChecked()) {
                    isCheckedVertical = true;
                    indicator1.setText("Height");
                    indicator2.setText("Width");

                    if (mInterstitialAd2 != null) {
                        mInterstitialAd2.show(getActivity());
                        mInterstitialAd2 = null;
                    } else {
                        loadInterstitialAd2();
                    }

                } else {
                    isCheckedVertical = false;
                    indicator1.setText("Width");
                    indicator2.setText("Height");

                }

                setting_sub = "Option_vertical";
                sendToService();

                break;

            // Both swatches use the same dialog; the view id passed in picks the storage key and
            // which image gets tinted.
            case R.id.colorpicker_btn:
                colorDialog(R.id.colorpicker_btn);
                break;

            case R.id.colorpicker_nav_bg:
                colorDialog(R.id.colorpicker_nav_bg);
                break;

        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only positions below width/1.5 are stored. With width 1080 the max is 720, so a position
        // of exactly 720 is not written.
        if (progress < (width / 1.5)) {
            if (sharedPreferences.getBoolean("isCheckedVertical", false)) {

                // Percent of the bar's range: progress 360 with width 1080 gives 360*100/720.0 =
                // 50, so "50%". height_progress adds width/3 as integer division, so 360 + 360 =
                // 720.
                this.progress.setText((int) ((progress * 100) / (width / 1.5)) + "%");
                editor.putInt("init_progress", progress);
                editor.putInt("height_progress", progress + (width / 3));
                editor.apply();
                setting_sub = "Appearance_height";


                // The broadcast goes out 100 ms later on the looper of the thread running this
                // callback. setting_sub is read when the runnable runs, not when it is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendToService();
                    }
                }, 100);

            } else {

                // This branch, for the horizontal layout, performs the same writes and delayed
                // broadcast.
                this.progress.setText((int) ((progress * 100) / (width / 1.5)) + "%");
                editor.putInt("init_progress", progress);
                editor.putInt("height_progress", progress + (width / 3));
                editor.apply();
                setting_sub = "Appearance_height";

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendToService();
                    }
                }, 100);
            }
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds the broadcast with an action only and no extras, so receivers must read every value
     * from preferences. commit writes synchronously and also flushes any puts callers left pending
     * on the shared editor. It finishes before sendBroadcast runs.
     */
    public void sendToService() {
        styling_navbar = new Intent("styling_navbar");
        editor.putString("which", "Setting");
        editor.putString("setting_sub", setting_sub);
        editor.putBoolean("isCheckedVibrate", isCheckedVibrate);
        editor.putBoolean("isCheckedSwipe", isCheckedSwipe);
        editor.putBoolean("isCheckedLandscape", isCheckedLandscape);
        editor.putBoolean("isCheckedPortrait", isCheckedPortrait);
        editor.putBoolean("isCheckedNotification", isCheckedNotification);
        editor.putBoolean("isCheckedVertical", isCheckedVertical);
        editor.commit();
        mContext.sendBroadcast(styling_navbar);
    }

    /**
     * Builds the notification on every call, even when res is false and it is only cancelled;
     * notify and cancel both use id 7.
     */
    private void notificationManager(Context mContext, Boolean res) {

        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.layout_notificaton);
        contentView.setTextViewText(R.id.titlenoty, "Hide Navigation Bar");

        // The hide and show intents use different request codes, 123 and 1234, and different
        // actions, so they stay two separate PendingIntents. FLAG_UPDATE_CURRENT refreshes the
        // extras of an existing match.
        Intent hideintent = new Intent("hide_navbar");
        hideintent.putExtra("hide", "hide");
        hideintent.setClass(getContext(), RecieverNotification.class);
        PendingIntent btPendingIntent = PendingIntent.getBroadcast(getActivity(), 123, hideintent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent showintent = new Intent("show_navbar");
        showintent.putExtra("show", "show");
        showintent.setClass(getContext(), RecieverNotification.class);
        PendingIntent buttonPendingIntent =
                PendingIntent.getBroadcast(getActivity(), 1234, showintent, PendingIntent.FLAG_UPDATE_CURRENT);


        // setPriority is called twice, so the later PRIORITY_DEFAULT is the value built.
        // setOngoing keeps the notification from being swiped away; tapping its body opens
        // SettingScreen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("Hide altalor bar")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentIntent(PendingIntent.getActivity(getActivity(), 0, new Intent(mContext, SettingScreen.class), 0))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .addAction(1, "hide", btPendingIntent)
                .addAction(0, "show", buttonPendingIntent)
                .setOngoing(true);

        NotificationManager nMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (res) {
            nMgr.notify(7, builder.build());
        } else {
            nMgr.cancel(7);
        }
    }


    /**
     * onReceive has an empty body, so a delivered broadcast has no effect.
     */
    public class HideNavBar extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    /**
     * Dispatches on the intent's action string: "hide" does nothing, and "show" shows a toast.
     */
    public class NotificationIntentService extends IntentService {

        public NotificationIntentService() {
            super("notificationIntentService");
        }

        @Override
        public void onHandleIntent(Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "hide": {
                    break;
                }
                case "show": {
                    // onHandleIntent runs on the IntentService worker thread, so the toast is
                    // posted to a main-looper Handler.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getBaseContext(), "You clicked the right button", Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
                }
            }


        }

    }

    /**
     * Asynchronous. The field is set only when the load callback fires, and a failure sets it back
     * to null, so callers must null-check before showing.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), getString(R.string.interstitial_full_screen3), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;

            }
        });
    }

    /**
     * Same pattern for the slot used by the vibration toggle, with its own ad unit string.
     */
    public void loadInterstitialAd1() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), getString(R.string.interstitial_full_screen4), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd1 = interstitialAd;

            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd1 = null;

            }
        });
    }

    /**
     * Same pattern for the slot used by the vertical toggle.
     */
    public void loadInterstitialAd2() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), getString(R.string.interstitial_full_screen2), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd2 = interstitialAd;

            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd2 = null;

            }
        });
    }

    /**
     * Creating a channel whose id already exists does not duplicate it. The system keeps the
     * importance it was first given and can update only its name and description, so calling this
     * on every view creation is harmless.
     */
    public void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.channel_name), importance);
            channel.setDescription("Channel is for notification");
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * All three slots are reloaded on each resume. A finished load replaces whatever ad the slot
     * held, shown or not.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
        loadInterstitialAd1();
        loadInterstitialAd2();

    }
}
