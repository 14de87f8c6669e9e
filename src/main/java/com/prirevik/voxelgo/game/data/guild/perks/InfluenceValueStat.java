/*
 * Single-constant enum; INFLUENCE_VALUE passes 0 to a constructor that takes an int.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum InfluenceValueStat {
    INFLUENCE_VALUE(0);

    InfluenceValueStat(int value) {}
}
