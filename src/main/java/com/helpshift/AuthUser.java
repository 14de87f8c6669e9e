package com.helpshift;

/**
 * The user a conversation belongs to, as the listeners are told of it: identifier, email, name and
 * auth token. Made by AuthUserBuilder.
 */
public final class AuthUser {
    public final String identifier;
    public final String email;
    public final String name;
    public final String authToken;

    AuthUser(final String identifier, final String email, final String name, final String authToken) {
        this.identifier = identifier;
        this.email = email;
        this.name = name;
        this.authToken = authToken;
    }
}
