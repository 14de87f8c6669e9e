/*
 * Localized text paired with the locale it belongs to.
 */
package com.prirevik.common.i18n;

import java.util.Locale;

public interface LocaleEntry {
    
    Locale getLocale();
    
    String getText();

}
