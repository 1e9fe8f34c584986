/*
 * Holds mutable static screen dimensions, zero until assigned, and a fixed NavigationBar folder
 * path under external storage.
 */
package com.altalor.bar.back.home.button.navbar.share;

import android.os.Environment;

import java.io.File;

public class GlobalData {
    public static int screenHeight;
    public static int screenWidth;
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "NavigationBar";
}
