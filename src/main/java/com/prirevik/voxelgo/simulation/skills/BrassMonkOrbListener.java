/*
 * Fires one orb as a projectile when its tween event arrives. Each listener is bound to one orb
 * slot, projectile type, target and damage tracker, and reads the shared orb data for the orb
 * model, its bone names and the skill. On the event it finds that slot's bone on the orb model,
 * seeds a launch point with the owner's position, resolves it against the owner's model by the
 * node id, and launches the projectile from there.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.CollisionListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

final class BrassMonkOrbListener implements aurelienribon.tweenengine.TweenCallback {

    private BrassMonkSkill0$BrassMonkOrbsData data;
    private int orbIndex;
    private AttackVariant orbType;
    private BattleUnit target;
    private SkillBuilder tracker;
    
    BrassMonkOrbListener(BrassMonkSkill0$BrassMonkOrbsData data, int orbIndex, AttackVariant orbType, BattleUnit target, SkillBuilder tracker) {
        this.data = data;
        this.orbIndex = orbIndex;
        this.orbType = orbType;
        this.target = target;
        this.tracker = tracker;
    }
    
    @Override
    public void onEvent( int unitID, aurelienribon.tweenengine.BaseTween<?> source) {
        // Get the specific orb based on the index in the animation
        Node orbNode = this.data.orbModel.getNode(this.data.orbLocations[this.orbIndex].customBone);
        
        // Figure out where it is
        Vector3 at = GdxPools.obtainVector3().set( this.data.skill.getOwnerUnit().getPosition() );
        ProjectileSpawner.getNodeTransform(this.data.skill.getOwnerUnit().getModel(), at, null, orbNode.id);
        
        // Only the fifth orb (index 4) of the BRASS_MONK_SKILL_1_ORB type carries the shared orb
        // listener; every other orb launches with the no-op effect, so its collision adds nothing
        // extra.
        CollisionListener onHit = BaseProjectileEffect.NOOP;
        if ( this.orbIndex == 4 && this.orbType == AttackVariant.BRASS_MONK_SKILL_1_ORB ) {
            onHit = this.data.orbListener;
        }
        ProjectileSpawner.launchProjectile( this.data.skill.getOwnerUnit(), at, onHit, this.orbType, this.target, null, this.tracker );

        // The pooled vector is returned once the launch call has finished with it.
        GdxPools.freeVector3( at );
    }

}
