/*
 * Gives each thread its own TimeWindow, built from the config's start, end and zone strings as
 * fresh Expression objects the first time that thread calls get.
 */
package com.prirevik.voxelgo.game.data.misc;

final class TimeWindowThreadLocal extends ThreadLocal<TimeWindow> {
  
  TimeWindowThreadLocal(TimeReliableMemoryStats stats, TimeWindowConfig config)
  {
    this.stats = stats;
    this.config = config;
  }
  



  private TimeReliableMemoryStats stats;
  


  private TimeWindowConfig config;
  



  @Override
  protected final TimeWindow initialValue()
  {
    // The config strings are read at that first call, so later edits reach only threads that have
    // not yet called get.
    TimeWindow window = new TimeWindow();
    window.start = new org.pelritra.math.Expression(config.startTime);
    window.end = new org.pelritra.math.Expression(config.endTime);
    window.zone = new org.pelritra.math.Expression(config.timeZone);
    return window;
  }
}
