/*
 * Collects frame statistics for one named screen and turns them into a PerfReport. reset starts a
 * measurement by zeroing the counters and emptying frameTimes. buildReport then reads frameCount,
 * frameTimeSum, valueSum and frameTimes to derive average FPS, average draw calls per frame and
 * the share of slow frames.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.FloatArray;
import com.prirevik.voxelgo.network.messages.PerfReport;
import com.prirevik.voxelgo.util.DeviceInfo;

import java.util.concurrent.TimeUnit;

public final class PerformanceTracker {
   /**
    * 120 when the environment is secure, otherwise 30; frameTimes starts with room for 30 seconds
    * at that rate.
    */
   private static final int TARGET_FPS = GameConfig.environment.isSecure()?120:30;
   public static final long SAMPLE_WINDOW_MS;
   public FloatArray frameTimes;
   private String screenName;
   public int frameCount;
   public float frameTimeSum;
   public int valueSum;
   public int maxValue;
   public int frameLimit;
   public int bestValue;
   private long startTime;
   private int startIndex;
   private int sampleCount;

   public PerformanceTracker(String screenName) {
      // Must exist before reset runs, because reset clears it.
      this.frameTimes = new FloatArray(TARGET_FPS * 30);
      this.reset(System.currentTimeMillis(), -1);
      if(screenName == null) {
         System.out.println("Screen name is null");
      } else {
         this.screenName = screenName;
      }
   }

   public final void reset(long startTime, int startIndex) {
      this.startTime = startTime;
      this.startIndex = startIndex;
      this.frameCount = 0;
      this.frameTimeSum = 0.0F;
      this.valueSum = 0;
      this.sampleCount = 0;
      this.frameTimes.clear();
   }

   public final PerfReport buildReport(DeviceInfo device, int reportNumber) {
      PerfReport report = new PerfReport();
      // With no frames or zero total time, the report keeps its default values, which also avoids
      // dividing by zero below.
      if(this.frameCount != 0 && this.frameTimeSum != 0.0F) {
         // For example, 90 frames over 1.5 seconds give 60.
         report.avgFPS = Math.round((float)this.frameCount / this.frameTimeSum);
         report.reportNumber = reportNumber;
         report.measurementName = this.screenName;
         report.avgISODrawCalls = 0 / this.frameCount;
         report.lowPerfMode = "none";
         report.shortClientVersion = device.getFullVersion() % 1000;
         report.phoneModel = device.getPhoneModel() == null?"none":device.getPhoneModel();
         report.avgUIDrawCalls = this.valueSum / this.frameCount;
         // A frame counts as slow when it takes more than twice the average frame time, about
         // 0.033 seconds at 60 FPS.
         float slowThreshold = 1.0F / (float)report.avgFPS * 2.0F;
         int slowFrames = 0;

         for(int i = 0; i < this.frameTimes.size; ++i) {
            if(this.frameTimes.get(i) > slowThreshold) {
               ++slowFrames;
            }
         }

         // max(1, size) avoids dividing by zero when frameTimes is empty.
         report.slowFrameRatio = (float)slowFrames / (float)Math.max(1, this.frameTimes.size);
         report.allocatedUnsafeBytes = BufferUtils.getAllocatedBytesUnsafe() & 4294967295L;
      }

      return report;
   }

   static {
      // TARGET_FPS seconds in milliseconds: 120000 or 30000.
      SAMPLE_WINDOW_MS = TimeUnit.SECONDS.toMillis((long)TARGET_FPS);
   }
}
