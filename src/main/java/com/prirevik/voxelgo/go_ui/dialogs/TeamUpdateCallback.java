/*
 * Callback for a lineup choice made from a chat panel. On confirm, it builds a list of the user's
 * UnitData for each hero slot and sends it with the current message text to the panel's current
 * channel. It does this only when at least one slot is not DEFAULT or the text has non-blank
 * content, and afterwards clears the input and reopens the channel. On cancel, it only refreshes
 * the panel's tint.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.SparringListener;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.UnitType;
import java.util.ArrayList;
import java.util.List;

final class TeamUpdateCallback implements SparringListener {
    private ChatPanel screen;

    TeamUpdateCallback(ChatPanel screen) {
        this.screen = screen;
    }

    @Override
    public final void onConfirm(Lineup lineup) {
        // One entry is added for every slot, DEFAULT slots included, so the list length matches
        // lineup.heroes.
        List list = new ArrayList();
        UnitData data;
        boolean hasHeroes = false;
        for (UnitType type : lineup.heroes) {
            data = SupportUtils.game.getUser().getUnitData(type);
            list.add(data);
            // Only non-DEFAULT slots count as real heroes, so an all-DEFAULT lineup with blank
            // text sends nothing.
            if (type != UnitType.DEFAULT) {
                hasHeroes = true;
            }
        }
        // Trimming is used only for this check; e.g. "  " with no heroes sends nothing, while "
        // hi" is sent.
        if (hasHeroes || !this.screen.messageField.getText().trim().isEmpty()) {
            // The untrimmed text is what gets sent, so any leading or trailing spaces are kept.
            ChatPanel.sendMessage(this.screen, this.screen.messageField.getText(), this.screen.currentChannel, this.screen.currentChannelId, list);
            // The field is cleared only after the send; the reopen that follows uses the same
            // channel and id.
            this.screen.messageField.clear();
            this.screen.openChannel(this.screen.currentChannel, this.screen.currentChannelId);
        }
    }

    @Override
    public final void onCancel() {
        ChatPanel.refreshTint(this.screen);
    }
}
