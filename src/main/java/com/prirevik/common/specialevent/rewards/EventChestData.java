/*
 * Reads one event chest's purchase terms and display texts from JSON, and writes them back with
 * `toJsonValue`. Purchase terms are cost, buy count, currency, buy limits, and a config name
 * resolved to stats by a `ChestStatsProvider`. Texts come in two layouts. A "text" object passes
 * each entry to `LocalizedEventText.fromJson` with a key built from a preset. Separate
 * "selectionCard", "detailsScreen" and "info" objects have their strings wrapped as literals.
 * `toJsonValue` writes only the "text" layout, so data read from the other comes back in that form
 * with an empty preset. Getters fall back to the event's `EventCardDisplay` title, or to the
 * selection card info, when a text is absent.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.LocalizedEventText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.ChestStatsProvider;
import com.prirevik.common.specialevent.game.IEventChestStats;
import com.prirevik.common.specialevent.rule.EventCardDisplay;

import java.util.ArrayList;
import java.util.List;

public final class EventChestData<R extends Enum<R> & ContentValue, D extends ContentValue, S extends IEventChestStats<D, ?, ?>> {

    /**
     * `cost` and `buyXNumber` are read with no default, so both must be in the JSON.
     */
    private int cost;
    private int buyXNumber;
    private R currency;
    /**
     * -1 when neither "maxBuys" nor "maxPurchases" is given.
     */
    private int maxBuys;
    /**
     * Looked up from `config` once, at the end of construction.
     */
    private S chestStats;
    /**
     * Comes from the event's card display image, not from this JSON, and is not written by
     * `toJsonValue`.
     */
    private String chestName;
    private String config;

    /**
     * Prefix for the localization keys of the "text" layout; always empty for the literal layout.
     */
    private String preset;
    private LocalizedEventText selectionCardTitle;
    private LocalizedEventText selectionCardInfo;
    private LocalizedEventText detailsScreenTitle;
    private LocalizedEventText detailsScreenInfo;
    private LocalizedEventText infoScreenTitle;
    private LocalizedEventText infoScreenHeading1;
    private LocalizedEventText infoScreenContent1;
    private LocalizedEventText infoScreenHeading2;
    private LocalizedEventText infoScreenContent2;
    /**
     * Filled from "text.bulletPoints" or from "info.content2", in JSON order.
     */
    private List<LocalizedEventText> bulletPoints = new ArrayList<>();

    private SpecialEvent<?> manager;
    /**
     * Empty literal built in the constructor; it takes part in `equals` and `hashCode`.
     */
    private LocalizedEventText blankText;
    private int freeBuys;

    public EventChestData(SpecialEvent<?> manager, JsonValue data, Class<R> costType, R defaultCost, ChestStatsProvider<S> statsProvider) {
        SpecialEventRegistry.checkArgument(data.isObject(), "specialevent.eventChestData must be an object");
        this.manager = manager;
        // The manager must carry an `EventCardDisplay` component, since its image is read straight
        // away.
        EventCardDisplay cardDisplay = manager.getComponent(EventCardDisplay.class);
        this.chestName = cardDisplay.getImage();
        this.cost = data.getInt("cost");
        this.buyXNumber = data.getInt("buyXNumber");
        // A missing "currency" becomes "", so a missing or unresolvable name yields `defaultCost`.
        this.currency = AdNetwork.tryValueOf(costType, data.getString("currency", ""), defaultCost);
        // "maxBuys" takes precedence over "maxPurchases". For example, `{"maxPurchases": 3}` gives
        // 3, `{"maxBuys": 5, "maxPurchases": 3}` gives 5, and neither gives -1.
        this.maxBuys = data.getInt("maxBuys", data.getInt("maxPurchases", -1));
        this.freeBuys = data.getInt("freeBuys", 0);
        this.blankText = LocalizedEventText.fromLiteral(manager, "");

        if (data.has("text")) {
            JsonValue textObj = data.get("text");

            // Each key is the preset, a dot and the field name, so preset "gold" gives
            // "gold.selectionCardTitle". An empty preset passes an empty key instead.
            this.preset = textObj.getString("preset");

            if (textObj.has("selectionCardTitle")) {
                this.selectionCardTitle = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".selectionCardTitle", textObj.get("selectionCardTitle"));
            }

            // Read without a `has` check, unlike the other texts, so `selectionCardInfo` is set on
            // this path as on the literal one.
            this.selectionCardInfo = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".selectionCardInfo", textObj.get("selectionCardInfo"));

            if (textObj.has("detailsScreenTitle")) {
                this.detailsScreenTitle = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".detailsScreenTitle", textObj.get("detailsScreenTitle"));
            }

            if (textObj.has("detailsScreenInfo")) {
                this.detailsScreenInfo = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".detailsScreenInfo", textObj.get("detailsScreenInfo"));
            }

            if (textObj.has("infoScreenTitle")) {
                this.infoScreenTitle = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".infoScreenTitle", textObj.get("infoScreenTitle"));
            }

            if (textObj.has("infoScreenHeading1")) {
                this.infoScreenHeading1 = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".infoScreenHeading1", textObj.get("infoScreenHeading1"));
            }

            if (textObj.has("infoScreenContent1")) {
                this.infoScreenContent1 = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".infoScreenContent1", textObj.get("infoScreenContent1"));
            }

            if (textObj.has("infoScreenHeading2")) {
                this.infoScreenHeading2 = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".infoScreenHeading2", textObj.get("infoScreenHeading2"));
            }

            if (textObj.has("infoScreenContent2")) {
                this.infoScreenContent2 = LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".infoScreenContent2", textObj.get("infoScreenContent2"));
            }

            if (textObj.has("bulletPoints")) {
                JsonValue bulletPointsObj = textObj.get("bulletPoints");

                // Bullet keys count from 1 ("bulletPoint1", "bulletPoint2", ...). Each element
                // must hold a "bulletPoint" child, the shape `toJsonValue` writes.
                int i = 1;
                for (JsonValue bullet : bulletPointsObj) {
                    this.bulletPoints.add(LocalizedEventText.fromJson(manager, this.preset.isEmpty() ? "" : this.preset + ".bulletPoint" + i, bullet.get("bulletPoint")));
                    i++;
                }
            }
        } else {
            // The literal layout has no preset; storing "" makes `toJsonValue` write an empty
            // preset.
            this.preset = "";

            // Without "text", "selectionCard" must be present and an object, and its "info" string
            // is required.
            JsonValue selectionCardObj = data.get("selectionCard");
            SpecialEventRegistry.checkArgument(selectionCardObj.isObject(), "specialevent::eventChestData.selectionCard must be an object");

            if (selectionCardObj.has("title")) {
                this.selectionCardTitle = LocalizedEventText.fromLiteral(manager, selectionCardObj.getString("title"));
            }

            this.selectionCardInfo = LocalizedEventText.fromLiteral(manager, selectionCardObj.getString("info"));

            if (data.has("detailsScreen")) {
                JsonValue detailsScreenObj = data.get("detailsScreen");
                SpecialEventRegistry.checkArgument(detailsScreenObj.isObject(), "specialevent::eventChestData.detailsScreen must be an object");

                if (detailsScreenObj.has("title")) {
                    this.detailsScreenTitle = LocalizedEventText.fromLiteral(manager, detailsScreenObj.getString("title"));
                }

                if (detailsScreenObj.has("info")) {
                    this.detailsScreenInfo = LocalizedEventText.fromLiteral(manager, detailsScreenObj.getString("info"));
                }
            }

            // When "info" is present, missing headings and `content1` become empty literals, so
            // `toJsonValue` writes them. `content2` is always an empty literal, and the "content2"
            // array of strings becomes the bullet points. Without "info", these texts stay null
            // and are omitted on output.
            if (data.has("info")) {
                JsonValue infoObj = data.get("info");
                SpecialEventRegistry.checkArgument(infoObj.isObject(), "specialevent::eventChestData.info must be an object");

                if (infoObj.has("title")) {
                    this.infoScreenTitle = LocalizedEventText.fromLiteral(manager, infoObj.getString("title"));
                }

                if (infoObj.has("heading1")) {
                    this.infoScreenHeading1 = LocalizedEventText.fromLiteral(manager, infoObj.getString("heading1"));
                } else {
                    this.infoScreenHeading1 = LocalizedEventText.fromLiteral(manager, "");
                }

                if (infoObj.has("content1")) {
                    this.infoScreenContent1 = LocalizedEventText.fromLiteral(manager, infoObj.getString("content1"));
                } else {
                    this.infoScreenContent1 = LocalizedEventText.fromLiteral(manager, "");
                }

                if (infoObj.has("heading2")) {
                    this.infoScreenHeading2 = LocalizedEventText.fromLiteral(manager, infoObj.getString("heading2"));
                } else {
                    this.infoScreenHeading2 = LocalizedEventText.fromLiteral(manager, "");
                }

                if (infoObj.has("content2")) {
                    JsonValue infoContent2 = infoObj.get("content2");
                    SpecialEventRegistry.checkArgument(infoContent2.isArray(), "specialevent::eventChestData.info.content2 must be an array");

                    for (JsonValue v : infoContent2) {
                        SpecialEventRegistry.checkArgument(v.isString(), "specialevent::eventChestData.info.content2.[] must be a string");
                        this.bulletPoints.add(LocalizedEventText.fromLiteral(manager, v.asString()));
                    }
                }

                this.infoScreenContent2 = LocalizedEventText.fromLiteral(manager, "");
            }
        }

        // "config" is required. The provider maps it to the stats object used by `getChestStats`.
        this.config = data.getString("config");
        this.chestStats = statsProvider.getChestStats(this.config);
    }

    /**
     * Writes the "text" layout whichever layout was read, so the result parses again through the
     * preset branch.
     */
    public JsonValue toJsonValue() {
        JsonValue retVal = new JsonValue(ValueType.object);

        retVal.addChild("cost", new JsonValue(this.cost));
        retVal.addChild("buyXNumber", new JsonValue(this.buyXNumber));
        retVal.addChild("currency", new JsonValue(this.currency.name()));
        retVal.addChild("maxBuys", new JsonValue(this.maxBuys));
        retVal.addChild("freeBuys", new JsonValue(this.freeBuys));

        JsonValue text = new JsonValue(ValueType.object);
        // `preset` is set on both constructor paths, so the null guard only matters for a field
        // left unset.
        text.addChild("preset", new JsonValue(this.preset == null ? "" : this.preset));

        if (this.selectionCardTitle != null) {
            SpecialEventRegistry.writeStats(this.selectionCardTitle, "selectionCardTitle", text);
        }
        // Written unconditionally because both constructor paths always set `selectionCardInfo`.
        SpecialEventRegistry.writeStats(this.selectionCardInfo, "selectionCardInfo", text);

        if (this.detailsScreenTitle != null) {
            SpecialEventRegistry.writeStats(this.detailsScreenTitle, "detailsScreenTitle", text);
        }
        if (this.detailsScreenInfo != null) {
            SpecialEventRegistry.writeStats(this.detailsScreenInfo, "detailsScreenInfo", text);
        }

        if (this.infoScreenTitle != null) {
            SpecialEventRegistry.writeStats(this.infoScreenTitle, "infoScreenTitle", text);
        }
        if (this.infoScreenHeading1 != null) {
            SpecialEventRegistry.writeStats(this.infoScreenHeading1, "infoScreenHeading1", text);
        }
        if (this.infoScreenContent1 != null) {
            SpecialEventRegistry.writeStats(this.infoScreenContent1, "infoScreenContent1", text);
        }
        if (this.infoScreenHeading2 != null) {
            SpecialEventRegistry.writeStats(this.infoScreenHeading2, "infoScreenHeading2", text);
        }
        if (this.infoScreenContent2 != null) {
            SpecialEventRegistry.writeStats(this.infoScreenContent2, "infoScreenContent2", text);
        }

        // Each bullet is wrapped in its own object under "bulletPoint", matching what the preset
        // branch reads. The array is left out when there are no bullets.
        if (this.bulletPoints != null && !this.bulletPoints.isEmpty()) {
            JsonValue bulletPointsJson = new JsonValue(ValueType.array);

            for (LocalizedEventText bulletPoint : this.bulletPoints) {
                JsonValue bulletPointJson = new JsonValue(ValueType.object);
                SpecialEventRegistry.writeStats(bulletPoint, "bulletPoint", bulletPointJson);
                bulletPointsJson.addChild(bulletPointJson);
            }

            text.addChild("bulletPoints", bulletPointsJson);
        }

        retVal.addChild("text", text);

        // `chestName`, `manager`, `blankText` and the resolved stats are not written; only the
        // config name is, for the provider to resolve again.
        retVal.addChild("config", new JsonValue(this.config));

        return retVal;
    }

    @Override
    public String toString() {
        return this.toJsonValue().toString();
    }

    public LocalizedEventText getSelectionCardTitle() {
        // With no title in the JSON, the event's card display title is fetched on each call rather
        // than stored.
        return this.selectionCardTitle == null ? this.manager.getComponent(EventCardDisplay.class).getTitle() : this.selectionCardTitle;
    }

    public LocalizedEventText getSelectionCardInfo() {
        return this.selectionCardInfo;
    }

    public LocalizedEventText getDetailsScreenInfo() {
        // Falls back to the selection card info, which the constructor always sets, so only a null
        // `selectionCardInfo` would make this return null.
        return this.detailsScreenInfo == null ? this.selectionCardInfo : this.detailsScreenInfo;
    }

    public int getCost() {
        return this.cost;
    }

    public int getBuyXNumber() {
        return this.buyXNumber;
    }

    public R getCurrency() {
        return this.currency;
    }

    public int getMaxBuys() {
        return this.maxBuys;
    }

    public S getChestStats() {
        return this.chestStats;
    }

    public SpecialEvent<?> getManager() {
        return this.manager;
    }

    public List<LocalizedEventText> getBulletPoints() {
        // Returns the stored list itself, not a copy.
        return this.bulletPoints;
    }

    @Override
    public int hashCode() {
        // Every field feeds the hash, including `manager` and `chestStats`, so the result also
        // depends on their own `hashCode`.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.bulletPoints == null) ? 0 : this.bulletPoints.hashCode());
        result = prime * result + this.cost;
        result = prime * result + this.buyXNumber;
        result = prime * result + ((this.detailsScreenInfo == null) ? 0 : this.detailsScreenInfo.hashCode());
        result = prime * result + ((this.detailsScreenTitle == null) ? 0 : this.detailsScreenTitle.hashCode());
        result = prime * result + ((this.selectionCardInfo == null) ? 0 : this.selectionCardInfo.hashCode());
        result = prime * result + ((this.selectionCardTitle == null) ? 0 : this.selectionCardTitle.hashCode());
        result = prime * result + ((this.infoScreenContent1 == null) ? 0 : this.infoScreenContent1.hashCode());
        result = prime * result + ((this.infoScreenContent2 == null) ? 0 : this.infoScreenContent2.hashCode());
        result = prime * result + ((this.currency == null) ? 0 : this.currency.hashCode());
        result = prime * result + ((this.manager == null) ? 0 : this.manager.hashCode());
        result = prime * result + this.freeBuys;
        result = prime * result + ((this.infoScreenHeading1 == null) ? 0 : this.infoScreenHeading1.hashCode());
        result = prime * result + ((this.infoScreenHeading2 == null) ? 0 : this.infoScreenHeading2.hashCode());
        result = prime * result + ((this.chestName == null) ? 0 : this.chestName.hashCode());
        result = prime * result + this.maxBuys;
        result = prime * result + ((this.blankText == null) ? 0 : this.blankText.hashCode());
        result = prime * result + ((this.preset == null) ? 0 : this.preset.hashCode());
        result = prime * result + ((this.chestStats == null) ? 0 : this.chestStats.hashCode());
        result = prime * result + ((this.config == null) ? 0 : this.config.hashCode());
        result = prime * result + ((this.infoScreenTitle == null) ? 0 : this.infoScreenTitle.hashCode());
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
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        // Compares every field, in the same order as `hashCode`. The bullet list is compared in
        // order, and `manager` and `chestStats` through their own `equals`.
        EventChestData other = (EventChestData) obj;
        if (this.bulletPoints == null) {
            if (other.bulletPoints != null) {
                return false;
            }
        } else if (!this.bulletPoints.equals(other.bulletPoints)) {
            return false;
        }
        if (this.cost != other.cost) {
            return false;
        }
        if (this.buyXNumber != other.buyXNumber) {
            return false;
        }
        if (this.detailsScreenInfo == null) {
            if (other.detailsScreenInfo != null) {
                return false;
            }
        } else if (!this.detailsScreenInfo.equals(other.detailsScreenInfo)) {
            return false;
        }
        if (this.detailsScreenTitle == null) {
            if (other.detailsScreenTitle != null) {
                return false;
            }
        } else if (!this.detailsScreenTitle.equals(other.detailsScreenTitle)) {
            return false;
        }
        if (this.selectionCardInfo == null) {
            if (other.selectionCardInfo != null) {
                return false;
            }
        } else if (!this.selectionCardInfo.equals(other.selectionCardInfo)) {
            return false;
        }
        if (this.selectionCardTitle == null) {
            if (other.selectionCardTitle != null) {
                return false;
            }
        } else if (!this.selectionCardTitle.equals(other.selectionCardTitle)) {
            return false;
        }
        if (this.infoScreenContent1 == null) {
            if (other.infoScreenContent1 != null) {
                return false;
            }
        } else if (!this.infoScreenContent1.equals(other.infoScreenContent1)) {
            return false;
        }
        if (this.infoScreenContent2 == null) {
            if (other.infoScreenContent2 != null) {
                return false;
            }
        } else if (!this.infoScreenContent2.equals(other.infoScreenContent2)) {
            return false;
        }
        if (this.currency == null) {
            if (other.currency != null) {
                return false;
            }
        } else if (!this.currency.equals(other.currency)) {
            return false;
        }
        if (this.manager == null) {
            if (other.manager != null) {
                return false;
            }
        } else if (!this.manager.equals(other.manager)) {
            return false;
        }
        if (this.freeBuys != other.freeBuys) {
            return false;
        }
        if (this.infoScreenHeading1 == null) {
            if (other.infoScreenHeading1 != null) {
                return false;
            }
        } else if (!this.infoScreenHeading1.equals(other.infoScreenHeading1)) {
            return false;
        }
        if (this.infoScreenHeading2 == null) {
            if (other.infoScreenHeading2 != null) {
                return false;
            }
        } else if (!this.infoScreenHeading2.equals(other.infoScreenHeading2)) {
            return false;
        }
        if (this.chestName == null) {
            if (other.chestName != null) {
                return false;
            }
        } else if (!this.chestName.equals(other.chestName)) {
            return false;
        }
        if (this.maxBuys != other.maxBuys) {
            return false;
        }
        if (this.blankText == null) {
            if (other.blankText != null) {
                return false;
            }
        } else if (!this.blankText.equals(other.blankText)) {
            return false;
        }
        if (this.preset == null) {
            if (other.preset != null) {
                return false;
            }
        } else if (!this.preset.equals(other.preset)) {
            return false;
        }
        if (this.chestStats == null) {
            if (other.chestStats != null) {
                return false;
            }
        } else if (!this.chestStats.equals(other.chestStats)) {
            return false;
        }
        if (this.config == null) {
            if (other.config != null) {
                return false;
            }
        } else if (!this.config.equals(other.config)) {
            return false;
        }
        if (this.infoScreenTitle == null) {
            if (other.infoScreenTitle != null) {
                return false;
            }
        } else if (!this.infoScreenTitle.equals(other.infoScreenTitle)) {
            return false;
        }
        return true;
    }
}
