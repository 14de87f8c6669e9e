/*
 * An empty status type whose presence on a unit is its only content.
 */
package com.prirevik.voxelgo.game.buff;

public class GuaranteedCrit extends BaseStatus implements LabeledBuff {
    
}
