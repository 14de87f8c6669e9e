/*
 * Carries one player's crypt reward query: the 1-based difficulty number and the reward tier that
 * the reward table's two columns read as labels.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.objects.Player;

public final class CryptRequest extends ConditionContext {

    public final int difficulty;
    public final int tier;

    public CryptRequest(final Player player, int difficulty, int tier) {
        super(player);
        this.difficulty = difficulty;
        this.tier = tier;
    }
}
