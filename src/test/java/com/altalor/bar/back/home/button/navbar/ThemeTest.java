/*
 * Drives the background pages (image, GIF, gradient) and the icon-set page, then compares what
 * they save and preview with what the running bar shows. Native graphics mode makes bitmaps decode
 * and draw for real, so sameAs compares actual pixels. Picking a background type must clear the
 * flags of the others.
 */
package com.altalor.bar.back.home.button.navbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altalor.bar.back.home.button.navbar.Fragment_container.Background_image_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.GIF_image_Fragment;
import com.altalor.bar.back.home.button.navbar.Fragment_container.Theme_Fragment;
import com.altalor.bar.back.home.button.navbar.S.Main;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest extends AppTestBase {

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable, as with the
        // gradient, which is why the gradient test casts to GradientDrawable instead.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap row(RecyclerView list, int position, int imageId) {
        return shown((ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(imageId));
    }

    /**
     * Needs screen to be set first. The pager's pages live in Theme_Fragment's child manager, so
     * the search looks there; it throws AssertionError if no page of the requested class is
     * present.
     */
    private <T extends Fragment> T themePage(Class<T> page, int position) {
        screen.get().findViewById(R.id.btntheme).performClick();
        idle();
        Theme_Fragment theme = (Theme_Fragment) screen.get().getSupportFragmentManager().findFragmentByTag("FragmentTheme");
        theme.viewpagerthemebg.setCurrentItem(position);
        idle();
        for (Fragment fragment : theme.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    private custom_navigation_button custom(String whichFrag) {
        // Same intent shape that the Setting rows send, so each page can be opened directly by its
        // "which_frag" value.
        Intent intent = new Intent(app, custom_navigation_button.class).putExtra("which_frag", whichFrag);
        custom_navigation_button activity = Robolectric.buildActivity(custom_navigation_button.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void imageBackgroundShowsThePickedImage() throws Exception {
        // Both other flags start true so the test proves that turning on images clears them.
        prefs().edit().putBoolean("isCheckedGif", true).putBoolean("isCheckedGradient", true).commit();
        Main bar = startBar();
        Background_image_Fragment page = themePage(Background_image_Fragment.class, 0);
        page.view.findViewById(R.id.imagetoggle).performClick();
        assertTrue(prefs().getBoolean("isCheckedImage", false));
        assertFalse(prefs().getBoolean("isCheckedGif", true));
        assertFalse(prefs().getBoolean("isCheckedGradient", true));

        // Row 1 saves 1 under "image_pos". The decoded asset must match the bar's bitmap but not
        // row 0's thumbnail, so a match with just any image fails.
        clickRow(page.recyclerBg, 1, 0);
        assertEquals(1, prefs().getInt("image_pos", 0));
        Bitmap picked = BitmapFactory.decodeStream(app.getAssets().open("navbar_images/" + page.imagepath[1]));
        assertTrue(picked.sameAs(shown(bar.bg_imageview)));
        assertFalse(picked.sameAs(row(page.recyclerBg, 0, R.id.image_item)));
    }

    @Test
    public void gifBackgroundShowsThePickedGif() {
        // Starts with images on so the GIF toggle must switch them off.
        prefs().edit().putBoolean("isCheckedImage", true).commit();
        Main bar = startBar();
        GIF_image_Fragment page = themePage(GIF_image_Fragment.class, 1);
        page.view.findViewById(R.id.imagetoggle).performClick();
        assertTrue(prefs().getBoolean("isCheckedGif", false));
        assertFalse(prefs().getBoolean("isCheckedImage", true));

        // The bar must show the same frame bitmap as row 1's thumbnail.
        clickRow(page.recyclerBg, 1, 0);
        assertTrue(row(page.recyclerBg, 1, R.id.image_item).sameAs(shown(bar.bg_imageview)));
    }

    @Test
    public void gradientIsPreviewedSavedAndShown() {
        prefs().edit().putBoolean("isCheckedImage", true).commit();
        Main bar = startBar();
        custom_navigation_button activity = custom("2");
        View overlay = activity.findViewById(R.id.toggleofffound_gradient);
        activity.findViewById(R.id.gradienttoggle).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(prefs().getBoolean("isCheckedGradient", false));
        assertFalse(prefs().getBoolean("isCheckedImage", true));

        ((ColorSeekBar) activity.findViewById(R.id.dseekone)).setColorBarPosition(0);
        ((ColorSeekBar) activity.findViewById(R.id.dseektwo)).setColorBarPosition(33);
        ((ColorSeekBar) activity.findViewById(R.id.dseekthree)).setColorBarPosition(66);
        // Bar positions 0, 33 and 66 must give three distinct colours, and the shape click makes
        // the gradient radial.
        activity.findViewById(R.id.gradientshape).performClick();
        int[] preview = ((GradientDrawable) activity.findViewById(R.id.includenavgrad).getBackground()).getColors();
        assertNotEquals(preview[0], preview[1]);
        assertNotEquals(preview[1], preview[2]);

        // The set button saves the third colour and the shape. The bar must then hold a
        // GradientDrawable with the same colours and type as the preview.
        activity.findViewById(R.id.dsetbtn).performClick();
        idle();
        assertEquals(preview[2], prefs().getInt("colorthree", 0));
        assertEquals(GradientDrawable.RADIAL_GRADIENT, prefs().getInt("shapetype", 0));
        GradientDrawable shown = (GradientDrawable) bar.bg_imageview.getDrawable();
        assertArrayEquals(preview, shown.getColors());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, shown.getGradientType());
    }

    @Test
    public void iconSetsAndSingleIconsReachTheBar() {
        Main bar = startBar();
        RecyclerView list = custom("1").findViewById(R.id.iconsrecycler);
        // Choosing set 2 stores the id of drawable "ic_back_3" under "icon_back". The bar's back
        // and third buttons must match that row, and row 3 must look different so the match means
        // something.
        clickRow(list, 2, R.id.maincustomenabled);
        assertEquals(app.getResources().getIdentifier("ic_back_3", "drawable", app.getPackageName()), prefs().getInt("icon_back", 0));
        assertTrue(row(list, 2, R.id.image_item1).sameAs(shown(bar.imgOverLayButton)));
        assertTrue(row(list, 2, R.id.image_item3).sameAs(shown(bar.imgOverLayButton3)));
        assertFalse(row(list, 2, R.id.image_item1).sameAs(row(list, 3, R.id.image_item1)));

        ((View) list.getParent()).findViewById(R.id.toggle_custom).performClick();
        idle();
        View home = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.home_icon_holder);
        home.performClick();
        home.performClick();
        idle();
        // Only the home button takes row 4's image; the back button must keep set 2's image.
        assertTrue(row(list, 4, R.id.image_item2).sameAs(shown(bar.imgOverLayButton2)));
        assertTrue(row(list, 2, R.id.image_item1).sameAs(shown(bar.imgOverLayButton)));

        // A freshly opened icon page must record "Bg_Icon" under "theme_sub" when its toggle is
        // clicked.
        custom("1").findViewById(R.id.toggle_custom).performClick();
        assertEquals("Bg_Icon", prefs().getString("theme_sub", null));
    }
}
