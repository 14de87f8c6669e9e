/*
 * Looks up a text entry by locale and lists every entry held.
 */
package com.prirevik.common.i18n;

import java.util.Locale;

public interface LocalizedSet {

    LocaleEntry forLocale(Locale locale);
    
    LocaleEntry[] getLocales();
    
}
