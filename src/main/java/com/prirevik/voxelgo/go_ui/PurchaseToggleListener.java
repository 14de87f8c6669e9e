/*
 * Click listener that toggles a hero's favourite flag. It hides the table if
 * ResourceHelper.isHeroFlagged reports the hero as flagged and shows it otherwise, sends
 * toggleFavoriteHero for the unit type to the server, and after 0.75 seconds runs
 * ToggleCompleteRunnable, which calls onComplete if it is set.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.UnitType;

final class PurchaseToggleListener extends VisibleClickListener {
    private Player unit;
    private UnitType message;
    private Table table;
    /**
     * Read by ToggleCompleteRunnable; null means no notification.
     */
    final ChangeListener onComplete;

    PurchaseToggleListener(Player unit, UnitType message, Table table, ChangeListener listener) {
        this.unit = unit;
        this.message = message;
        this.table = table;
        this.onComplete = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (ResourceHelper.isHeroFlagged(unit, message)) {
            this.table.setVisible(false);
        } else {
            this.table.setVisible(true);
        }
        ServerRequests.toggleFavoriteHero(message);

        UiIconPaths.runAfterDelay(new ToggleCompleteRunnable(this), 0.75f);
    }
}
