/*
 * Rebuilds the skill list for one unit. For each rarity except NONE, it asks SkillStats for the
 * unit's skill and adds a SkillRow when there is one. The rows are separated by dividers and
 * placed inside a sunken panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class SkillListTable extends Table {

    private DebugHeroEditorScreen context;

    SkillListTable(DebugHeroEditorScreen context) {
        this.context = context;
    }

    public void populateSkills(UnitData unit) {
        // Clearing first means a repeat call shows only the current unit's rows, not ones left
        // over from earlier.
        clearChildren();

        // Create table
        boolean first = true;
        // first records whether a row has been added yet, so dividers appear only between rows and
        // never above the first.
        Table skillTable = new Table();
        skillTable.defaults().pad(UiIconPaths.scaleDp(5f)).space(UiIconPaths.scaleDp(10f));
        skillTable.row();

        // For each rarity, we show a value
        for (ItemRarity rarity : ItemRarity.getValues()) {
            if (rarity == ItemRarity.NONE) continue;
            AbilityType skill = SkillStats.getSkillForRarity(unit, rarity);
            // A rarity with no skill for this unit is skipped entirely, adding neither a row nor a
            // divider.
            if (skill == AbilityType.DEFAULT) continue;
            // A skill counts as owned when its upgrade level is above zero; SkillRow uses this to
            // choose its colors, highlight and text.
            boolean owned = unit.getUpgradeLevel(rarity) > 0;

            if (!first) {
                skillTable.row();
                skillTable.add(WidgetFactory.horizontalDivider(context.skin)).expandX();
                skillTable.row();
            }
            first = false;

            SkillRow control = new SkillRow(context, skill, rarity, unit, owned);
            skillTable.add(control).expandX().fillX();
            skillTable.row();
        }

        // Toss it in the panel
        Stack panel = WidgetFactory.sunkenPanel(context.skin);
        panel.add(skillTable);

        // Add the panel
        defaults().space(UiIconPaths.scaleDp(15f)).expandX().fillX();
        // If every rarity is skipped, the sunken panel is still added, but empty.
        add(panel).padTop(UiIconPaths.scaleDp(10f));
    }

}
