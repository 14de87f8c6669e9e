/*
 * Backs the screen's filter picker. getLines offers one title per tab and records which tab each
 * title belongs to, setText maps a chosen title back to its tab and redraws the list, and
 * getSubtitle shows the current tab's title. The title map is filled only in getLines, so setText
 * depends on getLines having run first.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class WarLogTabSource implements TextProvider {
    private HashMap<CharSequence, WarLogTab> titleMap;
    private WarLogScreen screen;
    private List<WarLogTab> tabs;

    WarLogTabSource(WarLogScreen screen) {
        this.screen = screen;
        this.titleMap = new HashMap();
        // Stored in reverse of display order; getLines flips it, so the titles read Attacks,
        // Defenses, Your guild, Enemy guild.
        this.tabs = new ArrayList();
        this.tabs.add(WarLogTab.ENEMY_GUILD);
        this.tabs.add(WarLogTab.YOUR_GUILD);
        this.tabs.add(WarLogTab.DEFENSES);
        this.tabs.add(WarLogTab.ATTACKS);
    }

    @Override
    public final List<CharSequence> getLines() {
        ArrayList lines = new ArrayList();
        Iterator tabIterator = this.tabs.iterator();

        // Each title is inserted at the front, reversing the order of the tab list.
        while(tabIterator.hasNext()) {
            WarLogTab tab = (WarLogTab)tabIterator.next();
            CharSequence title = WarLogScreen.getTabTitle(tab);
            this.titleMap.put(title, tab);
            lines.add(0, title);
        }

        return lines;
    }

    @Override
    public final void setText(CharSequence text) {
        this.screen.tab = (WarLogTab)this.titleMap.get(text);
        // Redraws only the list; the header built by refreshContent stays.
        this.screen.refreshTabs();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.WAR_LOG_FILTER;
    }

    @Override
    public final CharSequence getSubtitle() {
        return WarLogScreen.getTabTitle(this.screen.tab);
    }
}
