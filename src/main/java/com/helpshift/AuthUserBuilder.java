package com.helpshift;

/**
 * Builds an AuthUser from its identifier and email, with the name and auth token set on the way.
 */
public final class AuthUserBuilder {
    private final String identifier;
    private final String email;
    private String name;
    private String authToken;

    public AuthUserBuilder(final String identifier, final String email) {
        this.identifier = identifier;
        this.email = email;
    }

    public AuthUserBuilder setName(final String name) {
        this.name = name;
        return this;
    }

    public AuthUserBuilder setAuthToken(final String authToken) {
        this.authToken = authToken;
        return this;
    }

    public AuthUser build() {
        return new AuthUser(identifier, email, name, authToken);
    }
}
