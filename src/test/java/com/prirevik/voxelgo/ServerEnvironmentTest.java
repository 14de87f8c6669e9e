package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Where the content index is fetched from: an environment without its own content address takes
 * the content handler on its game host; only the live servers are secure and exempt from debug
 * rules.
 */
public class ServerEnvironmentTest {

    @Test
    public void contentAddressFollowsTheGameHostUnlessGiven() {
        assertEquals("http://localhost:10070/contenthandler/beta/index.txt", ServerEnvironment.LOCAL.getContentUrl());
        assertEquals("http://dev.studio.example:10070/contenthandler/beta/index.txt", ServerEnvironment.DEV.getContentUrl());
        assertEquals("http://content.studio.example/live/index.txt", ServerEnvironment.LIVE.getContentUrl());
        assertEquals("localhost", ServerEnvironment.LOCAL.getHost());
        assertEquals(10100, ServerEnvironment.LOCAL.getPort());
    }

    @Test
    public void onlyLiveIsSecureAndNotDebug() {
        for (final ServerEnvironment environment : ServerEnvironment.values()) {
            final boolean live = environment == ServerEnvironment.LIVE;
            assertEquals(environment.name(), live, environment.isLive());
            assertEquals(environment.name(), live, environment.isSecure());
            assertEquals(environment.name(), !live, environment.isDebug());
        }
        assertTrue(ServerEnvironment.NONE.isDebug());
        assertFalse(ServerEnvironment.LOCAL.isSecure());
    }
}
