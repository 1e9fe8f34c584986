/*
 * Lets the user build a three-color gradient background for the navigation bar, preview it, save
 * it to shared preferences and announce it with a broadcast. onViewCreated creates the
 * GradientDrawable, opens the preferences and the editor that all later steps share, loads the
 * stored colors and draws the preview, then configures the three color seek bars on a later
 * message. Each seek bar change and each shape toggle redraws the preview through color_gradient.
 * The set button saves colors, positions and shape type, and the gradient toggle saves the on/off
 * flag and tells the host activity. Both paths end in sendToService, which stores the shape choice
 * and broadcasts.
 */
package com.altalor.bar.back.home.button.navbar.Fragment_container;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class Gradient_Theme_Fragment extends Fragment implements View.OnClickListener {

    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public LinearLayout includenavgrad;
    public GradientDrawable gradientDrawable;
    public Context mContext;
    public int page;
    public String title;
    public TextView setbtn;
    public ColorSeekBar dseekone, seektwo, seekthree;
    public ToggleButton gradienttoggle, gradientshape;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    public static final int CONTENT_VIEW_ID = 10101010;
    public int colorone;
    public int colortwo;
    public int colorthree;
    public int shapetype;
    public int onepos, twopos, threepos;
    public gradient_image listener;
    public Intent styling_navbar;
    public String themebg_sub;
    public View view;
    public boolean linearGradient;
    /**
     * Puts page under the key "someInt" and title under "someString" in the arguments bundle
     * before returning the new fragment.
     */
    public static Gradient_Theme_Fragment newInstance(int page, String title) {
        Gradient_Theme_Fragment fragment = new Gradient_Theme_Fragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someString", title);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isCheckedGradient;
    public FrameLayout toggleofffound;
    public interface gradient_image{
        void gradient_image(boolean isChecked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof gradient_image) {
            listener = (gradient_image) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FragmentAListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.layout_gradient_theme, container, false);
        return view;
    }


    /**
     * Called from outside with the image option's state. When that option is on, the gradient flag
     * is turned off and committed synchronously. When it is off, nothing changes. The toggle view
     * is not touched here; setUserVisibleHint re-reads the stored flag later. editor must already
     * exist, so this only works after onViewCreated.
     */
    public void image_gradient_fragment(boolean isChecked) {
        if (isChecked == true) {
            isCheckedGradient = false;
            editor.putBoolean("isCheckedGradient", false);
            editor.commit();
        }
    }

    private void initialization(View view) {

        sharedPreferences = mContext.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gradienttoggle = view.findViewById(R.id.gradienttoggle);
        gradienttoggle.setVisibility(View.VISIBLE);
        gradienttoggle.setOnClickListener(this);
        setbtn = view.findViewById(R.id.dsetbtn);
        dseekone = view.findViewById(R.id.dseekone);
        seektwo = view.findViewById(R.id.dseektwo);
        seekthree = view.findViewById(R.id.dseekthree);
        gradientshape = view.findViewById(R.id.gradientshape);
        toggleofffound = view.findViewById(R.id.toggleofffound_gradient);

        // With no stored value the shape defaults to linear (true).
        gradientshape.setChecked(sharedPreferences.getBoolean("linear_grad", true));
        // keep the stored shape choice so sendToService does not overwrite it
        linearGradient = gradientshape.isChecked();
        gradienttoggle.setChecked(sharedPreferences.getBoolean("isCheckedGradient", false));


        gradientshape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                linearGradient = ((ToggleButton) view).isChecked();

                // Only the preview changes here, and shapetype is saved only by the set button.
                if (linearGradient) {
                    // shapetype is what color_gradient hands to setGradientType, so the preview
                    // switches type on the next redraw.
                    shapetype = GradientDrawable.LINEAR_GRADIENT;
                    color_gradient(colorone, colortwo, colorthree);
                } else {
                    shapetype = GradientDrawable.RADIAL_GRADIENT;
                    color_gradient(colorone, colortwo, colorthree);
                }
            }
        });

        // Colors, seek bar positions and shape type are queued with apply. sendToService then
        // commits the editor, which writes the shared pending edits, so everything is stored
        // before the broadcast goes out.
        setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("colorone", colorone);
                editor.putInt("colortwo", colortwo);
                editor.putInt("colorthree", colorthree);
                editor.putInt("shapetype", shapetype);
                editor.putInt("onepos", onepos);
                editor.putInt("twopos", twopos);
                editor.putInt("threepos", threepos);
                editor.apply();
                themebg_sub = "Bg_Gradient";

                sendToService();
            }
        });

    }

    private void initlayoutparams(View view) {

        includenavgrad = view.findViewById(R.id.includenavgrad);

        // Color defaults of 0 are fully transparent ARGB. A shapetype of 0 equals
        // GradientDrawable.LINEAR_GRADIENT. Each seek bar position defaults to 10 on the 0–100
        // range set in colorseekbars.
        colorone = sharedPreferences.getInt("colorone", 0);
        colortwo = sharedPreferences.getInt("colortwo", 0);
        colorthree = sharedPreferences.getInt("colorthree", 0);
        shapetype = sharedPreferences.getInt("shapetype", 0);
        onepos = sharedPreferences.getInt("onepos", 10);
        twopos = sharedPreferences.getInt("twopos", 10);
        threepos = sharedPreferences.getInt("threepos", 10);
        // includenavgrad must be found before this call, because color_gradient sets its
        // background.
        color_gradient(colorone, colortwo, colorthree);
    }

    @Override
    public void onClick(View v) {
        // The fragment is registered as click listener only for gradienttoggle, so only that id is
        // handled.
        switch (v.getId()) {
            case R.id.gradienttoggle:

                // Turning the gradient on hides the toggleofffound overlay and clears the stored
                // image flag. Turning it off shows the overlay again. In both cases the host is
                // told before the preferences are committed.
                if (gradienttoggle.isChecked()) {
                    isCheckedGradient = true;
                    toggleofffound.setVisibility(View.GONE);
                    resetingToggles();
                } else {
                    toggleofffound.setVisibility(View.VISIBLE);
                    isCheckedGradient = false;
                }
                listener.gradient_image(isCheckedGradient);
                editor.putBoolean("isCheckedGradient", isCheckedGradient);
                editor.commit();
                themebg_sub = "Bg_Gradient";
                sendToService();
                break;
        }

    }
    /**
     * isCheckedGradient is true whenever this runs, so it stores the gradient as on and the image
     * background as off.
     */
    private void resetingToggles() {
        editor.putBoolean("isCheckedGradient", isCheckedGradient);
        editor.putBoolean("isCheckedImage", false);
        editor.commit();
    }

    /**
     * The three colors are always drawn in order, using the current shapetype. The radius of 300
     * only takes effect for RADIAL_GRADIENT. Reusing the same drawable and setting it again as the
     * background updates the preview in place.
     */
    public void color_gradient(int color1, int color2, int color3) {
        gradientDrawable.setColors(new int[]{color1, color2, color3});
        gradientDrawable.setGradientType(shapetype);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        includenavgrad.setBackground(gradientDrawable);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        // The drawable has to exist before initialization, because the shape toggle's click
        // handler calls color_gradient with it.
        gradientDrawable = new GradientDrawable();
        initialization(view);
        initlayoutparams(view);

        // The seek bars are set up in a Runnable posted 10 ms later on this thread. By then
        // initlayoutparams has loaded onepos, twopos and threepos.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                colorseekbars();
            }
        }, 10);
    }

    /**
     * All three bars are set up the same way: maximum 100, alpha bar shown at 10, and the color
     * bar placed at the stored position. Each listener stores its color and position in its own
     * fields and redraws. Moving the second bar, for example, changes only colortwo and twopos.
     */
    public void colorseekbars() {

// Color Seekbar 1
        dseekone.setMaxPosition(100);
        dseekone.setColorBarPosition(onepos);
        dseekone.setAlphaBarPosition(10);
        dseekone.setShowAlphaBar(true);
        dseekone.setBarHeight(5f);
        dseekone.setThumbHeight(30f);
        dseekone.setBarMargin(10f);

        dseekone.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alphaValue, int color) {
                colorone = color;
                onepos = position;
                color_gradient(colorone, colortwo, colorthree);
            }

        });

        //Color Seekbar 2
        seektwo.setMaxPosition(100);
        seektwo.setColorBarPosition(twopos);
        seektwo.setAlphaBarPosition(10);
        seektwo.setShowAlphaBar(true);
        seektwo.setBarHeight(5f);
        seektwo.setThumbHeight(30f);
        seektwo.setBarMargin(10f);

        seektwo.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alphaValue, int color) {
                colortwo = color;
                twopos = position;
                color_gradient(colorone, colortwo, colorthree);


            }
        });

        //Color Seekbar 3
        seekthree.setMaxPosition(100);
        seekthree.setColorBarPosition(threepos);
        seekthree.setAlphaBarPosition(10);
        seekthree.setShowAlphaBar(true);
        seekthree.setBarHeight(5f);
        seekthree.setThumbHeight(30f);
        seekthree.setBarMargin(10f);

        seekthree.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alphaValue, int color) {
                colorthree = color;
                threepos = position;
                color_gradient(colorone, colortwo, colorthree);

            }
        });

    }

    /**
     * The intent carries no extras, so a receiver can only get "which", "theme_sub" and
     * "linear_grad" from the preferences. Committing synchronously before sendBroadcast makes sure
     * they are written first.
     */
    public void sendToService() {
        styling_navbar = new Intent("styling_navbar");
        editor.putString("which", "Theme");
        editor.putString("theme_sub", themebg_sub);
        editor.putBoolean("linear_grad", linearGradient);
        editor.commit();
        getContext().sendBroadcast(styling_navbar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gradienttoggle.setChecked(sharedPreferences.getBoolean("isCheckedGradient",false));
                if(!sharedPreferences.getBoolean("isCheckedGradient",false)){
                    toggleofffound.setVisibility(View.VISIBLE);
                }else{
                    toggleofffound.setVisibility(View.GONE);
                }
            }
        }, 50);

    }
}
