/*
 * Links a WaterElementalSkill2 to the entity carrying this status. Only removals of
 * IUninteruptableStatus buffs trigger the callback, which reads the skill's package-visible
 * bubbleFall field, so the skill's onInit must have created that field first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IOtherBuffRemoveAware;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

// Reapplies the bubble fall when an uninterruptible status is removed
public class WaterElementalSkill2$DelayedBuffRemovalStatus extends BaseStatus implements IOtherBuffRemoveAware {

    /**
     * Set once by the constructor; the callback relies on it to reach bubbleFall.
     */
    private WaterElementalSkill2 skill;

    protected WaterElementalSkill2$DelayedBuffRemovalStatus(WaterElementalSkill2 skillIn2) {
        this.skill = skillIn2;
    }

    @Override
    public void onOtherBuffRemove(GameEntity self, LabeledBuff otherBuff) {
        // Removals of any other buff type are ignored.
        if (otherBuff instanceof IUninteruptableStatus) {
            this.skill.bubbleFall.applyBubble();
        }
    }
}
