/*
 * Lets the user switch a bundled image background on or off and pick one of the images listed
 * under the navbar_images asset folder. State lives in a private preferences file: onViewCreated
 * opens it and its editor, restores the toggle from isCheckedImage and builds the list, so every
 * handler that writes through editor depends on that having run first. Each toggle change or image
 * pick writes its keys, commits, and then sends the styling_navbar broadcast through
 * sendToService. The hosting context must implement image_gradient; onAttach enforces this, and
 * onClick reports each toggle change to it.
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
import com.altalor.bar.back.home.button.navbar.Adapters.Image_bg_Adapter;
import com.altalor.bar.back.home.button.navbar.Adapters.Item_Getter;

public class Background_image_Fragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerBg;
    public ToggleButton imageToggle;
    public FrameLayout toggleofffound;
    public image_gradient listener;
    public Image_bg_Adapter image_bg_adapter;
    public View view;
    public AssetManager assetManager;
    /**
     * Entry names returned by AssetManager.list for navbar_images; if listing throws, this keeps
     * its previous value and is handed to the adapter as it is.
     */
    public String[] imagepath;
    public SharedPreferences.Editor editor;
    public Intent styling_navbar;
    public String themebg_sub;
    public SharedPreferences sharedPreferences;
    /**
     * Same file name as in GIF_image_Fragment, so both fragments read and write one store holding
     * both the isCheckedImage and isCheckedGif keys.
     */
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public boolean isCheckedImage;
    /**
     * Copied from the arguments bundle in onCreate and not read anywhere else in this class.
     */
    public int page;
    public String title;


    /**
     * Builds a spotlight over the toggle with TapTargetView; because cancelable(false) is set, the
     * user has to tap the target itself, and that tap checks the toggle and sends the broadcast.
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
                isCheckedImage = true;
                sendToService();
            }
        });
    }

    /**
     * Page and title travel in the arguments bundle under someInt and someTitle so they survive
     * re-creation by the fragment manager; onCreate reads them back with the same keys.
     */
    public static Background_image_Fragment newInstance(int page, String title) {
        Background_image_Fragment fragment = new Background_image_Fragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    // The GIF background is switched off when the image background is switched on
    private void resetingToggles() {
        editor.putBoolean("isCheckedGif", false);
        // onClick sets isCheckedImage to true just before calling this, so the image flag is
        // stored as true alongside the cleared GIF flag in a single commit.
        editor.putBoolean("isCheckedImage", isCheckedImage);
        editor.commit();
    }

    private void setuprecyclerview() {
        assetManager = getContext().getAssets();
        try {
            // list returns names relative to navbar_images rather than full paths; an IOException
            // is only printed.
            imagepath = assetManager.list("navbar_images");
        } catch (Exception e) {
            e.printStackTrace();
        }

        image_bg_adapter = new Image_bg_Adapter(getContext(), imagepath, new Item_Getter() {
            @Override
            public void itemgetter(int pos) {
                // The chosen index and a blanked image_uri go out in one commit, before the
                // broadcast that follows.
                editor.putInt("image_pos", pos);
                editor.putString("image_uri", "");
                editor.commit();
                themebg_sub = "Bg_Image";
                sendToService();

            }
        });

        recyclerBg.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerBg.setAdapter(image_bg_adapter);

    }

    @Override
    public boolean getUserVisibleHint() {

        return super.getUserVisibleHint();
    }

    /**
     * Called with true when another background is switched on: clears this fragment's flag in
     * memory and in preferences, but leaves the toggle widget unchanged until setUserVisibleHint
     * refreshes it. A false argument does nothing.
     */
    public void gradient_image_fragment(boolean isChecked) {
        if (isChecked) {
            isCheckedImage = false;
            editor.putBoolean("isCheckedImage", false);
            editor.commit();

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time with an unchecked exception if the host lacks image_gradient,
        // because onClick calls listener directly.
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
            // isChecked already holds the new state here, since a ToggleButton flips itself before
            // dispatching the click.
            if (imageToggle.isChecked()) {
                isCheckedImage = true;
                toggleofffound.setVisibility(View.GONE);
                resetingToggles();
            } else {
                toggleofffound.setVisibility(View.VISIBLE);
                isCheckedImage = false;
            }
            // The host is told first; the flag is then committed on both paths, so switching off
            // is stored as well.
            listener.image_gradient(isCheckedImage);
            editor.putBoolean("isCheckedImage", isCheckedImage);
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
        // Cleared so the detached fragment keeps no reference to the activity; onClick would fail
        // on a null listener after this point.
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
        // setChecked does not fire the click listener, so restoring the state here neither
        // rewrites preferences nor broadcasts.
        imageToggle.setChecked(sharedPreferences.getBoolean("isCheckedImage", false));

        // Must come after editor is assigned above, because the adapter callback writes through
        // it.
        setuprecyclerview();

    }

    public interface image_gradient {
        void image_gradient(boolean isChecked);
    }

    /**
     * Writes which=Theme and the current themebg_sub, commits synchronously, and only then
     * broadcasts an intent with no extras, so a receiver reading the preferences file sees the new
     * values.
     */
    public void sendToService() {
        styling_navbar = new Intent("styling_navbar");
        editor.putString("which", "Theme");
        editor.putString("theme_sub", themebg_sub);
        editor.commit();
        getContext().sendBroadcast(styling_navbar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Waits 50 ms on the current thread's looper, then resyncs the toggle and the
        // toggleofffound overlay from the stored flag, so a change written by the other fragment
        // shows when this page becomes visible. The overlay is shown when the flag is false and
        // hidden when it is true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imageToggle.setChecked(sharedPreferences.getBoolean("isCheckedImage", false));
                if (!sharedPreferences.getBoolean("isCheckedImage", false)) {
                    toggleofffound.setVisibility(View.VISIBLE);
                } else {
                    toggleofffound.setVisibility(View.GONE);
                }

            }
        }, 50);


    }
}
