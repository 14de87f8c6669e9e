/*
 * Provides the ds_boot asset paths as constants and through get(String). The lookup turns a name
 * into a UI$ds_boot$fields constant and reads the path UI$ds_boot$1 stored for it, so both routes
 * give the same string. The path prefix repeats the group name as ds_boot/ds_boot/.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$ds_boot {
    /**
     * Returns a path for "logo" or "logo_prirevik", and "" for any other name.
     */
    protected static String get(String attr) {
        UI$ds_boot$fields val = (UI$ds_boot$fields) AdNetwork.tryValueOf(UI$ds_boot$fields.class, attr, null);
        // UI$ds_boot$1 puts an entry for both enum constants, so a non-null val always finds a
        // path here and this branch never yields null.
        return val != null ? map.get(val) : "";
    }
    private static final EnumMap<UI$ds_boot$fields, String> map = new UI$ds_boot$1(UI$ds_boot$fields.class);
    public static final String logo = "ds_boot/ds_boot/logo";
    public static final String logo_prirevik = "ds_boot/ds_boot/logo_prirevik";
}
