/*
 * Click handler that flips a favourite-friend flag for the given id. When disabled, it only shows
 * an error on the top screen. When enabled, it inverts the state reported by
 * ResourceHelper.hasSeenEvent, hides or shows the table to match, sends the new value to the
 * server, and 0.75 seconds later runs ConditionalToggleRunnable, which calls onComplete.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ConditionalToggleListener extends VisibleClickListener {
    private boolean enabled;
    private Player unit;
    private long id;
    private Table table;
    /**
     * Read by ConditionalToggleRunnable after the delay; when it is null, nothing is notified.
     */
    final ChangeListener onComplete;

    ConditionalToggleListener(boolean enabled, Player unit, long id, Table table, ChangeListener listener) {
        this.enabled = enabled;
        this.unit = unit;
        this.id = id;
        this.table = table;
        this.onComplete = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (!enabled) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.TOGGLE_DISABLED_MESSAGE);
        } else {
            // The table is set from the state before the toggle, not from any server reply.
            if (ResourceHelper.hasSeenEvent(unit, id)) {
                this.table.setVisible(false);
                ServerRequests.setFavoriteFriend(id, false);
            } else {
                this.table.setVisible(true);
                ServerRequests.setFavoriteFriend(id, true);
            }

            UiIconPaths.runAfterDelay(new ConditionalToggleRunnable(this), 0.75f);
        }
    }
}
