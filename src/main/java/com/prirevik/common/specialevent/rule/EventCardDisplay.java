/*
 * Holds the display settings of one event card and moves them between JSON config and memory.
 * parse fills the fields from a config object, toJson writes them back in one fixed shape (always
 * "action", a nested "text" object and a "badgeText" object), and create builds a card from
 * literal strings without any JSON. The unit selector set up in parse or create is shared by
 * getUnitType, format and updateStats, which all resolve the unit through it with the caller's
 * stats view and tries count. isActive hides a hidden card unless the caller passes the HIDDEN
 * flag, and equals and hashCode cover the same set of fields.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.LocalizedEventText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rewards.AdCampaignTrigger;
import com.prirevik.common.specialevent.rewards.HeroTypeReward;
import com.prirevik.common.specialevent.rewards.MatchRewardTarget;
import com.prirevik.common.specialevent.rewards.RewardFactory;
import com.prirevik.common.specialevent.rewards.RewardSpec;
import com.prirevik.common.specialevent.rewards.Trigger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;

/**
 * U is an enum that also implements ContentValue, so a resolved unit has a name() that format
 * localizes and updateStats puts in its error message.
 */
public class EventCardDisplay<U extends Enum<U> & ContentValue> implements EventRule {

    /**
     * Required in config: getInt without a default throws if sortIndex is missing.
     */
    private int sortIndex;
    /**
     * Also required in config; when true, isActive returns false unless the HIDDEN flag is passed.
     */
    private boolean hidden;
    private String image;
    private String action;
    /**
     * Every branch of parse and create assigns a selector, so it is non-null after either of them;
     * only the public constructor alone leaves it null.
     */
    private Trigger<U> unitSelector;
    private LocalizedEventText title;
    private LocalizedEventText summary;
    private LocalizedEventText details;
    private LocalizedEventText button;
    private LocalizedEventText badgeText;

    private boolean interstitial;
    /**
     * Prefix for the localization keys of title, summary, details and button; an empty preset
     * makes every key "". It stays null on cards built by create, and toJson writes that null as
     * "".
     */
    private String preset;
    /**
     * Same role for badgeText, whose key becomes badgePreset + ".text".
     */
    private String badgePreset;
    private Color backgroundColor;
    private Color altBackgroundColor;
    private Color badgeColor;
    private RewardSpec<?, ?> previewImage;

    /**
     * unitClass and unitDefault map unitType names onto enum constants, with unitDefault as the
     * fallback; previewImageFactory builds previewImage. Only the public constructor sets these
     * three.
     */
    private Class<U> unitClass;
    private U unitDefault;
    private RewardFactory previewImageFactory;

    /**
     * Use this constructor before parse: parse reads unitClass and unitDefault for every unitType
     * form and previewImageFactory whenever previewImage is present.
     */
    public EventCardDisplay(Class<U> unitClass, U unitDefaultIn, RewardFactory previewImageFactoryIn) {
        this.unitClass = unitClass;
        this.unitDefault = unitDefaultIn;
        this.previewImageFactory = previewImageFactoryIn;
    }

    private EventCardDisplay() {}

    /**
     * Each null text argument becomes an empty literal, and a null image or action becomes "".
     * Colors are stored as given, hidden and interstitial stay false, and the private constructor
     * leaves unitClass, unitDefault, previewImageFactory, preset and badgePreset null.
     */
    public static <U extends Enum<U> & ContentValue> EventCardDisplay<U> create(SpecialEvent<?> event, int sortIndex, String buttonText, String action, String title,
        String summary, String image, String details, U heroTypeFilter, String badgeText, Color backgroundColor, Color badgeColor) {
        EventCardDisplay<U> cardDisplay = new EventCardDisplay<>();
        if (buttonText != null) {
            cardDisplay.button = LocalizedEventText.fromLiteral(event, buttonText);
        } else {
            cardDisplay.button = LocalizedEventText.fromLiteral(event, "");
        }
        if (action != null) {
            cardDisplay.action = action;
        } else {
            cardDisplay.action = "";
        }
        if (title != null) {
            cardDisplay.title = LocalizedEventText.fromLiteral(event, title);
        } else {
            cardDisplay.title = LocalizedEventText.fromLiteral(event, "");
        }
        if (summary != null) {
            cardDisplay.summary = LocalizedEventText.fromLiteral(event, summary);
        } else {
            cardDisplay.summary = LocalizedEventText.fromLiteral(event, "");
        }
        cardDisplay.image = image == null ? "" : image;
        if (details != null) {
            cardDisplay.details = LocalizedEventText.fromLiteral(event, details);
        } else {
            cardDisplay.details = LocalizedEventText.fromLiteral(event, "");
        }
        if (badgeText == null) {
            cardDisplay.badgeText = LocalizedEventText.fromLiteral(event, "");
        } else {
            cardDisplay.badgeText = LocalizedEventText.fromLiteral(event, badgeText);
        }
        cardDisplay.sortIndex = sortIndex;
        // The filter is wrapped in the same selector type that parse builds for a plain unitType
        // string.
        cardDisplay.unitSelector = new HeroTypeReward<>(heroTypeFilter);
        cardDisplay.backgroundColor = backgroundColor;
        cardDisplay.badgeColor = badgeColor;
        return cardDisplay;
    }

