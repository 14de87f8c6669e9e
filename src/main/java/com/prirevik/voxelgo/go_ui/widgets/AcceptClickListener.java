package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;

import app.SupportUtils;

/**
 * Accepts a pending request, then shrinks the row away before rebuilding the table.
 */
final class AcceptClickListener extends VisibleClickListener {
    private FriendsTable table;
    private BasicUserInfo friend;
    private Stack row;

    AcceptClickListener(FriendsTable table, BasicUserInfo friend, Stack row) {
        this.table = table;
        this.friend = friend;
        this.row = row;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.addFriend(friend.userId);

        // Transform plus a centred origin lets the tween scale the row around its middle.
        row.setTransform(true);
        row.setOrigin(row.getWidth() / 2, row.getHeight() / 2);
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(row, 2, 0.2f).target(0.0f);
        SupportUtils.game.getTweenManager().add(tween);

        // The 0.2 second delay matches the tween length, so the rebuild happens once the row has
        // finished shrinking.
        UiIconPaths.runAfterDelay(new RefreshRunnable(table), 0.2f);
    }
}
