package com.helpshift.util;

/**
 * What the support SDK keeps for the whole process: the count of support messages the last
 * support notification told of.
 */
public final class HelpshiftContext {

    private static final HelpshiftContext INSTANCE = new HelpshiftContext();

    private final NotificationCounter notificationCounter = new NotificationCounter();

    private HelpshiftContext() {
    }

    public static HelpshiftContext getInstance() {
        return INSTANCE;
    }

    public NotificationCounter getNotificationCounter() {
        return notificationCounter;
    }

    /**
     * The message count of the last support notification shown.
     */
    public static final class NotificationCounter {
        private volatile int count;

        NotificationCounter() {
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
