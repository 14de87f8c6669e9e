/*
 * Shows a cosmetic item with a preview of its hero wearing it and an equip button. It builds a
 * temporary UnitData with the item's unit type and the item as equipment, and that one object
 * feeds both the preview and the UseItemListener on the button. The requirement and sell value
 * steps are empty, so the detail table holds only the description, the optional cosmetic rows, the
 * preview and the button, in that order.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** Item panel with a hero preview and a button that applies the item to the hero. */
public final class ItemUsePanel extends ItemPanel
{
    public ItemUsePanel(AtlasSkin skin, LootItemKind item, boolean showAbove)
    {
        super(skin, item, showAbove);
    }

    @Override
    protected final boolean isShowAbove()
    {
        return showAbove;
    }

    /**
     * Empty body, so this panel adds nothing at this step; the same holds for addSellValue below.
     */
    @Override
    protected final void addRequirements()
    {
    }

    @Override
    protected final void addSellValue()
    {
    }

    @Override
    protected final void addDescription()
    {
        DistanceFieldLabel description = WidgetFactory.contentLabelColored(
            DisplayStringUtil.itemDescription(item), 12, "soft_blue");
        description.setWrap(true);

        UnitData data = new UnitData();
        data.setUnitType(ItemStats.getUnitForItem(item));
        data.setEquipment(item);

        final HeroPreview preview = new HeroPreview(context, data, 0.5f);

        // Blue when the user owns at least one of the item and gray at zero; only the button's
        // style depends on the count.
        final Button useButton = WidgetFactory.pillButtonStyled(context, UiResources.EQUIP_SKIN,
            SupportUtils.game.getUser().getItemCount(item) > 0 ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
        useButton.addListener(new UseItemListener(this, data));

        AbilityType abilityType = CosmeticSets.getCosmeticType(item);

        detailTable.add(description).expand().fillX().minWidth(UiIconPaths.widthPercent(78f)).left().top().padBottom(scaleDp(5f));        detailTable.row();

        // The two centered rows, the aspect text and the stat text for this cosmetic type, appear
        // only when the type is not DEFAULT.
        if (abilityType != AbilityType.DEFAULT)
        {
            detailTable.add(WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.aspectDescription(data, abilityType), 12, "soft_blue", Align.center)).expandX().fillX().padTop(scaleDp(5f));

            String infoText = UiIconPaths.cosmeticStatText(item, abilityType);
            detailTable.row();
            detailTable.add(WidgetFactory.contentLabelColoredAligned(infoText, 12, "soft_blue", Align.center)).expandX().fillX().padTop(scaleDp(5f));
            detailTable.row();
        }

        // The preview is sized from screen percentages, 35 wide by 25 high, with 20dp of space
        // below it before the button.
        detailTable.add(preview).size(UiIconPaths.widthPercent(35f), UiIconPaths.heightPercent(25f)).padBottom(scaleDp(20f));
        detailTable.row();
        detailTable.add(useButton);
    }
}
