/*
 * Reacts to buffs added to its unit, returning true for any stun buff and false for everything
 * else.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class TutorialSturdyBuff extends BaseStatus implements IOtherBuffAddAwareBuff {

    @Override
    public final boolean onOtherBuffAdd(GameEntity self, GameEntity source, LabeledBuff buff) {
        if (buff instanceof IStunBuff) {
            return true;
        }
        
        return false;
    }

}
