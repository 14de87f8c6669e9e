/*
 * Collects the services the SDK core takes from the host platform: storage DAOs, network transport
 * and parsing, serialization, device info, notifications, attachment handling and main-thread
 * checks. In AndroidPlatform, many getters build their object once and cache it, while
 * getHttpTransport and getResponseParser return a new object on each call.
 */
package com.helpshift.platform;

import app.CampaignEffects;

import com.helpshift.account.dao.DeviceDAO;
import com.helpshift.account.dao.FileDAO;
import com.helpshift.account.dao.IdentityDAO;
import com.helpshift.common.device.DeviceInfo;
import com.helpshift.common.domain.MainThreadDispatcher;
import com.helpshift.common.platform.network.HttpTransport;
import com.helpshift.common.platform.network.NetworkRequestDAO;
import com.helpshift.common.platform.network.ResponseParser;
import com.helpshift.common.platform.storage.EtagStore;
import com.helpshift.conversation.inbox.dao.InboxDAO;
import com.helpshift.k.model.ResponseKey;
import com.helpshift.conversation.storage.AnalyticsEventStorage;
import com.helpshift.conversation.storage.AnalyticsStorage;
import com.helpshift.conversation.storage.IssueStorage;
import com.helpshift.events.dao.EventDAO;
import com.helpshift.media.cache.MediaCache;
import com.helpshift.media.image.ImageLoader;
import com.helpshift.metrics.MetricsDAO;
import com.helpshift.request.RequestExecutor;
import com.helpshift.session.SessionDAO;
import com.helpshift.settings.CacheDAO;
import com.helpshift.settings.SettingsDAO;
import com.helpshift.upload.queue.FieldQueue;

public interface Platform {
    boolean isOnline();

    SettingsDAO getSettingsDAO();

    CacheDAO getCacheDAO();

    SessionDAO getSessionDAO();

    InboxDAO getInboxDAO();

    String getAppId();

    String sanitizeString(String text);

    void copyAttachment(ResponseKey responseKey);

    /**
     * In AndroidPlatform, count is the message count for the pluralized text, and tag with the
     * fixed id 1 identifies the notification that cancelNotification(tag) later removes.
     */
    void showNotification(Long conversationId, String tag, int count, String title, boolean logCount);

    /**
     * Typed as Object; AndroidPlatform keeps it only when it is an Android Context and clears it
     * on null.
     */
    void setHostContext(Object context);

    String getDomain();

    /**
     * AndroidPlatform returns the saved copy's path, or filePath unchanged when saving gives null
     * or fails.
     */
    String saveAttachment(String filePath);

    String getPlatformName();

    void cancelNotification(String tag);

    NotificationType getNotificationType();

    boolean canOpenUri(String uri);

    /** Whether the content at a content:// URI can still be read. */
    boolean canReadUri(String uri);

    IssueStorage getIssueStorage();

    AnalyticsStorage getAnalyticsStorage();

    AnalyticsEventStorage getAnalyticsEventStorage();

    EventDAO getEventDAO();

    MetricsDAO getMetricsDAO();

    FieldQueue getFieldQueue();

    DeviceInfo getDeviceInfo();

    HttpTransport getHttpTransport();

    ResponseParser getResponseParser();

    MediaCache getMediaCache();

    KeyValueStore getKeyValueStore();

    /**
     * The ETags kept for cached request paths.
     */
    EtagStore getProfileStore();

    DataSerializer getDataSerializer();

    /**
     * The timestamp headers that keep the server clock's offset for requests.
     */
    com.helpshift.i.e.a.d_2 t();

    IdentityDAO getIdentityDAO();

    DeviceDAO getDeviceDAO();

    FileDAO getFileDAO();

    NetworkRequestDAO getNetworkRequestDAO();

    ImageLoader getImageLoader();

    boolean isMainThread();

    MainThreadDispatcher getMainThreadDispatcher();

    RequestExecutor getRequestExecutor();

    int getMinimumDescriptionLength();

    /**
     * May return null; AndroidPlatform always does.
     */
    CampaignEffects getCampaignEffects();
}
