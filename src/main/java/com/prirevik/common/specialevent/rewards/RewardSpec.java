/*
 * Parses a reward display spec from JSON by its kind field and writes it back in the same shape.
 * Each recognised kind sets exactly one field: image, itemType, resourceType or one of the two
 * match flags. toJson recovers the kind from whichever field is set, checking them in a fixed
 * priority order. Equality and hashing cover those five fields but not the owner.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.ads.AdNetwork;

/** Defines a specific reward to use in events */
public final class RewardSpec<I extends ItemKey, R extends Enum<R> & ContentValue> {

    /** The special event that owns this reward spec */
    private SpecialEvent<?> owner;

    /** If the reward uses a custom image, the name of that image */
    private String image;

    /** If the reward uses a specific item, what is the type of item to display */
    private I itemType;

    /** Whether the reward matches the rewards given for this event */
    private boolean matchRewards;

    /** Whether the reward matches the main image for the event */
    private boolean matchEventImage;

    /** If the event uses a specific resource type, what is that resource */
    private R resourceType;

    public RewardSpec(SpecialEvent<?> owner, JsonValue json) {
        this.owner = owner;
        ContentManager mGameConfig = SpecialEventRegistry.getGameConfig();
        // The kind is required, since libGDX throws when the child is missing. An unrecognised
        // kind falls to default and leaves every field unset.
        switch (json.getString("kind")) {
        case "IMAGE":
            this.image = json.getString("image");
            break;
        case "ITEM_TYPE":
            this.itemType = (I) mGameConfig.getItemByName(json.getString("itemType"));
            break;
        case "MATCH_REWARDS":
            this.matchRewards = true;
            break;
        case "MATCH_EVENT_IMAGE":
            this.matchEventImage = true;
            break;
        case "RESOURCE_TYPE":
            String keyName = json.getString("resourceType");
            // The name is resolved against the game config's resource type class, and the result
            // is cast to R without a check.
            this.resourceType = (R) AdNetwork.tryValueOf(mGameConfig.getResourceTypeClass(), keyName, (Enum) null);
            break;
        default:
            break;
        }
    }

    public JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        // Order matters only when several fields are set. The constructor sets at most one, so
        // each kind maps back to itself. A spec with none set, such as one from an unknown kind,
        // falls through to IMAGE with image still null.
        if (matchRewards) {
            json.addChild("kind", new JsonValue("MATCH_REWARDS"));
        } else if (matchEventImage) {
            json.addChild("kind", new JsonValue("MATCH_EVENT_IMAGE"));
        } else if (itemType != null) {
            json.addChild("kind", new JsonValue("ITEM_TYPE"));
            // itemType is written through getItemKey, so the value comes back on parsing only if
            // getItemByName accepts that key as a name.
            json.addChild("itemType", new JsonValue(this.itemType.getItemKey()));
        } else if (resourceType != null) {
            json.addChild("kind", new JsonValue("RESOURCE_TYPE"));
            json.addChild("resourceType", new JsonValue(resourceType.name()));
        } else {
            json.addChild("kind", new JsonValue("IMAGE"));
            json.addChild("image", new JsonValue(this.image));
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((image == null) ? 0 : image.hashCode());
        result = prime * result + ((itemType == null) ? 0 : itemType.hashCode());
        result = prime * result + (matchRewards ? 1231 : 1237);
        // This is the same as matchEventImage ? 1231 : 1237, the values Boolean.hashCode uses for
        // true and false.
        result = prime * result + (!matchEventImage ? 1237 : 1231);
        result = prime * result + ((resourceType == null) ? 0 : resourceType.hashCode());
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
        RewardSpec<?,?> other = (RewardSpec<?, ?>) obj;
        if (image == null) {
            if (other.image != null) {
                return false;
            }
        } else if (!image.equals(other.image)) {
            return false;
        }
        if (itemType == null) {
            if (other.itemType != null) {
                return false;
            }
        } else if (!itemType.equals(other.itemType)) {
            return false;
        }
        if (matchRewards != other.matchRewards) {
            return false;
        }
        if (matchEventImage != other.matchEventImage) {
            return false;
        }
        if (resourceType == null) {
            if (other.resourceType != null) {
                return false;
            }
        } else if (!resourceType.equals(other.resourceType)) {
            return false;
        }
        return true;
    }
}
