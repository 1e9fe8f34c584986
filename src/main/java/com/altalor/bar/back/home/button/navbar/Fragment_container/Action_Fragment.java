/*
 * Lets the user pick one action name from a fixed list for each of three long-press slots: back,
 * home and recent. The fragment shows the current choice per slot in a text view and stores its
 * index in the "Shared Pref FloatingNavBar" preferences under "back_pos", "home_pos" or
 * "recent_pos". Tapping a slot row records the slot being edited in selected (1, 2 or 3), shows
 * only that slot's list and expands its bottom sheet. A tap in that list reaches the adapter's
 * Item_Getter, which stores the index for the slot named by selected, updates the indicator and
 * collapses the sheet. onViewCreated must set the context, preferences and editor before the views
 * are wired.
 */
package com.altalor.bar.back.home.button.navbar.Fragment_container;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.altalor.bar.back.home.button.navbar.Adapters.Item_Getter;
import com.altalor.bar.back.home.button.navbar.Adapters.Recycler_Adapter_Back_Btn;
import com.altalor.bar.back.home.button.navbar.Adapters.Recycler_Adapter_Home_Btn;
import com.altalor.bar.back.home.button.navbar.Adapters.Recycler_Adapter_Recent_Btn;

import java.util.ArrayList;
import java.util.Arrays;

public class Action_Fragment extends Fragment implements View.OnClickListener {
    public LinearLayout actionbacklongpress, actionhomelongpress, actionrecentlongpress;
    public TextView backactionindicator, homeactionindicator, recentactionindicator;
    public BottomSheetBehavior bottomSheetBehavior, bottomSheetBehavior2, bottomSheetBehavior3;
    public CardView bottom_sheet, bottom_sheet2, bottom_sheet3;
    public RecyclerView recycleactions, recycleactionshome, recycleactionstask;
    public Context mContext;
    /**
     * Stored indexes point into this list, so reordering or removing entries changes what saved
     * choices mean, and a stored index of 9 or more would throw when the indicators are filled.
     */
    public ArrayList<String> itemnameslist = new ArrayList<String>(
            Arrays.asList("No Action",
                    "Setting",
                    "Browser",
                    "Power summary",
                    "Toggle down notification",
                    "Split screen",
                    "Dialer",
                    "Date Time setting",
                    "Power dialog"));
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public static final String SHARED_PREF = "Shared Pref FloatingNavBar";
    public Recycler_Adapter_Back_Btn recycler_adapter_back_btn;
    public Recycler_Adapter_Home_Btn recycler_adapter_home_btn;
    public Recycler_Adapter_Recent_Btn recycler_adapter_recent_btn;
    /**
     * Names the slot the open sheet edits: 1 back, 2 home, 3 recent. It is 0, the field default,
     * until a slot row is tapped, and while it is 0 the callbacks store nothing and only collapse
     * their sheet.
     */
    public int selected;

    private void initializing(View view) {
        /*LINEARS*/
        actionbacklongpress = view.findViewById(R.id.actionbacklongpress);
        actionhomelongpress = view.findViewById(R.id.actionhomelongpress);
        actionrecentlongpress = view.findViewById(R.id.actionrecentlongpress);

        /*TEXTVIEWS*/
        backactionindicator = view.findViewById(R.id.backactionindicator);
        homeactionindicator = view.findViewById(R.id.homeactionindicator);
        recentactionindicator = view.findViewById(R.id.recentactionindicator);

        /*LAYOUTS*/
        bottom_sheet = view.findViewById(R.id.bottom_sheet);
        bottom_sheet2 = view.findViewById(R.id.bottom_sheet2);
        bottom_sheet3 = view.findViewById(R.id.bottom_sheet3);

        // BottomSheetBehavior.from throws unless each card is a direct child of a
        // CoordinatorLayout and carries a BottomSheetBehavior in its layout params.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        bottomSheetBehavior2 = BottomSheetBehavior.from(bottom_sheet2);
        bottomSheetBehavior3 = BottomSheetBehavior.from(bottom_sheet3);

        /*RecyclerViews*/
        recycleactions = view.findViewById(R.id.recycleactions);
        recycleactionshome = view.findViewById(R.id.recycleactionshome);
        recycleactionstask = view.findViewById(R.id.recycleactionstask);

        // Must run after the RecyclerView lookups above, because it sets their layout managers and
        // adapters.
        settingRecyclerviewBackBtn();
        // With nothing stored, the default 0 shows "No Action"; a stored 4 shows "Toggle down
        // notification".
        backactionindicator.setText(itemnameslist.get(sharedPreferences.getInt("back_pos", 0)));
        actionbacklongpress.setOnClickListener(this);

        homeactionindicator.setText(itemnameslist.get(sharedPreferences.getInt("home_pos", 0)));
        actionhomelongpress.setOnClickListener(this);

        recentactionindicator.setText(itemnameslist.get(sharedPreferences.getInt("recent_pos", 0)));
        actionrecentlongpress.setOnClickListener(this);
    }


