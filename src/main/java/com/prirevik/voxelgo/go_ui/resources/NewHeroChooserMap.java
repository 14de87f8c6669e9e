/*
 * Fills the table that UI$new_hero_chooser reads, pairing each of the 19
 * UI$new_hero_chooser$fields constants with "base/new_hero_chooser/" plus the constant's name. The
 * values duplicate that class's public string constants, so a path changed here must also be
 * changed there to keep both ways of lookup consistent.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class NewHeroChooserMap extends EnumMap<UI$new_hero_chooser$fields, String> {
    NewHeroChooserMap(Class clazz) {
        super(clazz);
        // Leading underscores are part of both the name and the path, so _front1back maps to
        // "base/new_hero_chooser/_front1back", not to a path without the underscore.
        put(UI$new_hero_chooser$fields._front1back,  "base/new_hero_chooser/_front1back");
        put(UI$new_hero_chooser$fields._front3back,  "base/new_hero_chooser/_front3back");
        put(UI$new_hero_chooser$fields._front4back,  "base/new_hero_chooser/_front4back");
        put(UI$new_hero_chooser$fields.aspect_diagram,  "base/new_hero_chooser/aspect_diagram");
        put(UI$new_hero_chooser$fields.aspect_finesse,  "base/new_hero_chooser/aspect_finesse");
        put(UI$new_hero_chooser$fields.aspect_focus,  "base/new_hero_chooser/aspect_focus");
        put(UI$new_hero_chooser$fields.aspect_fury,  "base/new_hero_chooser/aspect_fury");
        put(UI$new_hero_chooser$fields.header,  "base/new_hero_chooser/header");
        put(UI$new_hero_chooser$fields.header_tab,  "base/new_hero_chooser/header_tab");
        put(UI$new_hero_chooser$fields.hero_selected,  "base/new_hero_chooser/hero_selected");
        // The spelling "mercinary" must stay identical in the enum, this map and the constant,
        // because the path repeats the exact name.
        put(UI$new_hero_chooser$fields.hire_mercinary_highlight,  "base/new_hero_chooser/hire_mercinary_highlight");
        put(UI$new_hero_chooser$fields.icon_control,  "base/new_hero_chooser/icon_control");
        put(UI$new_hero_chooser$fields.icon_damage,  "base/new_hero_chooser/icon_damage");
        put(UI$new_hero_chooser$fields.icon_support,  "base/new_hero_chooser/icon_support");
        put(UI$new_hero_chooser$fields.icon_tank,  "base/new_hero_chooser/icon_tank");
        put(UI$new_hero_chooser$fields.threefront2back,  "base/new_hero_chooser/threefront2back");
        put(UI$new_hero_chooser$fields.tooltip_choose_hero,  "base/new_hero_chooser/tooltip_choose_hero");
        put(UI$new_hero_chooser$fields.tooltip_notch,  "base/new_hero_chooser/tooltip_notch");
        put(UI$new_hero_chooser$fields.tooltip_notch_long,  "base/new_hero_chooser/tooltip_notch_long");
    }
}
