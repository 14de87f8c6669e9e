package com.helpshift.conversation.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics payloads that failed to send with a retriable error, kept by a random id until they
 * are resent (Platform.getAnalyticsEventStorage).
 */
public interface AnalyticsEventStorage {
    /**
     * Every stored payload by its id; null or empty when none is stored.
     */
    Map<String, HashMap<String, String>> getUnsentAnalytics();

    void storeUnsentAnalyticsData(String id, HashMap<String, String> payload);

    void removeAnalyticsEvent(String id);
}
