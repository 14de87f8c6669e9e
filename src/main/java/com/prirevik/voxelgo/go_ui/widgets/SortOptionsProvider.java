package com.prirevik.voxelgo.go_ui.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Supplies the sort selector's lines and maps the chosen label back to a mode.
 */
final class SortOptionsProvider implements TextProvider {
    private FriendsTable table;
    private HashMap<CharSequence, FriendsSortMode> optionsByLabel;

    SortOptionsProvider(FriendsTable table) {
        this.table = table;
        this.optionsByLabel = new HashMap<>();
    }

    @Override
    public final List<CharSequence> getLines() {
        List<CharSequence> lines = new ArrayList<>();

        // The label map is refilled every time this is called. Inserting at index 0 lists the
        // modes in reverse declaration order.
        for (FriendsSortMode option : FriendsSortMode.values()) {
            CharSequence optionLabel = labelFor(option);
            this.optionsByLabel.put(optionLabel, option);
            lines.add(0, optionLabel);
        }

        return lines;
    }

    private static CharSequence labelFor(FriendsSortMode mode) {
        switch (mode) {
            case ACTIVE:
                return UiResources.SORT_ACTIVE;
            case ALPHEBETIZE:
                return UiResources.SORT_ALPHABETICAL;
            case GUILD:
                return UiResources.SORT_GUILD;
            case RECENT:
                return UiResources.SORT_RECENT;
            default:
                return "";
        }
    }

    @Override
    public final void setText(CharSequence label) {
        // An unknown label gives a null mode. createComparator would then fail on it during
        // refresh.
        this.table.sortMode = optionsByLabel.get(label);
        this.table.refresh();
    }

    @Override
    public final CharSequence getText() {
        return UiResources.SORT_TITLE;
    }

    @Override
    public final CharSequence getSubtitle() {
        return labelFor(this.table.sortMode);
    }
}
