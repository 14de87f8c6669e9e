/*
 * Runs a war battle through BattleRecordScreen with a map of war aspects applied. At each round
 * start it first passes the game's power type and the aspect map to the world, then lets the base
 * class start the round. After that it adds one buff per relevant aspect to every unit: the
 * mitigation and suppression aspects go to unitsList, and the fortification and centre-tower
 * aspects go to otherUnits. On stop it writes the otherUnits' health and energy into the debug
 * record's hero list for the world's level. It removes entries that have no living match, then
 * refreshes the owning WarSimScreen before the base class stops.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.debug.panel.DebugState;
import com.prirevik.voxelgo.debug.panel.SimUnit;
import com.prirevik.voxelgo.game.buff.WarCenterTowerAttackBuff;
import com.prirevik.voxelgo.game.buff.WarCenterTowerHPBuff;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortificationAttackSpeed;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortifyDamage;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortifyRegen;
import com.prirevik.voxelgo.game.buff.war.MageTowerMitigateAspect;
import com.prirevik.voxelgo.game.buff.war.MageTowerSuppressEnergy;
import com.prirevik.voxelgo.game.buff.war.MageTowerSurpressionDefenseless;
import com.prirevik.voxelgo.game.buff.war.MageTowerSurpressionPoison;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import app.SupportUtils;

public final class WarCombatSim extends BattleRecordScreen {
    
    /**
     * Aspect magnitudes by buff type; the same map is handed to the world as stat modifiers and to
     * the per-unit buffs.
     */
    private Map<WarBuffType, Float> aspectValues;
    private DebugState warRecord;
    private WarSimScreen warState;
    private int towerIndex;

    public WarCombatSim(WarSimScreen war, int towerIndex, DebugState warRecord, Formation attackerTeam, Array<Formation> defenderTeams, Random r, boolean simulate, Map<WarBuffType, Float> aspects) {
        super(BattleMode.WAR_COMBAT_SIM, attackerTeam, defenderTeams, r, simulate);
        aspectValues = aspects;
        this.warState = war;
        this.towerIndex = towerIndex;
        this.warRecord = warRecord;
    }

    @Override
    public final void startRound(int idx) {
        // The sync state and the modifiers are set before the base round starts. The buffs are
        // added afterwards, to the units the world holds at that point.
        worldObject.setSyncState(SupportUtils.game.getPowerType());
        worldObject.setStatModifiers(aspectValues);
        super.startRound(idx);

        // War params
        SimulationWorld world = worldObject;
        Map<WarBuffType, Float> aspects = aspectValues;
        // Units in unitsList are treated as the boss side, which receives only the mitigation and
        // suppression aspects.
        for (BattleUnit boss : world.unitsList) {
            for (Map.Entry<WarBuffType, Float> aspect : aspects.entrySet()) {
                applyAspect(boss, true, aspect.getKey(), aspect.getValue().floatValue());
            }
            // Stats are recalculated once per unit, after all of its aspects have been added.
            boss.recalculateStats();
        }
        for (BattleUnit minion : world.otherUnits) {
            for (Map.Entry<WarBuffType, Float> aspect : aspects.entrySet()) {
                applyAspect(minion, false, aspect.getKey(), aspect.getValue().floatValue());
            }
            minion.recalculateStats();
        }
    }

    /**
     * Each aspect applies to one side only and is skipped on the other; types not listed do
     * nothing. For SUPPRESSION_HP the cast binds before the multiply, so a value of 2.5 becomes 2
     * and then a duration of 2000.
     */
    private static void applyAspect(BattleUnit warrescueUnit, boolean bossSide, WarBuffType aspect, float val) {
        switch (aspect) {
            case MITIGATION_FINESSE: if (bossSide) warrescueUnit.addBuff(new MageTowerMitigateAspect(PowerType.FINESSE, val), warrescueUnit); break;
            case MITIGATION_FOCUS: if (bossSide) warrescueUnit.addBuff(new MageTowerMitigateAspect(PowerType.FOCUS, val), warrescueUnit); break;
            case MITIGATION_FURY: if (bossSide) warrescueUnit.addBuff(new MageTowerMitigateAspect(PowerType.FURY, val), warrescueUnit); break;
            case SUPPRESSION_HP: if (bossSide) warrescueUnit.addBuff(new MageTowerSurpressionDefenseless().setDuration((long)val*1000), warrescueUnit); break;
            case SUPPRESSION_ENERGY: if (bossSide) warrescueUnit.addBuff(new MageTowerSuppressEnergy(val), warrescueUnit); break;
            case SUPPRESSION_STAMINA: if (bossSide) warrescueUnit.addBuff(new MageTowerSurpressionPoison(val, warrescueUnit), warrescueUnit); break;
            case FORTIFICATION_DAMAGE: if (!bossSide) warrescueUnit.addBuff(new MageTowerFortifyDamage(val), warrescueUnit); break;
            case FORTIFICATION_ENERGY: if (!bossSide) warrescueUnit.addBuff(new MageTowerFortificationAttackSpeed(val), warrescueUnit); break;
            case FORTIFICATION_REGEN: if (!bossSide) warrescueUnit.addBuff(new MageTowerFortifyRegen(val), warrescueUnit); break;
            // Center tower
            case MIDDLE_TOWER_ATTACK_BUFF: if (!bossSide) warrescueUnit.addBuff(new WarCenterTowerAttackBuff().setAttackDamage(val), warrescueUnit); break;
            case MIDDLE_TOWER_HP_BUFF: if (!bossSide) warrescueUnit.addBuff(new WarCenterTowerHPBuff().init(warrescueUnit, val), warrescueUnit); break;
            default: break;
        }
    }

    @Override
    public final void onStop() {
        // The world's level selects which history entry's hero list is updated.
        int action = getWorldObject().level;
        ArrayList<SimUnit> units = warRecord.history.get(action).heroes;
        // Iterates backwards so that removing an entry does not shift the ones still to be
        // visited.
        for (int i = units.size()-1; i >= 0; --i) {
            // Units without a living match in the world are removed
            boolean dirty = true;
            SimUnit entityData = units.get(i);
            for (BattleUnit warRescueUnit : getWorldObject().otherUnits) {
                // Matched by unit type, and the first match wins. The entry takes that unit's
                // health and its energy truncated to an int.
                if (entityData.unit == warRescueUnit.getUnitType()) {
                    entityData.hp = warRescueUnit.getHealth();
                    entityData.simScore = (int)warRescueUnit.getEnergy();
                    // An entry is kept only when its matching unit has positive health; entries
                    // with no match stay dirty and are removed.
                    dirty = !(entityData.hp > 0);
                    break;
                }
            }
            if (dirty) units.remove(entityData);
        }
        // The owning screen is refreshed with the updated record before the base class stops.
        warState.refresh(warRecord);
        super.onStop();
    }
}
