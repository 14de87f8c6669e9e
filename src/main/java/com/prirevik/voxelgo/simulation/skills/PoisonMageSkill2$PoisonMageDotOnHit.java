/*
 * An on-hit buff that adds a fresh poison DOT to the target of each qualifying hit and shows a
 * poison smoke effect at the unit base. The DOT takes its damage source from the skill's
 * skillTrigger, its hit cap from the skill's getMaxHits and its duration from stat W.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;

class PoisonMageSkill2$PoisonMageDotOnHit extends SimpleDurationBuff implements IHasVFX, IOnHitAwareBuff {
        private PoisonMageSkill2 skill;

        private PoisonMageSkill2$PoisonMageDotOnHit(PoisonMageSkill2 skill) {
            this.skill = skill;
        }

        /**
         * The byte argument is not used; it only gives this constructor a signature distinct from
         * the private one.
         */
        PoisonMageSkill2$PoisonMageDotOnHit(PoisonMageSkill2 skill, byte marker) {
            this(skill);
        }

        @Override
        public final void onHit(GameEntity s, GameEntity t, AttackContext attack) {
            // Limited or invisible attacks add no poison; only attacks that are both unlimited and
            // visible do.
            if (!attack.isLimited() && attack.isVisible()) {
                // Stat W is cast to int before multiplying, so fractions are dropped: 2.7 becomes
                // 2, giving a duration of 2000. The attacker s is passed as the DOT's source.
                t.addBuff(new PoisonMageSkill2$PoisonMageDOT(skill).setDamageSource(skill.skillTrigger).setMaxHits(skill.getMaxHits())
                        .setDuration((long) ((int) SkillStats.getStatW(skill) * 1000)), s);
            }
        }

        @Override
        public final ParticleEffect2 getVfx() {
            return ParticleEffect2.PoisonMage_Skill2_smoke;
        }

        @Override
        public final HitLocation getHitLocation() {
            return HitLocation.UNIT_BASE;
        }
    }
