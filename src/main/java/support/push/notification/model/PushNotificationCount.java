package support.push.notification.model;

/**
 * How many push notifications arrived for one issue, and the title to show for them.
 */
public final class PushNotificationCount {
    public final int count;
    public final String title;

    public PushNotificationCount(int count, String title) {
        this.count = count;
        this.title = title;
    }
}
