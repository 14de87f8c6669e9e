/*
 * Summons a wraith minion on the caster's side of the play area and defines the marker and status
 * buffs the wraith skills share. tryActivate blocks a cast while the owner's
 * WraithMinionLinkStatus points at an entity with health above zero. applyEffect delegates to the
 * static spawnMinions, which knocks units off a random spawn point, plays a ground effect and
 * queues a delayed spawn task. The static buff instances are single shared objects used as labels;
 * WraithSkill1, for example, checks heroVfx.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IDeadAfterWave;
import com.prirevik.voxelgo.game.buff.IDefenderRoundEndBuff;
import com.prirevik.voxelgo.game.buff.IDoomStatus;
import com.prirevik.voxelgo.game.buff.IOnKilled;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimplePossession;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class WraithSkill2 extends CastingSkill {
    
    /**
     * Static, so every skill instance and unit refers to the same buff objects.
     */
    public static final LabeledBuff minionVfx = new WraithMinionVFX();
    public static final LabeledBuff heroVfx = new WraithHeroVFX();
    public static final LabeledBuff doomStatus = new DoomStatus();
    
    @Override
    public boolean tryActivate(boolean checkAllies) {
        if (!super.tryActivate(checkAllies))
            return false;
        WraithMinionLinkStatus s = this.owner.getBuffOfType(WraithMinionLinkStatus.class);
        // A link whose owner is gone or at zero health is stale: it is removed and activation
        // proceeds.
        if (s != null) {
            if (s.linkedOwner != null && s.linkedOwner.getHealth() > 0f)
                return false;
            this.owner.removeBuff(s);
        }
        return true;
    }
    
    @Override
    protected void applyEffect(String targetKey) {
        spawnMinions( this.owner, UnitType.NPC_WRAITH_MINION, this, SkillStats.getStatX(this) );
    }
    
    public static void spawnMinions(BattleUnit owner, UnitType minionType, SkillInstance skill, float health) {
        // Example with bounds x 0 and width 1000: team 2 spawns at x 850 and any other team at x
        // 150, while z is drawn at random over the area's height.
        float xOffset = 150;
        if (owner.getTeam() == 2)
            xOffset = PlayArea.bounds.width - xOffset;
        float x = xOffset + PlayArea.bounds.getX();
        float z = owner.getOwner().getRandom().nextFloat() * PlayArea.bounds.height + PlayArea.bounds.getY();
        Vector3 at = GdxPools.obtainVector3().set(x, 0, z);
        // Units within 50 of the point, except the caster, are knocked away from it before the
        // spawn.
        Array<BattleUnit> hits = TargetSelector.findAllUnits(owner, TargetPredicates.notSelf, RangeCondition.ofPoint(at, 50));
        for (int i = 0; i < hits.size; i++)
            CombatHelper.knockback(owner, hits.get(i), at, 50);
        EventBus.send(EffectFactory.createOffsetConfig(at, ParticleEffect2.Wraith_Skill2_ground_enemy, -1, 1).setScale(0.8f));
        GdxPools.freeArray(hits);
        GdxPools.freeVector3(at);
        
        // x and z are passed as plain floats, so at can already be back in the pool; the task runs
        // after a 250L delay.
        owner.addQueuedAction( SimulationFactory.createSpawnTask( 250L, owner, minionType, skill, x, z, health ));
    }

    @Override
    protected String getAnimationName() {
        return "skill2";
    }
    
    /**
     * Marker buffs with no behavior of their own; other code tests for their presence.
     */
    public static class WraithHeroVFX extends BaseStatus implements ISoloStatus, IUnclearableBuff, LabeledBuff {
        
    }
    
    public static class WraithMinionVFX extends BaseStatus implements ISoloStatus, IUnclearableBuff, LabeledBuff {
        
    }
    
    public static class WraithMinionCurse extends SkillStatus<SkillInstance> implements IOnKilled, ISoloStatus, LabeledBuff {

        @Override
        public void onKilled(GameEntity g) {
            // Only curses created by WraithSkill2 possess g on death, for the skill's power cost,
            // credited to the skill's owner unit.
            if ( this.skill instanceof WraithSkill2) {
                SimplePossession possession = new SimplePossession();
                possession.setDuration(this.skill.getPowerCost());
                g.addBuff( possession, this.skill.getOwnerUnit());
            }
                
        }
    }
    
    static class WraithMinionLinkStatus extends BaseStatus implements IAddAwareBuff {

        GameEntity linkedOwner;
        
        @Override
        public void onAdded(GameEntity excluded, GameEntity g) {
            // tryActivate reads this to decide whether the link is still live.
            this.linkedOwner = excluded;
        }
        
    }
    
    public static class DoomStatus extends BaseStatus implements IDeadAfterWave, IDefenderRoundEndBuff, IDoomStatus, IRoundEndBuff, ISoloStatus, IUnclearableBuff {

        @Override
        public void onRoundEnd(GameEntity e, int wave) {
            // Marks the unit recyclable at the end of every round.
            e.setRecyclable(true);
        }
    }
}
