/*
 * Exposes the Language enum as a LocalizedSet, handing both the entry list and the Locale lookup,
 * with its ENGLISH fallback, to Language.
 */
package com.prirevik.voxelgo.errors;

import com.prirevik.common.i18n.LocaleEntry;
import com.prirevik.common.i18n.LocalizedSet;

import java.util.Locale;

public final class LanguageProvider implements LocalizedSet {
    @Override
    public final LocaleEntry[] getLocales() { return Language.getValues(); }
    
    @Override
    public final LocaleEntry forLocale(Locale locale) { return Language.forLocale(locale); }
}
