/*
 * Enum of string categories whose constants all report the bundle name strings, so every category
 * resolves from one bundle.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.i18n.BundleKey;

public enum StringCategory implements BundleKey {
    contests,
    dungeoneffects,
    dungeonmisc,
    errors,
    generic,
    skills;

    @Override
    public final String getBundleName() {
        return "strings";
    }
}
