/*
 * Applies a unit type chosen in the unit picker. It calls setUnit on the panel's hero, refreshes
 * the name label and the three info labels from UnitStats, and rebuilds the skill rows.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

final class UnitSelectionCallback implements ValueCallback<UnitType>
{
    private UnitEditPanel panel;
    
    UnitSelectionCallback(UnitEditPanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void accept(UnitType type)
    {
        // setUnit runs first, so every label below reads the new hero.unit.
        this.panel.hero.setUnit(type);
        this.panel.nameLabel.setText(panel.hero.unit.name());
        this.panel.roleLabel.setText(UnitStats.getUnitGroup(this.panel.hero.unit).name()); 
        this.panel.sizeLabel.setText(UnitStats.getClassInfo(this.panel.hero.unit).name());
        this.panel.classLabel.setText(UnitStats.getPassive(this.panel.hero.unit).name());
        // Rows are rebuilt from hero.skills as setUnit leaves it, and tier text in skillLabelText
        // is looked up against the new unit.
        this.panel.refreshSkills();
    }
}
