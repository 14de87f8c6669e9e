/*
 * When its carrier dies, it sends a floor particle event and a labeled frame-sequence event at the
 * body. It then creates a projectile at the death position, owned by the skill's owner unit. The
 * projectile carries a 1000 delayed WispDeathSpawner and an idle-state effect. onOtherBuffAdd
 * answers true only for another WispOnDeath coming from that same owner unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

// A status effect that is applied onto units; when such a unit dies, a delayed
// WispDeathSpawner is started at its position.
class WispSkill2$WispOnDeath extends BaseStatus implements IDeathAwareBuff, IOtherBuffAddAwareBuff, LabeledBuff {

    /**
     * Supplies the owner unit for the projectile, the runnable and the duplicate check.
     */
    final WispSkill2 skill;

    private WispSkill2$WispOnDeath(WispSkill2 skillIn2) {
        this.skill = skillIn2;
    }

    /**
     * The byte is not used; this package-visible constructor is the one WispSkill2 calls.
     */
    WispSkill2$WispOnDeath(WispSkill2 skillIn2, byte ignored) {
        this(skillIn2);
    }

    @Override
    public void onDeath(GameEntity self, boolean wasKiller) {
        // Captured once and shared by the projectile and the spawner.
        Vector3 position = self.getPosition();

        EventBus.send(EffectFactory.createOffsetConfig(self.getPosition(), ParticleEffect2.Wisp_skill2_yellowball_create_floor, -1, 1));
        EventBus.send(EffectFactory.createLabeledEntityEvent(self, FrameSequences.getPath("wisp_skill2_cast")));

        SceneObject projectile = ProjectileSpawner.createProjectileAtPoint(skill.getOwnerUnit(), position, AttackVariant.NONE);
        // The spawner receives this status, the death position and the dead unit.
        projectile.addAction(SimulationFactory.createDelayedRunnable(skill.getOwnerUnit(), 1000, new WispDeathSpawner(this, position, self)));
        projectile.addAction(SimulationFactory.createIndexedEffect(projectile, PhaseType.STATE_IDLE));
    }

    @Override
    public boolean onOtherBuffAdd(GameEntity self, GameEntity source, LabeledBuff otherBuff) {
        // Both conditions must hold: a WispOnDeath added by a different source gives false.
        return otherBuff instanceof WispSkill2$WispOnDeath && source == skill.getOwnerUnit();
    }
}
