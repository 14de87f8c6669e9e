/*
 * Handles the chat send button in two modes chosen by `owner.sparring`. While that flag is set, a
 * click swaps the message list for the team panel, which lets the user build a lineup. Otherwise a
 * click submits any lineup and sends the typed text.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;

final class SendLineupsClickListener extends VisibleClickListener {
    final ChatPanel owner;

    SendLineupsClickListener(ChatPanel window) {
        this.owner = window;
    }

    @Override
    public void onClick(InputEvent event) {

        // Only users who have unlocked the feature may open the lineup editor; others get the
        // requirement message, and nothing else changes.
        if (owner.sparring) {
            if (!UnlockableStats.isUnlocked(UnlockFeature.SEND_CHAT_LINEUPS, SupportUtils.game.getUser())) {
                com.prirevik.voxelgo.GameClient.showMessage(UiResources.lineupsLockedText.format(UnlockableStats.getRequirement(UnlockFeature.SEND_CHAT_LINEUPS)));
                return;
            }
            Table sendLineupTable = new Table();
            // The team panel replaces the message list's contents, which are rebuilt later by
            // `openChannel`.
            sendLineupTable.add(owner.teamPanel).expand().fill();
            owner.messageList.clearChildren();
            owner.messageList.add(sendLineupTable).expand().fill();
            owner.messageField.setMessageText(UiResources.lineupMessageHint);
            // Clearing `sparring` means the next click takes the submit branch.
            owner.setSparring(false);

            Table header = new Table();
            BounceStack backButton = new BounceStack();
            backButton.add(new Image(owner.skin.getDrawable("common/common/arrow_back")));
            // The back arrow in the channel header gets a `RetryClickListener` bound to this
            // listener.
            backButton.addListener(new RetryClickListener(this));
            header.add(backButton).size(UiIconPaths.scaleDp(30));
            owner.channelContainer.setActor(header);
        } else {
            // Set true when at least one unit is not `DEFAULT`; a panel of only default units
            // submits no lineup.
            boolean submitted = false;
            List<UnitData> units = owner.teamPanel.getUnits();
            Lineup lineup = new Lineup();
            for (UnitData unit : units) {
                // Every unit type is added in panel order, `DEFAULT` entries included.
                lineup.heroes.add(unit.getUnitType());
                if (unit.getUnitType() != UnitType.DEFAULT) {
                    submitted = true;
                }
            }
            if (submitted) {
                ServerRequests.submitRoyalTLineup(LineupType.SPAR_DEFENSE, lineup);
            }
            // A message goes out when a lineup was submitted or the text is non-blank, so a lineup
            // can be sent with empty text.
            if (submitted || !owner.messageField.getText().trim().isEmpty()) {
                ChatPanel.sendMessage(owner, owner.messageField.getText(), owner.currentChannel, owner.currentChannelId, owner.teamPanel.getUnits());
                owner.messageField.clear();
                // Reopening the current channel restores the message list that the lineup editor
                // replaced.
                owner.openChannel(owner.currentChannel, owner.currentChannelId);
            }
        }
    }

}
