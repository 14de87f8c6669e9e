/*
 * Confirmation dialog for unlocking a hero unit type. It shows a message with the hero's name and
 * gold cost, plus a green gold badge. Clicking the badge confirms through
 * UnlockHeroConfirmListener. The cost is UnitStats.getUnlockCost applied to the hero's star cap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBadge2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public class UnlockHeroDialog extends BaseDialog {

    private UnitType hero;

    public UnlockHeroDialog(UnitType unitType, IntCallback intCallback) {
        super(UiResources.spriteSlot161);
        this.hero = unitType;
        // The cost depends only on the star cap, so heroes with the same cap show the same cost.
        int unlockCost = UnitStats.getUnlockCost(UnitStats.getStarCap(hero));
        // The message shows the cost shortened by formatCompact, while the badge gets the raw
        // number.
        DistanceFieldLabel contentLabel = WidgetFactory.contentLabelAligned(UiResources.spriteSlot162.format(DisplayStringUtil.unitName(unitType), UiIconPaths.formatCompact(unlockCost)), 14, 1);
        ResourceBadge2 resourceBadge = new ResourceBadge2(this.skin, ResourceType.GOLD, unlockCost, StandardButtonStyle.GREEN);
        // The enum constant's name, "_" and the unit type's string form are joined, so each hero
        // type gets its own tutorial target for the badge.
        resourceBadge.setTutorialName(TutorialTarget.UNLOCK_HERO_CONFIRM_BUTTON.name() + "_" + unitType);
        resourceBadge.setColorName(UiResources.spriteSlot151.toString());
        resourceBadge.addListener(new UnlockHeroConfirmListener(this, intCallback));
        this.topTable.add(contentLabel).width(UiIconPaths.widthPercent(75.0f));
        this.topTable.row();
        this.topTable.add(resourceBadge).padTop(UiIconPaths.scaleDp(20.0f));
    }
}
