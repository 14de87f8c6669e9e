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
}
