package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;

import app.SupportUtils;

/**
 * Rejects a pending request, animates the row out, and shows a toast naming the sender.
 */
final class DeclineClickListener extends VisibleClickListener {
    private FriendsTable table;
    private BasicUserInfo friend;
    private Stack row;

    DeclineClickListener(FriendsTable table, BasicUserInfo friend, Stack row) {
        this.table = table;
        this.friend = friend;
        this.row = row;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.rejectFriend(friend.userId);

        row.setTransform(true);
        row.setOrigin(row.getWidth() / 2, row.getHeight() / 2);
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(row, 2, 0.2f).target(0.0f);
        SupportUtils.game.getTweenManager().add(tween);

        // The delay equals the 0.2 second tween, so the refresh waits for the animation to end.
        UiIconPaths.runAfterDelay(new RefreshRunnable(table), 0.2f);

        SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.REQUEST_DECLINED.format(friend.name));
    }
}
