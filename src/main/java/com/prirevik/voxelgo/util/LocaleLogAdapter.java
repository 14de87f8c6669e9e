/*
 * Connects the localizer's problem callbacks to DisplayStringUtil: missing keys go to logMissing
 * and format failures to logBadFormat, passing every argument through unchanged.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.common.i18n.LocalizationListener;

import java.util.Locale;

/**
 * Forwards localization problems to the {@link DisplayStringUtil} logging calls.
 */
final class LocaleLogAdapter implements LocalizationListener {

    @Override
    public final void onMissingKey(String key, String toUse, Locale locale) {
        DisplayStringUtil.logMissing(key, toUse, locale);
    }

    @Override
    public final void onFormatError(String key, String formatString, Locale locale, Exception e, Object... args) {
        DisplayStringUtil.logBadFormat(key, formatString, locale, e, args);
    }

}
