/*
 * Supplies the category tab labels for the perk screen, and applies a picked tab by setting the
 * screen's category and rebuilding its content.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class PerkTabSource implements TextProvider {

    private GuildPerkScreen screen;
    private HashMap<CharSequence, PerkCategory> categoryByLabel;

    PerkTabSource(GuildPerkScreen screen) {
        this.screen = screen;
        this.categoryByLabel = new HashMap<>();
    }

    /**
     * Fills the label-to-category map as a side effect, so setText can resolve labels only after
     * this has run; repeated calls put the same entries again.
     */
    @Override
    public final List<CharSequence> getLines() {
        List<CharSequence> ret = new ArrayList<>();
        for (PerkCategory val : PerkCategory.values()) {
            CharSequence lbl = GuildPerkScreen.categoryLabel(val);
            categoryByLabel.put(lbl, val);
            ret.add(lbl);
        }
        return ret;
    }

    @Override
    public final void setText(CharSequence str) {
        // Lookup relies on the CharSequence's own equals, so str should be one of the objects
        // getLines returned; any other label yields a null category.
        screen.category = categoryByLabel.get(str);
        screen.refreshContent();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.categoryTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        return GuildPerkScreen.categoryLabel(screen.category);
    }

}
