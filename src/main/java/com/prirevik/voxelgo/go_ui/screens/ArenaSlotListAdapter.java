/*
 * Recycler adapter with the same behaviour as ArenaSlotAdapter; BattleArenaScreen.show installs it
 * when hide has dropped the list. It reads the screen's arenaData.members on each call.
 * getItemCount gives 0 while arenaData is null. createView reuses a recycled view or builds a
 * RoyalTournamentRow without a listener. bindView populates a row and sets its tutorial state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow;
import com.prirevik.voxelgo.go_ui.widgets.AdStateListener;

final class ArenaSlotListAdapter extends RecyclerAdapter
{
    ArenaSlotListAdapter(BattleArenaScreen screen)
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
        // Recycled rows keep their old state, so every index sets the tutorial flag: on at 0,
        // second focus at 1, off beyond that. Each path schedules a TutorialManager update after
        // 0.25 seconds.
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
        // A zero count while data is missing keeps bindView from reading arenaData before it
        // exists.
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
