/*
 * Gives each thread its own Expression, built from the victory formula of the captured Constants
 * on that thread's first get.
 */
package com.prirevik.voxelgo.game.data.crypt;

import org.pelritra.math.Expression;

final class VictoryGoalParserLocal extends ThreadLocal {
    
    private CryptStats.Constants constants;
    
    VictoryGoalParserLocal(final CryptStats.Constants constants) {
        super();
        this.constants = constants;
    }

    protected Expression initialValue() {
        return new Expression(constants.VICTORY_FORMULA);
    }
    
}
