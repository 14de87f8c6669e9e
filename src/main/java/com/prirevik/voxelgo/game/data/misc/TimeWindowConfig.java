/*
 * Raw settings for a time window: three numbers plus start, end and zone strings.
 */
package com.prirevik.voxelgo.game.data.misc;

final class TimeWindowConfig {
  float rate;
  float offset;
  float cap;
  String startTime;
  String endTime;
  String timeZone;
  
  TimeWindowConfig() {}
}
