package com.helpshift.sync;

/**
 * Syncs one source's data with the server; a failure is thrown as a HelpshiftException.
 */
public interface SyncHandler {
    void sync(ReportingSource source);
}
