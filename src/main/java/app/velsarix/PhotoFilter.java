/*
 * Two photo list filters, each able to look up a localized title keyed by its own constant name.
 */
package app.velsarix;

import android.content.Context;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

public enum PhotoFilter {
    ALL,
    PURCHASED;

    public final String getTitle(Context context) {
        // For PURCHASED the key is photo_purchased_title; a null lookup falls back to the raw
        // constant name.
        String string = ViewUtils.getString(context, Intrinsics.stringPlus("photo_", name().toLowerCase(Locale.ROOT)) + "_title");
        return string == null ? name() : string;
    }
}
