/*
 * Click handler for a row's set-bonus button: it asks the server to put the row's buff type on the
 * lineup slot as its war bonus, then closes the war bonus dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

final class GuildMemberRowButtonListener extends VisibleClickListener {

    private GuildMemberRow row;
    private GuildWarDialog dialog;
    private WarLineupSlot guild;

    GuildMemberRowButtonListener(GuildMemberRow row, GuildWarDialog dialog, WarLineupSlot guild) {
        this.row = row;
        this.dialog = dialog;
        this.guild = guild;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The dialog closes straight after sending, without waiting for the server's answer.
        ServerRequests.setWarNodeBonus(this.guild, this.row.member);
        this.row.owner.hide();
    }
}
