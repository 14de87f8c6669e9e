package com.prirevik.common.localization;

import java.util.Locale;

/**
 * Implemented by the game's language enums: a language's code (such as "en") and its locale.
 */
public interface LanguageInfo {

    String getCode();

    Locale getLocale();

}
