package com.prirevik.voxelgo;

/**
 * Server endpoints for each environment; only LIVE is secure and names its content URL.
 */
public enum ServerEnvironment {
   /**
    * NONE has empty hosts and port 0, so its derived content URL has no host.
    */
   NONE("", 0, "", 0, null, false),
   LOCAL("http://localhost", 8080, "localhost", 10100, null, false),
   TRUNK("http://trunk.studio.example", 8080, "trunk.studio.example", 10100, null, false),
   DEV("http://dev.studio.example", 8080, "dev.studio.example", 10100, null, false),
   LIVE("https://login.studio.example", 443, "shard01.studio.example", 10100, "http://content.studio.example/live/index.txt", true);

   private String loginUrl;
   private int loginPort;
   private String host;
   private int port;
   private String contentUrl;
   private boolean secure;

   private ServerEnvironment(String loginUrl, int loginPort, String host, int port, String contentUrl, boolean secure) {
      this.loginUrl = loginUrl;
      this.loginPort = loginPort;
      this.host = host;
      this.port = port;
      this.secure = secure;
      if(contentUrl == null) {
         this.contentUrl = "http://" + host + ":" + 10070 + "/contenthandler/beta/index.txt";
      } else {
         this.contentUrl = contentUrl;
      }

   }

   public final String getHost() {
      return this.host;
   }

   public final int getPort() {
      return this.port;
   }

   public final String getContentUrl() {
      return this.contentUrl;
   }

   public final boolean isSecure() {
      return this.secure;
   }

   /**
    * @return whether this is the live servers that players use.
    */
   public final boolean isLive() {
      return this == LIVE;
   }

   /**
    * @return whether this is one of the studio's own servers (or none), where debug rules apply:
    * every environment but the live one.
    */
   public final boolean isDebug() {
      return !isLive();
   }
}
