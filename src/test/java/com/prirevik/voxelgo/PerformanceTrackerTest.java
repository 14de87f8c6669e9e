package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.PerfReport;
import com.prirevik.voxelgo.util.DeviceInfo;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A screen's performance report: frames over the seconds they took give the average FPS, the
 * per-frame values their average, the share of frames slower than twice the average frame time
 * the slow-frame ratio, and the client version its last three digits; no frames give an empty
 * report, and a reset starts the count anew.
 */
public class PerformanceTrackerTest {

    /** The device as the report reads it: version 40217, model unknown. */
    private static DeviceInfo device() {
        return (DeviceInfo) Proxy.newProxyInstance(DeviceInfo.class.getClassLoader(), new Class<?>[] {DeviceInfo.class},
                (proxy, method, args) -> "getFullVersion".equals(method.getName()) ? Integer.valueOf(40217) : null);
    }

    @Test
    public void framesAddUpToTheReport() {
        final PerformanceTracker tracker = new PerformanceTracker("ArenaScreen");
        assertEquals(0, tracker.buildReport(device(), 1).avgFPS);

        tracker.frameCount = 600;
        tracker.frameTimeSum = 10f;
        tracker.valueSum = 1500;
        // At 60 FPS a frame is slow past 1/30 s: one of these four.
        tracker.frameTimes.addAll(0.016f, 0.017f, 0.05f, 0.03f);
        final PerfReport report = tracker.buildReport(device(), 3);
        assertEquals(60, report.avgFPS);
        assertEquals(2, report.avgUIDrawCalls);
        assertEquals(0.25f, report.slowFrameRatio, 0f);
        assertEquals(217, report.shortClientVersion);
        assertEquals("none", report.phoneModel);
        assertEquals("ArenaScreen", report.measurementName);
        assertEquals(3, report.reportNumber);

        tracker.reset(0L, 0);
        assertEquals(0, tracker.frameTimes.size);
        assertEquals("", tracker.buildReport(device(), 4).measurementName);
    }
}
