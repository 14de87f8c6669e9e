/*
 * Drains energy from a struck unit and gives energy to the attacker. It only acts when the status
 * is enabled, the skill's hit-chance roll against the target succeeds, and the target is a
 * BattleUnit. The amount taken is stat X times ratio, capped at the target's current energy. The
 * attacker gains stat Y times ratio, but only when something was taken.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ManaVampSkill$ManaVamp extends SkillStatus<SkillInstance> implements IBuff, IOnHitAwareBuff {

    /**
     * Multiplies both stat X and stat Y; it stays 1 here, so the raw stats are used.
     */
    private float ratio = 1f;
    /** A disabled status drains nothing on hit. */
    private boolean enabled = true;

    public final ManaVampSkill$ManaVamp setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext atkCtx) {
        if (this.enabled && this.skill.rollHitChance(target) && target instanceof BattleUnit) {
            BattleUnit blood = (BattleUnit) target;
            // Example: the target holds 3 energy and stat X is 5, so drained = min(3, 5) = 3. A
            // target at 0 energy loses nothing, and the attacker gains nothing.
            float drained = Math.min(target.getEnergy(), SkillStats.getStatX(this.skill) * this.ratio);
            if (drained > 0f) {
                float recovered = SkillStats.getStatY(this.skill) * this.ratio;
                CombatHelper.tryAddEnergy(source, blood, -drained, false, false, false, this.skill);
                CombatHelper.tryAddEnergy(source, source, recovered, false, false, false, this.skill);
            }
        }
    }
}
