package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, which starts reporting kits such as Crashlytics: starts nothing.
 */
public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
