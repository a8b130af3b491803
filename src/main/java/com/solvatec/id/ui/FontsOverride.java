package com.solvatec.id.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with a
 * font from the app's assets, so views without their own typeface draw with it.
 */
public final class FontsOverride {
    private static final String TAG = "FontsOverride";

    private FontsOverride() {
    }

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w(TAG, "Cannot replace " + staticTypefaceFieldName, e);
        }
    }
}
