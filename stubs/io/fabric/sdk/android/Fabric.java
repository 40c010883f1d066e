// Stand-in (stubs/): no package registry here serves this library; see README.md.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's kit starter, which no registry here serves. It keeps the kits it is
 * given and reports nothing anywhere.
 */
public class Fabric {
    private static Object[] kits = new Object[0];

    public static void with(Context context, Object... kits) {
        Fabric.kits = kits;
    }
}
