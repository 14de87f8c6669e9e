/*
 * Handles skill events for a BattleAttackScreen. It records events with a positive delay on the
 * owner, shows damage text and a "CRIT" label, then walks a linked chain of hit-VFX entries and
 * spawns each effect through the owner's sceneRenderer. Each effect goes on a bone, on the target
 * entity, or at a position. A pooled Vector3 is taken for the hit location and returned after the
 * chain, and impact-sound events are sent when the skill has a sound entry.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ParticleHitData;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.audio.ImpactSounds;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.SkillEvent;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

final class HitEffectListener implements EventListener2 {
    private BattleAttackScreen owner;

    HitEffectListener(BattleAttackScreen screen) {
        owner = screen;
    }

    @Override
    public final void onEvent(PooledEvent combatEvent) {
        // The cast assumes only SkillEvent instances are delivered here. Any other PooledEvent
        // throws ClassCastException.
        SkillEvent skillEvent = (SkillEvent) combatEvent;
        if (skillEvent.getDelay() > 0.0F) {
            BattleAttackScreen.recordSkillEvent(owner, skillEvent);
        }

        // The negated delay is truncated toward zero. A delay of -12.7 gives 12, and 3.0 gives -3.
        // This value decides damage-gated effects below.
        int inverseDamage = (int) -skillEvent.getDelay();
        if (skillEvent.isStopped()) {
            // Zero shows as "0"; other values go through formatSigned.
            String damageTextStr = inverseDamage == 0 ? "0" : UiIconPaths.formatSigned(inverseDamage);
            int damageTextLevel = GameConstants.DAMAGE_TEXT_TYPE;
            owner.sceneRenderer.showDamageText(skillEvent.getTarget(), damageTextStr, 1, skillEvent.isActive());
        }

        // Active events also send a "CRIT" label effect on the attacker.
        if (skillEvent.isActive()) {
            EventBus.send(EffectFactory.createLabelEffect(skillEvent.getAttacker(), "CRIT"));
        }

        // Without a model instance there is nothing to attach effects to. Returning here happens
        // before the pooled vector is obtained, so nothing needs freeing.
        if (skillEvent.getTarget().getModel() == null || skillEvent.getTarget().getModel().getModelInstance() == null) {
            return;
        }

        SkillInstance skill = skillEvent.getSkill();
        if (skill == null) {
            return;
        }

        // Must be freed after the loop. A return added between here and the free would leak a
        // pooled vector.
        Vector3 hitLoc = GdxPools.obtainVector3();
        AiDispatcher.getHitLocation(skillEvent.getTarget(), hitLoc);

        ParticleHitData loopParticleData = VFXUtil.getHitVfxData(skill.getSkill(), skillEvent.getAttacker());
        while (loopParticleData != null) {
            // Entries flagged requiresDamage spawn only when the truncated value above is
            // positive. Other entries always spawn, and the chain continues either way.
            if (!loopParticleData.requiresDamage || inverseDamage > 0) {
                Node hitLocNode = null;

                // HIT_POS_BONE looks up a node named "HitLocation". ROOT_BONE on a BattleUnit
                // looks up the root bone for its unit type. Any other case leaves the node null.
                if (loopParticleData.position == HitLocation.HIT_POS_BONE) {
                    hitLocNode = skillEvent.getTarget().getModel().getModelInstance().getNode("HitLocation", true);
                } else if (loopParticleData.position == HitLocation.ROOT_BONE
                        && skillEvent.getTarget() instanceof BattleUnit) {
                    BattleUnit target = (BattleUnit) skillEvent.getTarget();
                    hitLocNode = skillEvent.getTarget().getModel().getModelInstance().getNode(DisplayDataUtil.getRootBone(target.getUnitInfo().getUnitType()), true);
                }

                ParticleEffect2 particle = loopParticleData.getParticleType();
                // An attacker with non-default equipment gets the skin variant of the particle if
                // that enum constant exists. Otherwise tryValueOf falls back to the base particle.
                if (skillEvent.getAttacker() instanceof BattleUnit && ((BattleUnit) skillEvent.getAttacker()).getUnitInfo().getEquipment() != LootItemKind.DEFAULT) {
                    String name = ParticleEffect2.getBlankName();
                    particle = AdNetwork.tryValueOf(ParticleEffect2.class, particle.name() + "_skin" + name, particle);
                }

                // The duration is in milliseconds, and -1 is kept as -1. For example, 1500 becomes
                // 1.5 seconds.
                final float seconds = loopParticleData.duration == -1L ? -1F : (float) loopParticleData.duration / 1000F;
                // ROOT_BONE always spawns on the entity and ignores the node. Otherwise a found
                // bone is followed. With no bone, HIT_POS_LOC uses the computed hit location and
                // other positions use the target's position.
                if (loopParticleData.position == HitLocation.ROOT_BONE) {
                    owner.sceneRenderer.spawnParticleOnEntity(particle, skillEvent.getTarget(), Vector3.Zero, true, loopParticleData.scale, 1F, seconds, false);
                } else if (hitLocNode != null) {
                    owner.sceneRenderer.spawnParticleOnBone(particle, skillEvent.getTarget(), hitLocNode, (Vector3)null, (float)seconds, true, true, loopParticleData.scale, 1.0F).setFollowTarget(true);
                } else {
                    Vector3 hitPos = loopParticleData.position == HitLocation.HIT_POS_LOC ? hitLoc : skillEvent.getTarget().getPosition();
                    owner.sceneRenderer.spawnParticleAt(particle, hitPos, seconds, loopParticleData.scale, 1F);
                }
            }

            loopParticleData = loopParticleData.additional;
        }

        GdxPools.freeVector3(hitLoc);

        final String soundName = (String) ImpactSounds.impactSoundNames.get(skill.getSkill());
        // When the skill has impact sounds, a hero event for the skill's owner and a labeled event
        // on the target are sent. The label is the path of a randomly picked variant.
        if (soundName != null) {
            String seq = FrameSequences.pickRandomVariant(ImpactSounds.impactSoundNames.get(skill.getSkill()));
            EventBus.send(EffectFactory.createHeroEvent(skill.getOwnerUnit()));
            EventBus.send(EffectFactory.createLabeledEntityEvent(skillEvent.getTarget(), FrameSequences.getPath(seq)));
        }
    }
}
