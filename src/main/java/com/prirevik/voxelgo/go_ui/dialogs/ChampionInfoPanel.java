/*
 * Builds a dialog for claiming a guild whose ruler has gone inactive. The constructor finds the
 * ruler among the guild's members and measures the time since that ruler's last activity on the
 * server clock. It compares that time with the cooldown for the current user's own guild role to
 * decide whether a claim is allowed. That decision colours the claim button and is handed to
 * ClaimListener, which acts on it when the button is clicked. Below a status line, the dialog
 * lists the claim wait times for the champion, war chief and officer roles.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

public final class ChampionInfoPanel extends BaseDialog
{
    public ChampionInfoPanel( ExtendedGuildInfo guildInfo )
    {
        super( UiResources.CLAIM_GUILD_TITLE );

        // If several members hold the RULER role, the last one in the list is kept; with none,
        // ruler stays null.
        PlayerGuildRow ruler = null;
        for ( PlayerGuildRow memberInfo : guildInfo.members )
        {
            if ( memberInfo.player.info.guildRole == GuildRole.RULER )
            {
                ruler = memberInfo;
            }
        }
        boolean hasRuler = ruler != null;

        // Without a ruler the time is 0, so timeSinceGained becomes the whole server time; it is
        // only shown when a ruler exists.
        long rulerGainedTime = hasRuler ? ruler.player.info.lastActive : 0L;
        long timeSinceGained = TimeUtil.serverNow() - rulerGainedTime;

        // Claimable when there is no ruler, or when the ruler's last activity is known (above 0)
        // and at least the user's role cooldown has passed; e.g. with a 3-day cooldown and a ruler
        // last active 5 days ago, timeSinceGained is 5 days and the claim is allowed. A ruler
        // whose lastActive is 0 is never claimable.
        boolean canClaim = ( rulerGainedTime > 0L && timeSinceGained >= GuildPermissions.getRoleCooldownMillis( SupportUtils.game.getUser().getUserGuildRole() ) ) || !hasRuler;
        // The button stays clickable when gray; on click, ClaimListener shows an error instead of
        // sending.
        Button claimButton = WidgetFactory.pillButtonStyled( skin, UiResources.CLAIM_GUILD, canClaim ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY );
        claimButton.addListener( new ClaimListener( this, canClaim, guildInfo ) );

        if ( hasRuler )
        {
            if ( rulerGainedTime > 0L )
            {
                topTable.add( WidgetFactory.headingLabelAligned( UiResources.RULER_INACTIVE_FOR.format( DisplayStringUtil.durationTextLimited( timeSinceGained, 2 ) ), 16, Align.center ) ).expandX().fillX();
            }
            else
            {
                topTable.add( WidgetFactory.headingLabelAligned( UiResources.RULER_TIME_UNKNOWN, 16, Align.center ) ).expandX().fillX();
            }
        }
        // Closes the status row; with no ruler this row holds no cell.
        topTable.row();

        topTable.add( WidgetFactory.contentLabelSized( UiResources.ROLE_CLAIM_TIME.format( UiIconPaths.getGuildRankName( GuildRole.CHAMPION ), DisplayStringUtil.durationText( GuildPermissions.getRoleCooldownMillis( GuildRole.CHAMPION ) ) ), 14 ) ).padTop( UiIconPaths.scaleDp( 10 ) );
        topTable.row();

        topTable.add( WidgetFactory.contentLabelSized( UiResources.ROLE_CLAIM_TIME.format( UiIconPaths.getGuildRankName( GuildRole.WAR_CHIEF ), DisplayStringUtil.durationText( GuildPermissions.getRoleCooldownMillis( GuildRole.WAR_CHIEF ) ) ), 14 ) ).space( UiIconPaths.scaleDp( 5 ) );
        topTable.row();

        topTable.add( WidgetFactory.contentLabelSized( UiResources.ROLE_CLAIM_TIME.format( UiIconPaths.getGuildRankName( GuildRole.OFFICER ), DisplayStringUtil.durationText( GuildPermissions.getRoleCooldownMillis( GuildRole.OFFICER ) ) ), 14 ) );
        topTable.row();

        topTable.add( claimButton ).padTop( UiIconPaths.scaleDp( 10 ) ).minWidth( UiIconPaths.scaleDp( 100 ) );
    }
}
