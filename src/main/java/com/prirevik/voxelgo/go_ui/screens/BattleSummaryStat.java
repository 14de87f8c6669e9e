/*
 * Summary statistics a post-battle row can chart; getLabel returns each one's UiResources text,
 * and the two aspect values also give BattleStatRow portraits an aspect icon.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

enum BattleSummaryStat {
    TOTAL_DAMAGE, ASPECT_BONUS, ASPECT_LOSS;

    public CharSequence getLabel() {
        switch(this) {
            case TOTAL_DAMAGE:
                return UiResources.TOTAL_DAMAGE;
            case ASPECT_BONUS:
                return UiResources.ASPECT_BONUS;
            case ASPECT_LOSS:
                return UiResources.ASPECT_LOSS;
            default:
                return "";
        }
    }
}