    /**
     * Builds the adapters for all three lists, not only the back one. Each adapter gets the same
     * callback body and differs only in which sheet it collapses.
     */
    private void settingRecyclerviewBackBtn() {
        //this item getter is taking the position of the long press item which was clicked from the recycler_adapter select method

        recycler_adapter_back_btn = new Recycler_Adapter_Back_Btn(mContext, itemnameslist, new Item_Getter() {
            @Override
            public void itemgetter(int position) {
                // The key is chosen by selected, not by which list was tapped; e.g. with selected
                // = 1 and row 3 tapped, back_pos becomes 3 and the indicator shows "Power
                // summary".
                if (selected == 1) {
                    backactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("back_pos", position);
                    // apply() writes to disk in the background, so no file I/O blocks the click.
                    editor.apply();
                } else if (selected == 2) {
                    homeactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("home_pos", position);
                    editor.apply();
                } else if (selected == 3) {
                    recentactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("recent_pos", position);
                    editor.apply();
                }
                // Collapses whatever selected is, so the sheet closes after every tap in its list.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleactions.setLayoutManager(linearLayoutManager);
        recycleactions.setAdapter(recycler_adapter_back_btn);

        recycler_adapter_home_btn = new Recycler_Adapter_Home_Btn(mContext, itemnameslist, new Item_Getter() {
            @Override
            public void itemgetter(int position) {

                if (selected == 1) {
                    backactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("back_pos", position);
                    editor.apply();
                } else if (selected == 2) {
                    homeactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("home_pos", position);
                    editor.apply();
                } else if (selected == 3) {
                    recentactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("recent_pos", position);
                    editor.apply();
                }

                bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        LinearLayoutManager linearLayoutManagerHome = new LinearLayoutManager(mContext);
        linearLayoutManagerHome.setOrientation(RecyclerView.VERTICAL);
        recycleactionshome.setLayoutManager(linearLayoutManagerHome);
        recycleactionshome.setAdapter(recycler_adapter_home_btn);



        // This adapter checks the radio of the row matching "recent_pos" and rebinds after calling
        // back, so storing that key here moves its mark.
        recycler_adapter_recent_btn = new Recycler_Adapter_Recent_Btn(mContext, itemnameslist, new Item_Getter() {
            @Override
            public void itemgetter(int position) {

                if (selected == 1) {
                    backactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("back_pos", position);
                    editor.apply();
                } else if (selected == 2) {
                    homeactionindicator.setText(itemnameslist.get(position));
                    editor.putInt("home_pos", position);
                    editor.apply();
                } else if (selected == 3) {
                    recentactionindicator.setText(itemnameslist.get(position));

                    // apply() changes the in-memory values at once, so the rebind the recent
                    // adapter requests right after this callback already sees the new index.
                    editor.putInt("recent_pos", position);
                    editor.apply();
                }

                bottomSheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        LinearLayoutManager linearLayoutManagerTask = new LinearLayoutManager(mContext);
        linearLayoutManagerTask.setOrientation(RecyclerView.VERTICAL);
        recycleactionstask.setLayoutManager(linearLayoutManagerTask);
        recycleactionstask.setAdapter(recycler_adapter_recent_btn);

    }

    /**
     * Returns false when it handled the press by collapsing all three sheets, which happens if any
     * one of them was expanded. Returns true, with nothing changed, when no sheet was expanded.
     */
    public boolean BackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                bottomSheetBehavior2.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior3.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_action, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three must be set before initializing, which reads stored indexes and builds
        // adapters with the context and editor.
        mContext = view.getContext();
        sharedPreferences = view.getContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        initializing(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbacklongpress:
                // selected is set before the sheet opens, so the list callback knows which slot's
                // key to write.
                selected = 1;
                recycleactions.setVisibility(View.VISIBLE);
                recycleactionshome.setVisibility(View.GONE);
                recycleactionstask.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;


            case R.id.actionhomelongpress:
                selected = 2;
                recycleactions.setVisibility(View.GONE);
                recycleactionshome.setVisibility(View.VISIBLE);
                recycleactionstask.setVisibility(View.GONE);
                bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;


            case R.id.actionrecentlongpress:
                selected = 3;
                recycleactions.setVisibility(View.GONE);
                recycleactionshome.setVisibility(View.GONE);
                recycleactionstask.setVisibility(View.VISIBLE);
                bottomSheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }
}
