/*
 * A status on the warp mage with no set duration. Whenever a live hit arrives while WarpMageSkill2
 * is off cooldown and its owner is alive, it cancels the hit and warps the owner away. It restarts
 * the cooldown, hides an existing shadow, moves the owner to a random z on one x edge of the play
 * area, and spawns a new shadow where the owner stood. It then resets the owner's threat and sends
 * the visual effects. When the owner dies, it hides every unit in the shadow group on its side.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class WarpMageSkill2$WarpMageShadowPowerStatus extends SimpleDurationBuff$SoloMaxDurationBuff implements IDeathAwareBuff, IPreDamageAwareBuff, ISoloStatus, LabeledBuff {
    private WarpMageSkill2 skill;

    public WarpMageSkill2$WarpMageShadowPowerStatus(WarpMageSkill2 skill) {
        this.skill = skill;
        this.setDuration(-1);
    }

    @Override
    public void onPreDamage(GameEntity fromUnit, GameEntity buffedUnit, AttackContext damageInstance, SkillInstance parentDamageInstance) {
        if (damageInstance.isDisabled()) {
            // Do nothing
            return;
        }
        if (this.skill.getCooldownRemaining() > 0 || this.skill.getOwnerUnit().getHealth() <= 0.0F) {
            // Only works when off cooldown and while the owner is alive
            return;
        }
        WarpMageSkill2 source = this.skill;

        // The cooldown is restarted before anything else, so further hits in the same window
        // return at the check above.
        source.cooldown = source.getCooldownDuration();

        // Only the first matching shadow is hidden; a new one is spawned further down.
        BattleUnit shadow = TargetSelector.pickOwnSide(this.skill.owner, TargetPredicates.firstPicker, WarpMageSkill2.shadowGroup);
        if (shadow != null) {
            shadow.setVisible(false);
        }

        // Remember where the owner stood
        Vector3 cachedPosition = GdxPools.obtainVector3().set(this.skill.owner.getPosition());

        // Teleport to far side of battlefield
        float warpTo = PlayArea.bounds.y + skill.owner.getOwner().getRandom().nextFloat() * (PlayArea.bounds.height - 400);
        if (warpTo > skill.owner.getPosition().z - 200) {
            warpTo += 400;
        }

        float topWorldXZ = PlayArea.bounds.x;
        // isInactive picks the x edge. An active owner goes to the far edge minus 0.001, otherwise
        // the near edge plus 0.001, which keeps x just inside the bounds in both cases.
        if (!skill.owner.isInactive()
        ) {
            topWorldXZ += PlayArea.bounds.width - 0.001f;
        } else {
            topWorldXZ += 0.001f;
        }
        this.skill.owner.setPositionXZ(topWorldXZ, warpTo);

        // The hit is both ended and cancelled, so it does not reach the owner.
        damageInstance.markEnded(true);
        damageInstance.markCancelled(true);

        // Spawn a shadow where the owner stood
        shadow = this.skill.spawnShadow(cachedPosition);

        // If the owner carries the warlock class monitor, it is passed this skill.
        ClassWarlockSkill$ClassWarlockSkillMonitor fadeBuff = this.skill.owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
        if (fadeBuff != null) {
            fadeBuff.applyDamage(this.skill);
        }

        // The shadow was spawned above with the owner's threat at that moment, so resetting only
        // now leaves the shadow holding the previous value.
        this.skill.owner.setThreat(0);

        EventBus.send(EffectFactory.createTimingState(this.skill.owner, ParticleEffect2.Sorceress_Skill2_explosion, -1, false, true, 1.0f));
        EventBus.send(EffectFactory.createTimingState(this.skill.owner, ParticleEffect2.Sorceress_Skill2_explosion_center, -1, false, true, 1.0f));
        EventBus.send(EffectFactory.createTimingState(this.skill.owner, ParticleEffect2.Sorceress_Skill2_Circle, -1, true, true, 1.0f));
        // The circle effect is sent on both the owner and the new shadow.
        EventBus.send(EffectFactory.createTimingState(shadow, ParticleEffect2.Sorceress_Skill2_Circle, -1, true, true, 1.0f));

        EventBus.send(EffectFactory.createLabeledEntityEvent(this.skill.owner, FrameSequences.getPath("tutorial_dark_captured2")));

        GdxPools.freeVector3(cachedPosition);
    }

    @Override
    public void onDeath(GameEntity buffedUnit, boolean earlyDeath) {
        // Every shadow on the owner's side is hidden, whichever warp produced it.
        Array<BattleUnit> others = TargetSelector.findOwnSide(skill.owner, WarpMageSkill2.shadowGroup);
        for (int i = 0; i < others.size; ++i) {
            others.get(i).setVisible(false);
        }
    }
}
