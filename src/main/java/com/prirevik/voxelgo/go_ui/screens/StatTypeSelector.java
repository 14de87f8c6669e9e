/*
 * Drives the stat type drop-down. getLines lists every CombatStat label and fills the label map,
 * and setText maps the picked label back, stores it in the owner and rebuilds the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class StatTypeSelector implements TextProvider {

    private HashMap<CharSequence, CombatStat> optionsByLabel;
    private PostBattleDetailsScreen owner;

    StatTypeSelector(PostBattleDetailsScreen owner) {
        this.owner = owner;
        this.optionsByLabel = new HashMap<>();
    }

    @Override
    public void setText(CharSequence text) {
        this.owner.statType = this.optionsByLabel.get(text);
        // Healing and surviving heroes have no aspect selector, so a leftover bonus or loss aspect
        // is cleared here; otherwise it would still add an overlay to their bars.
        if (this.owner.statType == CombatStat.HEALING || this.owner.statType == CombatStat.SURVIVING_HEROES) {
            this.owner.aspect = BattleSummaryStat.TOTAL_DAMAGE;
        }
        this.owner.refreshContent();
    }

    @Override
    public CharSequence getSubtitle() {
        return this.owner.statType.getLabel();
    }

    @Override
    public List<CharSequence> getLines() {
        final List<CharSequence> ret = new ArrayList<>();
        for (CombatStat t : CombatStat.values()) {
            optionsByLabel.put(t.getLabel(), t);
            ret.add(t.getLabel());
        }
        return ret;
    }

    @Override
    public CharSequence getText() {
        return "";
    }
}
