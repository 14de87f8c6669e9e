/*
 * Lists the sign-in names that UI$signin can resolve from text.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$signin$fields {
	vip1,
	vip10,
	vip11,
	vip12,
	vip13,
	vip14,
	vip15,
	vip2,
	vip3,
	vip4,
	vip5,
	vip6,
	vip7,
	vip8,
	vip9
}
