/*
 * Holds the parsed start, end and zone expressions of one time window.
 */
package com.prirevik.voxelgo.game.data.misc;

final class TimeWindow
{
  org.pelritra.math.Expression start;
  org.pelritra.math.Expression end;
  org.pelritra.math.Expression zone;
  
  TimeWindow() {}
}
