/*
 * Handles the "+" skill button by asking the panel which basic skills the hero lacks and showing
 * them in a UnitPicker. SkillSelectionCallback then adds the pick; panel is package-visible for
 * that callback.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.AbilityType;

final class SkillListener extends ChangeListener
{
    final UnitEditPanel panel;
    
    SkillListener(UnitEditPanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        // The list is computed on each click, so a skill added earlier is no longer offered.
        Array<AbilityType> skills = this.panel.getAvailableSkills(this.panel.hero);
        
        UnitPicker<AbilityType> picker = new UnitPicker<AbilityType>("Select Skill", skills, new SkillSelectionCallback(this));
        picker.show();
    }
}
