/*
 * The four list views the war log screen can show; the display order is set by WarLogTabSource,
 * not by this declaration.
 */
package com.prirevik.voxelgo.go_ui.war;

enum WarLogTab {
    ATTACKS,
    DEFENSES,
    YOUR_GUILD,
    ENEMY_GUILD;
}
