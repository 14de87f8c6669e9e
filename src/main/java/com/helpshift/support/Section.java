package com.helpshift.support;

/**
 * A FAQ section as the support screens list it: its id and title.
 */
public final class Section {
    private final String id;
    private final String title;

    public Section(final String id, final String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
