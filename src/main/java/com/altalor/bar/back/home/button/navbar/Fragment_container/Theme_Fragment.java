/*
 * Shows a two-page swiping pager of theme choices inside this fragment. onCreateView inflates the
 * layout, and onViewCreated then saves the view's context and attaches a MyAdapter backed by the
 * child fragment manager. The adapter gives page 0 to Background_image_Fragment and every other
 * position to GIF_image_Fragment. The class takes callbacks from both child fragments, and
 * gradient_image shows a toast using the saved context.
 */
package com.altalor.bar.back.home.button.navbar.Fragment_container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

public class Theme_Fragment extends Fragment implements View.OnClickListener, GIF_image_Fragment.image_gradient , Background_image_Fragment.image_gradient{

    public View view;

    public ViewPager viewpagerthemebg;

    public Button backgroundstyles;
    public MyAdapter adapter;

    /**
     * Assigned only in onViewCreated, so gradient_image needs the view to be created first.
     */
    public Context mContext;

    private void initializing(View view) {

        viewpagerthemebg = view.findViewById(R.id.viewpagerthemebg);
        // The child fragment manager makes the pages nested fragments, so they are created and
        // destroyed along with this fragment.
        adapter = new MyAdapter(getChildFragmentManager());
        viewpagerthemebg.setAdapter(adapter);
    }

    public void gradient_image(boolean gradient) {
        Toast.makeText(mContext, "in theme frag", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void image_gradient(boolean gradient) {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Always returns true whatever the page state.
     */
    public boolean BackPressed() {

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_theme, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initializing so the context is available once the pager starts creating
        // pages.
        mContext = view.getContext();
        initializing(view);


    }


    public static class MyAdapter extends FragmentPagerAdapter {

        /**
         * Static, so changing it changes the page count of every MyAdapter; any extra position
         * would get the GIF page from getItem.
         */
        public static int NUM_ITEMS = 2;
        public String title;

        public MyAdapter(FragmentManager fragmentManager) {

            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no fragment yet for a position; for example,
            // position 1 falls to default and builds GIF_image_Fragment.newInstance(1, "Page #
            // 2").
            switch (position) {
                case 0: // Page 0 shows the background images
                    title = "Background";
                    return Background_image_Fragment.newInstance(0, "Page # 1");
                default: // Every other page shows the GIF images
                    return GIF_image_Fragment.newInstance(1,"Page # 2");



            }
        }


        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {

            // As in getItem, every position other than 0 counts as the GIF page.
            if (position == 0) {
                return "Background";
            } else {
                return "GIF";
            }
        }
    }


}
