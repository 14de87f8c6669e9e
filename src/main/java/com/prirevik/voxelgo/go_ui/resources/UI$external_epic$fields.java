/*
 * Declares no constants, so any EnumMap keyed by it stays empty.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_epic$fields
{
}
