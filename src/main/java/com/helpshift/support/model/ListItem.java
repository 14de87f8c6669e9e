package com.helpshift.support.model;

/**
 * One row of a plain text list: its title as a string resource, or as text where there is no
 * resource (resource id 0).
 */
public final class ListItem {
    private final int titleResId;
    private final String title;

    /** A row titled by a string resource. */
    public ListItem(final int titleResId) {
        this.titleResId = titleResId;
        this.title = null;
    }

    /** A row titled by the text itself. */
    public ListItem(final String title) {
        this.titleResId = 0;
        this.title = title;
    }

    /** The title's string resource, or 0 when the title is the text. */
    public int getTitleResId() {
        return this.titleResId;
    }

    public String getTitle() {
        return this.title;
    }
}
