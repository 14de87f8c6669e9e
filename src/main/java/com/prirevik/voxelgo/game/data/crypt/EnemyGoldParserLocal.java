/*
 * Gives each thread its own Expression, built from the enemy gold formula of the captured
 * Constants on that thread's first get.
 */
package com.prirevik.voxelgo.game.data.crypt;

import org.pelritra.math.Expression;

final class EnemyGoldParserLocal extends ThreadLocal {
    
    private CryptStats.Constants constants;
    
    EnemyGoldParserLocal(final CryptStats.Constants constants) {
        super();
        this.constants = constants;
    }

    protected Expression initialValue() {
        return new Expression(constants.ENEMY_GOLD_VALUE);
    }
    
}
