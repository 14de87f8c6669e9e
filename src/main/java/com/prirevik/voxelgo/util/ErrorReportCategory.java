/*
 * Lists the categories error reports are filed under; each constant holds a fixed report name
 * string, which getReportName returns.
 */
package com.prirevik.voxelgo.util;

/**
 * Categories used for error reports
 */
public enum ErrorReportCategory {
    CONTENT_DOWNLOAD("ContentDownload"),
    OUT_OF_MEMORY("OutOfMemory"),
    MEMORY_CRITICAL("MemoryCritical"),
    LOGIN_REQUEST("LoginRequest"),
    CAMERA_ERROR("CameraError"),
    INVALID_COMBAT_FORMATION("InvalidCombatFormation");

    private String reportName;

    private ErrorReportCategory(String reportName) { this.reportName = reportName; }

    public final String getReportName() { return this.reportName; }
}