    /**
     * Fills the fields from one displayInfo object; formatData is not read. sortIndex and hidden
     * are always required, and so are title and summary when there is no text object, because
     * those getters have no default and throw if the key is missing. Colors and previewImage are
     * assigned only when their keys exist, so an absent key keeps whatever the field already held.
     */
    @Override
    public final void parse(SpecialEvent<?> event, JsonValue formatData, JsonValue conf) {
        SpecialEventRegistry.checkArgument(conf.isObject(), "specialevent.displayInfo must be an object");
        sortIndex = conf.getInt("sortIndex");
        hidden = conf.getBoolean("hidden");
        if (conf.has("image")) {
            image = conf.getString("image");
        } else {
            image = "";
        }
        // Format version 0 stores the destination under buttonDest; toJson always writes it as
        // action.
        if (event.getFormatVersion() == 0) {
            action = conf.getString("buttonDest", "");
        } else {
            action = conf.getString("action", "");
        }
        // unitType may be absent, a bare enum name, or an object that must carry kind.
        JsonValue heroType = conf.get("unitType");
        if (heroType == null) {
            unitSelector = new HeroTypeReward<>(unitDefault);
        } else if (heroType.isString()) {
            // The name is looked up in unitClass, with unitDefault passed as the fallback.
            unitSelector = new HeroTypeReward<>(AdNetwork.tryValueOf(unitClass, heroType.asString(), unitDefault));
        } else {
            // kind is read without a default before the override is consulted, so an object
            // without kind throws even when an override would supply the selector.
            String originalKind = heroType.getString("kind");
            // A registered override supplies the selector before the configured kind is used
            com.fyber.f.UnitSelectorOverride override = SpecialEventRegistry.getUnitSelectorOverride();
            unitSelector = override != null ? (Trigger<U>) override.getSelector() : null;
            // A kind other than the three below falls back to the default selector, as when
            // unitType is absent.
            if (unitSelector == null) {
                if (originalKind.equals("HERO_TYPE")) {
                    String unitType = heroType.getString("unitType");
                    unitSelector = new HeroTypeReward<>(AdNetwork.tryValueOf(unitClass, unitType, unitDefault));
                } else if (originalKind.equals("MATCH_REWARDS")) {
                    // This kind ignores any unitType inside the object; usesMatchRewards and
                    // updateStats test for this selector type.
                    unitSelector = new MatchRewardTarget<>(event, unitDefault);

                } else if (originalKind.equals("USER_AD_CAMPAIGN")) {
                    String unitType = heroType.getString("unitType");
                    unitSelector = new AdCampaignTrigger<>(AdNetwork.tryValueOf(unitClass, unitType, unitDefault));
                } else {
                    unitSelector = new HeroTypeReward<>(unitDefault);
                }
            }
        }

        // Each text goes through fromJson with a key built from the preset: preset "spring" gives
        // "spring.title", "spring.summary", "spring.details" and "spring.button", while an empty
        // preset passes "" for all four. preset itself is required inside text.
        if (conf.has("text")) {
            JsonValue text = conf.get("text");
            SpecialEventRegistry.checkArgument(text.isObject(), "specialevent.displayInfo.text must be an object");
            preset = text.getString("preset");
            title = LocalizedEventText.fromJson(event, preset.isEmpty() ? "" : preset + ".title", text.get("title"));
            summary = LocalizedEventText.fromJson(event, preset.isEmpty() ? "" : preset + ".summary", text.get("summary"));
            details = LocalizedEventText.fromJson(event, preset.isEmpty() ? "" : preset + ".details", text.get("details"));
            button = LocalizedEventText.fromJson(event, preset.isEmpty() ? "" : preset + ".button", text.get("button"));
        } else {
            preset = "";
            title = LocalizedEventText.fromLiteral(event, conf.getString("title"));
            summary = LocalizedEventText.fromLiteral(event, conf.getString("summary"));
            details = LocalizedEventText.fromLiteral(event, conf.getString("details", ""));
            button = LocalizedEventText.fromLiteral(event, conf.getString("buttonText", ""));
        }

        interstitial = conf.getBoolean("interstitial", false);

        // Color.valueOf parses a hex string, and only a present key overwrites the field.
        if (conf.has("backgroundColor")) {
            backgroundColor = Color.valueOf(conf.getString("backgroundColor"));
        }

        if (conf.has("altBackgroundColor")) {
            altBackgroundColor = Color.valueOf(conf.getString("altBackgroundColor"));
        }

        if (conf.has("badgeColor")) {
            badgeColor = Color.valueOf(conf.getString("badgeColor"));
        }

        if (conf.has("previewImage")) {
            // Needs previewImageFactory, which only the public constructor sets.
            previewImage = previewImageFactory.create(event, conf.get("previewImage"));
        }

        // badgeText is an object with a required preset and an optional text; without text the
        // badge becomes an empty literal.
        if (conf.has("badgeText")) {
            JsonValue text = conf.get("badgeText");
            badgePreset = text.getString("preset");
            if (!text.has("text")) {
                badgeText = LocalizedEventText.fromLiteral(event, "");
            } else {
                badgeText = LocalizedEventText.fromJson(event, badgePreset.isEmpty() ? "" : badgePreset + ".text", text.get("text"));
            }
        } else {
            badgePreset = "";
            badgeText = LocalizedEventText.fromLiteral(event, "");
        }
    }

