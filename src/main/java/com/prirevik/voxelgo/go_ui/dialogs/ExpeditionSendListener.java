/*
 * Click handler behind the expedition raid button. Each click fires beforeListener, sends the raid
 * request for the stored expedition index with the window's rewardBoosts, hides the window, and
 * then fires afterListener. Both listeners receive a null event and a null actor, so they must not
 * read them.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExpeditionSendListener extends VisibleClickListener {
    private ChangeListener beforeListener;
    private int expeditionIndex;
    private ChangeListener afterListener;
    private ExpeditionRewardWindow window;

    ExpeditionSendListener(ExpeditionRewardWindow expeditionRewardWindow, ChangeListener listener, int index, ChangeListener listener2) {
        this.window = expeditionRewardWindow;
        this.beforeListener = listener;
        this.expeditionIndex = index;
        this.afterListener = listener2;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.beforeListener.changed(null, null);
        ServerRequests.raidExpedition(this.expeditionIndex, this.window.rewardBoosts);
        this.window.hide();
        this.afterListener.changed(null, null);
    }
}
