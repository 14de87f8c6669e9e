/*
 * Receives the hero class chosen in the editor's picker and stores it as the hero's subclass. It
 * adds a matching skill entry when the tier-1 essence value at the hero's current promotion is
 * positive and the hero has no entry for that skill yet. It then relabels and refreshes the
 * editor.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;

final class EpicSkillCallback implements ValueCallback {

    private UnitEditPanel editor;

    EpicSkillCallback(UnitEditPanel editor) {
        this.editor = editor;
    }

    @Override
    public final void accept(Object object) {
        HeroClass skill = (HeroClass) object;
        this.editor.hero.subclass = skill;
        AbilityType type = SkillRegistry.toSkillType(skill);
        int level = HeroEssenceHelper.getEssenceTierValue(Tier.TIER_1, this.editor.hero.promotion);
        // the list holds entries, so look for one with this skill
        boolean known = false;
        for (DebugSkillEntry entry : this.editor.hero.skills) {
            if (entry.skill == type) {
                known = true;
            }
        }
        // A level of zero or less adds nothing, and an existing entry keeps its old level rather
        // than being updated.
        if (level > 0 && !known) {
            this.editor.hero.skills.add(new DebugSkillEntry(type, level));
        }
        this.editor.honorTierLabel.setText(this.editor.hero.subclass.name());
        this.editor.refreshSkills();
    }
}
