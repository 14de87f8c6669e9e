/*
 * Feeds the rankings list from the screen's state: currentStat picks guild or player rows and
 * which entry list is counted and bound. createView builds a row only when no view is handed in
 * for reuse, and bindView fills it with the entry at the same position.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;

final class RankingsRowAdapter extends RecyclerAdapter {
    private RankingsScreen owner;

    RankingsRowAdapter(RankingsScreen reference) {
        this.owner = reference;
    }

    @Override
    public final int getViewType(int position) {
        switch (this.owner.currentStat) {
            case GUILD_TEAM_POWER:
            case GUILD_TOTAL_POWER:
            case GUILD_TOTAL_STARS:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final void bindView(int position, WidgetGroup view) {
        // The position is used both as the index into the entry list and as the row's third bind
        // argument; the pinned rows pass 1 there instead.
        if (getViewType(position) == 1) {
            ((GuildRankRow) view).bind(this.owner.guildEntries.get(position), RankingsScreen.toRankingType(this.owner.currentStat), position);
        } else {
            ((PlayerRankRow) view).bind(this.owner.playerEntries.get(position), RankingsScreen.toRankingType(this.owner.currentStat), position);
        }
    }

    @Override
    public final WidgetGroup createView(int position, WidgetGroup view) {
        if (view == null) {
            getViewType(position);
            if (getViewType(position) == 1) {
                GuildRankRow rankRow = new GuildRankRow(this.owner, this.owner.skin);
                view = rankRow;
                // Only guild rows in the list are clickable; their listener opens the tapped guild
                // by its ID.
                view.setTouchable(Touchable.enabled);
                rankRow.addListener(new GuildRowClickListener(this));
            } else {
                view = new PlayerRankRow(this.owner, this.owner.skin);
            }
        }
        return view;
    }

    @Override
    public final int getItemCount() {
        switch (this.owner.currentStat) {
            case PLAYER_TEAM_POWER:
            case PLAYER_TOTAL_POWER:
            case PLAYER_TOTAL_STARS:
            case PLAYER_DUNGEON_DEPTH:
            case PLAYER_COSMETIC_POINTS:
            case PLAYER_HERO_STAMPS:
            case PLAYER_ASCENDED_HEROES:
                // A null list, before any entries are loaded, counts as zero items rather than
                // failing.
                if (this.owner.playerEntries != null) {
                    return this.owner.playerEntries.size();
                }
                return 0;
            case GUILD_TEAM_POWER:
            case GUILD_TOTAL_POWER:
            case GUILD_TOTAL_STARS:
                if (this.owner.guildEntries != null) {
                    return this.owner.guildEntries.size();
                }
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getTypeCount() {
        return 4;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }
}
