/*
 * Runs the owner's send for one session key. If it fails with any error type other than
 * NON_RETRIABLE, the key and refresh flag are added to pendingRequests, the error code is reported
 * under the FAQ source, and the exception is rethrown. Non-retriable failures end the task
 * quietly.
 */
package com.helpshift.sync2;

import com.helpshift.sync.ReportingSource;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.HelpshiftException;
import com.prirevik.common.cache.Task;

final class SendRetryTask extends Task {
    private FaqSyncer owner;
    private String sessionKey;
    private boolean forceRefresh;
    
    SendRetryTask(FaqSyncer owner, String sessionKey, boolean forceRefresh) {
        this.owner = owner;
        this.sessionKey = sessionKey;
        this.forceRefresh = forceRefresh;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.send(this.sessionKey, this.forceRefresh);
        } catch (HelpshiftException e) {
            if (e.errorType != ApiErrorType.NON_RETRIABLE) {
                this.owner.pendingRequests.add(this.sessionKey, this.forceRefresh);
                this.owner.domain.getErrorReporter().report(ReportingSource.FAQ, e.getErrorCode());
                throw e;
            }
        }
        
    }
}
