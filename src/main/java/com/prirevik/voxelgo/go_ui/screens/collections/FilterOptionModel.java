/*
 * Backs the filter picker for CollectionsScreen. It supplies the title, the current filter's label
 * as the subtitle, and the labels offered for the tab passed in as mode. Choosing a label maps it
 * back to a FilterMode through the same label map, stores that in the screen's filter field and
 * redraws the current tab. The model reads and writes the screen's fields directly, so it shares
 * that state with any other code that changes filter or currentTab.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FilterOptionModel implements TextProvider {
    private CollectionsScreen screen;
    private int mode;
    /**
     * Every FilterMode gets a label. The reverse lookup in setText only works if no two labels are
     * equal.
     */
    private Map<FilterMode, CharSequence> labels = new HashMap<>();

    FilterOptionModel(CollectionsScreen screen, int mode) {
        this.screen = screen;
        this.mode = mode;
        // These keys must match the ones used in getLines; a missing key would put null into the
        // offered list.
        this.labels.put(FilterMode.ALL, UiResources.FILTER_ALL);
        this.labels.put(FilterMode.NOT_OWNED, UiResources.FILTER_NOT_OWNED);
        this.labels.put(FilterMode.OWNED, UiResources.FILTER_OWNED);
        this.labels.put(FilterMode.PORTRAIT_GROUPS, UiResources.FILTER_PORTRAIT_GROUPS);
        this.labels.put(FilterMode.PORTRAIT_SINGLES, UiResources.FILTER_PORTRAIT_SINGLES);
        this.labels.put(FilterMode.SET_COMPLETED, UiResources.FILTER_SET_COMPLETED);
        this.labels.put(FilterMode.SET_EMPTY, UiResources.FILTER_SET_EMPTY);
        this.labels.put(FilterMode.SET_STARTED, UiResources.FILTER_SET_STARTED);
        this.labels.put(FilterMode.SET_SHARD_BONUS, UiResources.FILTER_SET_SHARD_BONUS);
        this.labels.put(FilterMode.SET_CHAPTER_BONUS, UiResources.FILTER_SET_CHAPTER_BONUS);
        this.labels.put(FilterMode.SET_SKIN_BONUS, UiResources.FILTER_SET_SKIN_BONUS);
        this.labels.put(FilterMode.SET_OTHER_BONUS, UiResources.FILTER_SET_OTHER_BONUS);
        this.labels.put(FilterMode.IN_STYLE_CHEST, UiResources.FILTER_IN_STYLE_CHEST);
    }

    @Override
    public CharSequence getText() {
        return UiResources.FILTER_TITLE;
    }

    @Override
    public CharSequence getSubtitle() {
        // Reads the screen's filter on every call, so the subtitle follows changes made elsewhere.
        return this.labels.get(this.screen.filter);
    }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> result = new ArrayList<>();
        // The mode is the screen's tab.
        switch (this.mode) {
            // Each list begins with ALL. Borders add the portrait group and single filters to the
            // ownership ones, and sets get completion and bonus-type filters.
            case CollectionTab.BORDER:
                result.add(this.labels.get(FilterMode.ALL));
                result.add(this.labels.get(FilterMode.PORTRAIT_GROUPS));
                result.add(this.labels.get(FilterMode.PORTRAIT_SINGLES));
                result.add(this.labels.get(FilterMode.OWNED));
                result.add(this.labels.get(FilterMode.NOT_OWNED));
                result.add(this.labels.get(FilterMode.IN_STYLE_CHEST));
                break;
            case CollectionTab.SET:
                result.add(this.labels.get(FilterMode.ALL));
                result.add(this.labels.get(FilterMode.SET_COMPLETED));
                result.add(this.labels.get(FilterMode.SET_STARTED));
                result.add(this.labels.get(FilterMode.SET_EMPTY));
                result.add(this.labels.get(FilterMode.SET_CHAPTER_BONUS));
                result.add(this.labels.get(FilterMode.SET_SHARD_BONUS));
                result.add(this.labels.get(FilterMode.SET_SKIN_BONUS));
                result.add(this.labels.get(FilterMode.SET_OTHER_BONUS));
                break;
            // Hero skins, stamps and colors share one ownership-based list.
            case CollectionTab.HERO_SKIN:
            case CollectionTab.STAMP:
            case CollectionTab.COLOR:
                result.add(this.labels.get(FilterMode.ALL));
                result.add(this.labels.get(FilterMode.OWNED));
                result.add(this.labels.get(FilterMode.NOT_OWNED));
                result.add(this.labels.get(FilterMode.IN_STYLE_CHEST));
                break;
            // Any other tab gets an empty list.
            default:
                break;
        }
        return result;
    }

    @Override
    public void setText(CharSequence text) {
        // Scans every entry. A text that matches no label leaves the filter unchanged, and if
        // labels were duplicated, the last match in HashMap iteration order would win.
        for (Map.Entry<FilterMode, CharSequence> entry : this.labels.entrySet()) {
            if (entry.getValue().equals(text)) {
                this.screen.filter = entry.getKey();
            }
        }
        // The tab is redrawn even when no label matched.
        this.screen.showTabContent(this.screen.currentTab, this.screen.filter);
    }
}
