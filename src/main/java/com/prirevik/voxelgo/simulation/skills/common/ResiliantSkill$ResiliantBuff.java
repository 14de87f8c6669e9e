/*
 * Resists control effects on its carrier. When another buff is being added, it returns true for
 * silence, energy block, charm, possession or curse, but only if a hit-chance roll against the
 * source succeeds; it then shows the resiliant text. It returns false when defenses are broken,
 * when the carrier lacks a ResiliantBuff, and for any other kind of buff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.ICharmedBuff;
import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.buff.ISilence;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ResiliantSkill$ResiliantBuff extends SkillStatus<SkillInstance>
        implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff {

    @Override
    public final boolean onOtherBuffAdd(GameEntity affected, GameEntity source, LabeledBuff buff) {
        // Checked first, so with broken defenses or no resist status no roll is made.
        if (affected.hasBuffOfType(IBrokenDefensesDebuff.class) || !affected.hasBuffOfType(ResiliantSkill$ResiliantBuff.class)) {
            return false;
        }

        // The roll happens only for the five listed kinds, and each add gets its own roll.
        if (((buff instanceof ISilence) || (buff instanceof EnergyBlockedBuff) || (buff instanceof ICharmedBuff)
                || (buff instanceof IPosessed) || (buff instanceof ICursed)) && this.skill.rollHitChance(source)) {
            EventBus.send(EffectFactory.createTextEffect(affected, UiResources.RESILIANT_TEXT.toString(), GameConstants.TEXT_STYLE));

            return true;
        }

        return false;

    }
}
