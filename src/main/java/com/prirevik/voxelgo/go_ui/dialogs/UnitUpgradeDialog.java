/*
 * Builds the dialog that offers to raise a unit to the next rarity tier, with a description naming
 * that tier, an optional warning and an upgrade button. The button shows the gold cost from
 * UnitStats when that cost is nonzero, and a plain label when it is 0. Pressing it fires
 * UnitUpgradeListener, which closes the dialog and reports CONFIRM to the callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class UnitUpgradeDialog extends BaseDialog {
    public UnitUpgradeDialog(UnitData unit, IntCallback callback) {
        super(UiResources.UNIT_UPGRADE_TITLE);
        RarityTier[] tiers = RarityTier.getCachedValues();
        // Takes the tier one ordinal above the unit's current rarity. The unit must not already be
        // at the last tier, or the index runs past the array.
        RarityTier nextTier = tiers[unit.getRarity().ordinal() + 1];
        Label descriptionLabel = WidgetFactory.contentLabelAligned("", 16, Align.center);
        // In libGDX markup form, the bracketed getRarityName value opens a color and the trailing
        // [] closes it around the tier's display name.
        descriptionLabel.setText(UiResources.UNIT_UPGRADE_DESCRIPTION.format("[" + UiIconPaths.getRarityName(nextTier) + "]" + DisplayStringUtil.unitRarityName(nextTier) + "[]"));
        DistanceFieldLabel questionLabel = WidgetFactory.contentLabelAligned(UiResources.UNIT_UPGRADE_WARNING, 14, Align.center);
        // The promote cost is looked up by the current rarity, not the target one.
        int cost = UnitStats.getPromoteCost(unit.getRarity());
        Button upgradeButton;
        if (cost == 0) {
            upgradeButton = WidgetFactory.pillButtonStyled(skin, UiResources.UPGRADE, StandardButtonStyle.GREEN);
        } else {
            upgradeButton = WidgetFactory.resourceRewardButton(skin, UiResources.UPGRADE, ResourceType.GOLD, cost, StandardButtonStyle.GREEN);
        }
        upgradeButton.addListener(new UnitUpgradeListener(this, callback));
        // The warning row is added only when at least one skill slot has a count above 0. The loop
        // does not stop at the first match, but the result is the same.
        boolean showDescription = false;
        for (ClientStateData data : unit.getSkillSlots()) {
            if (data.getCount() > 0) {
                showDescription = true;
            }
        }
        topTable.add(descriptionLabel).expandX().fillX()
                .minWidth(UiIconPaths.widthPercent(70f))
                .padBottom(UiIconPaths.scaleDp(20f));
        topTable.row();
        if (showDescription) {
            topTable.add(questionLabel).expandX().fillX()
                    .minWidth(UiIconPaths.widthPercent(70f))
                    .padBottom(UiIconPaths.scaleDp(20f));
            topTable.row();
        }
        topTable.add(upgradeButton).minWidth(UiIconPaths.widthPercent(25f)).expandX();
    }
}
