/*
 * Provides the hero chooser's asset paths, each "base/new_hero_chooser/" plus a key name, as
 * public constants and through get. A lookup goes from string key to UI$new_hero_chooser$fields
 * via AdNetwork.tryValueOf, then from enum constant to path through a NewHeroChooserMap created
 * once at class initialisation.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$new_hero_chooser {
    public static final String _front1back =  "base/new_hero_chooser/_front1back";
    public static final String _front3back =  "base/new_hero_chooser/_front3back";
    public static final String _front4back =  "base/new_hero_chooser/_front4back";
    public static final String aspect_diagram =  "base/new_hero_chooser/aspect_diagram";
    public static final String aspect_finesse =  "base/new_hero_chooser/aspect_finesse";
    public static final String aspect_focus =  "base/new_hero_chooser/aspect_focus";
    public static final String aspect_fury =  "base/new_hero_chooser/aspect_fury";
    public static final String header =  "base/new_hero_chooser/header";
    public static final String header_tab =  "base/new_hero_chooser/header_tab";
    public static final String hero_selected =  "base/new_hero_chooser/hero_selected";
    public static final String hire_mercinary_highlight =  "base/new_hero_chooser/hire_mercinary_highlight";
    public static final String icon_control =  "base/new_hero_chooser/icon_control";
    public static final String icon_damage =  "base/new_hero_chooser/icon_damage";
    public static final String icon_support =  "base/new_hero_chooser/icon_support";
    public static final String icon_tank =  "base/new_hero_chooser/icon_tank";
    public static final String threefront2back =  "base/new_hero_chooser/threefront2back";
    public static final String tooltip_choose_hero =  "base/new_hero_chooser/tooltip_choose_hero";
    public static final String tooltip_notch =  "base/new_hero_chooser/tooltip_notch";
    public static final String tooltip_notch_long =  "base/new_hero_chooser/tooltip_notch_long";

    /**
     * Every one of the 19 enum constants has an entry, so get returns a path for any resolved key
     * and never null.
     */
    private static final EnumMap<UI$new_hero_chooser$fields, String> map = new NewHeroChooserMap(UI$new_hero_chooser$fields.class);

    protected static String get(String key) {
        UI$new_hero_chooser$fields enumKey = AdNetwork.tryValueOf(UI$new_hero_chooser$fields.class, key, null);

        // A key resolved to threefront2back returns "base/new_hero_chooser/threefront2back", the
        // same string as the public constant.
        if (enumKey != null) {
            return map.get(enumKey);
        }
        // The empty string marks a key that did not resolve, which keeps null out of this method's
        // results.
        return "";
    }
}
