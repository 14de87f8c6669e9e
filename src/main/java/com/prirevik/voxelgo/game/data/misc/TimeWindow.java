package com.prirevik.voxelgo.game.data.misc;

/**
 * Plain holder filled by TimeWindowThreadLocal, one per thread.
 */
final class TimeWindow
{
  org.c.a.g start;
  org.c.a.g end;
  org.c.a.g zone;
  
  TimeWindow() {}
}
