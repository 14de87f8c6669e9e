package com.helpshift.users.meta;

/**
 * Gives the identifier that the user's meta data is kept under.
 */
public interface UserMetaIdentifierSource {
    String getUserMetaIdentifier();
}
