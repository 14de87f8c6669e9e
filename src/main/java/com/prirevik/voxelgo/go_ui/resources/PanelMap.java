/*
 * Maps each of the 21 UI$panels$fields constants to the resource path "base/panels/" followed by
 * the constant's name. The EnumMap iterates in the enum's declaration order, not in the order of
 * the puts below.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class PanelMap extends EnumMap<UI$panels$fields, String> {
    PanelMap(Class clazz) {
        super(clazz);
        // Each put adds one entry, e.g. background_gradient_texture maps to
        // "base/panels/background_gradient_texture".
        put(UI$panels$fields.background,  "base/panels/background");
        put(UI$panels$fields.background_gradient_texture,  "base/panels/background_gradient_texture");
        // background, bg and panel_bg are three distinct keys with three distinct paths, since
        // similar names do not share an entry. Putting one key twice would keep only the later
        // value.
        put(UI$panels$fields.bg,  "base/panels/bg");
        put(UI$panels$fields.long_tap,  "base/panels/long_tap");
        put(UI$panels$fields.notch,  "base/panels/notch");
        put(UI$panels$fields.panel_bg,  "base/panels/panel_bg");
        put(UI$panels$fields.panel_chat_check_in,  "base/panels/panel_chat_check_in");
        put(UI$panels$fields.panel_chat_dark,  "base/panels/panel_chat_dark");
        put(UI$panels$fields.panel_chat_dark_thread,  "base/panels/panel_chat_dark_thread");
        put(UI$panels$fields.panel_chat_light,  "base/panels/panel_chat_light");
        put(UI$panels$fields.panel_chat_light_thread,  "base/panels/panel_chat_light_thread");
        put(UI$panels$fields.panel_chat_opaque_thread,  "base/panels/panel_chat_opaque_thread");
        put(UI$panels$fields.panel_checkbox,  "base/panels/panel_checkbox");
        put(UI$panels$fields.panel_chest_item,  "base/panels/panel_chest_item");
        put(UI$panels$fields.panel_error,  "base/panels/panel_error");
        put(UI$panels$fields.panel_fade,  "base/panels/panel_fade");
        put(UI$panels$fields.panel_header,  "base/panels/panel_header");
        put(UI$panels$fields.panel_sale,  "base/panels/panel_sale");
        put(UI$panels$fields.panel_shadow,  "base/panels/panel_shadow");
        put(UI$panels$fields.panel_sub,  "base/panels/panel_sub");
        put(UI$panels$fields.panel_thick,  "base/panels/panel_thick");
    }
}