    /**
     * Output always takes the nested layout that the text branch of parse reads, so a version-0
     * card comes back with action instead of buttonDest. Colors and previewImage are written only
     * when set, and a null preset or badgePreset is written as "".
     */
    @Override
    public final JsonValue toJson() {
        JsonValue conf = new JsonValue(JsonValue.ValueType.object);
        conf.addChild("sortIndex", new JsonValue(sortIndex));
        conf.addChild("hidden", new JsonValue(hidden));
        conf.addChild("image", new JsonValue(image));
        conf.addChild("action", new JsonValue(action));
        // The selector serializes itself relative to unitDefault and may return null; unitType is
        // then left out, and parsing the result builds a HeroTypeReward from unitDefault.
        JsonValue unitType = unitSelector.toJson(unitDefault);
        if (unitType != null) {
            conf.addChild("unitType", unitType);
        }
        JsonValue text = new JsonValue(JsonValue.ValueType.object);
        text.addChild("preset", new JsonValue(preset == null ? "" : preset));
        SpecialEventRegistry.writeStats(title, "title", text);
        SpecialEventRegistry.writeStats(summary, "summary", text);
        SpecialEventRegistry.writeStats(details, "details", text);
        SpecialEventRegistry.writeStats(button, "button", text);
        conf.addChild("text", text);

        conf.addChild("interstitial", new JsonValue(interstitial));

        if (backgroundColor != null) {
            conf.addChild("backgroundColor", new JsonValue(toHex(backgroundColor)));
        }

        if (altBackgroundColor != null) {
            conf.addChild("altBackgroundColor", new JsonValue(toHex(altBackgroundColor)));
        }

        if (badgeColor != null) {
            conf.addChild("badgeColor", new JsonValue(toHex(badgeColor)));
        }

        if (previewImage != null) {
            conf.addChild("previewImage", previewImage.toJson());
        }

        JsonValue badgeTextValue = new JsonValue(JsonValue.ValueType.object);
        badgeTextValue.addChild("preset", new JsonValue(badgePreset != null ? badgePreset : ""));
        SpecialEventRegistry.writeStats(badgeText, "text", badgeTextValue);
        conf.addChild("badgeText", badgeTextValue);

        return conf;
    }

    // Formats the color as #RRGGBB
    private static String toHex(Color color) {
        // Each channel in 0..1 is scaled to 0..255, truncated and packed into 24 bits, dropping
        // alpha. For r=1, g=0.5, b=0 this is 255<<16 | 127<<8 | 0 = 0xff7f00, and
        // Integer.toHexString writes it in lowercase.
        int r = (int)(color.r * 255.0f) << 16;
        int g = (int)(color.g * 255.0f) << 8;
        int b = (int)(color.b * 255.0f);

        String hex = Integer.toHexString(r | g | b);
        // toHexString drops leading zeros, so pure blue (0,0,1) yields "ff", which is padded to
        // "0000ff".
        while (hex.length() < 6) {
            hex = "0" + hex;
        }

        return "#" + hex;
    }

