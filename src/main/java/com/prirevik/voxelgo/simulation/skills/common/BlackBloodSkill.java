package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnAttackStatus;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * Each unit that lands a tracked hit on the holder takes the skill's damage back.
 */
public class BlackBloodSkill extends TimedSkill {

    SkillBuilder backlash;

    @Override
    protected final void onInit() {
        // Untracked, so the backlash never sets off another holder's black blood.
        this.backlash = SkillBuilder.create(this, DamageType.PRIMARY).disableTracking(true);
        owner.addBuff(new BlackBlood().setSkill(this), owner);
    }

    /** Hits the attacker back with the skill's backlash. */
    public static class BlackBlood extends SkillStatus<BlackBloodSkill> implements IBuff, IOnAttackStatus, INonTransferrable {

        @Override
        public final void onAttack(GameEntity attacker, GameEntity target, AttackContext context) {
            if (context.isConsumable()) {
                CombatHelper.doDamage(target, this.skill.backlash, attacker);
            }
        }
    }
}
