/*
 * Collects download settings and copies them into a new Config. The defaults are enabled on,
 * verbose on, logEnabled off, level INTERNAL_ONLY and an empty tag. No setter exists for the tag,
 * so every built Config gets "".
 */
package com.helpshift.d.a.a;

public final class ConfigBuilder {
   private boolean enabled = true;
   private boolean verbose = true;
   private boolean logEnabled = false;
   private int level;
   private String tag;

   public ConfigBuilder() {
      this.level = com.helpshift.request.DownloadDirType.INTERNAL_ONLY;
      this.tag = "";
   }

   public final ConfigBuilder enable(boolean enabled) {
      // Stores the given argument as the enabled state.
      this.enabled = enabled;
      return this;
   }

   /**
    * This flag is what Config.isResumable returns.
    */
   public final ConfigBuilder setLogEnabled(boolean logEnabled) {
      this.logEnabled = logEnabled;
      return this;
   }

   public final ConfigBuilder setVerbose(boolean verbose) {
      // Stores the given argument as the verbose state.
      this.verbose = verbose;
      return this;
   }

   /**
    * This value is what Config.getDirType returns.
    */
   public final ConfigBuilder setLevel(int level) {
      this.level = level;
      return this;
   }

   /**
    * Each call returns a separate Config. Setter calls made afterwards do not change configs that
    * were already built.
    */
   public final Config build() {
      Config config = new Config();
      config.enabled = this.enabled;
      config.verbose = this.verbose;
      config.logEnabled = this.logEnabled;
      config.tag = this.tag;
      config.level = this.level;
      return config;
   }
}
