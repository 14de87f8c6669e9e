/*
 * Interval buff that, at interval 1000, deals damage of type NONE to the unit it sits on. The
 * amount is a percentage of the caster's current health.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Mage Tower buff that deals damage every second, scaled by the caster's health
 */
public class MageTowerSurpressionPoison extends SimpleIntervalBuff {

    private SkillBuilder skillBuilder;
    private float damagePerTick;
    private BattleUnit caster;

    public MageTowerSurpressionPoison(float percentDamage, BattleUnit caster) {
        this.caster = caster;
        // percentDamage is a whole-number percentage: 5 becomes 0.05, so a caster at 2000 health
        // deals 100 per tick.
        this.damagePerTick = percentDamage * 0.01f;
        this.skillBuilder = SkillBuilder.forDamageType(DamageType.NONE, damagePerTick * caster.getHealth());

        setInterval(1000);
    }

    @Override
    protected void onTick(GameEntity target) {
        skillBuilder.setEnabled(true);
        // Recomputed on every tick, so the damage follows the caster's health at that moment and
        // not its health at construction.
        skillBuilder.setFixedValue(damagePerTick * caster.getHealth());
        CombatHelper.doDamage(target, skillBuilder, target);
    }
}
