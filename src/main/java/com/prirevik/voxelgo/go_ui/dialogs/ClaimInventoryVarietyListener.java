/*
 * Handles a click that claims an inventory-variety upgrade for the parent segment's shop category.
 * If it was built as failed, it only shows the upgrade-unavailable message. Otherwise it sends the
 * upgrade request for INVENTORY_VARIETY and rebuilds the parent so its display is redrawn. The
 * failed, tutorial and gift flags never change after construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import app.SupportUtils;

final class ClaimInventoryVarietyListener extends VisibleClickListener {
    private SegmentAnimation parent;
    private boolean fromTutorial;
    private boolean fromGift;
    private boolean failed;

    /**
     * The parameters arrive as fail, tutorial, gift; swapping them compiles but changes which
     * clicks play a sound or are refused.
     */
    ClaimInventoryVarietyListener(SegmentAnimation parent, boolean fail, boolean tut, boolean gift) {
        this.parent = parent;
        this.failed = fail;
        this.fromTutorial = tut;
        this.fromGift = gift;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.failed) {
            SupportUtils.game.getScreenManager().getTopScreen().showError( UiResources.upgradeUnavailableText );
        } else {
            // The sound plays only when the click comes from neither the tutorial nor a gift.
            if (!this.fromTutorial && !this.fromGift) {
                SupportUtils.game.getSoundManager().playRandomVariant("sign_in_reward");
            }
            // Only the stat differs from the sibling claim listeners; the request uses the
            // parent's current category.
            ServerRequests.guildShopUpgradeBooth(this.parent.category, GuildShopStat.INVENTORY_VARIETY);
            this.parent.rebuild();
        }
    }
}
