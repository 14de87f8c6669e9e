package com.prirevik.voxelgo;

/**
 * Global start-up settings; environment can be reassigned at runtime, while defaultEnvironment
 * keeps the first value.
 */
public final class GameConfig {
   public static final int DEFAULT_MODE;
   public static ServerEnvironment environment;
   public static ServerEnvironment defaultEnvironment;
   public static boolean trackingEnabled;
   /** The kind of run the client is started for. */
   public static BuildType logLevel;
   /** The kind of build the client was produced as. */
   public static BuildType buildType;

   static {
      // The default mode takes its value from PhaseConstants.SECOND, which is 2.
      DEFAULT_MODE = PhaseConstants.SECOND;
      environment = ServerEnvironment.LIVE;
      defaultEnvironment = environment;
      trackingEnabled = true;
      logLevel = BuildType.STANDARD;
      buildType = BuildType.RELEASE;
   }
}
