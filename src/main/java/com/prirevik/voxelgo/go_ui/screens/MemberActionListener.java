/*
 * Receives member-action results from GuildMemberPanel and mirrors them into the summary screen's
 * cached member list, then redraws it with refreshContent. Promotion and demotion step a member's
 * role with GuildPermissions.getNextRole or getPreviousRole, and a transfer removes the member.
 * Members are matched by userId.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.dialogs.MemberActionHandler;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.GuildRole;
import app.SupportUtils;

final class MemberActionListener implements MemberActionHandler {

    private MemberRowClickListener owner;

    MemberActionListener(MemberRowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPromoted(long memberId) {
        // Works on an array snapshot, so index i also names the same entry in members as long as
        // that list is not reordered.
        Object[] members = this.owner.screen.guildInfo.members.toArray();
        for (int i = 0; i < members.length; i++) {
            PlayerGuildRow memberInfo = (PlayerGuildRow) members[i];
            if (memberInfo.player.info.userId == memberId) {
                // Promoting someone to ruler first demotes the local player through onDemoted.
                if (GuildPermissions.getNextRole(memberInfo.player.info.guildRole).equals(GuildRole.RULER)) {
                    // Handing over the ruler role steps the local player down
                    this.onDemoted(SupportUtils.game.getUser().getId());
                    // Looks the entry up again by index and checks it is still the same user
                    // before writing the next role to it.
                    if (memberInfo.player.info.userId == this.owner.screen.guildInfo.members.get(i).player.info.userId)
                        this.owner.screen.guildInfo.members.get(i).player.info.guildRole
                                = GuildPermissions.getNextRole(memberInfo.player.info.guildRole);
                } else
                    memberInfo.player.info.guildRole = GuildPermissions.getNextRole(memberInfo.player.info.guildRole);
            }
        }
        this.owner.screen.refreshContent();
    }

    @Override
    public final void onTransferred(long memberId) {
        // When several entries share the id, only the last match is removed; with no match, the
        // list is only refreshed.
        PlayerGuildRow member = null;
        for (PlayerGuildRow toRemove : this.owner.screen.guildInfo.members) {
            if (toRemove.player.info.userId == memberId)
                member = toRemove;

        }
        if (member != null) this.owner.screen.guildInfo.members.remove(member);
        this.owner.screen.refreshContent();
    }

    @Override
    public final void onDemoted(long memberId) {
        // Every entry with this id steps down one role per call.
        for (PlayerGuildRow obj : this.owner.screen.guildInfo.members) {
            PlayerGuildRow memberInfo = obj;
            if (memberInfo.player.info.userId == memberId) {
                memberInfo.player.info.guildRole = GuildPermissions.getPreviousRole(memberInfo.player.info.guildRole);
            }
        }
        this.owner.screen.refreshContent();
    }
}
