/*
 * Implements the Platform service locator for Android and also serves as its own main-thread
 * dispatcher. The constructor eagerly builds the shared key-value settings, the device info and
 * the stores that depend on them, then registers the instance with SdkContext. Most other services
 * are built lazily inside synchronized getters, so each of those getters hands out one instance
 * per platform object. Notifications are shown and cancelled by the caller's tag with the fixed id
 * 1. A host context set through setHostContext takes priority over the application context for
 * resources and notification building.
 */
package com.helpshift.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.SupportUtils;
import app.CampaignEffects;

import com.helpshift.account.dao.AccountDatabase;
import com.helpshift.account.dao.AndroidCacheDAO;
import com.helpshift.account.dao.AndroidDeviceDAO;
import com.helpshift.account.dao.AndroidFileDAO;
import com.helpshift.readstate.ReadStateDatabase;
import com.helpshift.account.dao.AndroidSettingsDAO;
import com.helpshift.account.dao.DeviceDAO;
import com.helpshift.account.dao.FileDAO;
import com.helpshift.account.dao.IdentityDAO;
import com.helpshift.common.device.DeviceInfo;
import com.helpshift.common.domain.MainThreadDispatcher;
import com.helpshift.errors.HelpshiftException;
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
import com.helpshift.notifications.NotificationHelper;
import com.helpshift.request.RequestExecutor;
import com.helpshift.sdk.SdkComponents;
import com.helpshift.session.SessionDAO;
import com.helpshift.settings.CacheDAO;
import com.helpshift.settings.SettingsDAO;
import com.helpshift.support.SearchIndexManager;
import com.helpshift.support.activities.ParentActivity;
import com.helpshift.support.identity.AndroidIdentityDAO;
import com.helpshift.support.storage.KeyValueStorage;
import com.helpshift.support.storage.MetricsStorage;
import com.helpshift.upload.queue.FieldQueue;
import com.helpshift.util.ApplicationUtil;
import com.helpshift.util.HelpshiftContext;
import com.helpshift.util.NotificationUtil;
import com.helpshift.util.SdkContext;
import com.helpshift.util.StringUtil;
import com.prirevik.common.cache.Task;
import com.prirevik.portalquest.R;
import com.helpshift.common.device.DeviceInfoCache;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.helpshift.common.platform.network.AndroidNetworkRequestDAO;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

import java.io.IOException;
import java.io.InputStream;

public class AndroidPlatform implements MainThreadDispatcher, Platform {

    /**
     * Context given at construction; used for the databases, the content resolver, connectivity
     * checks and the notification manager, and as the base of the fallback when no host context is
     * set.
     */
    private final Context appContext;

    /**
     * Holds the HeroGridBase built and initialized in the constructor; getNotificationType returns
     * it.
     */
    private NotificationType sessionStore;

    /**
     * Shared key-value store handed to most stores built here; showNotification also reads the
     * notification icon ids from it.
     */
    private KeyValueStore settings;
    private String appId;
    private String domain;
    private String platformName;
    private IssueStorage userStore;
    private MetricsDAO metrics;
    private DeviceInfo deviceInfo;

    private FieldQueue syncManager;
    private NetworkRequestDAO requestFactory;
    private ImageLoader imageLoader;

    private DataSerializer serializer;

    private DeviceDAO deviceStore;

    private FileDAO fileStore;
    /**
     * Backs both getAnalyticsStorage and getAnalyticsEventStorage, so both return the same object.
     */
    private AnalyticsStorage analyticsStore;
    private AndroidIdentityDAO identityStore;


    /**
     * Set to this platform itself on the first getMainThreadDispatcher call.
     */
    private MainThreadDispatcher platformProxy;
    private SearchIndexManager supportHelper;
    private MediaCache mediaCache;
    private RequestExecutor downloadManager;
    private SettingsDAO preferences;

    /**
     * Optional context from setHostContext; null means resources and notifications fall back to
     * the application context.
     */
    private Context hostContext;

    private CacheDAO diskStore;
    private SessionDAO sessionCache;

    private InboxDAO conversationStore;

    private EventDAO eventTracker;

    /**
     * Created once with the platform; t() returns this same instance on every call.
     */
    private final com.helpshift.i.e.a.d_2 timestampHeaders = new com.helpshift.i.e.a.d_2();

