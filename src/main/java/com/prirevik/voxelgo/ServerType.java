/*
 * Server endpoints per environment: a web base address and port, a game host and port, a content
 * index address and whether the connection is secure. Only LIVE is secure, uses port 443 and
 * supplies its own content index address.
 */
package com.prirevik.voxelgo;

public enum ServerType {
    NONE("", 0, "", 0, null, false),
    LOCAL("http://localhost", 8080, "localhost", 10100, null, false),
    TRUNK("http://branch1.studio.example", 8080, "branch1.studio.example", 10100, null, false),
    DEV("http://branch2.studio.example", 8080, "branch2.studio.example", 10100, null, false),
    LIVE("https://auth.studio.example", 443, "node1.studio.example", 10100, "http://files.studio.example/live/index.txt", true);

    private String baseUrl;
    private int httpPort;
    private String host;
    private int gamePort;
    private String contentIndexUrl;
    private boolean secure;

    private ServerType(String baseUrl, int httpPort, String host, int gamePort, String contentIndexUrl, boolean secure) {
        this.baseUrl = baseUrl;
        this.httpPort = httpPort;
        this.host = host;
        this.gamePort = gamePort;
        this.secure = secure;
        // Every entry but LIVE passes null, so its index address is built over plain http from its
        // host with port 10070 and a fixed path; for LOCAL the host is localhost.
        if (contentIndexUrl == null) {
            this.contentIndexUrl = "http://" + host + ":" + 10070 + "/contenthandler/index.txt";
        } else {
            this.contentIndexUrl = contentIndexUrl;
        }
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final int getHttpPort() {
        return this.httpPort;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getGamePort() {
        return this.gamePort;
    }

    public final String getContentIndexUrl() {
        return this.contentIndexUrl;
    }

    public final boolean getSecure() {
        return this.secure;
    }
}
