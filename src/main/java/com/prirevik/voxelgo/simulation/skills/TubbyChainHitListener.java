/*
 * A post-hit listener for a chaining attack. Each hit damages the struck unit and changes its
 * energy by the negated StatY. While the skill's shared hitCount is below targetCount, it launches
 * another projectile from the struck unit to the best next target. The counter lives on the skill,
 * so all listeners of that skill share one chain budget.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

final class TubbyChainHitListener
implements HitListener {
    private TubbyTravellerSkill1 skill;
    private SkillInstance instance;

    TubbyChainHitListener(TubbyTravellerSkill1 tubbyTravellerSkill1, SkillInstance skillInstance) {
        this.skill = tubbyTravellerSkill1;
        this.instance = skillInstance;
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        CombatHelper.doDamage(this.skill.owner, this.skill.damageSource, gameEntity2);
        // The StatY value is negated, so a positive stat takes energy away from the struck unit.
        CombatHelper.tryAddEnergy(this.skill.owner, gameEntity2, -SkillStats.getStatY(this.skill), false, false, true, this.instance);
        // The counter goes up before each bounce. With targetCount 3, hits at counts 0, 1 and 2
        // bounce, and the hit at 3 only damages.
        if (this.skill.hitCount >= this.skill.targetCount) {
            return;
        }
        ++this.skill.hitCount;
        BattleUnit battleUnit = this.skill.findBestTarget((BattleUnit)gameEntity2);
        // The chain stops when there is no next target or the best one is the unit just hit.
        if (battleUnit == null || battleUnit == gameEntity2) {
            return;
        }
        GdxPools.obtainVector3();
        // Copies of both positions are lifted by 20 and offset by -1 on X and +1 on Z, so the
        // bounce's start and end points sit above the units.
        Vector3 vector32 = gameEntity2.getPosition().cpy();
        vector32.add(-1.0f, 20.0f, 1.0f);
        GdxPools.obtainVector3();
        Vector3 vector33 = battleUnit.getPosition().cpy();
        vector33.add(-1.0f, 20.0f, 1.0f);
        ProjectileSpawner.launchProjectile(this.skill.owner, vector32, BaseProjectileEffect.NOOP, AttackVariant.TUBBY_TRAVELLER_1, battleUnit, vector33, this.skill.passiveStats);
        GdxPools.freeVector3(vector32);
        GdxPools.freeVector3(vector33);
    }
}
