package com.helpshift.download.core.manager.contracts;

/**
 * Told once a download ends.
 */
public interface ResultListener {
    /**
     * @param success whether the file came
     * @param key the download's key
     * @param value what the download gave, or what made it fail
     */
    void onResult(boolean success, String key, Object value);
}
