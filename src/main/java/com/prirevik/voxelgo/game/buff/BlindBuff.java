/*
 * Blind debuff. When added, it finishes or defers the unit's auto-attack skill. Before the blinded
 * unit deals damage, a pinned attack that is not yet finished is ended and marked non-consumable.
 * A second BlindBuff is kept and merged. withIntensity and the setIntensity override both set the
 * intensity, but with different return types for chaining.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BlindBuff extends SimpleDurationBuff implements IAddAwareBuff, IBlind, IDebuff, IDisableBuff, IPreDealingDamageAwareBuff {

    @Override
    public final void onAdded(GameEntity parent, GameEntity source) {
        // Only battle units are searched for an auto-attack skill; other entities are skipped.
        if (parent instanceof BattleUnit) {
            SkillInstance autoattack = DropHelper.getAutoAttackSkill((BattleUnit) parent);
            if (autoattack != null) {
                autoattack.finishOrDefer();
            }
        }
    }

    @Override
    public final void onTransfer(BuffTarget owner) {
        // Nothing to do here
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
        return other instanceof BlindBuff;
    }

    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity source) {
        return BuffResult2.KEEP;
    }

    @Override
    protected final int getStackAction(LabeledBuff other, GameEntity source) {
        return BuffKind.MERGE;
    }

    public final BlindBuff withIntensity(float f) {
        super.setIntensity(f);
        return this;
    }

    @Override
    public final void onPreDealingDamage(GameEntity source, GameEntity target, AttackContext attack, SkillInstance skill) {
        // An attack from a blinded unit will miss
        if (attack.isPinned()) {
            // An attack that has already finished is left as it is.
            if (!attack.isFinished()) {
                attack.markEnded(true);
                attack.setConsumable(false);
            }
        }
    }

    @Override
    public final SimpleDurationBuff setIntensity(float intensity) {
        super.setIntensity(intensity);
        return this;
    }

}
