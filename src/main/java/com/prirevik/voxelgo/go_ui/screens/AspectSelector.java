/*
 * Drives the aspect drop-down on the post-battle details screen. getLines lists the
 * BattleSummaryStat labels allowed for the owner's current stat type and records each label in a
 * map. setText maps a picked label back to its value, stores it in the owner's aspect field and
 * rebuilds the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class AspectSelector implements TextProvider {

    private HashMap<CharSequence, BattleSummaryStat> aspectsByLabel;
    private PostBattleDetailsScreen owner;

    AspectSelector(PostBattleDetailsScreen owner) {
        this.owner = owner;
        this.aspectsByLabel = new HashMap<>();
    }

    @Override
    public void setText(CharSequence text) {
        // Only labels added by getLines are in the map, so getLines must run first; any other text
        // stores null.
        this.owner.aspect = this.aspectsByLabel.get(text);
        this.owner.refreshContent();
    }

    @Override
    public CharSequence getSubtitle() {
        return this.owner.aspect.getLabel();
    }

    @Override
    public List<CharSequence> getLines() {
        final List<CharSequence> ret = new ArrayList<>();
        for (BattleSummaryStat t : BattleSummaryStat.values()) {
            if (this.owner.statType == CombatStat.HEALING || this.owner.statType == CombatStat.SURVIVING_HEROES) {
                switch (t) {
                case ASPECT_BONUS:
                case ASPECT_LOSS:
                    continue;
                default:
                    break;
                }
            }
            this.aspectsByLabel.put(t.getLabel(), t);
            ret.add(t.getLabel());
        }
        return ret;
    }

    @Override
    public CharSequence getText() {
        return "";
    }

}
