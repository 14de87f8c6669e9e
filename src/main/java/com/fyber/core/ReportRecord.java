/*
 * Empty abstract base type for records created by reporters such as InstallReporter.
 */
package com.fyber.core;

public abstract class ReportRecord {
}
