// Stand-in (stubs/): no package registry here serves this library; see README.md.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the StartApp ad SDK's native ad, with the members HomeAdapter reads. The ad SDK
 * is not served here, so no instance of it is ever handed to the app.
 */
public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    float getRating();

    String getInstalls();

    void registerViewForInteraction(View view);
}