    /**
     * Renders the toJson object, so the text shows the serialized shape, such as "" for a null
     * preset.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Time, stats and event are ignored. A card that is not hidden is always active, and a hidden
     * one is active only when enumSet contains HIDDEN.
     */
    @Override
    public final boolean isActive(GameStatsView gameStatsView, long t, long time, SpecialEvent<?> specialEvent, EnumSet<EventFlag> enumSet) {
        return !hidden || enumSet.contains(EventFlag.HIDDEN);
    }

    public final int getSortIndex() {
        return sortIndex;
    }

    public final String getImage() {
        return image;
    }

    public final String getAction() {
        return action;
    }

    public final boolean hasUnitType() {
        return unitSelector.isOptional();
    }

    /**
     * format and updateStats resolve through the same selector, so all three agree for the same
     * stats view and tries.
     */
    public final U getUnitType(GameStatsView gameStatsView, int tries) {
        return unitSelector.resolve(gameStatsView, tries);
    }

    public final LocalizedEventText getTitle() {
        return title;
    }

    public final LocalizedEventText getSummary() {
        return summary;
    }

    public final LocalizedEventText getDetails() {
        return details;
    }

    public final LocalizedEventText getButton() {
        return button;
    }

    @Override
    public final String getName() {
        return "eventCardDisplay";
    }

    /**
     * True only for the MATCH_REWARDS kind; updateStats skips its availability check for it.
     */
    public final boolean usesMatchRewards() {
        return unitSelector instanceof MatchRewardTarget;
    }

    /**
     * Registers nothing for this rule.
     */
    @Override
    public final void register(SpecialEvent<?> specialEvent, EventSnapshot<?> registry) {
    }

    /**
     * Handles only the exact, case-sensitive key "unittype" by passing the resolved unit's enum
     * name and the locale to the content source's formatString; any other key returns null.
     */
    @Override
    public final String format(String key, String[] locArguments, Locale locale, GameStatsView gameStatsView, int tries) {
        if (key.equals("unittype")) {
            return SpecialEventRegistry.getContentSource().formatString(unitSelector.resolve(gameStatsView, tries).name(), locale);
        } else {
            return null;
        }
    }

    /**
     * Checks that the resolved unit is available at time. It is skipped for MatchRewardTarget
     * selectors and when validIgnored.isFirst() is false, and unitDefault is never checked. A
     * failure throws IllegalArgumentException with the unit name and the formatted time.
     */
    @Override
    public final void updateStats(IContentStats<?, ?> statsView, GameStatsView gameStatsView, int tries, long time, BooleanPair validIgnored) {
        if (!(unitSelector instanceof MatchRewardTarget) && validIgnored.isFirst()) {
            U unit = unitSelector.resolve(gameStatsView, tries);
            // The raw cast lets the enum constant be passed to the wildcard-typed stats view; !=
            // is an identity test, which is exact for enum constants.
            if (unit != unitDefault && !((IContentStats) statsView).isContentValid(unit, time)) {
                // The default locale and time zone apply.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                throw new IllegalArgumentException(unit.name() + " is not available on all specified servers  " + sdf.format(new Date(time)));
            }
        }
    }

    /**
     * Stores the value as given with no null-to-"" conversion; equals and hashCode both accept a
     * null action.
     */
    public final void setAction(String action) {
        this.action = action;
    }