    /**
     * Order matters: settings and deviceInfo come first because HeroGridBase, the identity store,
     * the metrics store and HeroRosterSync all take them, and HeroGridBase.init() runs before it
     * is kept as the notification type. The device and file stores share the AccountDatabase
     * instance for this context.
     */
    public AndroidPlatform(Context context, String appId, String domain, String platformName) {
        this.appContext = context;
        this.appId = appId;
        this.domain = domain;
        this.platformName = platformName;

        this.settings = new KeyValueStorage(context);
        this.deviceInfo = new DeviceInfoCache();
        HeroGridBase store = new HeroGridBase(context, settings, deviceInfo);
        store.init();
        this.sessionStore = store;
        this.deviceStore = new AndroidDeviceDAO(AccountDatabase.getInstance(context));
        this.identityStore = new AndroidIdentityDAO(settings);
        this.fileStore = new AndroidFileDAO(AccountDatabase.getInstance(context));

        this.serializer = new AndroidDataSerializer();

        this.metrics = new MetricsStorage(settings);

        this.eventTracker = new HeroRosterSync(settings);

        // Published last, once every eagerly built store is in place.
        SdkContext.init(context, this);
    }

    @Override
    public final String getAppId() {
        return appId;
    }

    @Override
    public final String getDomain() {
        return domain;
    }

    @Override
    public final String getPlatformName() {
        return platformName;
    }

    @Override
    public final NotificationType getNotificationType() {
        return sessionStore;
    }

    /**
     * Built under the instance lock, so concurrent first calls still create just one
     * ConversationStore; the other lazy getters follow the same pattern.
     */
    @Override
    public final synchronized IssueStorage getIssueStorage() {
        if (userStore == null) {
            userStore = new ConversationStore(appContext, settings);
        }
        return userStore;
    }

    @Override
    public final synchronized AnalyticsStorage getAnalyticsStorage() {
        if (analyticsStore == null) {
            analyticsStore = new ChestEntry(appContext);
        }
        return analyticsStore;
    }

    /**
     * Whichever of the two analytics getters runs first creates the ChestEntry; this cast relies
     * on that object also implementing AnalyticsEventStorage.
     */
    @Override
    public final synchronized AnalyticsEventStorage getAnalyticsEventStorage() {
        if (analyticsStore == null) {
            analyticsStore = new ChestEntry(appContext);
        }
        return (AnalyticsEventStorage) analyticsStore;
    }

    @Override
    public final EventDAO getEventDAO() {
        return eventTracker;
    }

    @Override
    public final MetricsDAO getMetricsDAO() {
        return metrics;
    }

