/*
 * Declares weekly_quest_icon, the only name UI$contest's map holds an entry for.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$contest$fields {
    weekly_quest_icon,
    ;
}
