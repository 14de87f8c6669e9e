package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.network.messages.RemoveInProgressWarAttack;

/**
 * Clears a flag's in-progress state when an attack ends, folding in any recorded results and the
 * node's defeat.
 */
final class RemoveInProgressWarAttackHandler implements MessageListener {

    private GameClient client;

    RemoveInProgressWarAttackHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        RemoveInProgressWarAttack removal = (RemoveInProgressWarAttack)message;
        if(this.client.warState != null) {
            if(this.client.currentMatch != null && this.client.currentMatch.getRawTeamCount() == removal.warID) {
                TeamImpl team = null;
                if(this.client.currentMatch.getStartTime() == removal.guildID) {
                    team = this.client.currentMatch.getSideOneData();
                } else if(this.client.currentMatch.getEndTime() == removal.guildID) {
                    team = this.client.currentMatch.getSideTwoData();
                }

                if(team != null) {
                    HeroImpl hero = team.findHero(removal.node);
                    if(hero != null) {
                        FlagImpl flag = hero.getSlot2(removal.memberID, removal.lineupType);
                        if(flag != null) {
                            // An info without a member (the default, memberId zero) means no results were recorded, so points,
                            // lineups and results stay as they were and only the in-progress state
                            // is cleared.
                            if(removal.info.memberId != 0L) {
                                // Replace the flag's old results in the hero's point total with the new ones.
                                hero.setBonus2(hero.getBonus2() - flag.getData().stage1.power - flag.getData().stage2.power + removal.info.stage1.power + removal.info.stage2.power);
                                // Each stage summary carries its lineup and its power.
                                flag.getData().stage1 = removal.info.stage1;
                                flag.getData().stage2 = removal.info.stage2;
                            }

                            // Cleared whether or not results arrived, so a cancelled attack still
                            // ends the in-progress state.
                            flag.getData().underAttack = false;
                        }

                        // Defeat is applied even when the flag lookup returns null; it is only
                        // ever set to true here, never cleared.
                        if(removal.nodeDefeated) {
                            hero.setUnlocked(true);
                        }
                    }
                }
            }

            this.client.handle(removal);
        }

    }
}
