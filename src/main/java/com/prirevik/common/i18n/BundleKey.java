/*
 * Pairs a bundle name with a key name for localized text lookup.
 */
package com.prirevik.common.i18n;

public interface BundleKey {

    String getBundleName();

    String name();

}
