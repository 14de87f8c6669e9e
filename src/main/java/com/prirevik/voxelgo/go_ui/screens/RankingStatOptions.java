/*
 * Supplies the category picker for RankingsScreen: the title, the current category as subtitle,
 * the selectable category labels, and the action for a chosen label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class RankingStatOptions implements TextProvider {
    private RankingsScreen owner;
    private HashMap<CharSequence, RankingListType> optionsByLabel;

    RankingStatOptions(RankingsScreen reference) {
        this.owner = reference;
        this.optionsByLabel = new HashMap<>();
    }

    @Override
    public final void setText(CharSequence text) {
        // Looks the chosen label up and hands the matching type to setStat, which reloads the
        // screen.
        this.owner.setStat(this.optionsByLabel.get(text));
    }

    @Override
    public final CharSequence getText() {
        return UiResources.RANKING_CATEGORY;
    }

    @Override
    public final List<CharSequence> getLines() {
        // Refills the label-to-type map on each call, so setText can resolve only labels that a
        // getLines call has put there.
        List<CharSequence> options = new ArrayList<>();
        RankingListType[] values = RankingListType.values();
        for (RankingListType t : values) {
            // The ascended-heroes category is offered only when content stats report a nonzero
            // maximum ascension.
            if (t != RankingListType.PLAYER_ASCENDED_HEROES || ContentHelper.getContentStats().getMaxAscension() != 0) {
                CharSequence label = RankingsScreen.getStatLabel(t);
                this.optionsByLabel.put(label, t);
                options.add(label);
            }
        }
        return options;
    }

    @Override
    public final CharSequence getSubtitle() {
        return RankingsScreen.getStatLabel(this.owner.currentStat);
    }
}
