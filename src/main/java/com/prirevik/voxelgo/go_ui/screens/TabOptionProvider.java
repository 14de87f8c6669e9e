/*
 * Supplies sort options to a text-choice dialog for the guild summary screen. getLines turns each
 * of the screen's sortTypes into a label, and setText maps the chosen label back to a GuildStat,
 * stores it as the screen's sortType and refreshes. Only getLines fills the label map, so it must
 * run before setText; an unknown label sets sortType to null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class TabOptionProvider
implements TextProvider {
    private GuildSummaryScreen screen;
    /**
     * Kept across calls, so repeated getLines calls overwrite the same keys rather than growing
     * the map.
     */
    private HashMap<CharSequence, GuildStat> labelToStat;

    TabOptionProvider(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
        this.labelToStat = new HashMap();
    }

    @Override
    public final List<CharSequence> getLines() {
        ArrayList<CharSequence> arrayList = new ArrayList<CharSequence>();
        for (GuildStat guildStat : this.screen.sortTypes) {
            CharSequence charSequence = TabOptionProvider.getLabel(guildStat);
            this.labelToStat.put(charSequence, guildStat);
            // Inserting at index 0 reverses the order: sortTypes A, B, C yield lines C, B, A.
            arrayList.add(0, charSequence);
        }
        return arrayList;
    }

    private static CharSequence getLabel(GuildStat guildStat) {
        // The switch map turns the ordinal into a case from 1 to 10; any other value yields an
        // empty label.
        switch (GuildSummarySwitchMaps.guildStat[guildStat.ordinal()]) {
            case 1: {
                return UiResources.GUILD_STAT_LABEL_1;
            }
            case 2: {
                return UiResources.GUILD_STAT_LABEL_2;
            }
            case 3: {
                return UiResources.GUILD_STAT_LABEL_3;
            }
            case 4: {
                return UiResources.GUILD_STAT_LABEL_4;
            }
            case 5: {
                return UiResources.GUILD_STAT_LABEL_5;
            }
            case 6: {
                return UiResources.GUILD_STAT_LABEL_6;
            }
            case 7: {
                return UiResources.GUILD_STAT_LABEL_7;
            }
            case 8: {
                return UiResources.GUILD_STAT_LABEL_8;
            }
            case 9: {
                return UiResources.GUILD_STAT_LABEL_9;
            }
            case 10: {
                return UiResources.GUILD_STAT_LABEL_10;
            }
        }
        return "";
    }

    @Override
    public final void setText(CharSequence charSequence) {
        // Looks up the label that getLines stored; a label that was not stored there gives null.
        this.screen.sortType = this.labelToStat.get(charSequence);
        this.screen.refresh();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.SORT_BY;
    }

    @Override
    public final CharSequence getSubtitle() {
        // Shows the label of the current sort type under the title.
        return TabOptionProvider.getLabel(this.screen.sortType);
    }
}
