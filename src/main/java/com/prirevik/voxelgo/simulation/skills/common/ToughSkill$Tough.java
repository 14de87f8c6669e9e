/*
 * Caps each incoming hit on its holder after shields are applied. The cap is the multiplier passed
 * at construction (ToughSkill passes the owner's max HP) times the TOUGH X stat when the skill's
 * hit-chance roll succeeds, or times the TOUGH Y stat otherwise. A holder with broken defenses
 * gets no cap.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamagePostShield;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ToughSkill$Tough extends SkillStatus<SkillInstance> implements IBuff,
        IModifyTakenDamagePostShield, INonTransferrable {

    private float multiplier;
    
    public ToughSkill$Tough(float mult) {
    	multiplier = mult;
	}

	@Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
        if (target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
            return damage;
        }

        // The roll is made again on every hit, so the cap can change from hit to hit. Example:
        // with max HP 1000, X 0.2 and Y 0.3, the cap is 200 on a successful roll and 300
        // otherwise.
        float val = multiplier * (this.skill.rollHitChance(source) ? getStatX(AbilityType.TOUGH)
                : getStatY(AbilityType.TOUGH));

        // Damage equal to the cap passes through unchanged. For cancelled attacks the text effect
        // is skipped, but the cap is still applied.
        if (damage > val) {
            if (!attack.isCancelled()) {
                EventBus.send(EffectFactory.createTextEffect(target, UiResources.TOUGH_DAMAGE_CAPPED.toString(), GameConstants.STATUS_TEXT_STYLE));
            }
            
            return val;
        }

        return damage;
    }
}
