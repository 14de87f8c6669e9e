/*
 * Four combat statistic kinds; getLabel maps each to its UiResources text, and its empty-string
 * default branch is reached by none of the current constants.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

enum CombatStat {
    DAMAGE_DEALT, DAMAGE_TAKEN, HEALING, SURVIVING_HEROES;

    public CharSequence getLabel() {
        switch(this) {
            case DAMAGE_DEALT:
                return UiResources.DAMAGE_DEALT;
            case DAMAGE_TAKEN:
                return UiResources.DAMAGE_TAKEN;
            case HEALING:
                return UiResources.HEALING;
            case SURVIVING_HEROES:
                return UiResources.SURVIVING_HEROES;
            default:
                return "";
        }
    }
}
