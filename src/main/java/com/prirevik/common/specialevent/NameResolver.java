/*
 * Supplies the text for a locale entry, leaving the lookup to implementations.
 */
package com.prirevik.common.specialevent;

import com.prirevik.common.i18n.LocaleEntry;

public interface NameResolver
{
    String getLocalized(LocaleEntry i18ne);
}
