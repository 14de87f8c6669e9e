package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

import java.util.List;

/**
 * Screen for laying out units for custom battle arena defensive battles
 */
public final class ArenaDefenseScreen extends HeroChooser {
    
    /**
     * Defense lineup editor; confirming returns to the arena home screen.
     */
    public ArenaDefenseScreen() {
        super(com.prirevik.voxelgo.go_ui.resources.UiResources.defenseHeader, BattleMode.BATTLE_ARENA, LineupType.BATTLE_ARENA_DEFENSE, null);
    }

    @Override
    protected void onChooserReady() {
        uiManager.popToScreen(ArenaHomeScreen.class);
    }

    @Override
    protected CharSequence getTitle() {
        // Return the title to display on the screen
        return com.prirevik.voxelgo.go_ui.resources.UiResources.defenseTitle;
    }

    @Override
    protected CharSequence getSubtitle() {
        return com.prirevik.voxelgo.go_ui.resources.UiResources.defenseSubtitle;
    }

    @Override
    protected CharSequence getConfirmLabel() {
        return com.prirevik.voxelgo.go_ui.resources.UiResources.defenseConfirmLabel;
    }
    
    @Override
    public boolean consumeBackKey() {
        // Ask the player before leaving the page
        if (this.isReady2()) {
            ChoiceDialog dialog = new ChoiceDialog(UiResources.confirmTitle, false, false);
            dialog.setMessage(com.prirevik.voxelgo.go_ui.resources.UiResources.leaveDefenseMessage).setFirstText(com.prirevik.voxelgo.go_ui.resources.UiResources.leaveDefenseFirstButton).setSecondText(com.prirevik.voxelgo.go_ui.resources.UiResources.leaveDefenseSecondButton).setCallback(new DefenseLeaveListener(this));
            dialog.confirm();
        } else {
            super.consumeBackKey();
        }

        // The back key is always consumed
        return true;
    }

    @Override
    public String getTeamName() {
        // Don't show a team name for this screen
        return "";
    }

    @Override
    protected List<UnitData> getHeroOptions(int teamIdx) {
        // No hero options for this screen
        return null;
    }
}
