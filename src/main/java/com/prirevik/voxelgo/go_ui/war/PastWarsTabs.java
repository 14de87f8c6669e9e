/*
 * Supplies the tab labels for the past-wars screen and switches its tab when a label is chosen.
 * getLines rebuilds a label-to-tab map that setText later reads, so a label resolves only after
 * getLines has produced it.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class PastWarsTabs implements TextProvider {
    private PastWarsScreen screen;
    private HashMap<CharSequence, HistoryTab> tabsByLabel;

    PastWarsTabs(PastWarsScreen screen) {
        this.screen = screen;
        this.tabsByLabel = new HashMap<>();
    }

    @Override
    public final List<CharSequence> getLines() {
        List<CharSequence> labels = new ArrayList<>();
        // The map is rebuilt on each call.
        this.tabsByLabel.clear();
        this.tabsByLabel.put(UiResources.heroLogTab, HistoryTab.HERO_LOG);
        this.tabsByLabel.put(UiResources.warHistoryTab, HistoryTab.WAR_HISTORY);
        // The spar tab exists only under war version 2.
        if (app.SupportUtils.game.getWarVersion() == 2) {
            this.tabsByLabel.put(UiResources.sparHistoryTab, HistoryTab.SPAR_HISTORY);
        }

        // Labels come out in HashMap iteration order, not in the order they were put.
        labels.addAll(this.tabsByLabel.keySet());
        return labels;
    }

    @Override
    public final void setText(CharSequence label) {
        // An unknown label maps to null, and the rebuild then adds no war rows.
        this.screen.tab = this.tabsByLabel.get(label);
        this.screen.refreshContent();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.tabsTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        return UiResources.warHistoryTab;
    }
}
