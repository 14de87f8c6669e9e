/*
 * Marker record with no fields, which InstallReporter.createRecord returns for install reports.
 */
package com.fyber.core;

public final class InstallRecord extends ReportRecord {
}
