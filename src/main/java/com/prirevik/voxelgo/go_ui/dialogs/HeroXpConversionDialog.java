/*
 * Dialog that lists two item kinds that can be converted into hero XP, one row each. A row shows
 * the item slot, an arrow, the hero XP amount, a convert button and how many of the item the user
 * holds. refresh rebuilds both rows from current user data. The constructor calls it once, and
 * RefreshOnResultListener calls it again after a successful conversion. The header shows only the
 * HERO_XP resource.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;
import app.SupportUtils;

public final class HeroXpConversionDialog extends BaseDialog {

    private GameCallback refreshListener = null;

    public HeroXpConversionDialog(GameCallback gameCallback) {
        super(UiResources.spriteSlot180);
        refresh();
    }

    final void refresh() {
        // Clearing first stops repeated refresh calls from stacking duplicate rows under the old
        // ones.
        this.topTable.clearChildren();
        this.topTable.add(buildCurrencyRow(LootItemKind.messageType2193)).expandX().fillX();
        this.topTable.row();
        // The space on the second row adds the gap between the two currency rows.
        this.topTable.add(buildCurrencyRow(LootItemKind.messageType2192)).expandX().fillX().space(UiIconPaths.scaleDp(20.0f));
    }

    @Override
    protected final boolean isPrimaryResource(ResourceType resourceType) {
        // HERO_XP returns false here even though it is the one header resource; every other type
        // is left to BaseDialog.
        if (resourceType == ResourceType.HERO_XP) {
            return false;
        }
        return super.isPrimaryResource(resourceType);
    }

    private Table buildCurrencyRow(LootItemKind lootItemKind) {
        Table table = new Table();
        // The amount ItemUsage gives for this kind is the number the ratio label shows next to the
        // hero XP icon.
        int heroXpItemAmount = ItemUsage.getHeroXpItemAmount(lootItemKind);
        Table createRatioLabelRow = UiIconPaths.createRatioLabelRow(this.skin, "common/common/currency_hero_xp", heroXpItemAmount, 16, true);
        Table table2 = new Table();
        table2.pad(UiIconPaths.scaleDp(10.0f));
        table2.add(new ItemSlot2(this.skin, lootItemKind)).size(UiIconPaths.scaleDp(50.0f));
        table2.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(35.0f)).expandX();
        table2.add(createRatioLabelRow);
        Stack panel = WidgetFactory.sunkenPanel(this.skin);
        panel.add(table2);
        // The count only picks the style: blue when the user holds at least one item of this kind,
        // gray at zero. The listener is added either way, so a gray button still sends the
        // request.
        Button convertButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.spriteSlot181, SupportUtils.game.getUser().getItemCount(lootItemKind) > 0 ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
        convertButton.addListener(new ConvertHeroXpListener(this, lootItemKind));
        table.add(panel).expandX().fillX();
        table.row();
        table.add(convertButton).minWidth(UiIconPaths.scaleDp(80.0f)).padTop(UiIconPaths.scaleDp(5.0f));
        table.row();
        // This count comes from the same getItemCount call the button style used at build time. It
        // changes on screen only when refresh runs again.
        table.add(WidgetFactory.contentLabel(UiResources.handle87.format(Integer.valueOf(SupportUtils.game.getUser().getItemCount(lootItemKind)))));
        return table;
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.HERO_XP);
    }

}
