/*
 * Marks a flag in the current match as under attack when an in-progress war attack message
 * arrives, then passes the message to the client's handle method. Nothing happens, not even
 * forwarding, unless the client's warState is set. The flag is marked only when the match's
 * getRawTeamCount() equals the message's warID, the guildID picks a side, and that side's hero for
 * the node returns a flag from getSlot2 for memberID and lineupType.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.network.messages.AddInProgressWarAttack;

final class AddInProgressWarAttackHandler implements MessageListener {

    private GameClient client;

    AddInProgressWarAttackHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        AddInProgressWarAttack attack = (AddInProgressWarAttack)message;
        if(this.client.warState != null) {
            if(this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == attack.warID) {
                TeamImpl team = null;
                // guildID picks the side: equal to getStartTime() means side one, equal to
                // getEndTime() means side two, and if neither matches, team stays null and no flag
                // changes.
                if(this.client.currentMatch.getStartTime() == attack.guildID) {
                    team = this.client.currentMatch.getSideOneData();
                } else if(this.client.currentMatch.getEndTime() == attack.guildID) {
                    team = this.client.currentMatch.getSideTwoData();
                }

                if(team != null) {
                    HeroImpl hero = team.findHero(attack.node);
                    if(hero != null) {
                        FlagImpl flag = hero.getSlot2(attack.memberID, attack.lineupType);
                        if(flag != null) {
                            flag.getData().underAttack = true;
                        }
                    }
                }
            }

            // Runs whenever warState is set, even when no match, hero or flag was found.
            this.client.handle(attack);
        }

    }
}
