/*
 * Lets the user pick a new level for one skill entry. It builds the list of choices from 1 up to a
 * cap and shows a UnitPicker. SkillLevelSelectionCallback then writes the chosen level into the
 * same entry and relabels the button kept here. The three fields are package-visible so that
 * callback can read them.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;

final class SkillLevelListener extends ChangeListener
{
    final UnitEditPanel panel;
    final DebugSkillEntry entry;
    final WrappedTextButton button;
    
    SkillLevelListener(UnitEditPanel panel, DebugSkillEntry entry, WrappedTextButton button)
    {
        this.panel = panel;
        this.entry = entry;
        this.button = button;
    }
    
    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        Array<Integer> numbers = new Array<Integer>();
        // The default cap is the hero's current level, read at click time, so later edits to the
        // level field are seen only once they have reached hero.level.
        int maxLevel = this.panel.hero.level;
        // A subclass skill uses the essence tier value as its cap instead of the hero level.
        if (this.entry.skill == SkillRegistry.toSkillType(this.panel.hero.subclass))
        {
            maxLevel = HeroEssenceHelper.getEssenceTierValue(this.panel.hero.rarity, this.panel.hero.promotion);
        }
        // Choices run from 1 to maxLevel inclusive. For example, a cap of 3 gives [1, 2, 3], and a
        // cap of 0 or less leaves the list empty.
        for (int ii = 1; ii <= maxLevel; ++ii)
        {
            numbers.add(Integer.valueOf(ii));
        }
        
        UnitPicker<Integer> picker = new UnitPicker<Integer>("Select Level", numbers, new SkillLevelSelectionCallback(this));
        picker.show();
    }
}
