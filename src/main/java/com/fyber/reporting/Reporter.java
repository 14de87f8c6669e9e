package com.fyber.reporting;

import androidx.annotation.NonNull;

import com.fyber.core.Credentials;
import com.fyber.core.ReportRecord;

import java.util.Map;

/**
 * Base of the reporters: each names its report key, makes its records, supplies the credentials
 * the report is sent with and prepares the request data before sending.
 */
public abstract class Reporter {
    /**
     * The request data a report is sent with; sending happens only once it is enabled.
     */
    public static class RequestData {
        public boolean enabled;
        /** The user the data is sent for. */
        public String userId;
        /** The request's signature; cleared whenever the user id or parameters change. */
        public String signature;
        /** The parameters sent with the data; null until some are added. */
        public Map<String, String> params;
    }

    protected final String context;

    public Reporter(@NonNull final String context) {
        this.context = context;
    }

    public abstract ReportRecord createRecord();

    public abstract Credentials getSettings();

    public abstract RequestData enableSending(RequestData targetData);

    public abstract String getKey();

    public abstract String getName();
}
