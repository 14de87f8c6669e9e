package com.helpshift.account.model;

/**
 * The user account a conversation belongs to: its id and local id, whether the user is identified
 * (logged in rather than anonymous), and the identifier, email, name and auth token it was made
 * with.
 */
public final class ConversationInfo {
    private final Long id;
    private final String localId;
    private final boolean identified;
    private final String identifier;
    private final String email;
    private final String name;
    private final String authToken;

    public ConversationInfo(final Long id, final String localId, final boolean identified, final String identifier,
            final String email, final String name, final String authToken) {
        this.id = id;
        this.localId = localId;
        this.identified = identified;
        this.identifier = identifier;
        this.email = email;
        this.name = name;
        this.authToken = authToken;
    }

    public Long getId() {
        return id;
    }

    public String getLocalId() {
        return localId;
    }

    public boolean isIdentified() {
        return identified;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getAuthToken() {
        return authToken;
    }
}
