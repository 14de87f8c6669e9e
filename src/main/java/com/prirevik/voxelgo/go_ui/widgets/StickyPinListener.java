/*
 * Handles taps on a chat entry's pin. In guild wall and guild war rooms, it first checks that the
 * user's guild role may stick in that room, and shows a localized error instead if not. Then it
 * flips the entry's sticky state through the chat manager and has the owning widget redraw its
 * pin. Entries from other rooms skip the permission check.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class StickyPinListener extends VisibleClickListener {

    private StickyEntryWidget owner;
    private GuildEntry entry;

    StickyPinListener( StickyEntryWidget owner, GuildEntry entry ) {
        super();
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onClick( InputEvent event ) {

        if ( entry.message.room == ChatChannel.GUILD_WALL ) {

            if ( !GuildPermissions.canStickGuildChat( SupportUtils.game.getUser().getUserGuildRole() ) ) {
                SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                        AdNetwork.getErrorString( SupportUtils.game.getUser().getLanguage(), ActionError.CANT_STICKY_GUILD_WALL ),
                        false );
                // Returning here leaves the sticky state and the pin unchanged.
                return;
            }

        } else if ( entry.message.room == ChatChannel.GUILD_WAR ) {

            if ( !GuildPermissions.canStickWarChat( SupportUtils.game.getUser().getUserGuildRole() ) ) {
                SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                        AdNetwork.getErrorString( SupportUtils.game.getUser().getLanguage(), ActionError.CANT_STICKY_GUILD_WAR ),
                        false );
                return;
            }
        }

        // The new state is the inverse of what SocialDataManager reports now; refreshPin then
        // reads that state again rather than using newStickyState.
        boolean newStickyState = !SocialDataManager.isSticky( entry );
        SupportUtils.game.getChatManager().setSticky(
                entry, newStickyState );

        owner.refreshPin();
    }

}
