/*
 * Runs a floating three-button bar as a system overlay window, drawn and restyled from one private
 * SharedPreferences file. onCreate builds the bar with mainView and adds the empty topLeftView
 * overlay. It then listens for the "styling_navbar" broadcast, whose receiver rereads the stored
 * choice and patches the live views or rebuilds the bar. Each button's click only vibrates, when
 * enabled, and its long press starts an activity chosen by a stored number. All three buttons
 * share onTouch, which drags the whole window and, on release, can slide it to the nearer screen
 * edge on a worker thread that posts each step back through mHandler.
 */
package com.altalor.bar.back.home.button.navbar.S;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.altalor.bar.back.home.button.navbar.Adapters.Gif_bg_Adapter;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the touch listener of all three button containers, so one onTouch drags the whole
 * window whichever button is grabbed; the fields below carry the gesture state between
 * ACTION_DOWN, ACTION_MOVE and ACTION_UP.
 */
public class Main extends Service implements View.OnTouchListener {
    public static final int MAX_CLICK_DURATION = 200;
    /**
     * Wall-clock time of the last ACTION_DOWN; ACTION_UP subtracts it to get the press length in
     * milliseconds.
     */
    public long pressStartTime;
    /**
     * View-local x of the last ACTION_DOWN, compared in dp with each ACTION_MOVE point to tell a
     * tap from a drag.
     */
    public float pressedX;
    public float pressedY;
    public static final int MAX_LONG_CLICK_DURATION = 1500;
    /**
     * Measured in dp, because distance() converts its pixel result; at density 2.0 this allows 30
     * px of finger travel before a press stops counting as a tap.
     */
    public static final int MAX_CLICK_DISTANCE = 15;
    /**
     * Name of the private preferences file that every setting read here comes from, both when the
     * bar is built and when a broadcast arrives.
     */
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    /**
     * Set in onCreate before anything else, because mainView, topLeftView, the receiver and the
     * drag code all add or update windows through it.
     */
    public WindowManager wm;
    /**
     * Window type picked in mainView and reused by topLeftView, so mainView must run before
     * topLeftView for both overlays to get the same type.
     */
    public int LAYOUT_FLAG;
    /**
     * Empty overlay pinned at the window origin; its screen position is read during a drag to turn
     * screen coordinates into window coordinates.
     */
    public View topLeftView;
    public View testItem;
    /**
     * The three button containers, recreated on each mainView call; each holds one icon view and
     * shares one weighted layout.
     */
    public LinearLayout back_ll, home_ll, task_ll;
    public LinearLayout buttonBack;
    /**
     * Opened in onCreate; every handler rereads it at event time rather than caching values, so a
     * stored change takes effect at the next read.
     */
    public SharedPreferences sharedPreferences;
    /**
     * False at ACTION_DOWN and true once the window has actually been moved; on release it decides
     * whether the edge slide runs and whether the event is consumed.
     */
    public boolean moving;
    /**
     * Icon views for the three containers, created in the configure methods and tinted and given
     * images in mainView.
     */
    public ImageView imgOverLayButton, imgOverLayButton2, imgOverLayButton3;
    public LinearLayout imgClose;
    public RelativeLayout movablerel;
    public ViewGroup.LayoutParams buttonViewParam, imgTopViewParam;
    /**
     * Display size in pixels, captured each time mainView runs; the initial placement and the edge
     * slide both measure against these values.
     */
    public int mWidth, mHeight;
    public boolean accessClick = true;
    /**
     * Screen position of main_ll at ACTION_DOWN, used both to build the drag offset and to detect
     * the first real movement.
     */
    public int originalYPos;
    /**
     * Row or column holding the three buttons, laid over bg_imageview inside main_fl.
     */
    public LinearLayout main_ll;
    /**
     * Root view handed to the WindowManager; its LayoutParams carry the window's position and
     * size.
     */
    public FrameLayout main_fl;
    public LinearLayout.LayoutParams mainLinearParam;
    public FrameLayout mfraFrameLayout;
    /**
     * Offset from the finger's raw screen point to main_ll's screen corner at ACTION_DOWN, added
     * to each raw move point so the bar keeps its grip point under the finger.
     */
    public float dX, dY;
    public int originalXPos;
    /**
     * Created in mainView on the thread that runs it; the slide threads post each position step
     * through it so updateViewLayout runs on that thread.
     */
    public Handler mHandler;
    public GradientDrawable gradientDrawable;
    public AssetManager assetManager;
    /**
     * File names found under the bg_img asset folder; the stored image_pos indexes this array.
     */
    public String[] imagepath;
    public Vibrator vibrator;
    /**
     * Gradient stops and gradient type read from preferences whenever a gradient background is
     * applied.
     */
    public int colorOne, colortwo, colorthree, shapetype;
    /**
     * True from ACTION_DOWN until the finger first strays more than MAX_CLICK_DISTANCE dp; it
     * stays false for the rest of that gesture.
     */
    public boolean stayedWithinClickDistance;
    public boolean closing = false;
    /**
     * Release time in tenths of a second; dif is the press length in the same unit, e.g. down at
     * 12,340 ms gives prev 123, up at 12,790 ms gives current 127 and dif 4.
     */
    public int current = 0;
    public int dif = 0;
    /**
     * The alpha byte of this value is zero, so as the default SRC_ATOP tint it leaves the icons in
     * their own colors.
     */
    public int mColor = 0xFFFFFF;
    /**
     * Background layer drawn behind the buttons; it holds the solid color as its background and an
     * image, GIF or gradient as its drawable.
     */
    public GifImageView bg_imageview;

