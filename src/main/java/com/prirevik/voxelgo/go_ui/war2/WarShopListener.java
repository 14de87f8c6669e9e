/*
 * Opens the war shop merchant screen on every click; unlike the other action bar listeners here,
 * it does not first check for a current war map screen.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class WarShopListener extends VisibleClickListener {
    private WarActionBar owner;

    WarShopListener(WarActionBar owner) {
        this.owner = owner;  
    }

    @Override
    public final void onClick(InputEvent event) {
        app.SupportUtils.game.getScreenManager().showScreen(new MerchantScreen(MerchantType.WAR_SHOP));
    }
}
