package com.prirevik.common.localization;

/**
 * Implemented by enums whose constants each name one localization bundle; name() is the bundle's
 * name within the package that getLocalizationPackage returns.
 */
public interface LocalizationBundle {

    /** The package that holds the bundle's files. */
    String getLocalizationPackage();

    String name();

}
