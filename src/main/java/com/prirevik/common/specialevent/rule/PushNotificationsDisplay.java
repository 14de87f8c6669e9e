/*
 * Holds an event's push notifications as a list of PushNotification objects built from a JSON
 * array. parse walks the array and appends one notification per element, and toJson writes them
 * back under pushNotifs. The rule is always active and adds no placeholders, stats checks or
 * registration.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rewards.PushNotification;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class PushNotificationsDisplay implements EventRule {

    /**
     * 2 is only the initial capacity; the list keeps the order of the JSON array, and equals and
     * hashCode depend on that order.
     */
    private List<PushNotification> notifications;

    public PushNotificationsDisplay() {
        this.notifications = new ArrayList<>(2);
    }

    /**
     * Format version 0 passes the array itself, while later versions wrap it in an object under
     * pushNotifs, the shape toJson always writes. Notifications are appended, so parsing twice
     * into one instance keeps the elements of both arrays.
     */
    @Override
    public final void parse(SpecialEvent<?> event, JsonValue values, JsonValue displayInfo) {
        if (event.getFormatVersion() != 0) {
            displayInfo = displayInfo.get("pushNotifs");
        }
        SpecialEventRegistry.checkArgument(displayInfo.isArray(), "pushNotification must be an array!");
        JsonValue tempDisplayInfo = displayInfo.child;
        // Walks the linked children through child and next, keeping array order.
        while (tempDisplayInfo != null) {
            notifications.add(new PushNotification(event, tempDisplayInfo));
            tempDisplayInfo = tempDisplayInfo.next;
        }
    }

    @Override
    public final JsonValue toJson() {
        JsonValue conf = new JsonValue(JsonValue.ValueType.object);
        JsonValue arr = new JsonValue(JsonValue.ValueType.array);
        for (PushNotification notification : notifications) {
            arr.addChild(notification.toJson());
        }
        conf.addChild("pushNotifs", arr);
        return conf;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Returns the field itself, so changes made through it also change toJson, equals and
     * hashCode.
     */
    public final List<PushNotification> getNotifications() {
        return notifications;
    }

    /**
     * 31 plus the list hash, which depends on element order; a null list gives 31.
     */
    @Override
    public int hashCode() {
        int i;
        List<PushNotification> list = notifications;
        if (list == null) {
            i = 0;
        } else {
            i = list.hashCode();
        }
        return i + 31;
    }

    /**
     * True for the same class with equal lists holding the same elements in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PushNotificationsDisplay pushNotificationsDisplay = (PushNotificationsDisplay) obj;
        if (notifications == null) {
            if (pushNotificationsDisplay.notifications != null) {
                return false;
            }
            return true;
        } else if (notifications.equals(pushNotificationsDisplay.notifications)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always true, whatever the time, stats or flags.
     */
    @Override
    public final boolean isActive(GameStatsView gameStatsView, long t, long time, SpecialEvent<?> collection, EnumSet<EventFlag> enumSet) {
        return true;
    }

    @Override
    public final String getName() {
        return "notifications";
    }

    /**
     * Supplies no placeholders, so every key returns null.
     */
    @Override
    public final String format(String key, String[] locArguments, Locale locale, GameStatsView gameStatsView, int tries) {
        return null;
    }

    @Override
    public final void updateStats(IContentStats<?, ?> statsView, GameStatsView gameStatsView, int tries, long time, BooleanPair ignored) {

    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {
    }
}
