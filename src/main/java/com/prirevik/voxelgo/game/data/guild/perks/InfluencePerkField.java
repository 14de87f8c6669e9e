/*
 * Package-private enum with two keys for an influence perk, its cost and maximum influence.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum InfluencePerkField {
    COST,
    MAX_INFLUENCE
}
