/*
 * A Sturdy variant that always blocks charm, with no hit-chance roll and no broken-defenses check,
 * and leaves every other incoming buff to the parent's sturdy handling.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WarTenaciousSkill$WarTenaciousBuff extends SturdySkill$SturdyBuff {

    private WarTenaciousSkill skill;

    public WarTenaciousSkill$WarTenaciousBuff(WarTenaciousSkill skill) {
        super();
        this.skill = skill;
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity holdingEntity, GameEntity source, LabeledBuff otherBuff) {
        // Charm returns before the parent's isActive check, so it is blocked even when defenses
        // are broken.
        if (otherBuff instanceof CharmBuff) {
            return true;
        }

        return super.onOtherBuffAdd(holdingEntity, source, otherBuff);
    }
}
