package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Implementation of {@link TextProvider} that gives a title, a subtitle representing the currently selected option, and the list of
 * option labels. It passes any chosen label to an {@link OnSelectListener} to do the actual work. */
public final class OptionPicker<T> implements TextProvider {
    private CharSequence title;
    private Map<T, CharSequence> options;
    private T selected;
    private OnSelectListener<T> listener;
    private List<CharSequence> labels;

    public OptionPicker(CharSequence title, Map<T, CharSequence> options, T selected, OnSelectListener<T> listener) {
        this.title = title;
        this.options = options;
        this.selected = selected;
        this.listener = listener;

        // assemble our labels list from the option values
        this.labels = new ArrayList<>();
        // The labels are copied once here, so later changes to the map are not reflected in
        // getLines. Their order follows the map's iteration order.
        this.labels.addAll(options.values());
    }

    @Override
    public final CharSequence getText() {
        return title;
    }

    @Override
    public final CharSequence getSubtitle() {
        // Returns null when the selected key is not in the map.
        return options.get(selected);
    }

    @Override
    public final List<CharSequence> getLines() {
        return labels;
    }

    @Override
    public final void setText(CharSequence text) {
        // notify the listener with the key of every entry whose label matches the text
        for (Map.Entry<T, CharSequence> entry : options.entrySet()) {
            // Every entry whose label equals the text fires the listener, so duplicate labels
            // notify once per matching key. No match means no call.
            if (entry.getValue().equals(text)) {
                this.listener.onSelect(entry.getKey());
            }
        }
    }
}
