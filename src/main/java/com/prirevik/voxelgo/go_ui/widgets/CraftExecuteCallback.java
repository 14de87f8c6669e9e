/*
 * Tween callback that performs the craft when the ingredient animation ends. It applies the craft
 * to the local user data, sends a CraftItem message for the hero slot's item, then refreshes the
 * screen, every sibling panel's costs, the detail layout and any hero detail equipment view. A
 * ClientErrorException thrown anywhere in that sequence skips the remaining steps and is shown as
 * a localized timed error.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.CraftItem;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class CraftExecuteCallback implements TweenCallback {
    private CraftPanel panel;

    CraftExecuteCallback(CraftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int arg0, BaseTween<?> source) {
        try {
            // The local craft runs before the network send, so an exception here leaves no message
            // sent.
            CraftingHelper.craft(SupportUtils.game.getUser(), (LootItemKind) panel.heroButton.getValue());
            CraftItem craft = new CraftItem();
            craft.itemType = (LootItemKind) panel.heroButton.getValue();
            SupportUtils.game.getNetwork().send(craft);

            // Refresh the associated craft buttons
            SupportUtils.game.getScreenManager().refreshScreen();
            
            // Every panel sharing the selection is refreshed, because counts consumed here can
            // appear in their cost labels too.
            for (CraftPanel craftPanel : panel.selection.getCraftPanels()) {
                craftPanel.refreshCosts();
            }
            
            // Refresh the path detail panels
            panel.refresher.buildLayout();

            // Only a hero detail screen on top gets its equipment panel refreshed; any other
            // screen is left as is.
            BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
            if (currentScreen instanceof HeroDetailScreen) {
                ((HeroDetailScreen) currentScreen).refreshEquipmentPanel();
            }
        } catch (ClientErrorException e) {
            SupportUtils.game.getScreenManager().getTopScreen()
                    .showErrorOrTimed(AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), e.getErrorCode()), false);
        }
    }
}
