/*
 * Recycler adapter that fills the arena list from the screen's arenaData.members;
 * BattleArenaScreen.buildUi installs it. getItemCount reports 0 while arenaData is null.
 * createView reuses a recycled view or builds a RoyalTournamentRow with no listener. bindView
 * fills the row for one member index and sets its tutorial state by position.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow;
import com.prirevik.voxelgo.go_ui.widgets.AdStateListener;

final class ArenaSlotAdapter extends RecyclerAdapter
{
    ArenaSlotAdapter(BattleArenaScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void bindView(int index, WidgetGroup view)
    {
        RoyalTournamentRow row = (RoyalTournamentRow)view;
        com.prirevik.voxelgo.network.messages.RoyalTournamentRow entry = this.screen.arenaData.members.get(index);
        boolean isPlayer;
        if (entry.playerRow.info.userId == SupportUtils.game.getUser().getId())
        {
            isPlayer = true;
        }
        else
        {
            isPlayer = false;
        }

        row.populate(index, entry, isPlayer, true, this.screen.arenaData);
        // Rows are recycled, so every branch sets a tutorial state. Index 0 turns the
        // targeted-opponent tutorial on, index 1 sets the second focus, and any later index turns
        // targeting off. Every branch asks TutorialManager to update 0.25 seconds later.
        if (index == 0)
        {
            row.setTargetedOpponentTutorial(true);
            TutorialManager.scheduleUpdate(0.25F);
        }
        else if (index == 1)
        {
            row.setSecondFocusTutorial();
            TutorialManager.scheduleUpdate(0.25F);
        }
        else
        {
            row.setTargetedOpponentTutorial(false);
            TutorialManager.scheduleUpdate(0.25F);
        }
    }

    @Override
    public final WidgetGroup createView(int index, WidgetGroup view)
    {
        if (view != null)
        {
            return view;
        }
        else
        {
            RoyalTournamentRow row = new RoyalTournamentRow(this.screen.skin, true);
            row.setListener((AdStateListener) null);
            return row;
        }
    }

    @Override
    public final int getItemCount()
    {
        if (this.screen.arenaData == null)
        {
            return 0;
        }
        else
        {
            return this.screen.arenaData.members.size();
        }
    }

    @Override
    public final int getItemSpacing()
    {
        return 0;
    }

    private BattleArenaScreen screen;
}
