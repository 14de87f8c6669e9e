package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.go_ui.UiIconPaths;

/**
 * While active, posts a freshly created event once per second. Nested enter() calls are counted;
 * the posting stops once every enter() has been matched by exit(), or on clear().
 */
public final class LoadingGate {

    /** Number of outstanding enter() calls */
    private static int depth = 0;

    /** Whether the periodic posting is running */
    static boolean active = false;

    /** Whether a posting chain is scheduled; it ends at its first task that finds the gate inactive. */
    static boolean chainScheduled = false;

    /** Begins its effect unless it's already working. */
    public static void enter() {
        // Counted before the check, so nested calls need the same number of exit() calls.
        depth++;
        if (!active) {
            active = true;
            // Only the first enter() schedules the task, and only once the last chain has ended
            // (an exit() and enter() within a second leave it running), so there is never more
            // than one posting chain.
            if (!chainScheduled) {
                chainScheduled = true;
                UiIconPaths.runAfterDelay(new StartTask(), 1f);
            }
        }
    }

    public static void exit() {
        depth--;
        // The count is clamped at zero, so an extra exit() does not push it negative and break a
        // later enter().
        if (depth <= 0) {
            depth = 0;
            // Clearing the flag makes the next scheduled task stop without rescheduling.
            active = false;
        }
    }

    /** Resets the counter and stops the periodic posting. */
    public static void clear() {
        depth = 0;
        active = false;
    }

}
