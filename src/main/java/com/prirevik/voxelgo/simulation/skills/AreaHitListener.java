/*
 * On each hit, damages every enemy of the skill's unit found within a radius around the struck
 * target, using the skill's own damage source. The radius is the skill's minimum range. The
 * temporary array from the selector is freed once the damage has been dealt.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;

final class AreaHitListener implements HitListener
{
    /**
     * This skill supplies the attacking unit, the damage source and the splash radius.
     */
    private BaaZookaSkill2 owner;
    
    AreaHitListener(BaaZookaSkill2 owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context)
    {
        // Find units within the splash zone
        Array<BattleUnit> splashTargets = TargetSelector.findEnemiesInBounds(
            owner.owner, RangeCondition.ofObject(target, owner.getMinRange())
        );
        
        // Deal damage
        CombatHelper.doDamage(owner.owner, owner.damageSource, splashTargets);
        
        // Free temp array
        TargetSelector.freeArray(splashTargets);
    }
}
