/*
 * Adds chain lightning to Electressa's basic attack: after a hit it damages up to a stat-defined
 * number of the caster's nearest enemies with the linked skill's magic damage, skipping the unit
 * just struck. It acts only when ElectressaSkill has found its linked skill and has set hasBuff
 * during applyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation2.HitListener;

final class ElectressaChainHandler implements HitListener {
    private ElectressaSkill skill;

    ElectressaChainHandler(ElectressaSkill electressaSkill) {
        this.skill = electressaSkill;
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        if (this.skill.electressaSkill != null) {
            // The Y stat is truncated, so 2.9 gives two extra targets and anything below 1 gives
            // none.
            int chainCount = (int) SkillStats.getStatY(this.skill.electressaSkill);
            if (this.skill.hasBuff) {
                Array opposingUnits = TargetSelector.getOpposingUnits(this.skill.owner);
                if (opposingUnits.isEmpty()) {
                    return;
                }
                if (opposingUnits.size > 1) {
                    opposingUnits.sort(this.skill.distanceOrder);
                }
                // Chain to the nearest enemies other than the one just hit
                int i = chainCount;
                for (int i2 = 0; i2 < opposingUnits.size && i > 0; i2++) {
                    // Skipping the struck unit does not use up a chain; for example, with two
                    // chains and sorted enemies A (struck), B, C and D, only B and C are hit.
                    if (opposingUnits.get(i2) != gameEntity2) {
                        i--;
                        EventBus.send(EffectFactory.createTargetConfig((GameEntity) opposingUnits.get(i2), this.skill.owner.getHitLocationType(), ParticleEffect2.LightningMage_hit));
                        CombatHelper.doDamage(this.skill.owner, this.skill.electressaSkill.magicDamage, (GameEntity) opposingUnits.get(i2));
                    }
                }
            }
        }
    }
}
