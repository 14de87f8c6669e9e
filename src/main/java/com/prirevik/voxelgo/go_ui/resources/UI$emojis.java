/*
 * Has the same lookup shape as the other resource classes, but its enum has no constants and its
 * map is empty, so get always returns an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

public final class UI$emojis 
{

    private static final java.util.EnumMap<UI$emojis$fields, String> map = new java.util.EnumMap<UI$emojis$fields, String>(UI$emojis$fields.class){{

    }};

    protected static String get(String campaignEffects)
    {
        UI$emojis$fields field = com.prirevik.common.ads.AdNetwork.tryValueOf(UI$emojis$fields.class, campaignEffects, (UI$emojis$fields)null);
        if(field != null) return map.get(field);
        else return "";
    }

}
