package com.helpshift.d.a.a;

/**
 * Plain holder filled only by ConfigBuilder.build().
 */
public final class Config {
   boolean enabled;
   boolean verbose;
   boolean logEnabled;
   String tag;
   int level;

   /**
    * Whether a finished download's file path is kept in the download cache (the first flag
    * AttachmentDownloader sets, enable).
    */
   public boolean cachesResult() {
      return this.enabled;
   }

   /** Whether a download cut off part way carries on from the bytes already on disk. */
   public boolean isResumable() {
      return this.logEnabled;
   }

   /** Where the file may be stored, one of request.DownloadDirType's values. */
   public int getDirType() {
      return this.level;
   }
}
