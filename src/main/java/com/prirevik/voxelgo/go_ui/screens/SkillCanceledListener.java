/*
 * Reacts to skill effect events on the battle attack screen by optionally logging them and, for
 * active skills, updating the attack panel. The event type picks a branch through
 * BattleSwitchMaps. Case 1 resets the hero's turn, marks channelling skills active and counts an
 * active skill use in the unit's summary; cases 3 and 4 clear the active flag for channelling
 * skills. Energy is then refreshed for any living entity whatever the case.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SkillEffectState;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

final class SkillCanceledListener
implements EventListener2 {
    private BattleAttackScreen screen;

    SkillCanceledListener(BattleAttackScreen battleAttackScreen) {
        this.screen = battleAttackScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        SkillEffectState skillEffectState = (SkillEffectState)pooledEvent;
        GameEntity baseEntity = skillEffectState.getEntity();
        // The message is built for every event, even when debug logging is off.
        String string = skillEffectState.getEntity() + " had " + skillEffectState.getEffect().getSkill() + " canceled.";
        if (DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
            // Passes the screen's roundTimerMs along with the title and the message.
            DebugLogger.log("Entity Skill Canceled", string, this.screen.roundTimerMs);
        }
        if (SkillStats.getSkillType(skillEffectState.getEffect().getSkill()) == SkillCategory.ACTIVE) {
            // The event type's ordinal indexes the switch map.
            switch (BattleSwitchMaps.skillEvent[skillEffectState.getType().ordinal()]) {
                case 1: {
                    this.screen.attackPanel.resetHeroTurn(baseEntity.getEntityKey());
                    if (SkillStats.getModifiers(skillEffectState.getEffect().getSkill()).contains(StatusEffectType.CHANNEL)) {
                        this.screen.attackPanel.setHeroActive(baseEntity.getEntityKey(), true);
                    }
                    // Stops here if the skill does not pass isActiveSkill or the entity is not a
                    // BattleUnit, because the summary lookup needs the unit's info as its key.
                    if (!SkillStats.isActiveSkill(skillEffectState.getEffect().getSkill()) || !(baseEntity instanceof BattleUnit)) break;
                    AttackUnitSummary attackUnitSummary = this.screen.unitMessages.get(((BattleUnit)baseEntity).getUnitInfo());
                    // A unit with no summary in unitMessages is skipped; no summary is created for
                    // it.
                    if (attackUnitSummary == null) break;
                    ++attackUnitSummary.activeSkillUses;
                    break;
                }
                case 3: 
                case 4: {
                    if (!SkillStats.getModifiers(skillEffectState.getEffect().getSkill()).contains(StatusEffectType.CHANNEL)) break;
                    this.screen.attackPanel.setHeroActive(baseEntity.getEntityKey(), false);
                    break;
                }
            }
            // An entity with health 0 or below keeps the energy it last showed.
            if (baseEntity.getHealth() > 0.0f) {
                this.screen.attackPanel.setHeroEnergy(baseEntity.getEntityKey(), baseEntity.getEnergy(), true);
            }
        }
    }
}
