/*
 * Gives its holder a chance to refuse incoming stun, slow and immobilize buffs. onOtherBuffAdd is
 * called when another buff is added to the holder. It returns true only when the holder is active,
 * the buff is one of those disabling kinds and not a BuffMarker, and the skill's hit-chance roll
 * succeeds. In that case a resisted text effect is also sent. isActive, which subclasses also rely
 * on, requires a SturdyBuff and no broken-defenses debuff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BuffMarker;
import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SturdySkill$SturdyBuff extends SkillStatus<SkillInstance> implements IBuff, INonTransferrable, IOtherBuffAddAwareBuff {

    public SturdySkill$SturdyBuff() {
        super();
    }

    /**
     * Broken defenses win over this buff: a holder that has both is treated as inactive.
     */
    public static boolean isActive(GameEntity target) {
        if (target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
            return false;
        }

        return target.hasBuffOfType(SturdySkill$SturdyBuff.class);
    }

    @Override
    public boolean onOtherBuffAdd(GameEntity holdingEntity, GameEntity source, LabeledBuff added) {
    	if (!isActive(holdingEntity)) {
    		return false;
    	}
    	
        // BuffMarker instances are never resisted, even if they also implement one of the
        // disabling interfaces.
        if (added instanceof BuffMarker) {
            return false;
        }

        // Because && short-circuits, the hit-chance roll is only made for disabling buffs, and any
        // other buff gets no roll.
        if ((added instanceof IStunBuff || added instanceof Slow || added instanceof IImmobilized) && this.skill.rollHitChance(source)) {
            EventBus.send(EffectFactory.createTextEffect(holdingEntity, UiResources.STURDY_RESISTED.toString(), GameConstants.STATUS_TEXT_STYLE));
            return true;
        }
        return false;
    }

}
