package com.altalor.bar.back.home.button.navbar.share;

import android.os.Environment;

import java.io.File;

import unnamed.j;

public class GlobalData {
    /**
     * Stays 0 until something assigns it, so readers must allow zero.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static final String IMAGE_PATH = j.d(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), File.separator, "NavigationBar");
}
