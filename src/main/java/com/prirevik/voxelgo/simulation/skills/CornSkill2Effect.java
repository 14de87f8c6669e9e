/*
 * Drives a projectile that bounces between units on the caster's team, up to the bounce limit
 * given at construction, at a fixed bounce speed. Each bounce picks the next ally by the
 * leastMissing sort order and sends a labeled event on the caster. canCollide runs the base check
 * first. If that check passes and the owning skill has a chained skill, the hit unit gets an
 * effect chosen by its passive role. The healing floor and star effects are then played on it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

/**
 * Bouncing projectile effect for the corn skill 2. When a chained skill is present, each hit unit
 * gets a role-dependent effect; every hit plays the healing effects.
 */
final class CornSkill2Effect extends BouncingProjectileEffect
{
    private BouncingProjectileSkill owner;
    
    CornSkill2Effect(BouncingProjectileSkill owner, int maxBounces)
    {
        super(maxBounces);
        this.owner = owner;
        
        // Every projectile from this effect uses this same speed, since nothing else here changes
        // it.
        setBounceSpeed(0.05F);
    }
    
    @Override
    protected final BattleUnit findBounceTarget(SceneObject sourceObject, GameEntity source)
    {
        // Pick the next unit on the source's team
        return TargetSelector.pickUnit(sourceObject, SortOrders.leastMissing, TeamFilter.sameTeamAs(source), null);
    }
    
    @Override
    protected final void onBounce(SceneObject sourceObject, SceneObject nextTarget, GameEntity source)
    {
        // The label is sent on the skill's owning unit rather than on either end of the bounce, so
        // the event is tied to the caster.
        EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) owner.owner, FrameSequences.getPath("dungeon_corn_skill2_result_1")));
    }
    
    @Override
    public final boolean canCollide(SceneObject sourceObject, GameEntity source, GameEntity target, Vector3 cachedSearchRad)
    {
        // A rejected collision returns before any buff or visual effect, so nothing below runs for
        // targets the base class refuses.
        if(!super.canCollide(sourceObject, source, target, cachedSearchRad))
        {
            return false;
        }
        
        if(owner.chainedSkill != null && target instanceof BattleUnit)
        {
            // The role comes from the stat tables for the unit's type, not from the unit instance
            // itself.
            HeroRole role = UnitStats.getPassive(((BattleUnit)target).getUnitType());
            switch(role)
            {
                case DAMAGE:
                    // Buff duration comes from the chained skill's power cost, so it tracks that
                    // skill rather than this one.
                    target.addBuff(new Attack().setAttackDamage(SkillStats.getStatZ(owner.chainedSkill)).setDuration(owner.chainedSkill.getPowerCost()), owner.owner);
                    target.addBuff(new Rage().setDuration(owner.chainedSkill.getPowerCost()), owner.owner);
                    break;
                // Tanks get a shield sized by stat X of the chained skill, lasting for that
                // skill's power cost.
                case TANK:
                    target.addBuff(new SimpleShieldBuff(BuffSlot.SHIELD).setShieldAmount(SkillStats.getStatX(owner.chainedSkill)).setDuration(owner.chainedSkill.getPowerCost()), owner.owner);
                    break;
                // Any role other than DAMAGE or TANK gets energy equal to stat Y. A failed
                // hit-chance roll halves it, so 40 becomes 20.
                default:
                    float energyDrain = SkillStats.getStatY(owner.chainedSkill);
                    if(!owner.chainedSkill.rollHitChance(target))
                    {
                        energyDrain = energyDrain / 2;
                    }
                    CombatHelper.tryAddEnergy(owner.owner, target, energyDrain, true, false, false, owner.chainedSkill);
                    break;
            }
        }
        // Both visual effects play on every accepted collision, even without a chained skill and
        // even for targets that are not units.
        EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.DungeonCorn_Skill2_healingfloor_ally, -1L, false, false, 1f));
        EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.DungeonCorn_Skill2_healingstar_ally));
        // Returning true lets the collision go ahead.
        return true;
    }
}
