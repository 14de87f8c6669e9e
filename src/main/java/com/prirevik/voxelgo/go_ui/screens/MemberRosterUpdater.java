/*
 * Applies the member panel's outcomes to the screen's stored member list and then redraws with
 * refresh. The list is edited in place. A transfer removes the row, a promotion raises a role by
 * one step, and a demotion lowers it by one step.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.go_ui.dialogs.MemberActionHandler;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import app.SupportUtils;

/*
 * Applies kicks, promotions and demotions to the shown roster
 */
final class MemberRosterUpdater implements MemberActionHandler {
    
    private MemberPanelClickListener parent;

    MemberRosterUpdater(MemberPanelClickListener owner) {
        parent = owner;
    }

    /**
     * Every row is scanned and the last one with a matching userId is removed. No match only
     * refreshes.
     */
    public void onTransferred(long uuid) {
        PlayerGuildRow target = null;
        for (PlayerGuildRow info : parent.screen.guildInfo.members) {
            if (info.player.info.userId == uuid) target = info;
        }
        if (target != null) parent.screen.guildInfo.members.remove(target);
        parent.screen.refresh();
    }

    public void onPromoted(long uuid) {
        // The loop works on a snapshot array. onDemoted can run during the loop, so the stored list
        // is read back by index.
        Object[] objects = parent.screen.guildInfo.members.toArray();
        for (int i = 0; i < objects.length; i++) {
            PlayerGuildRow player = (PlayerGuildRow) objects[i];
            if (player.player.info.userId == uuid) {
                // A promotion that would reach RULER first demotes the current user through
                // onDemoted. That call also refreshes the screen.
                if (GuildHelper.getNextRole(player.player.info.guildRole).equals(GuildRole.RULER)) {
                    onDemoted(SupportUtils.game.getUser().getId());
                    // The new role is written only if the stored row at the same index still has
                    // the promoted user's ID.
                    if (player.player.info.userId == parent.screen.guildInfo.members.get(i).player.info.userId) {
                        parent.screen.guildInfo.members.get(i).player.info.guildRole = GuildHelper.getNextRole(player.player.info.guildRole);
                    }
                } else {
                    // Other promotions change the row object taken from the snapshot, which is
                    // shared with the stored list.
                    player.player.info.guildRole = GuildHelper.getNextRole(player.player.info.guildRole);
                }

            }
        }
        parent.screen.refresh();
    }

    public void onDemoted(long uuid) {
        // Every row with a matching userId steps back one role through
        // GuildHelper.getPreviousRole.
        for (PlayerGuildRow player : parent.screen.guildInfo.members) {
            if (player.player.info.userId == uuid) {
                player.player.info.guildRole = GuildHelper.getPreviousRole(player.player.info.guildRole);
            }
        }
        parent.screen.refresh();
    }

}
