package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Cancels a stackable hit when the bound skill's hit chance rolls against its source, as the
 * heroes' dodges cancel theirs; broken defenses turn it off.
 */
public class DodgeSkill$Dodge extends SkillStatus<SkillInstance> implements IBuff, IModifyTakenDamageStage2, INonTransferrable {

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance sourceSkill) {
        if (target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
            return damage;
        }
        // Non-stackable, reversed or already-ended attacks pass through unchanged. The roll
        // happens only for hits that could be dodged.
        if (!attack.isStackable() || attack.isReverse() || attack.isEnded() || !this.skill.rollHitChance(source)) {
            return damage;
        }
        // The attack is ended so later damage stages do not apply it again.
        attack.markEnded(true);
        // The dodge text is shown once, even if an earlier stage already cancelled the attack.
        if (!attack.isCancelled()) {
            EventBus.send(EffectFactory.createTextEffect(target, UiResources.DODGE_TEXT.toString(), GameConstants.STATUS_TEXT_STYLE));
        }
        attack.markCancelled(true);
        return 0.0F;
    }
}
