/*
 * Adds the skill picked from SkillListener's picker to the panel's hero as a new DebugSkillEntry
 * and rebuilds the skill rows.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.AbilityType;

final class SkillSelectionCallback implements ValueCallback<AbilityType>
{
    private SkillListener skillAction;
    
    SkillSelectionCallback(SkillListener action)
    {
        this.skillAction = action;
    }
    
    @Override
    public void accept(AbilityType skill)
    {
        // The starting level is the hero level clamped to at least 1. For example, level 0 gives 1
        // and level 7 gives 7.
        this.skillAction.panel.hero.skills.add(new DebugSkillEntry(skill, Math.max(1, this.skillAction.panel.hero.level)));
        // A full rebuild is needed so the new entry gets its own level and remove buttons.
        this.skillAction.panel.refreshSkills();
    }
}
