// Stand-in (stubs/): no package registry here serves this library; see README.md.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's native ad loader, which no registry here serves. It serves
 * no ad: nothing in the app asks for one.
 */
public class StartAppNativeAd {
    private final Context context;

    public StartAppNativeAd(Context context) {
        this.context = context;
    }
}
