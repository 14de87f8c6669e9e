/*
 * Click handler for the button of WarTicketDialog. If the member's status is JOINED_LATE or
 * RECENTLY_LEFT_GUILD, it shows a notifier message and stops there. Otherwise it requests the
 * stamina the slot still needs and closes the dialog. The member unit and the stock unit come from
 * the dialog, which finds both by the user's id.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import app.SupportUtils;

final class WarPurchaseListener extends VisibleClickListener {
    private WarTicketDialog panel;

    private WarLineupSlot type;
    private Unit entry;
    private UnitImpl stock;
    /**
     * Full stamina cost of the slot, as computed by WarStaminaUtil when the dialog was built.
     */
    private int cost;

    WarPurchaseListener(WarTicketDialog panel, Unit entry, WarLineupSlot type, int cost, UnitImpl stock) {
        this.panel = panel;
        this.entry = entry;
        this.type = type;
        this.cost = cost;
        this.stock = stock;
    }

    @Override
    public final void onClick(InputEvent event) {
        // members who joined late can't request stamina
        if (this.entry.getUnitType() == GuildMemberStatus.JOINED_LATE) {
            SupportUtils.game.getScreenManager().getNotifier()
                    .showMessage(UiResources.spriteSlot261);
            return;
        }

        // members who recently left a guild can't request stamina
        if (this.entry.getUnitType() == GuildMemberStatus.RECENTLY_LEFT_GUILD) {
            SupportUtils.game.getScreenManager().getNotifier()
                    .showMessage(UiResources.spriteSlot299);
            return;
        }

        // The request goes to the game's current match and asks for the cost minus the stock
        // unit's stars. For example, a cost of 3 with 1 star requests 2.
        ServerRequests.requestWarStamina(SupportUtils.game.getCurrentMatch(), this.type, this.cost - this.stock.getStars());
        this.panel.close();
    }
}
