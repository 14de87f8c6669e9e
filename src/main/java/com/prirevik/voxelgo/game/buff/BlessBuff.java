/*
 * Cleansing status. When added, it removes every debuff from the unit except those marked
 * bless-immune, and does nothing if the unit holds a MagpieGearLinkedNoBlessBuff. Another
 * BlessBuff replaces an existing one, but a BrutalAxeDeathState never counts as the same buff.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.BrutalAxeSkill2;
import com.prirevik.voxelgo.simulation.skills.BrutalAxeSkill2$BrutalAxeDeathState;
import com.prirevik.voxelgo.simulation.skills.MAGPIE_MAGE_Skill1;
import com.prirevik.voxelgo.simulation.skills.MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/** Removes all debuffs from the unit when added. */
public class BlessBuff extends SkillStatus<SkillInstance> implements IAddAwareBuff, IBlessed {

    public static final AlwaysTargetFilter ALWAYS_TARGET = new AlwaysTargetFilter();

    @Override
    public final void onAdded(GameEntity parent, GameEntity source) {
        if (parent != null && parent.hasBuffOfType(MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff.class)) {
            return;
        }
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int i = parent.getBuffCount() - 1; i >= 0; i--) {
            LabeledBuff buff = (LabeledBuff) parent.getBuffs().get(i);
            // Bless-immune buffs stay even when they are debuffs.
            if (!(buff instanceof IBlessImmune)) {
                if (buff instanceof IDebuff) {
                    parent.removeBuff(buff);
                }
            }
        }
    }

    @Override
    protected boolean isSameBuff(LabeledBuff other, GameEntity source) {
        // A BrutalAxeDeathState never matches, even though it passes the BlessBuff check.
        return other instanceof BlessBuff && !(other instanceof BrutalAxeSkill2$BrutalAxeDeathState);
    }

    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity source) {
        return BuffResult2.REPLACE;
    }

    @Override
    protected final int getStackAction(LabeledBuff other, GameEntity source) {
        return BuffKind.MERGE;
    }

    @Override
    public void onTransfer(BuffTarget owner) {
        // Nothing to do
    }
}
