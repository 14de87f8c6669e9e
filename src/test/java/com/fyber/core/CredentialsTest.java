package com.fyber.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The credentials the offer wall started with, as written to the log: what is missing shows as
 * N/A, and a copy keeps the builder's values as they were when it was made.
 */
public class CredentialsTest {

    @Test
    public void missingPartsShowAsNotAvailable() {
        final CredentialsBuilder builder = new CredentialsBuilder(" app-42 ");
        builder.userId = "player-7";
        final Credentials credentials = new Credentials(builder);
        builder.userId = "";
        builder.securityToken = "secret";
        assertEquals("AppId - app-42\nUserId - player-7\nSecurityToken - N/A", credentials.toString());
        assertEquals("AppId - app-42\nUserId - N/A\nSecurityToken - secret", new Credentials(builder).toString());
        assertEquals("AppId - \nUserId - N/A\nSecurityToken - N/A", Credentials.EMPTY.toString());
    }
}