    /**
     * Needs back_ll to exist already, so mainView calls it after creating the containers; the icon
     * view it makes is added to back_ll by mainView afterwards.
     */
    private void configureBackButton() {

        imgOverLayButton = new ImageView(this);
        imgOverLayButton.setImageResource(R.drawable.i_b_1);


        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer check leaves older releases without vibration; the inner check uses
                // VibrationEffect, which exists only from API 26, and falls back to the plain
                // millisecond call below that.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (sharedPreferences.getBoolean("isCheckedVibrate", false)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                }
            }
        });

        // The long press reads the number stored under "back_pos" at the moment of the press.
        back_ll.setOnLongClickListener(longPressAction("back_pos"));

        // onTouch mostly returns false, so the view's own click and long-click detection still
        // runs on the same events alongside the drag handling.
        back_ll.setOnTouchListener(this);
    }

    /**
     * Same setup as the back button, with the "home_pos" key for the long press.
     */
    private void configureHomeButton() {

        imgOverLayButton2 = new ImageView(this);
        imgOverLayButton2.setImageResource(R.drawable.i_h_1);


        home_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (sharedPreferences.getBoolean("isCheckedVibrate", false)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            vibrator.vibrate(200);
                        }
                    }
                }
            }
        });


        home_ll.setOnTouchListener(this);
        home_ll.setOnLongClickListener(longPressAction("home_pos"));
        home_ll.setOnTouchListener(this);
    }

    /**
     * The long-press handling shared by the three buttons. The value saved under key is a position
     * in Action_Fragment's itemnameslist: 1 Setting, 2 Browser (web search), 3 Power summary
     * (battery usage), 6 Dialer and 7 Date Time setting (QUICK_CLOCK). Other values do nothing.
     * NEW_TASK is required to start an activity from a Service context.
     */
    private View.OnLongClickListener longPressAction(final String key) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each branch rereads the key, so the action is decided at press time, and a
                // changed choice applies without rebuilding the bar.
                if (sharedPreferences.getInt(key, 0) == 1) {
                    Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else if (sharedPreferences.getInt(key, 0) == 2) {
                    Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else if (sharedPreferences.getInt(key, 0) == 3) {
                    Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else if (sharedPreferences.getInt(key, 0) == 6) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (sharedPreferences.getInt(key, 0) == 7) {
                    Intent i = new Intent("android.intent.action.QUICK_CLOCK");
                    i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                // Returns true even when no value matches, so the press counts as a handled long
                // click and the click listener's vibration does not also fire on release.
                return true;
            }
        };
    }

    /**
     * Unlike the other two, this icon view gets no image here; its drawable comes only from the
     * "icon_task" read in mainView, and its vibration has no API 21 gate.
     */
    private void configureTaskButton() {

        imgOverLayButton3 = new ImageView(this);

        task_ll.setOnTouchListener(this);
        task_ll.setOnLongClickListener(longPressAction("recent_pos"));
        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferences.getBoolean("isCheckedVibrate", false)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        vibrator.vibrate(200);
                    }
                }
            }
        });
    }


    /**
     * Euclidean distance in dp between two points given in pixels; for example dx 30 and dy 40
     * make 50 px, which is 25 dp at density 2.0 and so exceeds the 15 dp limit.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }

    /**
     * Divides by the display density, so at density 3.0 a 45 px distance becomes 15 dp.
     */
    private float pxToDp(float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    /**
     * If listing fails, imagepath keeps its earlier value (null on the first run), and a later
     * lookup by index then throws inside the callers' own try blocks.
     */
    private void setupassets(){

        assetManager = getAssets();
        try {
            imagepath = assetManager.list("bg_img");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the whole bar from scratch and adds it as an overlay window; onCreate calls it once
     * and tryRemovingNavView calls it after each structural change, so every call rereads every
     * preference and creates new views. Any exception stops the build at that point and is only
     * printed.
     */
    public void mainView() {
        try {

            setupassets();

            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            mWidth = getResources().getDisplayMetrics().widthPixels;
            mHeight = getResources().getDisplayMetrics().heightPixels;
            // Bound to the looper of the calling thread, which the slide threads rely on to get
            // their updates back onto the view's thread.
            mHandler = new Handler();


            main_fl = new FrameLayout(this);

            main_ll = new LinearLayout(this);
            // With each container given weight 1 below, the sum of 3 splits the bar into equal
            // thirds along its axis.
            main_ll.setWeightSum(3);


            bg_imageview = new GifImageView(this);
            bg_imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams frp;
            LinearLayout.LayoutParams params1;
            // Vertical mode swaps the axes: the frame is m_n wide and mWidth tall, and each button
            // fills the width with a height of m_w.
            if (sharedPreferences.getBoolean("isCheckedVertical", false)) {

                main_ll.setOrientation(LinearLayout.VERTICAL);

                frp = new FrameLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.m_n), mWidth);

                mainLinearParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.m_w));
            } else {

                main_ll.setOrientation(LinearLayout.HORIZONTAL);

                frp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.m_n));

                mainLinearParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params1 = new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.m_w),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params1.gravity = Gravity.CENTER;


            main_fl.setLayoutParams(frp);
            main_ll.setLayoutParams(mainLinearParam);


            back_ll = new LinearLayout(this);
            home_ll = new LinearLayout(this);
            task_ll = new LinearLayout(this);


            // Equal padding on all four sides keeps each icon inset inside its third of the bar.
            back_ll.setPadding((int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp));
            home_ll.setPadding((int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp));
            task_ll.setPadding((int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp));


            // Resolves the theme's standard press highlight; View.setForeground exists only from
            // API 23, so older devices get no press feedback.
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                back_ll.setForeground(getDrawable(value.resourceId));
                home_ll.setForeground(getDrawable(value.resourceId));
                task_ll.setForeground(getDrawable(value.resourceId));
            }

            // One LayoutParams instance is shared by all three containers, so a change to params1
            // affects every button.
            params1.weight = 1.0f;
            back_ll.setLayoutParams(params1);
            home_ll.setLayoutParams(params1);
            task_ll.setLayoutParams(params1);

            // The configure methods attach listeners to the containers created above and create
            // the icon views, so they must run before the addView calls that follow.
            configureBackButton();
            configureHomeButton();
            configureTaskButton();


            back_ll.addView(imgOverLayButton);
            home_ll.addView(imgOverLayButton2);
            task_ll.addView(imgOverLayButton3);

            // With isCheckedSwipe set, the buttons are added in reverse order, task, home, back,
            // so the bar is mirrored along its axis.
            if (!sharedPreferences.getBoolean("isCheckedSwipe", false)) {
                // The background is added first so it draws behind main_ll, which is added on top
                // further down.
                main_fl.addView(bg_imageview);
                main_ll.addView(back_ll);
                main_ll.addView(home_ll);
                main_ll.addView(task_ll);
            } else {
                main_fl.addView(bg_imageview);
                main_ll.addView(task_ll);
                main_ll.addView(home_ll);
                main_ll.addView(back_ll);
            }
            // From Android O, apps may only add overlays of the APPLICATION_OVERLAY type; earlier
            // releases use the older phone type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                //noinspection deprecation
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }


            WindowManager.LayoutParams params;
            // The initial window size follows the orientation flag; the stored sizes applied after
            // addView replace it.
            if (sharedPreferences.getBoolean("isCheckedVertical", false)) {
                params = new WindowManager.LayoutParams(
                        (int) getResources().getDimension(R.dimen.m_n),
                        mWidth,
                        LAYOUT_FLAG,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(
                        mWidth,
                        (int) getResources().getDimension(R.dimen.m_n),
                        LAYOUT_FLAG,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
            }

            // START|TOP makes x and y offsets from the top-left corner, which the drag code
            // depends on when it writes lp.x and lp.y.
            params.gravity = Gravity.START | Gravity.TOP;

            // The bar's corner starts at the screen's centre, e.g. x 540 on a 1080 px wide screen,
            // so the bar extends right and down from there.
            params.x = mWidth / 2;
            params.y = wm.getDefaultDisplay().getHeight() / 2;

            // Added after bg_imageview, so the buttons draw on top of the background layer.
            main_fl.addView(main_ll);

            wm.addView(main_fl, params);
            // height_progress is the bar's length along its own axis: the window height in
            // vertical mode, the width otherwise; unset, it is half the screen width, e.g. 540 on
            // a 1080 px screen.
            if (sharedPreferences.getBoolean("isCheckedVertical", false)) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl
                        .getLayoutParams();
                lp.height = sharedPreferences.getInt("height_progress", mWidth / 2);
                wm.updateViewLayout(main_fl, lp);
            } else {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl
                        .getLayoutParams();
                lp.width = sharedPreferences.getInt("height_progress", mWidth / 2);
                wm.updateViewLayout(main_fl, lp);
            }

            // width_progress is the bar's thickness across its axis; unset, it falls back to the
            // m_n dimension used when the window was created.
            if (sharedPreferences.getBoolean("isCheckedVertical", false)) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl
                        .getLayoutParams();
                lp.width = sharedPreferences.getInt("width_progress", (int) getResources().getDimension(R.dimen.m_n));
                wm.updateViewLayout(main_fl, lp);
            } else {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl
                        .getLayoutParams();
                lp.height = sharedPreferences.getInt("width_progress", (int) getResources().getDimension(R.dimen.m_n));
                wm.updateViewLayout(main_fl, lp);
            }

            // Default background is semi-transparent black when no color has been stored.
            bg_imageview.setBackgroundColor(sharedPreferences.getInt("colornavbar2131361924", 0x85000000));
            imgOverLayButton.setColorFilter(sharedPreferences.getInt("colornavbar2131361923", mColor));
            imgOverLayButton2.setColorFilter(sharedPreferences.getInt("colornavbar2131361923", mColor));
            imgOverLayButton3.setColorFilter(sharedPreferences.getInt("colornavbar2131361923", mColor));
            // The stored icon values are drawable resource ids, with the first style of each icon
            // as the default.
            imgOverLayButton.setImageResource(sharedPreferences.getInt("icon_back", R.drawable.i_b_1));
            imgOverLayButton2.setImageResource(sharedPreferences.getInt("icon_home", R.drawable.i_h_1));
            imgOverLayButton3.setImageResource(sharedPreferences.getInt("icon_task", R.drawable.i_r_1));

            // The image, GIF and gradient checks run in this order and each replaces the drawable
            // set before it, so with several flags on, the gradient wins.
            if (sharedPreferences.getBoolean("isCheckedImage", false)) {
                InputStream ims = null;
                try {
                    // An image_pos outside imagepath, or a null imagepath, throws here; the inner
                    // catch prints it and the rest of mainView continues.
                    ims = assetManager.open("bg_img/" + imagepath[sharedPreferences.getInt("image_pos", 0)]);
                    bg_imageview.setImageBitmap(BitmapFactory.decodeStream(ims));
                    ims.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (sharedPreferences.getBoolean("isCheckedGif", false)) {
                bg_imageview.setImageResource(gif_pattern[sharedPreferences.getInt("gif_pos", 0)]);
            }
            if (sharedPreferences.getBoolean("isCheckedGradient", false)) {
                colorOne = sharedPreferences.getInt("colorone", 0);
                colortwo = sharedPreferences.getInt("colortwo", 0);
                colorthree = sharedPreferences.getInt("colorthree", 0);
                shapetype = sharedPreferences.getInt("shapetype", 0);
                gradientDrawable = new GradientDrawable();
                // Three color stops; shapetype is passed straight to setGradientType, where
                // GradientDrawable defines 0 linear, 1 radial and 2 sweep, and the 300 px radius
                // only matters for the radial type.
                gradientDrawable.setColors(new int[]{colorOne, colortwo, colorthree});
                gradientDrawable.setGradientType(shapetype);
                gradientDrawable.setGradientRadius(300);
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                bg_imageview.setImageDrawable(gradientDrawable);
            }
            // Maps the stored 0–255 opacity to a 0–1 alpha, e.g. 128 gives about 0.50; unset means
            // fully opaque.
            main_fl.setAlpha((float) sharedPreferences.getInt("opacity_progress", 255) / 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * gif_pos is the row picked in Gif_bg_Adapter, so it indexes that adapter's list: 13 GIFs,
     * valid gif_pos values 0 to 12.
     */
    public int[] gif_pattern = Gif_bg_Adapter.gif_pattern;


    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onInterrupt() {
    }


    /**
     * Returns null, so the service supports only being started, and binding clients get no
     * interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * Only forwards the change; the bar is not rebuilt on rotation, so mWidth and mHeight keep the
     * values from the last mainView call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * wm and sharedPreferences are set first because every later step reads them. The bar and the
     * origin overlay that onTouch measures drags against are built once here; each later change
     * reaches the running bar through stylingReceiver.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
        mainView();
        // Must follow mainView, which sets LAYOUT_FLAG, the window type this overlay uses.
        topLeftView();
        // Registered for the plain "styling_navbar" action and unregistered in onDestroy.
        registerReceiver(stylingReceiver, new IntentFilter("styling_navbar"));
    }

    /**
     * The screens store a change, then broadcast "styling_navbar" with no extras, so this reads
     * the stored values.
     */
    public BroadcastReceiver stylingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Apply the setting or theme change that was last stored
            if (sharedPreferences.getBoolean("isCheckedMain", false)) {
                // "which" picks the Setting or Theme group, and "setting_sub" or "theme_sub" names
                // the single change to apply. The whole block runs only while isCheckedMain is
                // set; changes made while the bar is off are picked up the next time mainView
                // runs.
                if (!sharedPreferences.getString("which", "").equals("") && sharedPreferences.getString("which", "").equals("Setting")) {
                    if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Appearance_height")) {
                        if (sharedPreferences.getBoolean("isCheckedVertical", false)) {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl.getLayoutParams();
                            // Unlike mainView, a missing value reads as 0 here, so an unset length
                            // sets a zero-size window.
                            lp.height = sharedPreferences.getInt("height_progress", 0);
                            wm.updateViewLayout(main_fl, lp);
                        } else {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl.getLayoutParams();
                            lp.width = sharedPreferences.getInt("height_progress", 0);
                            wm.updateViewLayout(main_fl, lp);
                        }
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Appearance_width")) {
                        if (sharedPreferences.getBoolean("isCheckedVertical", false)) {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl.getLayoutParams();
                            lp.width = sharedPreferences.getInt("width_progress", 0);
                            wm.updateViewLayout(main_fl, lp);
                        } else {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl.getLayoutParams();
                            lp.height = sharedPreferences.getInt("width_progress", 0);
                            wm.updateViewLayout(main_fl, lp);
                        }
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Appearance_navbar_color")) {
                        // Clearing the drawable with resource 0 removes any image, GIF or
                        // gradient, so the new solid color shows through.
                        bg_imageview.setBackgroundColor(sharedPreferences.getInt("colornavbar2131361924", 0x85000000));
                        bg_imageview.setImageResource(0);
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Appearance_icon_color")) {
                        imgOverLayButton.setColorFilter(sharedPreferences.getInt("colornavbar2131361923", mColor));
                        imgOverLayButton2.setColorFilter(sharedPreferences.getInt("colornavbar2131361923", mColor));
                        imgOverLayButton3.setColorFilter(sharedPreferences.getInt("colornavbar2131361923", mColor));
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Option_vibration")) {
                        // nothing to update, the vibration preference is read on every click
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Option_swipe")) {
                        // Swipe order and vertical mode change how the bar is built, so the bar is
                        // removed and rebuilt rather than patched.
                        tryRemovingNavView();
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Option_vertical")) {
                        tryRemovingNavView();
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("HideOption_opacity")) {
                        // Here a missing value reads as 0, which would make the bar fully
                        // transparent.
                        main_fl.setAlpha((float) sharedPreferences.getInt("opacity_progress", 0) / 255);
                    } else if (!sharedPreferences.getString("setting_sub", "").equals("") && sharedPreferences.getString("setting_sub", "").equals("Option_notification")) {
                        // Only acts when "noty" holds "noty"; the bar is hidden or shown but stays
                        // attached to the window.
                        if (sharedPreferences.getString("noty", "").equals("noty")) {
                            if (sharedPreferences.getBoolean("hide", false) == true) {
                                main_fl.setVisibility(View.GONE);
                            } else {
                                main_fl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!sharedPreferences.getString("which", "").equals("") && sharedPreferences.getString("which", "").equals("Theme")) {
                    // Shows the chosen asset image if images are enabled, otherwise the chosen GIF
                    // if GIFs are enabled, otherwise clears the drawable so only the background
                    // color remains.
                    if (!sharedPreferences.getString("theme_sub", "").equals("") && sharedPreferences.getString("theme_sub", "").equals("Bg_Image")) {
                        if (sharedPreferences.getBoolean("isCheckedImage", false)) {

                            try {
                                InputStream ims = assetManager.open("bg_img/" + imagepath[sharedPreferences.getInt("image_pos", 0)]);
                                bg_imageview.setImageBitmap(BitmapFactory.decodeStream(ims));
                                ims.close();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            if (sharedPreferences.getBoolean("isCheckedGif", false)) {
                                bg_imageview.setImageResource(gif_pattern[sharedPreferences.getInt("gif_pos", 0)]);
                            } else {
                                bg_imageview.setImageResource(0);
                            }
                        }
                    } else if (!sharedPreferences.getString("theme_sub", "").equals("") && sharedPreferences.getString("theme_sub", "").equals("Bg_Gradient")) {
                        if (sharedPreferences.getBoolean("isCheckedGradient", false)) {
                            colorOne = sharedPreferences.getInt("colorone", 0);
                            colortwo = sharedPreferences.getInt("colortwo", 0);
                            colorthree = sharedPreferences.getInt("colorthree", 0);
                            shapetype = sharedPreferences.getInt("shapetype", 0);
                            gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColors(new int[]{colorOne, colortwo, colorthree});
                            gradientDrawable.setGradientType(shapetype);
                            gradientDrawable.setGradientRadius(300);
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            bg_imageview.setImageDrawable(gradientDrawable);
                            // Leaves onReceive early; the Main check below could not match here
                            // anyway, because "which" is "Theme" in this branch.
                            return;
                        } else {
                            bg_imageview.setImageResource(0);
                        }
                    } else if (!sharedPreferences.getString("theme_sub", "").equals("") && sharedPreferences.getString("theme_sub", "").equals("Bg_Icon")) {
                        // Reapplies all three stored icon ids, since the stored value does not say
                        // which icon changed.
                        imgOverLayButton.setImageResource(sharedPreferences.getInt("icon_back", R.drawable.i_b_1));
                        imgOverLayButton2.setImageResource(sharedPreferences.getInt("icon_home", R.drawable.i_h_1));
                        imgOverLayButton3.setImageResource(sharedPreferences.getInt("icon_task", R.drawable.i_r_1));
                    }
                }
            }
            // The Main change rebuilds the bar when it is switched on and removes it when off.
            if (!sharedPreferences.getString("which", "").equals("")) {
                if (sharedPreferences.getString("which", "").equals("Main")) {
                    if (sharedPreferences.getBoolean("isCheckedMain", false)) {
                        // Switching on always rebuilds, because tryRemovingNavView removes only an
                        // attached bar and then calls mainView regardless.
                        tryRemovingNavView();
                    } else {
                        RemovingNavView();
                    }
                }
            }
        }
    };

    /**
     * A view has a window token only while it is attached, so removeView is skipped for a bar
     * already removed, which WindowManager would otherwise reject for a view it does not hold.
     */
    public void RemovingNavView() {
        if (main_fl != null) {
            if (main_fl.getWindowToken() != null) {
                wm.removeView(main_fl);
            }
        }
    }

    /**
     * Stops listening and removes the overlays, so neither outlives the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistered before the windows go, so no broadcast can touch views that are being
        // removed.
        unregisterReceiver(stylingReceiver);
        if (main_fl != null) {
            if (main_fl.getWindowToken() != null) {
                wm.removeView(main_fl);
            }
        }
        // topLeftView is added once in onCreate and never removed elsewhere, so it is removed here
        // without checking.
        wm.removeView(topLeftView);
    }

    public BroadcastReceiver powerMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Press start in tenths of a second, set at ACTION_DOWN.
     */
    public int prev = 0;
    /**
     * y of the window at the last slide to the right edge; leftYValue holds the same for the left
     * edge.
     */
    public int rightYValue = 0;
    public int leftYValue = 0;

    /**
     * Shared by the three containers. It returns false to let the view's own click and long-click
     * handling see the event, and true only on the release that ends a drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, MotionEvent motionEvent) {
        try {
            // Records the press time and point, clears the drag state and measures the bar's
            // current screen corner for the offset.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                pressStartTime = System.currentTimeMillis();
                pressedX = motionEvent.getX();
                pressedY = motionEvent.getY();
                stayedWithinClickDistance = true;

                prev = (int) (System.currentTimeMillis() / 100);

                accessClick = true;
                // The expression is true here, so the view is selected on press; the same
                // expression in ACTION_MOVE is false and deselects it.
                v.setSelected(motionEvent.getAction() == MotionEvent.ACTION_DOWN);


                // The bar is fully opaque while touched; the stored opacity returns 500 ms after
                // release.
                main_fl.setAlpha(1);

                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();

                moving = false;

                int[] location = new int[2];
                main_ll.getLocationOnScreen(location);

                originalXPos = location[0];
                originalYPos = location[1];

                // For example, with main_ll at screen x 540 and the finger at raw x 600, dX is
                // -60; a finger later at 700 then places the bar corner at 640.
                dX = originalXPos - x;
                dY = originalYPos - y;

            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                // Once the finger strays beyond the dp limit, the flag stays false until the next
                // ACTION_DOWN, even if it comes back.
                if (stayedWithinClickDistance && distance(pressedX, pressedY, motionEvent.getX(), motionEvent.getY())
                        > MAX_CLICK_DISTANCE) {
                    stayedWithinClickDistance = false;

                }

                accessClick = false;
                v.setSelected(motionEvent.getAction() == MotionEvent.ACTION_DOWN);
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) main_fl.getLayoutParams();

                // A hidden bar is not moved, though the move still clears the view's selection.
                if (main_fl.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    // topLeftView is a zero-offset overlay pinned to the top-left corner, so its
                    // screen position is the offset the system adds to overlay coordinates (for
                    // example a status bar). Subtracting it turns the screen position of the
                    // finger into lp.x and lp.y.
                    topLeftView.getLocationOnScreen(location);

                    int newX = (int) (dX + motionEvent.getRawX());
                    int newY = (int) (dY + motionEvent.getRawY());

                    // Before the first real movement, a move that lands within 1 px of the
                    // starting corner on both axes changes nothing and is passed on to the view.
                    if (Math.abs(newX - originalXPos) < 1 && Math.abs(newY - originalYPos) < 1 && !moving) {
                        return false;
                    }

                    // For example, with the origin overlay at screen (0, 63) and newY 1233, lp.y
                    // becomes 1170.
                    lp.x = newX - location[0];
                    lp.y = newY - location[1];

                    wm.updateViewLayout(main_fl, lp);
                    // Marks the gesture as a drag, so the release below runs the edge slide and
                    // consumes the event.
                    moving = true;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // Press length in milliseconds. Below 10 ms within the tap distance, onTouch calls
                // performClick itself; from 10 to 14 ms it calls performLongClick; longer presses
                // are left to the view's own handling.
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration < 10 && stayedWithinClickDistance) {
                    // Click event has occurred
                    v.performClick();
                } else if (pressDuration < 15 && stayedWithinClickDistance) {
                    v.performLongClick();
                }
                current = (int) (System.currentTimeMillis() / 100);

                // Press length in tenths of a second, e.g. 4 for a 450 ms press.
                dif = current - prev;

                // Created on the touch thread, so the opacity reset runs there after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        main_fl.setAlpha((float) sharedPreferences.getInt("opacity_progress", 255) / 255);
                    }
                }, 500);


                if (moving) {
                    // This is the window's live LayoutParams object; the slide threads change its
                    // x in place and pass it back to updateViewLayout.
                    final WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) main_fl.getLayoutParams();
                    // The event is recycled once onTouch returns, so the threads start from a copy.
                    final int releaseX = (int) motionEvent.getRawX();

                    // Slide the bar step by step towards the nearer side of the screen
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The slide runs only when the stored preference for the current
                        // orientation is on; otherwise the bar stays where it was dropped.
                        if (sharedPreferences.getBoolean("isCheckedPortrait", false)) {
                            // A release at or left of the screen's middle slides left.
                            if (mWidth / 2 >= (int) motionEvent.getRawX()) {
                                new Thread(new Runnable() {
                                    public void run() {
                                        int k;
                                        // Steps x down one pixel at a time to 0 with about 1 ms
                                        // sleep each, e.g. a release at 400 posts 401 updates.
                                        for (k = releaseX; k >= 0; k--) {

                                            try {
                                                Thread.sleep(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // A fresh final copy for each step, so each posted
                                            // Runnable applies its own position rather than the
                                            // loop's last value.
                                            final int finalK = k;
                                            // The worker thread only sleeps and counts; each
                                            // change goes through mHandler, because view updates
                                            // must run on the thread that added the window.
                                            mHandler.post(new Runnable() {
                                                public void run() {
                                                    layoutParams2.x = finalK;
                                                    wm.updateViewLayout(main_fl, layoutParams2);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                // Read right after the thread starts; the slide changes only x, so
                                // y is already final.
                                leftYValue = layoutParams2.y;
                            } else {
                                new Thread(new Runnable() {
                                    public void run() {

                                        int k1;
                                        // The bar stops with its right edge on the screen's: a
                                        // 300 px bar on a 1080 px screen stops at 780, so a
                                        // release at 700 takes 81 steps and one past 780 goes
                                        // straight to 780.
                                        for (k1 = Math.min(releaseX, mWidth - layoutParams2.width); k1 <= mWidth - layoutParams2.width; k1++) {
                                            try {
                                                Thread.sleep(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            final int finalK = k1;

                                            mHandler.post(new Runnable() {
                                                public void run() {
                                                    layoutParams2.x = finalK;
                                                    wm.updateViewLayout(main_fl, layoutParams2);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                rightYValue = layoutParams2.y;
                            }
                        }
                    }
                    // Same slide in landscape, gated by isCheckedLandscape, with mHeight used in
                    // place of mWidth for both the midpoint test and the right-hand stop.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (sharedPreferences.getBoolean("isCheckedLandscape", false)) {
                            if (mHeight / 2 >= (int) motionEvent.getRawX()) {
                                new Thread(new Runnable() {
                                    public void run() {
                                        int k;
                                        for (k = releaseX; k >= 0; k--) {

                                            try {
                                                Thread.sleep(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            final int finalK = k;
                                            mHandler.post(new Runnable() {
                                                public void run() {
                                                    layoutParams2.x = finalK;
                                                    wm.updateViewLayout(main_fl, layoutParams2);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                leftYValue = layoutParams2.y;
                            } else {
                                new Thread(new Runnable() {
                                    public void run() {
                                        int k1;
                                        for (k1 = Math.min(releaseX, mHeight - layoutParams2.width); k1 <= mHeight - layoutParams2.width; k1++) {

                                            try {
                                                Thread.sleep(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            final int finalK = k1;

                                            mHandler.post(new Runnable() {
                                                public void run() {
                                                    layoutParams2.x = finalK;
                                                    wm.updateViewLayout(main_fl, layoutParams2);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                rightYValue = layoutParams2.y;
                            }
                        }
                    }

                    // Consuming the release after a drag keeps the view from also treating the
                    // gesture as a click.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on taps, non-drag releases and caught exceptions, so the view still handles the
        // event normally.
        return false;

    }


    /**
     * WRAP_CONTENT on a childless FrameLayout gives this overlay no visible size; it exists only
     * so its screen position can be read.
     */
    public void topLeftView() {
        topLeftView = new FrameLayout(this);
        topLeftView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity with a zero offset pins the view at the point where overlay coordinates
        // begin, which is what onTouch relies on.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = 0;
        lp.y = 0;
        wm.addView(topLeftView, lp);
    }

    /**
     * Removes the bar only if it is attached and then builds a new one; mainView replaces main_fl
     * and every button view, so the old views and listeners are dropped.
     */
    public void tryRemovingNavView() {
        if (main_fl != null) {
            if (main_fl.getWindowToken() != null) {
                wm.removeView(main_fl);
            }
        }
        mainView();
    }

}
