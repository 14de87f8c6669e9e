/*
 * Parses one entry of an event's push notification list from JSON and writes it back out. The
 * constructor checks the shape and reads the optional type, the send-time relation and the offset.
 * It builds the title and message either from a named preset, as localised keys under that preset,
 * or from literal strings. sendDelayMillis is derived once from hours and minutes and is never
 * serialised; toJson rebuilds sendTime from relation, hours and minutes. When no title was given,
 * getTitle falls back to the title of the owning event's EventCardDisplay.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.specialevent.LocalizedEventText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.rule.EventCardDisplay;

import java.util.concurrent.TimeUnit;

/**
 * Describes a push notification sent a certain amount of time relative to the start or end of an event
 */
public final class PushNotification {
    /** The owner of this push notification */
    private SpecialEvent<?> owner;

    /** The type of push message being sent */
    private String type;

    /** Whether to send the notification a certain amount of time relative to the event start or end */
    private String relation;

    /** How long after the start or end of the event to send the notification */
    private int hours, minutes;

    /** The absolute delay from the start or end of the event, accounting for hours and minutes */
    private long sendDelayMillis;

    /** If using a preset, what is the base name for the preset */
    private String preset;

    /** The title and message of the push message */
    private LocalizedEventText title, message;

    public PushNotification(SpecialEvent<?> owner, JsonValue json) {
        this.owner = owner;
        // The shape is checked before any field is read, with a message that names the
        // pushNotification[] path.
        SpecialEventRegistry.checkArgument(json.isObject(), "pushNotification[] must be an object!");
        if (json.has("type")) {
            this.type = json.getString("type");
        } else {
            // A missing type is stored as the empty string, which toJson then leaves out.
            type = "";
        }
        JsonValue sendTime = json.get("sendTime");
        SpecialEventRegistry.checkArgument(sendTime.isObject(), "pushNotification[].sendTime must be an object!");
        // relation and hours are required, because libGDX's getString and getInt without a default
        // throw IllegalArgumentException when the child is missing. minutes defaults to 0.
        this.relation = sendTime.getString("relation");
        this.hours = sendTime.getInt("hours");
        this.minutes = sendTime.getInt("minutes", 0);
        // Worked example: hours 2 and minutes 30 give 7,200,000 + 1,800,000 = 9,000,000 ms, summed
        // as a long.
        this.sendDelayMillis = TimeUnit.MILLISECONDS.convert(hours, TimeUnit.HOURS)
                + TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES);
        if (json.has("preset")) {
            this.preset = json.getString("preset");
            if (json.has("title")) {
                // With a non-empty preset the text keys become preset + ".title" and preset +
                // ".message"; an empty preset passes "" as the key. The title stays null when the
                // entry has none.
                this.title = LocalizedEventText.fromJson(owner, this.preset.isEmpty() ? "" : preset + ".title", json.get("title"));
            }
            this.message = LocalizedEventText.fromJson(owner, this.preset.isEmpty() ? "" : preset + ".message", json.get("message"));
        } else {
            this.preset = "";
            if (json.has("title")) {
                this.title = LocalizedEventText.fromLiteral(owner, json.getString("title"));
            }
            // Unlike title, message is read unconditionally, so a literal entry with no message
            // fails in getString.
            this.message = LocalizedEventText.fromLiteral(owner, json.getString("message"));
        }
    }

    public JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        // A null type and an empty type are both left out of the output.
        if (type != null && !type.isEmpty()) {
            json.addChild("type", new JsonValue(this.type));
        }
        json.addChild("preset", new JsonValue(preset == null ? "" : preset));
        if (title != null) {
            SpecialEventRegistry.writeStats(title, "title", json);
        }
        // message is always written, while title is written only when it was set during parsing.
        SpecialEventRegistry.writeStats(message, "message", json);
        // sendDelayMillis is not written; a reader derives it again from hours and minutes.
        JsonValue sendTime = new JsonValue(ValueType.object);
        sendTime.addChild("relation", new JsonValue(this.relation));
        sendTime.addChild("hours", new JsonValue(this.hours));
        sendTime.addChild("minutes", new JsonValue(this.minutes));
        json.addChild("sendTime", sendTime);
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public LocalizedEventText getTitle() {
        // A notification without its own title shows the event card's title, looked up on every
        // call.
        return this.title == null ? owner.getComponent(EventCardDisplay.class).getTitle() : this.title;
    }

    public LocalizedEventText getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        result = prime * result + hours;
        result = prime * result + minutes;
        // Folds the long sendDelayMillis into an int. The owner takes no part in the hash or in
        // equality.
        result = prime * result + (int) (sendDelayMillis ^ (sendDelayMillis >>> 32));
        result = prime * result + ((preset == null) ? 0 : preset.hashCode());
        result = prime * result + ((relation == null) ? 0 : relation.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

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
        PushNotification other = (PushNotification) obj;
        if (message == null) {
            if (other.message != null) {
                return false;
            }
        } else if (!message.equals(other.message)) {
            return false;
        }
        if (hours != other.hours) {
            return false;
        }
        if (minutes != other.minutes) {
            return false;
        }
        if (sendDelayMillis != other.sendDelayMillis) {
            return false;
        }
        if (preset == null) {
            if (other.preset != null) {
                return false;
            }
        } else if (!preset.equals(other.preset)) {
            return false;
        }
        if (relation == null) {
            if (other.relation != null) {
                return false;
            }
        } else if (!relation.equals(other.relation)) {
            return false;
        }
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        return true;
    }
}
