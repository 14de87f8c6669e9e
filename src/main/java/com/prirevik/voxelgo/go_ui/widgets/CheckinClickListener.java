/*
 * Handles a click on a guild check-in reward button. A listener built as disabled ignores clicks.
 * If the player has not claimed the guild check-in for the current server time, it opens the
 * check-in screen instead. Otherwise it shows the reward in a popup, requests the claim for
 * checkinNum, and rebuilds the owning row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import app.SupportUtils;

/** Listener for checkin claim button click. */
final class CheckinClickListener extends VisibleClickListener {
    private GuildCheckinRow row;
    private boolean disabled;
    private RewardDrop checkin;
    private int checkinNum;
    private GuildEntry entry;

    CheckinClickListener(GuildCheckinRow row, boolean disabled, RewardDrop checkin, int checkinNum, GuildEntry entry) {
        this.row = row;
        this.disabled = disabled;
        this.checkin = checkin;
        this.checkinNum = checkinNum;
        this.entry = entry;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The row passes its claimed flag here, so an already claimed reward makes this listener a
        // no-op.
        if (disabled) return;
        Player player = SupportUtils.game.getUser();
        if (!SupportUtils.hasClaimedGuildCheckin(player, TimeUtil.serverNow())) {
            UiNavHelper.navigateTo(ScreenId.GUILD_CHECK_IN);
            return;
        }
        // The popup API takes a list, so the single reward is wrapped; the popup is shown before
        // the claim request is issued.
        List<RewardDrop> rewards = new ArrayList<>();
        rewards.add(checkin);
        UiIconPaths.showRewardsPopup(row.skin, rewards);
        ServerRequests.claimGuildCheckinReward(checkinNum);

        // Force an immediate update of the checkin display.
        row.built = false;
        // setMessage returns early when the row is built and the highlight is unchanged; clearing
        // built just above is what lets this call rebuild with highlight false.
        row.setMessage(entry, false);
    }
}
