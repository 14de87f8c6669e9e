/*
 * A buff that shields a resist unit by aspect: hits from the strong aspect are stopped before any
 * damage, and hits from the weak aspect are scaled down. onPreDamage compares the attacking unit's
 * type with strongAspect and, unless the context is already disabled, ends the attack and labels
 * it BLOCKED. modifyDamage compares it with weakAspect, shows RESISTED text and multiplies the
 * damage by the owning skill's stat X. Both paths send a shield particle and a block animation,
 * but only when shieldFor finds a shield for the victim's type. The skill and both aspects are set
 * once in the constructor and never changed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class AspectArmorSkill$ResistAspectBuff extends BaseStatus implements IModifyTakenDamageStage2, INonTransferrable, IPreDamageAwareBuff, ISoloStatus, IUnclearableBuff, LabeledBuff {
    /**
     * Source of stat X, which modifyDamage reads on every resisted hit, so changes to that stat
     * take effect at once.
     */
    private AspectArmorSkill skill;
    /**
     * Aspect whose attackers are stopped entirely in onPreDamage; AspectArmorSkill passes
     * PowerType.NONE when the owner's group matched none of its cases.
     */
    private PowerType strongAspect;
    /**
     * Aspect whose attackers still deal damage, scaled by stat X in modifyDamage.
     */
    private PowerType weakAspect;

    public AspectArmorSkill$ResistAspectBuff(AspectArmorSkill skill, PowerType strongAspect, PowerType weakAspect) {
        this.skill = skill;
        this.strongAspect = strongAspect;
        this.weakAspect = weakAspect;
    }

    @Override
    public final void onPreDamage(GameEntity attacker, GameEntity victim, AttackContext context, SkillInstance skillInstance) {
        // attacks of the strong aspect are blocked entirely
        if (!context.isDisabled() && attacker instanceof BattleUnit
                && DropHelper.matchesUnitType(((BattleUnit) attacker).getUnitType(), this.strongAspect)) {
            // The shield visuals depend on the victim's type, but the block below does not: a
            // holder of any type still gets its hit ended.
            ParticleEffect2 shieldEffect = shieldFor(victim);
            if (shieldEffect != null) {
                EventBus.send(EffectFactory.createTargetConfig(victim, "Root_J", shieldEffect, -1.0f, 2.0f, true, false));
                EventBus.send(EffectFactory.createLabeledEntityEvent(victim, FrameSequences.getPath(FrameSequences.pickRandomVariant("shield_minion_block_1"))));
            }
            // Ending the context and setting the BLOCKED label is what turns the hit into a block;
            // the particle and animation events above are only cosmetic.
            context.markEnded(true);
            context.setLabel(UiResources.BLOCKED.toString());
        }
    }

    @Override
    public final float modifyDamage(GameEntity attacker, GameEntity victim, float damage, AttackContext context, SkillInstance skillInstance) {
        // Unlike onPreDamage, this check ignores context.isDisabled(), so a weak-aspect hit is
        // scaled whenever it reaches this stage.
        if (attacker instanceof BattleUnit
                && DropHelper.matchesUnitType(((BattleUnit) attacker).getUnitType(), this.weakAspect)) {
            ParticleEffect2 shieldEffect = shieldFor(victim);
            if (shieldEffect != null) {
                EventBus.send(EffectFactory.createTargetConfig(victim, "Root_J", shieldEffect, -1.0f, 0.8f, true, false));
                EventBus.send(EffectFactory.createLabeledEntityEvent(victim, FrameSequences.getPath(FrameSequences.pickRandomVariant("shield_minion_block_1"))));
            }
            // The RESISTED text is sent for every matching hit, even when shieldFor returned null
            // and no shield is shown.
            EventBus.send(EffectFactory.createTextEffect(victim, UiResources.RESISTED.toString(), GameConstants.COMBAT_TEXT));
            // Stat X is a plain multiplier here: with X = 0.5, a 200 damage hit becomes 100.
            damage *= SkillStats.getStatX(this.skill);
        }
        return damage;
    }

    /**
     * Maps each of the three resist NPC types to its coloured shield and returns null for any
     * other type, which tells the callers to skip both visual events.
     */
    private static ParticleEffect2 shieldFor(GameEntity victim) {
        ParticleEffect2 shieldEffect = null;
        if (UnitStats.isUnitOfType(victim, UnitType.NPC_RESIST_FINESSE)) {
            shieldEffect = ParticleEffect2.ShieldMinion2_ShieldBlue;
        } else if (UnitStats.isUnitOfType(victim, UnitType.NPC_RESIST_FOCUS)) {
            shieldEffect = ParticleEffect2.ShieldMinion3_ShieldGreen;
        } else if (UnitStats.isUnitOfType(victim, UnitType.NPC_RESIST_FURY)) {
            shieldEffect = ParticleEffect2.ShieldMinion1_ShieldRed;
        }
        return shieldEffect;
    }
}
