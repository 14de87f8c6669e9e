/*
 * Rampage state, added by RampageCheckBuff when it saves a unit from death. On add it sets the
 * skill owner's health to rageRate times max HP. While present it adds attack damage through the
 * stat-addition base and cuts incoming damage by the damageReduction fraction. It also turns every
 * heal into zero and answers true whenever a shield buff is added. On removal it grants
 * RampageVictoryBuff if the owner is not possessed and CombatHelper.hasAliveUnits returns false
 * for it.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILoneWolf;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IOnHealedBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class RampageSkill$RampageBuff extends StatAdditionBuff
        implements IAddAwareBuff, ILockedEnergy, ILoneWolf, IModifyTakenDamageStage2, IOnHealedBuff, IOtherBuffAddAwareBuff, IRemoveAwareBuff,
        ISoloStatus, LabeledBuff, IPreventsActive {

    private RampageSkill owner;
    /**
     * Handed to the base class as the stat additions; withAttackDamage writes into it and hands it
     * over again, so repeated calls overwrite the attack-damage entry.
     */
    private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();
    /**
     * Both are fractions; RampageCheckBuff passes percent stats multiplied by 0.01.
     */
    private float rageRate;
    private float damageReduction;

    public RampageSkill$RampageBuff(RampageSkill skill, float rageRate, float damageReduction) {
        this.owner = skill;
        this.rageRate = rageRate;
        this.damageReduction = damageReduction;
    }

    @Override
    public final void onAdded(GameEntity affected, GameEntity source) {
        // Acts on the skill's owner unit, not on the affected argument. Example: rageRate 0.5 on
        // 800 max HP sets health to 400.
        this.owner.owner.setHealth(this.rageRate * this.owner.owner.getMaxHP(), "");
    }

    @Override
    public final void onRemove(GameEntity affected) {
        // Nothing is granted when the owner is possessed.
        if (!this.owner.owner.hasBuffOfType(IPosessed.class) && !CombatHelper.hasAliveUnits(this.owner.owner)) {
            this.owner.owner.addBuff(new RampageSkill$RampageVictoryBuff(), this.owner.owner);
        }
    }

    //-----------------------------------------
    // Stat Additions
    //-----------------------------------------

    public final RampageSkill$RampageBuff withAttackDamage(float value) {
        this.statBonuses.put(ItemStat.ATTACK_DAMAGE, value);
        this.setStatAdditions(this.statBonuses);
        return this;
    }

    //-----------------------------------------
    // Callbacks
    //-----------------------------------------

    @Override
    public final boolean onOtherBuffAdd(GameEntity affected, GameEntity source, LabeledBuff buff) {
        if (buff instanceof IShieldBuff) {
            return true;
        }
        return false;
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext atkCtx, SkillInstance origin) {
        // Example: damageReduction 0.3 and amount 100 give 100 − 30 = 70. A value of 1 reduces
        // every hit to 0.
        return amount - (this.damageReduction * amount);
    }

    @Override
    public final float onHealed(GameEntity affected, float amount) {
        // Every heal is reduced to zero while the rampage lasts.
        return 0;
    }
}
