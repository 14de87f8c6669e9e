package com.prirevik.voxelgo.util;

import java.util.HashMap;
import java.util.Map;

/**
 * POJO for holding info about a prompt that should be shown to the user at a later time.
 */
public final class DelayedPromptData {

    public static enum DelayedPromptType {
        RELOAD,
        UPDATE,
        SOFT_UPDATE,
        LOGIN_SERVER_ERROR,
        DOWNLOAD_REQUIRED
    }

    /**
     * Picks which delayed prompt to show. Extras hold any extra values it needs.
     */
    public DelayedPromptType type;
    public Map<String, Object> extras;

    /**
     * Extras starts as an empty map, so callers can put into it without a null check.
     */
    public DelayedPromptData() {
        extras = new HashMap<>();
    }
}
