/*
 * Looks up text by a fixed key given at construction and returns that same lookup for any locale
 * entry passed.
 */
package com.prirevik.common.specialevent;

import com.prirevik.common.i18n.LocaleEntry;

final class StringKeyResolver implements NameResolver
{
    private String key;
    
    StringKeyResolver(String str)
    {
        this.key = str;
    }

    @Override
    public final String getLocalized(LocaleEntry i18ne)
    {
        return LocalizedEventText.getString(key);
    }
}
