/*
 * Empty marker type for booth drop entries; it adds nothing to PriorityHolder and serves as the
 * element type of the booth drop tables.
 */
package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.cache.PriorityHolder;

public final class BoothDrop extends PriorityHolder
{
}
