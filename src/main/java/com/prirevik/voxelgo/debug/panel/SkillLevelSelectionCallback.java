/*
 * Applies a level picked for one skill: it stores the level on the DebugSkillEntry held by
 * SkillLevelListener and relabels that listener's button.
 */
package com.prirevik.voxelgo.debug.panel;

final class SkillLevelSelectionCallback implements ValueCallback<Integer>
{
    private SkillLevelListener levelAction;
    
    SkillLevelSelectionCallback(SkillLevelListener action)
    {
        this.levelAction = action;
    }
    
    @Override
    public void accept(Integer level)
    {
        // The entry is the same object that refreshSkills took from hero.skills, so the hero's
        // skill list changes in place without a rebuild.
        this.levelAction.entry.level = level;
        // The label is rebuilt through skillLabelText, so it matches the format of newly created
        // skill buttons.
        this.levelAction.button.setText(this.levelAction.panel.skillLabelText(this.levelAction.entry));
    }
}
