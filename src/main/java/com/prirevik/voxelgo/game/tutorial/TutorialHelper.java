package com.prirevik.voxelgo.game.tutorial;

import java.util.EnumSet;

/**
 * The tutorial flags currently raised: an act raises a flag for the steps it covers and lowers it
 * after, and the screens ask whether a flag is on before doing what it toggles.
 */
public final class TutorialHelper {
    private static final EnumSet<TutorialFlag> raised = EnumSet.noneOf(TutorialFlag.class);

    private TutorialHelper() {
    }

    public static void setFlag(TutorialFlag flag, boolean on) {
        if (on) {
            raised.add(flag);
        } else {
            raised.remove(flag);
        }
    }

    /**
     * Whether the flag is raised.
     */
    public static boolean isComplete(TutorialFlag flag) {
        return raised.contains(flag);
    }
}
