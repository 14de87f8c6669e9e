/*
 * Adapts the platform KeyValueStore interface onto a CachedKeyValueStore that sits over a
 * RetryKeyValueStore database store. Every typed put call goes through putOrRemove, so a null
 * value deletes the key instead of storing null. Typed get calls read the raw object from the
 * store. They return the caller's default when that object is null and otherwise cast it to the
 * requested type.
 */
package com.helpshift.support.storage;

import android.content.Context;

import com.helpshift.platform.KeyValueStore;
import com.helpshift.storage.CachedKeyValueStore;
import com.helpshift.storage.SimpleKeyValueStore;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public final class KeyValueStorage implements KeyValueStore {

    /**
     * Set once in the constructor; every read and write in this class goes through it.
     */
    private SimpleKeyValueStore store;

    public KeyValueStorage(final Context context) {
        RetryKeyValueStore retryKeyValueStore = new RetryKeyValueStore(context);
        // Fixed key names passed with the database store to CachedKeyValueStore; how those keys
        // are treated is decided inside that class, not here.
        HashSet<String> transientKeys = new HashSet<>(Arrays.asList(new String[]{"sdkLanguage",
                "disableInAppConversation", "debugLogLimit",
                "showAgentName", "enableTypingIndicatorAgent", "enableTypingIndicator", "fullPrivacy",
                "showConversationInfoScreen", "runtimeVersion", "sdkType", "disableAppLaunchEvent", "pluginVersion",
                "profileFormEnable", "requireNameAndEmail", "requireEmail", "hideNameAndEmail",
                "gotoConversationAfterContactUs", "showSearchOnNewConversation", "supportNotificationChannelId",
                "notificationIconId", "notificationLargeIconId", "app_reviewed", "defaultFallbackLanguageEnable",
                "conversationGreetingMessage", "conversationalIssueFiling", "showConversationResolutionQuestion",
                "showConversationResolutionQuestionAgent", "allowUserAttachments", "server_time_delta",
                "disableHelpshiftBrandingAgent", "disableHelpshiftBranding", "periodicReviewEnabled",
                "periodicReviewInterval", "periodicReviewType", "customerSatisfactionSurvey",
                "showConversationHistoryAgent", "enableDefaultConversationalFiling"}));
        store = new CachedKeyValueStore(retryKeyValueStore, transientKeys);
    }

    @Override
    public final void putBoolean(final String key, final Boolean value) {
        putOrRemove(key, value);
    }

    @Override
    public final void putFloat(final String key, final Float value) {
        putOrRemove(key, value);
    }

    @Override
    public final void putLong(final String key, final Long value) {
        putOrRemove(key, value);
    }

    @Override
    public final void putString(final String key, final String value) {
        putOrRemove(key, value);
    }

    @Override
    public final Boolean getBoolean(final String key, final Boolean defaultValue) {
        // A null from the store returns defaultValue; any other value is cast, so a key holding
        // another type throws ClassCastException instead of falling back to the default.
        Object value = store.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (Boolean) value;
    }

    @Override
    public final Integer getInt(final String key, final Integer defaultValue) {
        // No putInt exists in this class, so an Integer can reach the store from here only through
        // putSerializable or putAll.
        Object value = store.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (Integer) value;
    }

    @Override
    public final Float getFloat(final String key, final Float defaultValue) {
        Object value = store.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (Float) value;
    }

    @Override
    public final Long getLong(final String key, final Long defaultValue) {
        Object value = store.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (Long) value;
    }

    @Override
    public final String getString(final String key) {
        // Unlike getStringOrDefault, a null value yields null itself. For example, after
        // putString(key, null) removes the key, a store returning null makes this return null
        // while getStringOrDefault(key, "x") returns "x".
        Object value = store.get(key);
        if (value == null) {
            return null;
        }
        return (String) value;
    }

    @Override
    public final String getStringOrDefault(final String key, final String defaultValue) {
        Object value = store.get(key);
        if (value == null) {
            return defaultValue;
        }
        return (String) value;
    }

    @Override
    public final void putSerializable(final String key, final Serializable value) {
        putOrRemove(key, value);
    }

    @Override
    public final Object getObject(final String key) {
        // Returns the raw stored object with no cast and no default.
        return store.get(key);
    }

    @Override
    public final void clear() {
        store.clear();
    }

    @Override
    public final void putAll(final Map<String, Serializable> map) {
        // Passes the map straight to the store, so these entries skip putOrRemove and a null value
        // is not turned into a removal.
        store.putAll(map);
    }

    // A null value removes the key instead of storing it.
    private void putOrRemove(final String key, final Serializable value) {
        if (value == null) {
            store.remove(key);
        } else {
            store.put(key, value);
        }
    }

}
