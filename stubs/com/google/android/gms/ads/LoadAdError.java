// Stand-in for the ad service's load error (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class LoadAdError {
}