    @Override
    public final synchronized FieldQueue getFieldQueue() {
        if (syncManager == null) {
            syncManager = new CampaignManager(settings);
        }
        return syncManager;
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Not cached: each call returns a new AndroidHttpTransport, as getResponseParser does for its
     * parser.
     */
    @Override
    public final HttpTransport getHttpTransport() {
        return new AndroidHttpTransport();
    }

    @Override
    public final ResponseParser getResponseParser() {
        return new factionGlowDrawable();
    }

    /**
     * Building the cache also creates the SearchIndexManager on first use; both getters
     * synchronize on this object, and the lock is reentrant, so the nested call does not block.
     */
    @Override
    public final synchronized MediaCache getMediaCache() {
        if (mediaCache == null) {
            mediaCache = new AndroidMediaCache(getSupportHelper());
        }
        return mediaCache;
    }

    @Override
    public final KeyValueStore getKeyValueStore() {
        return settings;
    }

    /**
     * The SDK's preferences keep the ETags, in the shared key-value storage.
     */
    @Override
    public final EtagStore getProfileStore() {
        // Read from the SdkComponents singleton on every call, not from this platform's settings
        // field.
        return SdkComponents.getInstance().settings;
    }

    @Override
    public final com.helpshift.i.e.a.d_2 t() {
        return this.timestampHeaders;
    }

    @Override
    public final boolean canOpenUri(String uri) {
        return SupportUtils.canOpenUri(appContext, uri);
    }

    @Override
    public final boolean canReadUri(String uri) {
        // Readable when the content resolver opens a stream on it; a missing or revoked URI is not.
        try (InputStream in = appContext.getContentResolver().openInputStream(Uri.parse(uri))) {
            // The stream is opened only to test access and is closed at once by
            // try-with-resources; a null stream also counts as unreadable.
            return in != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public final DataSerializer getDataSerializer() {
        return serializer;
    }

    @Override
    public final IdentityDAO getIdentityDAO() {
        return identityStore;
    }

    @Override
    public final DeviceDAO getDeviceDAO() {
        return deviceStore;
    }

    @Override
    public final FileDAO getFileDAO() {
        return fileStore;
    }

    @Override
    public final synchronized NetworkRequestDAO getNetworkRequestDAO() {
        if (requestFactory == null) {
            requestFactory = new AndroidNetworkRequestDAO(settings);
        }
        return requestFactory;
    }

    @Override
    public final synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new BattleUnitHelper(settings);
        }
        return imageLoader;
    }

    @Override
    public final boolean isMainThread() {
        // A thread without a looper gets null here, so it never counts as the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final synchronized MainThreadDispatcher getMainThreadDispatcher() {
        // The platform is its own dispatcher, so this always ends up returning this.
        if (platformProxy == null) {
            platformProxy = this;
        }
        return platformProxy;
    }

    // Wraps the task so that running it posts the work to the main looper.
    @Override
    public Task wrapForMainThread(Task task) {
        return new MainThreadTask(this, task);
    }

    @Override
    public final synchronized RequestExecutor getRequestExecutor() {
        // Creating the downloader also creates its five-thread download pool, so this happens only
        // on first request.
        if (downloadManager == null) {
            downloadManager = new AttachmentDownloader(appContext, settings);
        }
        return downloadManager;
    }

    @Override
    public final String sanitizeString(String text) {
        return StringUtil.sanitize(text);
    }

    @Override
    public final boolean isOnline() {
        return SupportUtils.isNetworkConnected(appContext);
    }

    @Override
    public final void setHostContext(Object context) {
        // Null clears the host context; a non-null object that is not an Android Context is
        // ignored and the previous value stays.
        if (context == null) {
            this.hostContext = null;
        } else if (context instanceof Context) {
            this.hostContext = (Context) context;
        }
    }

    @Override
    public final String saveAttachment(String filePath) {
        // Example: when downloadAttachment returns null or throws IOException for "/a/b.png",
        // "/a/b.png" comes back unchanged; otherwise the saved copy's path is returned.
        String downloadedFilepath = filePath;
        try {
            String savedFilepath = SupportUtils.downloadAttachment(filePath);
            if (savedFilepath != null) {
                downloadedFilepath = savedFilepath;
            }
        } catch (IOException e) {
            SupportUtils.logError("AndroidPlatform", "Saving attachment", e);
        }
        return downloadedFilepath;
    }

    @Override
    public final CampaignEffects getCampaignEffects() {
        // Always null here; callers must handle a missing CampaignEffects.
        return null;
    }

    @Override
    public final synchronized SettingsDAO getSettingsDAO() {
        if (preferences == null) {
            // Settings and cache DAOs, like the device and file stores, are built over the same
            // AccountDatabase instance for the application context.
            preferences = new AndroidSettingsDAO(AccountDatabase.getInstance(appContext));
        }
        return preferences;
    }

    @Override
    public final synchronized CacheDAO getCacheDAO() {
        if (diskStore == null) {
            diskStore = new AndroidCacheDAO(AccountDatabase.getInstance(appContext));
        }
        return diskStore;
    }

    @Override
    public final synchronized SessionDAO getSessionDAO() {
        if (sessionCache == null) {
            sessionCache = ReadStateDatabase.getInstance(appContext);
        }
        return sessionCache;
    }

    @Override
    public final void copyAttachment(ResponseKey responseKey) {
        try {
            SupportUtils.copyAttachment(responseKey);
        } catch (Exception e) {
            // Any failure is rethrown as the unchecked exception HelpshiftException.wrap gives,
            // since this method declares no checked exceptions.
            throw HelpshiftException.wrap(e);
        }
    }

    @Override
    public final synchronized InboxDAO getInboxDAO() {
        if (this.conversationStore == null) {
            this.conversationStore = new ConversationStoreAdapter(appContext);
        }
        return this.conversationStore;
    }

    /**
     * Used only by getMediaCache; created on first need under the instance lock.
     */
    private synchronized SearchIndexManager getSupportHelper() {
        if (supportHelper == null) {
            supportHelper = new SearchIndexManager(appContext);
        }
        return supportHelper;
    }

    @Override
    public final int getMinimumDescriptionLength() {
        // The host context's resources win when set, so a host with its own resources can change
        // the limit.
        Context context = hostContext == null ? appContext : hostContext;
        return context.getResources().getInteger(R.integer.hs__issue_description_min_chars);
    }

    /**
     * Builds and posts a support notification: n is the message count shown in the pluralized
     * content text and stored in the notification counter, and tag with the fixed id 1 identifies
     * it, so a later call with the same tag replaces it and cancelNotification(tag) removes it.
     */
    @Override
    public final void showNotification(Long conversationId, String tag, int n, String title, boolean logCount) {
        Context context = hostContext;
        if (context == null) {
            context = ApplicationUtil.getContext(appContext);
        }

        SupportUtils.logError("Helpshift_SupportNotif", "Creating Support notification : \n Id : " + tag + "\n Title : " + title + "\n Message count : " + n);

        // The counter is updated before any check, so it changes even when no notification ends up
        // shown.
        HelpshiftContext.getInstance().getNotificationCounter().setCount(n);
        String format = context.getResources().getQuantityString(R.plurals.hs__notification_content_title, n, n);

        // The application's logo is preferred; resource id 0 means none is declared, so the
        // launcher icon is used instead.
        int resourceId = context.getApplicationInfo().logo;
        if (resourceId == 0) {
            resourceId = context.getApplicationInfo().icon;
        }

        Bitmap icon = null;
        // A valid stored icon id overrides the logo or icon chosen above.
        Integer num = settings.getInt("notificationIconId", null);
        if (NotificationUtil.isValidResourceId(context, num)) {
            resourceId = num;
        }

        // The large icon is decoded only from a valid stored id; otherwise the notification has
        // none.
        num = settings.getInt("notificationLargeIconId", null);
        if (NotificationUtil.isValidResourceId(context, num)) {
            icon = BitmapFactory.decodeResource(context.getResources(), num);
        }

        // Request code per tag, e.g. tag "abc" hashes to 96354 and uses that; a null tag uses 0,
        // so different tags keep separate PendingIntents.
        int abs = tag != null ? Math.abs(tag.hashCode()) : 0;

        Intent intent = new Intent(context, ParentActivity.class);
        // Needed because the context may be the application context rather than an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("support_mode", 1);
        intent.putExtra("conversationIdInPush", conversationId);
        intent.putExtra("isRoot", true);

        // An existing PendingIntent with the same request code has its extras replaced with the
        // current ones.
        PendingIntent activity = PendingIntent.getActivity(context, abs, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(resourceId);
        builder.setContentTitle(title);
        builder.setContentText(format);
        builder.setContentIntent(activity);
        // Tapping the notification removes it.
        builder.setAutoCancel(true);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }

        // The defaults flags depend on two facts, whether a custom sound URI exists and whether
        // the VIBRATE permission is granted; with no custom sound and the permission, DEFAULT_ALL
        // is used.
        Uri uri = NotificationUtil.getNotificationSoundUri();
        if (uri != null) {
            builder.setSound(uri);
            if (ApplicationUtil.isPermissionGranted(context, "android.permission.VIBRATE")) {
                builder.setDefaults(6);
            } else {
                builder.setDefaults(4);
            }
        } else if (ApplicationUtil.isPermissionGranted(context, "android.permission.VIBRATE")) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setDefaults(5);
        }

        Notification notification = builder.build();
        // The channel is attached to the built notification; a null result means nothing is logged
        // or posted.
        Notification channelNotification = new NotificationHelper(appContext).attachChannel(notification, com.helpshift.notifications.NotificationType.DEFAULT);
        if (channelNotification != null) {
            SupportUtils.logError("Helpshift_AppUtil", "Showing notification : Tag : " + tag);
            NotificationManager manager = ApplicationUtil.getNotificationManager(appContext);
            if (manager != null) {
                // Posted under the caller's tag with id 1, the pair that cancelNotification uses.
                manager.notify(tag, 1, channelNotification);
            }
        }
        if (logCount) {
            new StringBuilder().append(n);
        }
    }

    @Override
    public final void cancelNotification(String tag) {
        SupportUtils.logError("Helpshift_AppUtil", "Cancelling notification : Tag : " + tag + ", id : 1");
        NotificationManager manager = ApplicationUtil.getNotificationManager(appContext);
        if (manager != null) {
            // Removes only the notification posted with this tag and id 1; a missing notification
            // manager means nothing is cancelled.
            manager.cancel(tag, 1);
        }
    }
}
