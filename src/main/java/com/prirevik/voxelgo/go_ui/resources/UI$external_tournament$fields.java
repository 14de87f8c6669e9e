/*
 * Names of the external tournament images, usable as lookup keys.
 */
package com.prirevik.voxelgo.go_ui.resources;

/* default */ enum UI$external_tournament$fields {
	Fight_Icon_Grayscale,
	fight_icon,
	hero_selected_green,
	hero_selected_orange,
	hero_selected_red
}
