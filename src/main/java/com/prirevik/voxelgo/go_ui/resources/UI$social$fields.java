/*
 * Names the seven social assets that UI$social can resolve from text.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$social$fields {
	apple_sign_in,
	email_icon,
	facebook_icon,
	gamecenter_icon,
	games_controller,
	games_controller_grey,
	google_icon
}
