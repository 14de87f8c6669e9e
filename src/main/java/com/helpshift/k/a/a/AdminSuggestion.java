package com.helpshift.k.a.a;

/**
 * One FAQ the agent suggests: its id, its title as shown and the language it is in.
 */
public final class AdminSuggestion {
    public final String id;
    public final String title;
    public final String language;

    public AdminSuggestion(final String id, final String title, final String language) {
        this.id = id;
        this.title = title;
        this.language = language;
    }
}
