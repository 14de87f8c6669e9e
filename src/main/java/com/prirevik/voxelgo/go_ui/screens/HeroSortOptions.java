/*
 * Supplies the sort picker for the hero screen. getLines lists the label of each offered
 * SortOption, and setText maps a chosen label back to an option, stores it on the screen and in
 * user preferences, and rebuilds the screen. getSubtitle shows the current choice.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.List;

final class HeroSortOptions implements TextProvider {

    private HeroManagementScreen screen;

    HeroSortOptions(HeroManagementScreen screen) {
        this.screen = screen;
    }

    @Override
    public final List<CharSequence> getLines() {
        List<CharSequence> options = new ArrayList<>();
        for (SortOption option : SortOption.values()) {
            // the ascension option is only offered when ascension tiers exist
            if (option != SortOption.ASCENSION || ContentHelper.getContentStats().getMaxAscension() != 0) {
                options.add(option.getLabel());
            }
        }
        return options;
    }

    @Override
    public final void setText(CharSequence label) {
        // Options are matched by label equality. A label that matches no option leaves sortMode
        // unchanged, but it is still saved and the screen is still rebuilt.
        for (SortOption option : SortOption.values()) {
            if (label.equals(option.getLabel())) {
                this.screen.sortMode = option;
            }
        }

        UserPreference.setHeroSort(this.screen.sortMode);
        this.screen.refreshContent();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.sortBy;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.screen.sortMode.getLabel();
    }
}
