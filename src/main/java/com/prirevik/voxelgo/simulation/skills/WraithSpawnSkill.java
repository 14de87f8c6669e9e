/*
 * Summons one wraith unit into a free formation slot on the caster's side. tryActivate allows a
 * cast only while the caster's side has fewer units than the formation's line size. applyEffect
 * counts front- and back-row allies and picks a front-row minion or a back-row acolyte, with odds
 * in proportion to the free slots. It then clears the spawn point by knockback and queues a
 * delayed spawn task. The cooldown drops to 1000L while the side has fewer than four units.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.FormationStatus;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class WraithSpawnSkill extends CastingSkill {

    @Override
    public boolean tryActivate( boolean basic ) {
        if ( !super.tryActivate( basic ) ) {
            return false;
        }
        
        int teamSize = FormationUtil.getLineSize( FormationStatus.getFormation( this.owner ) );
        Array<BattleUnit> allyList = TargetSelector.findOwnSide( this.owner, UntargetableBuff.ANY_TARGET_FILTER );
        int allyCount = allyList.size;
        GdxPools.freeArray( allyList );
        
        // Example: a line size of 5 with 4 allies allows the cast, while 5 allies block it.
        if ( allyCount < teamSize ) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void applyEffect( String targetKey ) {
        RowLayout formation = FormationStatus.getFormation( this.owner );
        
        Array<BattleUnit> allyList = TargetSelector.findOwnSide( this.owner, UntargetableBuff.ANY_TARGET_FILTER );
        
        // Figure out how many back and front row units we have
        int backCount = 0;
        int frontCount = 0;
        for ( int i = 0; i < allyList.size; i++ ) {
            // Units whose class info is not BACK all count as front row.
            if ( UnitStats.getClassInfo( allyList.get( i ).getUnitType() ) == BattleSide.BACK ) {
                backCount++;
            } else {
                frontCount++;
            }
        }
        GdxPools.freeArray( allyList );
        
        // Now figure out how many back and front row units we can actually summon.
        // If we have 3 back row units and 3 back row slots, we can't summon more back
        // row units
        int backSize = FormationUtil.getBackSize( formation );
        int frontSize = FormationUtil.getFrontSize( formation );
        // Clamped at zero so an overfilled row cannot reduce the other row's share of the roll.
        int availableBackUnits = Math.max( 0, backSize - backCount );
        int availableFrontUnits = Math.max( 0, frontSize - frontCount );
        if ( availableFrontUnits <= 0 && availableBackUnits <= 0 ) {
            // We can't summon anyone!
            return;
        }
        
        // Roll the dice to summon either a back or front row unit
        UnitType minionType = null;
        float xOffset = 0f;
        // The early return keeps this bound above zero. Example: 2 free front and 1 free back
        // slots give nextInt(3); 0 and 1 pick a minion at x offset 150, and 2 picks an acolyte at
        // offset 0.
        if ( this.owner.getOwner().getRandom().nextInt( availableBackUnits + availableFrontUnits )
                < availableFrontUnits ) {
            minionType = UnitType.NPC_WRAITH_MINION;
            xOffset = 150f;
        } else {
            minionType = UnitType.NPC_WRAITH_ACOLYTE;
            xOffset = 0f;
        }
        
        // Mirror the x offset for team 2
        if (this.owner.getTeam() == 2) {
            // Team 2 measures from the far edge: with width 1000 a minion lands at 850 and an
            // acolyte at 1000, before the bounds' x is added.
            xOffset = PlayArea.bounds.width - xOffset;
        }
        
        // Generate our actual coordinates
        float x = xOffset + PlayArea.bounds.getX();
        float z = this.owner.getOwner().getRandom().nextFloat() * PlayArea.bounds.height 
                + PlayArea.bounds.getY();
        Vector3 at = GdxPools.obtainVector3().set(x, 0, z);
        
        // Knock back anyone at the spawn point
        Array<BattleUnit> hits = TargetSelector.findAllUnits(this.owner, TargetPredicates.notSelf,
                RangeCondition.ofPoint( at, 50 ) );
        // Units within 50 of the spawn point, other than the caster, are pushed away from it.
        for (int i = 0; i < hits.size; i++) {
            CombatHelper.knockback(this.owner, hits.get(i), at, 50);
        }
        
        // Particle effect
        EventBus.send(EffectFactory.createOffsetConfig(at, ParticleEffect2.Wraith_Skill2_ground_enemy, -1, 1)
                .setScale(0.8f));
        GdxPools.freeArray(hits);
        GdxPools.freeVector3(at);
        
        // The spawn happens 250L later with the skill's stat X as its value; the coordinates are
        // passed as floats, so at can already be back in the pool.
        this.owner.addQueuedAction(SimulationFactory.createSpawnTask(250L, this.owner, minionType, this, x, z,
                SkillStats.getStatX(this)));
    }
    
    @Override
    protected String getAnimationName() {
        return "skill2";
    }
    
    @Override
    public long getCooldownDuration() {
        // Counts own-side units with no filter, unlike the checks above; example: three units give
        // the 1000L cooldown, four or more the normal charge time.
        Array<BattleUnit> targets = TargetSelector.findOwnSide(this.owner);
        int targetSize = targets.size;
        TargetSelector.freeArray(targets);
        if (targetSize < 4)
            return 1000L;
        return SkillStats.getChargeTime(this.skill);
    }
}
