package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A hit that leaves its target below stat X percent of its max HP finishes it.
 */
public class ExecuteSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        owner.addBuff(new Execute().setSkill(this), owner);
    }

    /** Finishes low targets after the holder's hits. */
    public static class Execute extends SkillStatus<SkillInstance> implements IBuff, IOnHitAwareBuff, INonTransferrable {

        @Override
        public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
            // Non-chainable hits (the execution itself among them) never execute.
            if (!(target instanceof BattleUnit) || !context.isChainable() || target.getHealth() <= 0.0F
                    || target.getHealth() >= target.getMaxHP() * SkillInstance.percentToFraction(getStatX(AbilityType.EXECUTE))) {
                return;
            }
            // True damage of the remaining health, as the green bandit's execution deals.
            SkillBuilder execution = SkillBuilder.forDamageType(DamageType.TRUE, target.getHealth()).setNotChainable(false);
            execution.markFinishedOnUse(true);
            CombatHelper.doDamage(source, execution, target);
        }
    }
}
