/*
 * A yes-or-no check that ConditionalToggleListener asks before it saves a toggle.
 */
package com.prirevik.voxelgo.go_ui.screens;

interface EnabledCondition {
   boolean isAllowed();
}
