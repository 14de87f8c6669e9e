/*
 * Change listener for the upsell window's button: it hides the window, then navigates to the VIP
 * screen, passing "VIPUpsellWindow" and the VIP level as a decimal string, so level 3 is sent as
 * "3".
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class VipUpsellClickListener extends ChangeListener {

    private VipUpsellWindow window;
    private int vipLevel;

    VipUpsellClickListener(VipUpsellWindow window, int vipLevel) {
        this.window = window;
        this.vipLevel = vipLevel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The window is hidden before navigation starts.
        this.window.hide();
        UiNavHelper.navigateTo(ScreenId.VIP, "VIPUpsellWindow", Integer.toString(vipLevel));
    }
};
