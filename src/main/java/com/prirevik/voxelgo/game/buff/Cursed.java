/*
 * Healing-received modifier that cancels all positive healing while it is active and shows the
 * cursed text. The text is skipped when the heal's context is already cancelled. Zero or negative
 * amounts pass through unchanged. A second Cursed is kept and merged.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/** Blocks all positive healing received, showing the "cursed" text instead. */
public class Cursed extends SimpleDurationBuff implements ICursed, IDebuff, IModifyHealingReceived, ITransferrable {

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext context,
            SkillInstance skill) {
        // A heal of 50 returns 0, while an amount of 0 or -5 comes back as it is.
        if (amount > 0.0f) {
            // A cancelled context still returns 0 but sends no text.
            if (!context.isCancelled()) {
                EventBus.send(EffectFactory.createTextEffect(target, UiResources.CURSED_TEXT.toString(), GameConstants.CURSED_COLOR));
            }
            return 0.0f;
        }
        return amount;
    }

    @Override
    public final void onTransfer(BuffTarget owner) {
        // Nothing to do here
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
        return other instanceof Cursed;
    }

    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity source) {
        return BuffResult2.KEEP;
    }

    @Override
    protected final int getStackAction(LabeledBuff other, GameEntity source) {
        return BuffKind.MERGE;
    }

}
