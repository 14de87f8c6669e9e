/*
 * Handles a skill picked on the battle attack screen. A null skill is ignored, and a skill already
 * casting gets onBegin. Otherwise, if tryActivate succeeds, the unit's ready skills are updated,
 * its actions cleared, a hero event sent, the skill activated, a tutorial event carrying the unit
 * sent, and the top screen's HUD refreshed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

// Battle
final class SkillUseListener implements SkillSelectListener {
    private BattleAttackScreen screen;

    SkillUseListener(BattleAttackScreen battleAttackScreen){
        this.screen = battleAttackScreen;
    }

    @Override
    public final void onSkillSelected(BattleUnit battleUnit, SkillInstance si) {
        if (si == null) return;

        if (si.isCasting()) {
            si.onBegin();
        } else if (si.tryActivate(true)) {
            battleUnit.updateReadySkills();
            battleUnit.clearActions(false);
            EventBus.send(EffectFactory.createHeroEvent(battleUnit));
            si.activate(true);
            EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.ACTIVE_SKILL_USED).putData(TutorialEventKey.UNIT, battleUnit));
            this.screen.gameContext.getScreenManager().getTopScreen().refreshHud();
        }
    }
}
