/*
 * A perk value source that always returns the constant 1.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

final class GuildPerkOne implements PerkValueSource {
    @Override
    public final int getValue() {
        return 1;
    }
}
