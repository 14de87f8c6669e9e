/*
 * Filter for war battles whose defending guild id equals the player's own guild id, taken from the
 * screen's latest war log. It needs lastResponse to be set, so it only works after the first log
 * reply.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.WarBattle;

final class DefenderMatchPredicate implements Predicate {

    private WarAttackTowerScreen screen;

    DefenderMatchPredicate(WarAttackTowerScreen screen) { this.screen = screen; }

    @Override
    public final boolean evaluate(Object o) {
        WarBattle att = (WarBattle) o;
        return att.defender.guildId == screen.lastResponse.war.yourGuild.guild.guildID;
    }

}
