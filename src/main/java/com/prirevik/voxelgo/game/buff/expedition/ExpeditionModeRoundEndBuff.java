/*
 * Moves a unit's health and energy in a straight line, over a duration of 1000, from their values
 * at construction toward targets fixed up front, ticking at interval 30. Health rises by max HP
 * times the regen share for the difficulty and level, and energy by the regen amount. Each gain is
 * capped so that health never passes max HP and energy never passes 100.
 */
package com.prirevik.voxelgo.game.buff.expedition;

import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;

/**
 * Buff used to heal after each round and grant energy.
 */
public class ExpeditionModeRoundEndBuff extends SimpleIntervalBuff {
    
    private float startEnergy;
    private float endEnergy;
    
    private float startHp;
    private float endHp;
    
    public ExpeditionModeRoundEndBuff(BattleUnit unit, ExpeditionRunData runData) {
        setIntervalAndTickMode(30, false);
        setDuration(1000L);
        
        startEnergy = unit.getEnergy();
        startHp = unit.getHealth();
        
        float regenAmount = ExpeditionStats.getHpRegen(runData.difficulty, unit.getUnitInfo().getLevel());
        float diff = unit.getMaxHP() - unit.getHealth();
        // Example: max HP 1000, health 900 and regen 0.2 give endHp = 900 + min(200, 100) = 1000.
        endHp = startHp + Math.min(unit.getMaxHP() * regenAmount, diff);
        
        float energyRegenAmount = ExpeditionStats.getEnergyRegen(runData.difficulty, unit.getUnitInfo().getLevel());
        diff = 100 - unit.getEnergy();
        endEnergy = startEnergy + Math.min(energyRegenAmount, diff);
    }
    
    @Override
    protected void onTick(GameEntity unit) {
        
        // percent grows toward 1 as getDuration() falls toward 0. For example, 250 out of 1000
        // gives 0.75, which places the values three quarters of the way to their targets.
        float percent = 1f - (float)getDuration() / (float)getDurationMillis();
        
        float newHp = startHp + (percent * (endHp - startHp));
        unit.changeHealthWithFlag(newHp, "ExpeditionEasyModeRoundEndBuff", true);
        
        float newEnergy = startEnergy + (percent * (endEnergy - startEnergy));
        unit.setEnergy(newEnergy);
    }
}
