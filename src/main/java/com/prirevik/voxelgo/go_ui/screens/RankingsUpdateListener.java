/*
 * Reloads the screen's ranking entries when a ModeState event names the category currently shown,
 * then refreshes the screen. The event's mode is a RankingCategory and its isEnabled flag picks
 * the list: true replaces guildEntries from PowerRankings.getRankEntries, false replaces
 * playerEntries from PowerRankings.getStatEntries. Events for any other category leave both lists
 * alone and skip the refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.ModeState;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class RankingsUpdateListener implements EventListener2 {
    private RankingsScreen owner;

    RankingsUpdateListener(RankingsScreen reference) {
        this.owner = reference;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Registered in buildUi for ModeState only, so the cast matches the events it receives.
        ModeState modeEvent = (ModeState) event;
        // Stays false unless a case below replaced a list, so refresh runs only when data changed.
        boolean doUpdate = false;
        switch (modeEvent.getMode()) {
            // Team power, total power and total stars exist as both player and guild lists; either
            // matching currentStat qualifies, and the flag rather than currentStat decides which
            // list is replaced. Example: currentStat GUILD_TOTAL_POWER and a TOTAL_POWER event
            // with isEnabled true reload guildEntries and refresh.
            case TEAM_POWER:
                if (this.owner.currentStat != RankingListType.GUILD_TEAM_POWER && this.owner.currentStat != RankingListType.PLAYER_TEAM_POWER) {
                    doUpdate = false;
                } else {
                    doUpdate = true;
                    if (modeEvent.isEnabled()) {
                        this.owner.guildEntries = PowerRankings.getRankEntries(modeEvent.getMode());
                    } else {
                        this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    }
                }
                break;
            case TOTAL_POWER:
                if (this.owner.currentStat != RankingListType.GUILD_TOTAL_POWER && this.owner.currentStat != RankingListType.PLAYER_TOTAL_POWER) {
                    doUpdate = false;
                } else {
                    doUpdate = true;
                    if (modeEvent.isEnabled()) {
                        this.owner.guildEntries = PowerRankings.getRankEntries(modeEvent.getMode());
                    } else {
                        this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    }
                }
                break;
            case TOTAL_STARS:
                if (this.owner.currentStat != RankingListType.GUILD_TOTAL_STARS && this.owner.currentStat != RankingListType.PLAYER_TOTAL_STARS) {
                    doUpdate = false;
                } else {
                    doUpdate = true;
                    if (modeEvent.isEnabled()) {
                        this.owner.guildEntries = PowerRankings.getRankEntries(modeEvent.getMode());
                    } else {
                        this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    }
                }
                break;
            // The remaining categories have player lists only, so they act only on a disabled
            // event while the matching player stat is shown; an enabled event changes nothing.
            case DUNGEON_DEPTH:
                if (this.owner.currentStat == RankingListType.PLAYER_DUNGEON_DEPTH && !modeEvent.isEnabled()) {
                    this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    doUpdate = true;
                    break;
                }
                break;
            case COSMETIC_POINTS:
                if (this.owner.currentStat == RankingListType.PLAYER_COSMETIC_POINTS && !modeEvent.isEnabled()) {
                    this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    doUpdate = true;
                    break;
                }
                break;
            case HERO_STAMPS:
                if (this.owner.currentStat == RankingListType.PLAYER_HERO_STAMPS && !modeEvent.isEnabled()) {
                    this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    doUpdate = true;
                }
                break;
            case HEROES_ASCENDED:
                if (this.owner.currentStat == RankingListType.PLAYER_ASCENDED_HEROES && !modeEvent.isEnabled()) {
                    this.owner.playerEntries = PowerRankings.getStatEntries(modeEvent.getMode());
                    doUpdate = true;
                    break;
                }
                break;
        }
        // refresh re-binds the pinned row and re-lays out the list from the new entries.
        if (doUpdate) {
            this.owner.refresh();
        }
    }
}
