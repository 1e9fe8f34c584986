/*
 * Lets the user switch an animated GIF background on or off and choose one from a list whose items
 * come from Gif_bg_Adapter, with no asset listing done here. onViewCreated must run before any
 * handler, because it sets sharedPreferences and editor and restores the toggle. Toggle clicks and
 * list picks commit their keys and then send the styling_navbar broadcast through sendToService.
 * The host must implement image_gradient and is told of every toggle change.
 */
package com.altalor.bar.back.home.button.navbar.Fragment_container;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.altalor.bar.back.home.button.navbar.Adapters.Gif_bg_Adapter;
import com.altalor.bar.back.home.button.navbar.Adapters.Item_Getter;

/**
 * GIF version of Background_image_Fragment. It uses the same layout and preferences file, but its
 * state is the "isCheckedGif" flag.
 */
public class GIF_image_Fragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerBg;
    public ToggleButton imageToggle;
    public FrameLayout toggleofffound;
    /**
     * Set in onAttach and cleared in onDetach; onClick calls it without checking for null.
     */
    public image_gradient listener;
    public Gif_bg_Adapter gif_bg_adapter;
    public View view;
    public AssetManager assetManager;

    public SharedPreferences.Editor editor;
    public Intent styling_navbar;
    public String themebg_sub;
    public SharedPreferences sharedPreferences;
    /**
     * Shared with Background_image_Fragment, which lets each fragment's resetingToggles clear the
     * other's flag in one store.
     */
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    /**
     * In-memory copy of the stored isCheckedGif key, changed by onClick, gradient_image_fragment
     * and the tap-target listener.
     */
    public boolean isCheckedGif;
    public int page;
    public String title;


    /**
     * Spotlights the toggle; since it cannot be dismissed, tapping the target is the only way out,
     * and that tap checks the toggle and broadcasts.
     */
    private void ShowTabTargetView() {
        TapTarget tabTarget = TapTarget.forView(
                view.findViewById(R.id.imagetoggle),
                "Please turn on the button",
                "After turning on the button you can access floating altalor bar."
        );
        tabTarget
                .outerCircleColor(R.color.white)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.white)
                .titleTextSize(25)
                .titleTextColor(R.color.colorPrimaryDark)
                .descriptionTextSize(15)
                .descriptionTextColor(R.color.colorAccent)
                .textColor(R.color.colorPrimary)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(android.R.color.black)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(true)
                .transparentTarget(true)
                .targetRadius(40);
        TapTargetView.showFor(getActivity(), tabTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                imageToggle.setChecked(true);
                isCheckedGif = true;
                sendToService();
            }
        });
    }

    /**
     * The argument keys match those read in onCreate; a fragment built without this factory has no
     * arguments, and onCreate would fail on them.
     */
    public static GIF_image_Fragment newInstance(int page, String title) {
        GIF_image_Fragment fragment = new GIF_image_Fragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    // The image background is switched off when the GIF background is switched on
    private void resetingToggles() {
        // onClick calls this only when the toggle is checked, so isCheckedGif is true here. The
        // GIF flag is set and the image flag cleared, keeping the two exclusive.
        editor.putBoolean("isCheckedGif", isCheckedGif);
        editor.putBoolean("isCheckedImage", false);
        editor.commit();
    }

    private void setuprecyclerview() {

        gif_bg_adapter = new Gif_bg_Adapter(getContext(), new Item_Getter() {
            @Override
            public void itemgetter(int pos) {
                // gif_pos and a blanked gif_uri are written together in one commit before the
                // broadcast.
                editor.putInt("gif_pos", pos);
                editor.putString("gif_uri", "");
                editor.commit();
                // Picks here send the same Bg_Image value as the image fragment does; the stored
                // gif_pos is what sets them apart.
                themebg_sub = "Bg_Image";
                sendToService();

            }
        });

        recyclerBg.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerBg.setAdapter(gif_bg_adapter);

    }

    @Override
    public boolean getUserVisibleHint() {

        return super.getUserVisibleHint();
    }

    /**
     * Called with true when the image background is switched on; clears isCheckedGif in memory and
     * storage, but the toggle widget waits for setUserVisibleHint to show it. A false argument is
     * ignored.
     */
    public void gradient_image_fragment(boolean isChecked) {
        if (isChecked) {
            isCheckedGif = false;
            editor.putBoolean("isCheckedGif", false);
            editor.commit();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws at attach time unless the host implements image_gradient.
        if (context instanceof image_gradient) {
            listener = (image_gradient) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FragmentAListener");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imagetoggle) {
            // The button has already flipped when the click arrives, so isChecked gives the state
            // the user just chose.
            if (imageToggle.isChecked()) {
                isCheckedGif = true;
                toggleofffound.setVisibility(View.GONE);
                resetingToggles();
            } else {
                toggleofffound.setVisibility(View.VISIBLE);
                isCheckedGif = false;
            }
            // The host is told before the flag is committed; committing here covers the off path,
            // which skips resetingToggles.
            listener.image_gradient(isCheckedGif);
            editor.putBoolean("isCheckedGif", isCheckedGif);
            editor.commit();
            themebg_sub = "Bg_Image";
            sendToService();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_theme_background, container, false);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferences = view.getContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        recyclerBg = view.findViewById(R.id.recyclerBg);
        imageToggle = view.findViewById(R.id.imagetoggle);
        toggleofffound = view.findViewById(R.id.toggleofffound);
        imageToggle.setVisibility(View.VISIBLE);
        imageToggle.setOnClickListener(this);
        // setChecked does not trigger onClick, so restoring the saved state writes nothing and
        // sends no broadcast.
        imageToggle.setChecked(sharedPreferences.getBoolean("isCheckedGif", false));
        // Runs last because the adapter callback writes through editor, which is assigned above.
        setuprecyclerview();

    }

    public interface image_gradient {
        void image_gradient(boolean isChecked);
    }

    public void sendToService() {
        // The intent has an action and no extras; the which and theme_sub values are committed
        // synchronously before sending, so they are on disk when it goes out.
        styling_navbar = new Intent("styling_navbar");
        editor.putString("which", "Theme");
        editor.putString("theme_sub", themebg_sub);
        editor.commit();
        getContext().sendBroadcast(styling_navbar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After 50 ms on the current looper, reloads isCheckedGif and applies it to the toggle and
        // overlay, so a flag the image fragment cleared becomes visible; the overlay shows while
        // the flag is false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imageToggle.setChecked(sharedPreferences.getBoolean("isCheckedGif", false));
                if (!sharedPreferences.getBoolean("isCheckedGif", false)) {
                    toggleofffound.setVisibility(View.VISIBLE);
                } else {
                    toggleofffound.setVisibility(View.GONE);
                }

            }
        }, 50);


    }
}
