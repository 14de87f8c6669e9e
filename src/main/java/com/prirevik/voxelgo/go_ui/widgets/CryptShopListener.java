/*
 * A ChangeListener for the card's buy-tokens button; each change event goes to the crypt shop
 * screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class CryptShopListener extends ChangeListener {
    private CryptCard panel;

    CryptShopListener(CryptCard panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiNavHelper.navigateTo(ScreenId.CRYPT_SHOP);
    }
}
