package com.helpshift.conversation.storage;

/**
 * The platform's analytics store (Platform.getAnalyticsStorage); its object also serves as the AnalyticsEventStorage.
 */
public interface AnalyticsStorage {
}
