/*
 * Slow that removes 90% of movement and attack speed, leaving multipliers of 0.1.
 */
package com.prirevik.voxelgo.game.buff;

public class SuperSlow extends Slow {

    public SuperSlow() {
        super(0.9f, 0.9f);
    }
}
