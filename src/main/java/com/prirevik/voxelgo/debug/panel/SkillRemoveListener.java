/*
 * Removes one skill from the hero being edited and removes its row from the table that shows it.
 * The choice of table repeats the category test that refreshSkills uses when it places rows, so
 * the row is taken from the subtable it was added to.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

final class SkillRemoveListener extends ChangeListener
{
    private UnitEditPanel panel;
    private DebugSkillEntry entry;
    private Table otherTable;
    private Table rowTable;
    private Table mainTable;
    
    /**
     * Parameters map to fields by role, not by name: others becomes otherTable, whole becomes
     * rowTable and bar becomes mainTable, as passed from refreshSkills.
     */
    SkillRemoveListener(UnitEditPanel panel, DebugSkillEntry entry, Table others, Table whole, Table bar)
    {
        this.panel = panel;
        this.entry = entry;
        this.otherTable = others;
        this.rowTable = whole;
        this.mainTable = bar;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        // The entry is removed from hero.skills first, so it stops being excluded by
        // getAvailableSkills even though no full refresh runs.
        this.panel.hero.skills.remove(this.entry);
                
        // OTHER-category skills live in the lower others table and every other category lives in
        // the upper bar table. Testing the wrong table would leave the row on screen.
        if (SkillStats.getSkillType(entry.skill) == SkillCategory.OTHER)
        {
            this.otherTable.removeActor(rowTable);
        }
        else
        {
            this.mainTable.removeActor(rowTable);
        }
        
    }
}
