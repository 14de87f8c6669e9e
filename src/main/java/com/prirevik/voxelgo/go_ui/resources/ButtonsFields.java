/*
 * Keys for the fifteen button image paths in ButtonsMap; each name matches a field of UI$buttons.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum ButtonsFields {
   button_advance,
   button_advance_arrow_only,
   button_advance_battle,
   button_arrow_double,
   button_chat_back,
   button_circ_green_off,
   button_circ_green_on,
   button_circ_red_off,
   button_circ_red_on,
   button_plus,
   chat_tab_off,
   chat_tab_on,
   event_tab_off,
   event_tab_on,
   glow_vip;
}
