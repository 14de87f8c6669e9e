/*
 * Builds a mail definition (type, optional icon, subject, body and sender) from event JSON and
 * writes it back out as JSON. The type is looked up in the enum class supplied by the game rules
 * and is mandatory. The three texts come either from localization keys under a preset or from
 * literal strings. toString, equals and hashCode all work from the same six fields, so templates
 * with equal fields compare equal and serialize alike.
 */
package com.prirevik.common.specialevent.rewards;

import static com.prirevik.common.specialevent.SpecialEventRegistry.getGameRules;
import static com.prirevik.common.specialevent.SpecialEventRegistry.writeStats;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.specialevent.game.MetaTypeSource;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.LocalizedEventText;
import com.prirevik.common.specialevent.SpecialEvent;

/**
 * A mail template.
 * @param <M> The type of mail template.
 */
public final class MailTemplate<E extends Object, M extends Enum<M>> {
    /**
     * Set from the JSON "type" string; the constructor throws before reading any other field if
     * the lookup gives null.
     */
    private M type; // Required
    private String icon; // Optional
    /**
     * Set to "" when the JSON has no preset, and toJson then writes an empty preset.
     */
    private String preset; // Optional, prefix of the localization keys
    private LocalizedEventText subject;
    private LocalizedEventText body;
    private LocalizedEventText sender;
    
    public MailTemplate(SpecialEvent<?> source, JsonValue json) {
        MetaTypeSource<E, M, ?> rules = getGameRules();
        // A null result is rejected just below, so no template ever finishes construction with an
        // unset type.
        type = AdNetwork.tryValueOf(rules.getEnumClass(), json.getString("type"), null);
        if (type == null) {
            throw new IllegalArgumentException("Unknown MailType");
        }
        
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        
        // With a preset, each text is built by fromJson from its JSON node plus a derived key,
        // e.g. preset "welcome" gives "welcome.subject", "welcome.body" and "welcome.sender". An
        // empty preset passes "" as the key rather than ".subject". json.get gives null for an
        // absent node, and that null is handed to fromJson as is.
        if (json.has("preset")) {
            preset = json.getString("preset");
            
            final JsonValue subjectJson = json.get("subject");
            String subjectKey = preset.isEmpty() ? "" : preset + ".subject";
            subject = LocalizedEventText.fromJson(source, subjectKey, subjectJson);
            
            final JsonValue bodyJson = json.get("body");
            String bodyKey = preset.isEmpty() ? "" : preset + ".body";
            body = LocalizedEventText.fromJson(source, bodyKey, bodyJson);
            
            final JsonValue senderJson = json.get("sender");
            String senderKey = preset.isEmpty() ? "" : preset + ".sender";
            sender = LocalizedEventText.fromJson(source, senderKey, senderJson);
        } else {
            preset = "";
            subject = json.has("subject") ? LocalizedEventText.fromLiteral(source, json.getString("subject"))
                    : LocalizedEventText.fromLiteral(source, "");
            body = json.has("body") ? LocalizedEventText.fromLiteral(source, json.getString("body"))
                    : LocalizedEventText.fromLiteral(source, "");
            sender = json.has("sender") ? LocalizedEventText.fromLiteral(source, json.getString("sender"))
                    : LocalizedEventText.fromLiteral(source, "");
        }
    }
    
    /**
     * Writes type, then icon only when set, then preset, then the three texts via writeStats in
     * the order body, sender, subject.
     */
    public final JsonValue toJson() {
        final JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild("type", new JsonValue(type.name()));
        
        if (icon != null) {
            json.addChild("icon", new JsonValue(icon));
        }
        
        // A null preset is written as "", the same value the constructor stores when the JSON has
        // none.
        json.addChild("preset", new JsonValue(preset == null ? "" : preset));
        
        writeStats(body, "body", json);
        writeStats(sender, "sender", json);
        writeStats(subject, "subject", json);
        
        return json;
    }
    
    public final String toString() {
        return toJson().toString();
    }
    
    @Override
    public final int hashCode() {
        // Mixes the same six fields that equals compares, each null counted as 0, so equal
        // templates get equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((body == null) ? 0 : body.hashCode());
        result = prime * result + ((icon == null) ? 0 : icon.hashCode());
        result = prime * result + ((preset == null) ? 0 : preset.hashCode());
        result = prime * result + ((sender == null) ? 0 : sender.hashCode());
        result = prime * result + ((subject == null) ? 0 : subject.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (obj == null) {
            return false;
        }
        
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        // Raw cast, hence the suppressed warning; each field is then compared pairwise, with null
        // matching only null.
        MailTemplate other = (MailTemplate) obj;
        if (body == null) {
            if (other.body != null) {
                return false;
            }
        } else if (!body.equals(other.body)) {
            return false;
        }
        
        if (icon == null) {
            if (other.icon != null) {
                return false;
            }
        } else if (!icon.equals(other.icon)) {
            return false;
        }
        
        if (preset == null) {
            if (other.preset != null) {
                return false;
            }
        } else if (!preset.equals(other.preset)) {
            return false;
        }
        
        if (sender == null) {
            if (other.sender != null) {
                return false;
            }
        } else if (!sender.equals(other.sender)) {
            return false;
        }
        
        if (subject == null) {
            if (other.subject != null) {
                return false;
            }
        } else if (!subject.equals(other.subject)) {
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
