/*
 * Damage-over-time debuff that stacks per source. Only a bleed from the same source counts as the
 * same buff. When two such bleeds meet, the stack rule compares their per-tick attack amounts.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class BleedDebuff extends SimpleDOT implements IDebuff, ISourceAwareBuff, ITransferrable {

    @Override
    public final void onTransfer(BuffTarget owner) {
        // After a transfer the new owner becomes the source, so later same-source matching uses
        // that entity.
        this.source = (GameEntity) owner;
    }

    @Override
    protected boolean isSameBuff(LabeledBuff other, GameEntity source) {
        return other instanceof BleedDebuff && this.source == source;
    }

    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity source) {
        if (other instanceof BleedDebuff) {
            BleedDebuff bleed = (BleedDebuff) other;
            // Gives KEEP only when this bleed's amount is strictly larger. Equal amounts, or a
            // non-bleed, give REPLACE: 10 against 10 replaces.
            if (this.damageSource.createAttack().getAmount() > bleed.damageSource.createAttack().getAmount()) {
                return BuffResult2.KEEP;
            }
        }
        return BuffResult2.REPLACE;
    }

    @Override
    protected final int getStackAction(LabeledBuff other, GameEntity source) {
        return BuffKind.MERGE;
    }
}
