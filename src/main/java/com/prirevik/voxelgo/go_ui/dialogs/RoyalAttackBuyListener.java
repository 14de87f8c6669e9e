/*
 * Click handler for the royal tournament panel's buy button. With enough diamonds it requests an
 * opponent and closes the panel; otherwise it shows the resource prompt.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class RoyalAttackBuyListener extends VisibleClickListener {
    private RoyalTournamentPanel screen;

    RoyalAttackBuyListener(RoyalTournamentPanel screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        PlayerData data = SupportUtils.game.getUser();
        // Diamond price of the next purchase, taken from the royal_attack_purchases counter; the
        // panel shows the same value beside its diamond icon.
        int amount = RoyalTournamentPanel.getAttackPurchases();
        if (!data.hasResource(ResourceType.DIAMONDS, amount)) {
            UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToFights", UiResources.handle288);
            // Returning here leaves the panel open and sends no server request.
            return;
        }

        ServerRequests.getRoyalTOpponent(0L, true);
        screen.hide();
    }
}
