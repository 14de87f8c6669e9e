/*
 * During the day, each refresh sets an attack damage bonus of hit chance times statX in one map
 * and adds a KeenEyesAttackBuff built from that map to the owner.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.StatAmplificationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class KeenEyesSkill extends TimedSkill {

    /**
     * Handed to each buff this skill adds; it is rewritten during the day and emptied at night.
     */
    private ObjectFloatMap<ItemStat> attackBonus = new ObjectFloatMap<>();

    @Override
    public final void refreshChained() {
        if (owner.getOwner().hasFlag(ObjectFlag.IS_DAY)) {
            // With a hit chance of 0.5 and statX 20, the bonus is 10.
            this.attackBonus.put(ItemStat.ATTACK_DAMAGE, this.getHitChance(this.owner) * SkillStats.getStatX(this));
            // A new buff is added on every refresh during the day. At night the shared map is cleared.
            owner.addBuff(new KeenEyesAttackBuff().setStatAmplifications(this.attackBonus), owner);
        } else {
            this.attackBonus.clear();
        }
    }

    public static class KeenEyesAttackBuff extends StatAmplificationBuff implements IBuff, INonTransferrable {}
}
