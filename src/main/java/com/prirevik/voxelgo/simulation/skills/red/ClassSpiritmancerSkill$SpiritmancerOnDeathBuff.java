/*
 * A buff that refreshChained puts on every allied unit, so that each ally's death makes the owning
 * Spiritmancer skill spawn an orb for that unit's role. onDeath first skips finished battles and
 * resurrected units that did not die from a buff purge. It then asks owner.spawnOrb to place the
 * orb at the next unit's position if that unit is alive, and at the tracked unit's position
 * otherwise.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.HeroRole;

public class ClassSpiritmancerSkill$SpiritmancerOnDeathBuff extends SimpleDurationBuff$SoloMaxDurationBuff implements IDeathAwareBuff, IOtherBuffAddAwareBuff, ITransferrable {

        /**
         * refreshChained sets this to the carrier's getUnitMeta right after construction; it
         * decides which orb a death spawns.
         */
        HeroRole orbType;
        private ClassSpiritmancerSkill skill, owner;
        BattleUnit unit;

        public ClassSpiritmancerSkill$SpiritmancerOnDeathBuff(ClassSpiritmancerSkill skill, ClassSpiritmancerSkill owner, BattleUnit unit) {
            this.skill = skill;
            this.owner = owner;
            this.unit = unit;
        }

        @Override
        public void onDeath(GameEntity deadUnit, boolean buffPurge) {
            if (unit.getOwner().isFinished()) {
                return;
            }
            // A resurrected carrier still spawns an orb, but only when the death comes from a buff
            // purge.
            if (unit.hasBuffOfType(ResurrectedStatus.class)) {
                if (!buffPurge) {
                    return;
                }
            }
            //then it died!
            BattleUnit nextUnit = unit.getNextUnit();
            owner.spawnOrb(orbType, nextUnit != null && nextUnit.isAlive() ? nextUnit.getPosition() : unit.getPosition());
        }

        @Override
        public String getLabel() {
            return owner.getOwnerUnit().getUnitType().toString() + "'S SPIRITMANCER STATUS";
        }

        @Override
        public boolean onOtherBuffAdd(GameEntity ge, GameEntity other, LabeledBuff lb) {
            return super.onOtherBuffAdd(ge, other, lb);
        }

        @Override
        public void onTransfer(BuffTarget originalTarget) {
            // After a transfer, unit points at the given original target, so later death checks
            // and orb positions use that unit.
            this.unit = (BattleUnit) originalTarget;
        }

    }
