/*
 * Click listener that reopens the current channel. Through the SendLineupsClickListener it holds,
 * it calls that listener's owner's openChannel with its currentChannel and currentChannelId as
 * they are at click time.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RetryClickListener extends VisibleClickListener {
    private SendLineupsClickListener owner;

    RetryClickListener(SendLineupsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.owner.openChannel(this.owner.owner.currentChannel, this.owner.owner.currentChannelId);
    }
}