    /**
     * A 31-multiplier fold over the same fields that equals compares, in the same order. A null
     * field adds 0 and a boolean adds 1231 or 1237, as Boolean.hashCode does; unitClass and
     * previewImageFactory are left out of both methods.
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int n5 = 0;
        int n6;
        if (action == null) {
            n6 = 0;
        } else {
            n6 = action.hashCode();
        }
        // The fold starts at 31 + the action hash; each later step multiplies the running value by
        // 31 before adding the next field.
        int n7 = 31 * (n6 + 31);
        int hashCode4;
        if (altBackgroundColor == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = altBackgroundColor.hashCode();
        }
        int n8 = 31 * (n7 + hashCode4);
        int hashCode5;
        if (backgroundColor == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = backgroundColor.hashCode();
        }
        int n9 = 31 * (n8 + hashCode5);
        int hashCode6;
        if (badgeText == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = badgeText.hashCode();
        }
        int n10 = 31 * (n9 + hashCode6);
        int hashCode7;
        if (badgeColor == null) {
            hashCode7 = 0;
        } else {
            hashCode7 = badgeColor.hashCode();
        }
        int n11 = 31 * (n10 + hashCode7);
        int hashCode8;
        if (badgePreset == null) {
            hashCode8 = 0;
        } else {
            hashCode8 = badgePreset.hashCode();
        }
        int n12 = 31 * (n11 + hashCode8);
        int hashCode9;
        if (button == null) {
            hashCode9 = 0;
        } else {
            hashCode9 = button.hashCode();
        }
        int n13 = 31 * (n12 + hashCode9);
        int hashCode10;
        if (unitDefault == null) {
            hashCode10 = 0;
        } else {
            hashCode10 = unitDefault.hashCode();
        }
        int n14 = 31 * (n13 + hashCode10);
        int hashCode11;
        if (details == null) {
            hashCode11 = 0;
        } else {
            hashCode11 = details.hashCode();
        }
        int n15 = 31 * (n14 + hashCode11);
        int n16;
        if (hidden) {
            n16 = 1231;
        } else {
            n16 = 1237;
        }
        int n17 = 31 * (n15 + n16);
        if (image == null) {
            hashCode = 0;
        } else {
            hashCode = image.hashCode();
        }
        int n18 = 31 * (n17 + hashCode);
        int n19;
        if (interstitial) {
            n19 = 1231;
        } else {
            n19 = 1237;
        }
        int n20 = 31 * (n18 + n19);
        if (preset == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = preset.hashCode();
        }
        int n21 = 31 * (n20 + hashCode2);
        if (previewImage == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = previewImage.hashCode();
        }
        // sortIndex is a primitive, so it is added directly between previewImage and summary with
        // no null test.
        int n22 = 31 * (31 * (n21 + hashCode3) + sortIndex);
        int hashCode12;
        if (summary == null) {
            hashCode12 = 0;
        } else {
            hashCode12 = summary.hashCode();
        }
        int n23 = 31 * (n22 + hashCode12);
        int hashCode13;
        if (title == null) {
            hashCode13 = 0;
        } else {
            hashCode13 = title.hashCode();
        }
        int n24 = 31 * (n23 + hashCode13);
        Trigger<U> unitSelector2 = unitSelector;
        if (unitSelector2 != null) {
            n5 = unitSelector2.hashCode();
        }
        // unitSelector is the last field, so it is added without a further multiply.
        return n24 + n5;
    }

    /**
     * Only the exact same class can match, and fields are compared null-aware. A card from create
     * has a null preset while a parsed card always has a non-null one, "" at least, so the two
     * never compare equal even with the same texts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        EventCardDisplay<?> display = (EventCardDisplay<?>)o;

        if (action == null) {
            if (display.action != null) return false;
        } else if (!action.equals(display.action)) return false;

        if (altBackgroundColor == null) {
            if (display.altBackgroundColor != null) return false;
        } else if (!altBackgroundColor.equals(display.altBackgroundColor)) return false;

        if (backgroundColor == null) {
            if (display.backgroundColor != null) return false;
        } else if (!backgroundColor.equals(display.backgroundColor)) return false;

        if (badgeText == null) {
            if (display.badgeText != null) return false;
        } else if (!badgeText.equals(display.badgeText)) return false;

        if (badgeColor == null) {
            if (display.badgeColor != null) return false;
        } else if (!badgeColor.equals(display.badgeColor)) return false;

        if (badgePreset == null) {
            if (display.badgePreset != null) return false;
        } else if (!badgePreset.equals(display.badgePreset)) return false;

        if (button == null) {
            if (display.button != null) return false;
        } else if (!button.equals(display.button)) return false;

        if (unitDefault == null) {
            if (display.unitDefault != null) return false;
        } else if (!unitDefault.equals(display.unitDefault)) return false;

        if (details == null) {
            if (display.details != null) return false;
        } else if (!details.equals(display.details)) return false;

        if (hidden != display.hidden) return false;

        if (image == null) {
            if (display.image != null) return false;
        } else if (!image.equals(display.image)) return false;

        if (interstitial != display.interstitial) return false;

        if (preset == null) {
            if (display.preset != null) return false;
        } else if (!preset.equals(display.preset)) return false;

        if (previewImage == null) {
            if (display.previewImage != null) return false;
        } else if (!previewImage.equals(display.previewImage)) return false;

        if (sortIndex != display.sortIndex) return false;

        if (summary == null) {
            if (display.summary != null) return false;
        } else if (!summary.equals(display.summary)) return false;

        if (title == null) {
            if (display.title != null) return false;
        } else if (!title.equals(display.title)) return false;

        if (unitSelector == null) {
            if (display.unitSelector != null) return false;
        } else if (!unitSelector.equals(display.unitSelector)) return false;

        return true;
    }
}
