package com.prirevik.voxelgo.util;

/**
 * Reasons that can be recorded for a crash or other logged problem.
 */
public enum CrashReason {
    CONTENT_DOWNLOAD("ContentDownload"),
    
    /** When we get an out of memory exception */
    OUT_OF_MEMORY("OutOfMemory"),
    
    MEMORY_CRITICAL("MemoryCritical"),

    LOGIN_REQUEST("LoginRequest"),

    CAMERA_ERROR("CameraError"),
    
    INVALID_COMBAT_FORMATION("InvalidCombatFormation"),
    
    /** When a user input takes a lot of time to be handled */
    LONG_INPUT_HANDLING("LongInputHandling"),
    ;

    private String label;

    private CrashReason(String label) {
        // Each constant keeps its label, the text form used when recording the reason.
        this.label = label;
    }
    
    public final String getLabel() {
        return label;
    }
}
