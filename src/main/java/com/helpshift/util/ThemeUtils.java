package com.helpshift.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.prirevik.portalquest.R;

/**
 * Colours of the support screens, read from the current theme's attributes, and the tinting of
 * drawables with them.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The colour the theme gives the attribute (a colour or a colour resource). */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }

    /** Tints the drawable with the colour of the theme attribute; a missing drawable is skipped. */
    public static void applyThemeColor(Context context, Drawable drawable, int attr) {
        if (drawable != null) {
            drawable.setColorFilter(getThemeColor(context, attr), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** Tints the drawable with the theme's accent colour. */
    public static void applyAccentColor(Context context, Drawable drawable) {
        applyThemeColor(context, drawable, android.R.attr.colorAccent);
    }

    /** Tints a progress indicator with the theme's accent colour. */
    public static void tintProgressDrawable(Context context, Drawable drawable) {
        applyAccentColor(context, drawable);
    }

    /** Tints the drawable with the colour of an agent's chat bubble. */
    public static void applyBubbleColor(Context context, Drawable drawable) {
        applyThemeColor(context, drawable, R.attr.hs__chatBubbleAdminBackgroundColor);
    }

    /** Tints a message bubble's background with the agent bubble colour. */
    public static void tintBackground(Context context, Drawable drawable) {
        applyBubbleColor(context, drawable);
    }

    /** Converts density-independent pixels into pixels for the context's display. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
