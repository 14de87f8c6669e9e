/*
 * Area-over-time fire aura from INFERNESSA_Skill2, shown with the flame-ball particle at the hit
 * bone. All three stacking hooks key on class alone. Any existing aura of this class counts as the
 * same buff and yields MATCHED from both getStackRule and getStackAction, whoever applied it.
 * Other buffs use AOEOT's stack rule but always get UNMATCHED as the stack action.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AOEOT;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class INFERNESSA_Skill2$InfernessaFireAuraBuff extends AOEOT implements IBuff, IHasVFX {

        private INFERNESSA_Skill2 skill;

        public INFERNESSA_Skill2$InfernessaFireAuraBuff(INFERNESSA_Skill2 skill) {
            this.skill = skill;
        }

        @Override
        public final ParticleEffect2 getVfx() {
            return ParticleEffect2.FireMage_Skill2_FlameBall;
        }

        @Override
        public final HitLocation getHitLocation() {
            return HitLocation.HIT_POS_BONE;
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
            // Only the class is compared and source is ignored, so auras from different casters
            // still match.
            return other instanceof INFERNESSA_Skill2$InfernessaFireAuraBuff;
        }

        @Override
        protected final int getStackRule(LabeledBuff existing, GameEntity source) {
            if (existing instanceof INFERNESSA_Skill2$InfernessaFireAuraBuff) {
                return BuffResult2.MATCHED;
            }

            return super.getStackRule(existing, source);
        }

        @Override
        protected final int getStackAction(LabeledBuff existingBuff, GameEntity source) {
            if (existingBuff instanceof INFERNESSA_Skill2$InfernessaFireAuraBuff) {
                return BuffKind.MATCHED;
            }

            return BuffKind.UNMATCHED;
        }
    }
