/*
 * Tests one battle against the screen's loaded war log, comparing the attacker's guild id with
 * your guild's id; the screen's attack list selects battles with it.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.WarBattle;

// Keeps events in which our guild was the attacker.
final class AttackFilter implements Predicate<WarBattle> {
    private WarLogScreen screen;

    AttackFilter(WarLogScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(WarBattle event) {
        // Reads the screen's war field on every call, so it can only run once a WarLog has been
        // stored there.
        return event.attacker.guildId == this.screen.war.war.yourGuild.guild.guildID;
    }
}
