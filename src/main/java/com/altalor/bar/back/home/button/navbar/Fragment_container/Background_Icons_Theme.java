/*
 * Shows a list of sixteen icon sets, each made of a back, home and task drawable looked up by
 * name, plus a custom toggle whose state is kept under "CustomCheck". A tap on a list row and
 * every toggle change both store "which" = "Theme" and "theme_sub" in the shared preferences, then
 * broadcast the "styling_navbar" action. onViewCreated opens the preferences before init runs,
 * because init reads them.
 */
package com.altalor.bar.back.home.button.navbar.Fragment_container;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.altalor.bar.back.home.button.navbar.Adapters.Icons__bg_Adapter;
import com.altalor.bar.back.home.button.navbar.Adapters.Item_Getter;

import java.util.ArrayList;

public class Background_Icons_Theme extends Fragment implements View.OnClickListener {
    public RecyclerView iconsrecycler;
    public ToggleButton toggle_custom;
    public View view;
    public ArrayList<Icons__bg_Adapter.Icon_Model> icon_modelList;
    public Icons__bg_Adapter icons__bg_adapter;

    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public Intent styling_navbar;
    public String themebg_sub = "Bg_Icon";

    public boolean isCheckedCustom;

    private void init(View view) {

        iconsrecycler = view.findViewById(R.id.iconsrecycler);
        toggle_custom = view.findViewById(R.id.toggle_custom);
        toggle_custom.setOnClickListener(this);

        icon_modelList = new ArrayList<>();

        // i runs from 1 to 16 inclusive, so the names go from ic_back_1 to ic_task_16.
        // getIdentifier returns 0 for a name with no matching drawable, and that 0 is stored
        // unchanged.
        for (int i = 1; i <= 16; i++) {
            icon_modelList.add(new Icons__bg_Adapter.Icon_Model(
                    getResources().getIdentifier("ic_back_" + i, "drawable", getContext().getPackageName()),
                    getResources().getIdentifier("ic_home_" + i, "drawable", getContext().getPackageName()),
                    getResources().getIdentifier("ic_task_" + i, "drawable", getContext().getPackageName())
            ));

        }
        // The adapter must exist before the toggle can be clicked, since onClick calls
        // notifyDataSetChanged on it.
        initrecycler();

        // setChecked does not fire the click listener, so restoring the saved state sends no
        // broadcast.
        toggle_custom.setChecked(sharedPreferences.getBoolean("CustomCheck", false));
    }


    private void initrecycler() {


        icons__bg_adapter = new Icons__bg_Adapter(getContext(), icon_modelList, new Item_Getter() {
            @Override
            public void itemgetter(int position) {
                // Must be set before sendToService(), which writes this value into "theme_sub".
                // It starts as "Bg_Icon", so the custom toggle sends it before any row is tapped.
                themebg_sub = "Bg_Icon";
                sendToService();
            }
        });

        iconsrecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        iconsrecycler.setAdapter(icons__bg_adapter);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_icons_theme, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sharedPreferences = view.getContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        init(view);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_custom:
                if (toggle_custom.isChecked()) {
                    isCheckedCustom = true;
                    editor.putBoolean("CustomCheck", true);
                    // commit() writes synchronously, so the new flag is on disk before the rows
                    // rebind and sendToService runs.
                    editor.commit();
                    icons__bg_adapter.notifyDataSetChanged();
                    sendToService();

                } else {
                    isCheckedCustom = false;
                    editor.putBoolean("CustomCheck", false);
                    editor.commit();
                    icons__bg_adapter.notifyDataSetChanged();
                    sendToService();
                }
                break;
            default:
                break;
        }
    }

    public void sendToService() {
        // The intent carries no extras; the values reach others only through the preferences file,
        // which is why they are written first.
        styling_navbar = new Intent("styling_navbar");
        editor.putString("which", "Theme");
        editor.putString("theme_sub", themebg_sub);
        // Unlike apply(), commit() finishes the write before sendBroadcast, so a receiver that
        // reads the file on this broadcast gets the new "theme_sub".
        editor.commit();
        // getContext() returns null when the fragment is not attached, so this call throws if
        // reached then.
        getContext().sendBroadcast(styling_navbar);
    }

}
