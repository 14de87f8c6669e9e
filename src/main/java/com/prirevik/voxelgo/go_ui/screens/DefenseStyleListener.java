/*
 * Reacts to a change on the three wave tabs by pointing the shared RoyalTournamentScreen at one
 * attack team. It sets selectedTab2 to 0, 1 or 2 and sets chooserType to the matching LineupType.
 * It then loads that team's heroes and recolours teamPanel and fightButton, and fires a tutorial
 * button-press event for the listener's actor. While the ActionType.O tutorial step is active, the
 * tabs are forced back to the green one and nothing else changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LineupType;

/**
 * Switches the edited attack wave when one of the three tab buttons changes, giving each team its
 * own slot type and colour style.
 */
final class DefenseStyleListener extends ChangeListener {
    private RoyalTournamentScreen screen;
    private Button greenButton;
    private Button boldRedButton;
    private Button orangeButton;

    DefenseStyleListener(RoyalTournamentScreen rts, Button greenButton, Button boldRedButton, Button orangeButton) {
        this.screen = rts;
        this.greenButton = greenButton;
        this.boldRedButton = boldRedButton;
        this.orangeButton = orangeButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The locked path resets the check states by hand and returns early, so no wave data is
        // touched and no tutorial button event is fired.
        if (TutorialManager.isActive(ActionType.O)) {
            this.screen.showError(UiResources.defenseTeamLockedMessage);
            this.greenButton.setChecked(true);
            this.boldRedButton.setChecked(false);
            this.orangeButton.setChecked(false);
            return;
        }
        // Buttons are tested in the order green, bold red, orange, so the first checked one wins.
        // If none is checked, no screen state changes but the tutorial event below still fires.
        if (greenButton.isChecked()) { //ATTACK WAVE 1

            screen.selectedTab2 = 0;
            screen.chooserType = LineupType.ROYAL_T_ATTACK_1;
            // fillEmptySlots runs only when this wave's list is empty, and before
            // setSelectedHeroes reads that list.
            if (screen.attackTeam1.isEmpty()) {
                screen.fillEmptySlots();
            }
            screen.setSelectedHeroes(screen.attackTeam1);
            screen.refreshContent();

            // The same colour key goes to both widgets so the team value and the fight count match
            // the selected wave.
            screen.teamPanel.setValueColor("green");
            screen.fightButton.setCountColor("green");

        } else if (boldRedButton.isChecked()) { //ATTACK WAVE 2
            screen.selectedTab2 = 1;
            screen.chooserType = LineupType.ROYAL_T_ATTACK_2;
            if (screen.attackTeam2.isEmpty()) {
                screen.fillEmptySlots();
            }
            screen.setSelectedHeroes(screen.attackTeam2);
            screen.refreshContent();

            screen.teamPanel.setValueColor("bold_red");
            screen.fightButton.setCountColor("bold_red");

        } else if (orangeButton.isChecked()) { //ATTACK WAVE 3
            screen.selectedTab2 = 2;
            screen.chooserType = LineupType.ROYAL_T_ATTACK_3;
            if (screen.attackTeam3.isEmpty()) {
                screen.fillEmptySlots();
            }
            screen.setSelectedHeroes(screen.attackTeam3);
            screen.refreshContent();
            screen.teamPanel.setValueColor("combat_meter_orange");
            screen.fightButton.setCountColor("combat_meter_orange");
        }

        TutorialEvent.fireButtonPressed(event.getListenerActor());
    }

}
