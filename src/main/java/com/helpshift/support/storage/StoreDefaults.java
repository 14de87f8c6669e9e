/*
 * Holds one shared StorageDefaults instance, created when the class loads.
 */
package com.helpshift.support.storage;

final class StoreDefaults {
    static final StorageDefaults defaults = new StorageDefaults();
}
