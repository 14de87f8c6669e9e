/*
 * Orders account entries for display. The entry whose user id matches the current game user sorts
 * first, then entries are grouped by shard id from high to low, and within one shard they go by
 * rank from low to high.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.UserInfoResponse;

import java.util.Comparator;

import app.SupportUtils;

final class AccountComparator implements Comparator<UserInfoResponse> {

    @Override
    public final int compare(UserInfoResponse a, UserInfoResponse b) {
        boolean aIsCurrent = a.userInfo.userId == (SupportUtils.game.getUser().getId());
        boolean bIsCurrent = b.userInfo.userId == (SupportUtils.game.getUser().getId());

        if (aIsCurrent) {
            return -1;
        } else if (bIsCurrent) {
            return 1;
        } else if (a.shardId == b.shardId) {
            return Integer.compare(a.userInfo.rank, b.userInfo.rank);
        } else {
            return Integer.compare(b.shardId, a.shardId);
        }
    }
}
