/*
 * Shows how many of an item the user owns against how many the next step needs, followed by a
 * fixed stone description. addRequirements adds an empty label first and sets its text once the
 * target is known. The target starts at the total from UnitStats and is replaced by the next stone
 * cost when the user already has data for the matching unit.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** Item panel showing how many of the item are owned against how many are needed. */
public final class CountPanel extends ItemPanel
{
    public CountPanel(AtlasSkin skin, LootItemKind item, boolean useAttackDamage)
    {
        super(skin, item, useAttackDamage);
    }

    @Override
    protected void addRequirements()
    {
        // Added before its text is known, so the row exists whichever branch below fills it.
        Label requirement = WidgetFactory.contentLabel("");
        statTable.add(requirement);
        int maxAmount = UnitStats.getHeroStoneTotal(ItemStats.getUnitForItem(item));
        int actualAmount = SupportUtils.game.getUser().getItemCount(item);

        UnitData fakeData = SupportUtils.game.getUser().getUnitData(ItemStats.getUnitForItem(ItemStats.getHeroForStone(item)));

        if (fakeData != null)
        {
            maxAmount = UnitStats.getNextStoneCost(fakeData.getStars());
        }

        // A target of -1 is treated as maxed and shows the owned count over the maxed text.
        // Otherwise the third format argument is red while the count is short, for example 7 of
        // 10, and green from 10 of 10 upward.
        if (maxAmount != -1)
        {
            requirement.setText(UiResources.STONE_PROGRESS.format(
                UiIconPaths.formatCompact(actualAmount), UiIconPaths.formatCompact(maxAmount),
                actualAmount < maxAmount ? "red" : "green", "green"));
        }
        else
        {
            requirement.setText(DisplayStringUtil.formatInt(actualAmount) + "/" + UiResources.MAXED);
        }
    }

    @Override
    protected void addDescription()
    {
        DistanceFieldLabel description = new DistanceFieldLabel(UiResources.HERO_STONE_DESCRIPTION,
            softBlueStyle, SupportUtils.game.getFontManager());
        description.setWrap(true);
        detailTable.add(description).expand().fill().left();
    }
}
