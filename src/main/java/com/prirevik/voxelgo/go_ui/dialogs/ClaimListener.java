/*
 * Handles clicks on the guild-claim button, using a claimability flag fixed when the dialog was
 * built. When a claim is allowed, it sends a ClaimInactiveGuildMessage for the guild and closes
 * the panel. Otherwise it shows a not-claimable error on the top screen and leaves the panel open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ClaimInactiveGuildMessage;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import app.SupportUtils;

final class ClaimListener extends VisibleClickListener
{
    private ChampionInfoPanel panel;
    /**
     * Set only in the constructor and not recomputed at click time, so a changed state needs a
     * newly built dialog.
     */
    private boolean canClaim;
    private ExtendedGuildInfo info;

    ClaimListener( ChampionInfoPanel panel, boolean canClaim, ExtendedGuildInfo info )
    {
        this.panel = panel;
        this.canClaim = canClaim;
        this.info = info;
    }

    @Override
    public void onClick( InputEvent event )
    {
        if ( canClaim )
        {
            ClaimInactiveGuildMessage claimMsg = new ClaimInactiveGuildMessage();
            claimMsg.guildID = info.guildInfo.summary.guildID;
            SupportUtils.game.getNetwork().send( claimMsg );

            // The panel hides as soon as the send call returns.
            panel.hide();
        }
        else
        {
            SupportUtils.game.getScreenManager().getTopScreen().showError( UiResources.GUILD_NOT_CLAIMABLE );
        }
    }
}
