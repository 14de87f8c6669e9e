/*
 * Commits the unit editor's fields to its hero when the apply control fires, then writes the hero
 * back into the owning table's slot and closes the editor. All four numeric fields are parsed
 * before any state changes, so one bad field leaves the hero untouched. The epic gear value then
 * picks one of three paths for statBonuses. The owner is then updated in a fixed order: store in
 * slots, setSlot, redisplay, hide.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class ApplyListener extends ChangeListener {

    private UnitEditPanel editor;
    private TeamEditorTable spec;

    ApplyListener(UnitEditPanel editor, TeamEditorTable spec) {
        this.editor = editor;
        this.spec = spec;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Level and tier are not clamped, and text that does not parse returns here before anything
        // is changed.
        int level;
        int rank;
        int honorTier;
        int gearLevel;
        try {
            // Decimals are floored, so "12.9" becomes 12 and "-0.5" becomes -1.
            level = (int) Math.floor(Float.parseFloat(this.editor.levelField.getText()));
            rank = (int) Math.floor(Float.parseFloat(this.editor.starsField.getText()));
            honorTier = (int) Math.floor(Float.parseFloat(this.editor.ascensionField.getText()));
            gearLevel = (int) Math.floor(Float.parseFloat(this.editor.epicGearField.getText()));
        } catch (NumberFormatException e) {
            return;
        }
        // Stars clamp to the range 0 to 5, so 7 becomes 5 and -2 becomes 0.
        rank = Math.max(0, Math.min(rank, 5));
        // The gear level clamps to between 0 and the capacity for tier 1, whatever the hero's
        // promotion is.
        gearLevel = Math
                .max(0, Math.min(gearLevel, EpicGearStats.getMaxCapacity(1)));
        this.editor.hero.level = level;
        this.editor.hero.stars = rank;
        this.editor.hero.promotion = honorTier;
        // A positive gear level is stored under key ONE. Zero with equipment assigned falls back
        // to the capacity for the promotion set just above, so the newly entered value is used.
        // Zero with no equipment wipes all bonuses.
        if (gearLevel > 0) {
            this.editor.hero.statBonuses.put(BaseIndex.ONE.name(), gearLevel);
        } else if (!this.editor.hero.equipmentBySlot.isEmpty()) {
            this.editor.hero.statBonuses
                    .put(BaseIndex.ONE.name(), EpicGearStats.getMaxCapacity(this.editor.hero.promotion));
        } else {
            this.editor.hero.statBonuses.clear();
            // Every entry whose skill matches this unit's legendary-gear skill has its level set
            // to 0; the entry itself stays in the list.
            for (int index = 0; index < this.editor.hero.skills.size(); ++index) {
                if (SkillStats.getSkillByRarity(
                        this.editor.hero.unit, ItemRarity.LEGENDARY_GEAR) == this.editor.hero.skills.get(index).skill) {
                    this.editor.hero.skills.get(index).level = 0;
                }
            }
        }
        // The hero is stored in the owner's list before setSlot and showUnitSlot run for the same
        // index.
        this.editor.owner.slots.set(this.editor.index, this.editor.hero);
        this.editor.owner.setSlot(this.editor.hero, this.editor.index);
        this.editor.owner.showUnitSlot(this.editor.index);
        this.editor.hide();
    }

}
