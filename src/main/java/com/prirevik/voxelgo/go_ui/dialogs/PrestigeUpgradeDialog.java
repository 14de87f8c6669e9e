/*
 * Shows a confirmation dialog for unlocking one prestige item for a hero: a prompt, the item icon
 * and a cost button priced in the hero's stone kind. The cost comes from the item type, while the
 * stone kind comes from the hero. The button's listener receives this dialog, the panel, the hero
 * and the item.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.prestige.PrestigeItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CheckableItemWidget;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

final class PrestigeUpgradeDialog extends BaseDialog {
	/**
	 * Selection panel that opened this dialog; it is also handed to the cost button's listener.
	 */
	final SkinSelectionPanel panel;

    public PrestigeUpgradeDialog(SkinSelectionPanel panel, UnitType hero, PrestigeItemType itemType) {
        super(UiResources.UNLOCK_PRESTIGE);

        this.panel = panel;
        int cost = PrestigeItemStats.getStoneCost(itemType);
        LootItemKind stoneKind = UnitStats.getStoneCost(hero);
        // The user can afford the item only when owned stones are at least the cost: a cost of 50
        // with 30 owned is insufficient, while 50 owned is not.
        boolean insufficient = cost > SupportUtils.game.getUser().getItemCount(stoneKind);
        // Only the button style depends on insufficient; the listener below is added either way.
        Button costButton = WidgetFactory.playerCostButton(skin, UiResources.UNLOCK_PRESTIGE, UnitStats.getStoneCost(hero), cost, insufficient ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN);
        costButton.addListener(new SelectHeroListener(this, panel, hero, itemType));

        topTable.add(WidgetFactory.contentLabelAligned(UiResources.UNLOCK_PRESTIGE_PROMPT, 12, Align.center)).expand().fillX();
        topTable.row();
        topTable.add(new CheckableItemWidget(skin, itemType)).size(UiIconPaths.scaleDp(75f));
        topTable.row();
        topTable.add(costButton).minWidth(UiIconPaths.scaleDp(100f)).padTop(UiIconPaths.scaleDp(20f));
    }
}
