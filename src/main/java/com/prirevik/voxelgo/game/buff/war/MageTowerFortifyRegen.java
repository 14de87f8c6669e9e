package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.SkillEffectImpl;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageBuff;

/**
 * Mage Tower buff that regenerates a share of max HP each second
 */
public class MageTowerFortifyRegen extends SimpleIntervalBuff implements IAddAwareBuff, ITransferrable, IMageTowerBuff {

    private GameEntity owner;

    private float regenPercent;
    private SkillEffectImpl regenValue;

    public MageTowerFortifyRegen(float regenPercent) {
        // A duration of -1 together with the 1000 ms interval makes this heal once per second for
        // as long as the buff stays.
        setDuration(-1);
        setInterval(1000);
        this.regenValue = new SkillEffectImpl(AttackContext.obtainInactive(), 0.0f);
        this.regenPercent = regenPercent;
    }

    @Override
    protected void onTick(GameEntity unit) {
        
        // No regen during Rampage, at zero or less HP, or on entities that are not units; the unit
        // check must come before the BattleUnit cast.
        if (unit.hasBuffOfType(RampageSkill$RampageBuff.class) || unit.getHealth() <= 0 || !(unit instanceof BattleUnit)) {
            return;
        }
        
        // Skip the regen if the next unit is already dead
        BattleUnit battleUnit = (BattleUnit)unit;
        BattleUnit nextUnit = battleUnit.getNextUnit();
        if (nextUnit != null && nextUnit.getHealth() <= 0) {
            return;
        }

        // The heal reuses one SkillEffectImpl. Example: 5000 max HP at 0.02 gives 100 per tick.
        CombatHelper.healFromSource(unit, unit, regenValue.setStrength(unit.getMaxHP() * regenPercent), null);
    }

    @Override
    public void onAdded(GameEntity owner, GameEntity caster) {
        // Stores the unit the buff is placed on, not the caster.
        this.owner = owner;
    }

    @Override
    public void onTransfer(BuffTarget previous) {
        // No additional transfer logic needed
    }

    @Override
    public boolean isTransferable() {
        return true;
    }
}
