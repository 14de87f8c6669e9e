/*
 * A status holding a fixed BattleSide, set at construction and exposed through a getter with no
 * setter.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.network.messages.BattleSide;

public class ForceTargetSection extends BaseStatus implements LabeledBuff {

    private BattleSide target;
    
    public ForceTargetSection(BattleSide target) {
        this.target = target;
    }
    
    public final BattleSide getTarget() {
        return target;
    }
}
