/*
 * Handles a hit reported to this listener by calling dischargeOrb five times on the orb data of
 * the skill given at construction; the hit's entities and context are not used.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class BrassMonkHitListener implements HitListener {

    private BrassMonkSkill0 skill;
    
    BrassMonkHitListener( BrassMonkSkill0 skill) {
        this.skill = skill;
    }
    
    @Override
    public void onHit( GameEntity g, GameEntity target, AttackContext ctx ) {
        for ( int i = 0; i < 5; i++ ) {
            this.skill.orbsData.dischargeOrb();
        }
        
    }

}
