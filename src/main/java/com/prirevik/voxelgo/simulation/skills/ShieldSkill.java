/*
 * A cast skill that damages every enemy within its first stat's range of the owner. It also
 * listens on its own damage source, so each reported hit shields the owner. The shield is a share
 * of the owner's max HP set by the second stat and lasts the power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class ShieldSkill extends CastingSkill implements HitListener {

    @Override
    protected final void clearPrimaryTargeting() {
        // The primary target is the closest enemy, but applyEffect hits the area around the owner
        // and does not read that target.
        primaryProfile.addFilter(TargetSelector.opposingSide);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    public final void refreshChained() {
        // super.refreshChained is not called. The only work done here is registering this
        // listener.
        damageSource.addListener(this);
    }

    @Override
    protected final void applyEffect(String animationName) {
        // The radius is the first stat, measured around the owner.
        RangeCondition area = RangeCondition.ofSelfRange(SkillStats.getStatX(this));
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(owner, area );
        CombatHelper.doDamage(owner, damageSource, targets );
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext result) {
        // Called for each hit the damage source reports. Example: a second stat of 15 on 2000 max
        // HP gives a 300 shield.
        owner.addBuff(new SimpleShieldBuff(BuffKind.NORMAL )
                .setShieldAmount( owner.getMaxHP() * (SkillStats.getStatY(this) * 0.01f ) )
                .setDuration(getPowerCost()),
                owner);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }



}
