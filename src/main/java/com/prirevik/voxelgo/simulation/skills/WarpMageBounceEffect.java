/*
 * Bounces a projectile among enemies of the skill's owner, up to 10 bounces, and never returns to
 * a unit it has already hit. Each bounce records the just-hit unit and adds that unit's power type
 * to the skill's selectedAspects unless the type is NONE. It then picks the enemy nearest the hit
 * unit's position that passes matches. When no target remains, the aspects are cleared unless the
 * skill has a chained skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public final class WarpMageBounceEffect extends BouncingProjectileEffect implements TargetFilter
{
    private WarpMageSkill1 owner;
    /**
     * Units already hit by this projectile, compared by identity. The list only grows, so one
     * effect instance never revisits a unit.
     */
    private Array<GameEntity> hitTargets;
    
    public WarpMageBounceEffect(WarpMageSkill1 owner)
    {
        super(10);
        
        this.owner = owner;
        this.hitTargets = new Array<GameEntity>();
    }
    
    @Override
    protected final BattleUnit findBounceTarget(SceneObject sourceObject, GameEntity source)
    {      
        if(source instanceof BattleUnit)
        {
            // Record the hit unit's power type
            PowerType power = UnitStats.getUnitGroup(((BattleUnit)source).getUnitType());
            if(power != PowerType.NONE)
            {
                owner.selectedAspects.add(power);
            }
        }
        hitTargets.add(source);
        
        // Determine the best target by nearest to point
        BattleUnit nextTarget = TargetSelector.pickEnemyInBounds(
            owner.getOwnerUnit(), TargeterFactory.nearestToPoint(source.getPosition()), this
        );
        if(nextTarget == null)
        {
            // With a chained skill, the collected aspects are kept after the chain ends.
            if(owner.chainedSkill == null)
            {
                owner.selectedAspects.clear();
            }
            return null;
        }
        
        return nextTarget;
    }
    
    @Override
    public final boolean matches(GameEntity source, BattleUnit target)
    {
        // Ignore targets that were hit previously
        return !hitTargets.contains(target, true);
    }
}
