/*
 * Opens the expedition merchant screen through the map screen's UI manager when the panel's token
 * shop button is clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.MerchantType;

/**
 * Navigate to the Token shop for Expedition mode
 */
final class TokenShopListener extends VisibleClickListener {

    TokenShopListener(ExpeditionPanel expeditionPanel, ExpeditionMapScreen screen) {
        this.panel = expeditionPanel;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A new merchant screen is created on every click.
        this.panel.screen.uiManager.showScreen(new MerchantScreen(MerchantType.EXPEDITION));
    }

    private ExpeditionPanel panel;
    private ExpeditionMapScreen screen;
}
