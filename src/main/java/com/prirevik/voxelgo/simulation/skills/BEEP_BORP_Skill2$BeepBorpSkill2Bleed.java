/*
 * A bleed from BEEP_BORP_Skill2 that, after each normal bleed tick, calls the skill's applyPulse.
 * For the same-buff check, another BeepBorpSkill2Bleed and any buff that is neither a bleed nor a
 * PoisonMageDOT fall back to the base rule. Any other bleed or PoisonMageDOT never counts as the
 * same buff, so it sits on the target alongside this one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class BEEP_BORP_Skill2$BeepBorpSkill2Bleed extends BleedDebuff {
    private BEEP_BORP_Skill2 parentSkill;
    private BEEP_BORP_Skill2 skillRef;

    public BEEP_BORP_Skill2$BeepBorpSkill2Bleed(BEEP_BORP_Skill2 skill, BEEP_BORP_Skill2 skillRef) {
        this.parentSkill = skill;
        this.skillRef = skillRef;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff newBuff, GameEntity entity) {
        if (!(newBuff instanceof BleedDebuff) && !(newBuff instanceof PoisonMageSkill2$PoisonMageDOT)) {
            return super.isSameBuff(newBuff, entity);
        }
        if (newBuff instanceof BEEP_BORP_Skill2$BeepBorpSkill2Bleed) {
            return super.isSameBuff(newBuff, entity);
        }
        // This is reached only by a BleedDebuff or a PoisonMageDOT that is not a
        // BeepBorpSkill2Bleed.
        return false;
    }

    @Override
    protected final void onTick(GameEntity target) {
        super.onTick(target);
        // The base tick runs first, so the bleed's own damage lands before the pulse on the skill
        // owner.
        this.skillRef.applyPulse();
    }
}
