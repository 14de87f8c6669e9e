package com.prirevik.common.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.i18n.LocaleEntry;
import com.prirevik.common.i18n.LocalizedSet;
import com.prirevik.common.i18n.Localizer;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.specialevent.game.GameStatsHolder;
import com.prirevik.common.specialevent.game.GameStatsView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Localized text for special events, with a bundle lookup as fallback.
 */
public final class LocalizedEventText implements CharSequence {

    private static final Log log = Logs.forCaller();

    /**
     * Passed to the bundle lookup when no translation is present.
     */
    private static String defaultLanguage;

    /**
     * The known locales.
     */
    private static LocalizedSet localeCatalog;

    /**
     * The translations by locale.
     */
    private Map<LocaleEntry, String> localizedText;

    /**
     * The event that contains this text, if any.
     */
    private SpecialEvent<?> event;

    /**
     * The key used for the bundle lookup when no translation is present.
     */
    private String key;

    /**
     * Supplies the current player's stats.
     */
    private static GameStatsHolder stateSource;

    public final String localize(Locale l) {
        LocaleEntry r = localeCatalog.forLocale(l);
        String res = localizedText.get(r);
        // Empty translations fall back to the bundle lookup just as missing ones do, with the key
        // also given as the default text.
        if (res == null || res.isEmpty()) {
            res = Localizer.lookupBundle(defaultLanguage, key, l, key);
        }
        return res;
    }

    /**
     * Build from a json object keyed by locale.
     * 
     * @param se
     * @param value
     * @param json
     * @return
     */
    public static LocalizedEventText fromJson(SpecialEvent<?> se, String value, JsonValue json) {
        if (!json.isObject()) {
            throw new IllegalArgumentException("localized text nodes must be an object!");
        }
        return new LocalizedEventText(se, value, new JsonLocalizedSource(json));
    }

    /**
     * Create a string resolver for a single constant.
     * 
     * @param se
     * @param t
     * @return
     */
    public static LocalizedEventText fromLiteral(SpecialEvent<?> se, String t) {
        // Gets an empty key, so a fallback lookup for a literal has only an empty key to use.
        return new LocalizedEventText(se, "", new StringKeyResolver(t));
    }

    /**
     * The text as events show it: curly double and single quotes become straight ones and the
     * ellipsis character three dots, the rule JsonLocalizedSource applies to JSON translations.
     */
    public static String getString(String text) {
        return text.replace("\u201c", "\"").replace("\u201d", "\"").replace("\u2019", "'").replace("\u2018", "'").replace("\u2026", "...");
    }

    /**
     * @param pref
     */
    public static void setDefaultLanguage(String pref) {
        defaultLanguage = pref;
    }

    /**
     * @param ls
     */
    public static void setLocaleCatalog(LocalizedSet ls) {
        localeCatalog = ls;
    }

    /**
     * Setup a provider of the current player's stats.
     * 
     * @param st
     */
    public static void setStateSource(GameStatsHolder st) {
        stateSource = st;
    }

    /**
     * Collects a translation from the resolver for each known locale.
     * 
     * @param parentEvent
     * @param key
     * @param resolver
     */
    private LocalizedEventText(SpecialEvent<?> parentEvent, String key, NameResolver resolver) {
        this.event = parentEvent;
        this.key = key;

        localizedText = new HashMap<>();

        // The locale catalog has to be set before any text is built; only the locales it knows at
        // that moment are captured.
        for (LocaleEntry r : localeCatalog.getLocales()) {
            String val = resolver.getLocalized(r);
            if (val != null) {
                localizedText.put(r, val);
            }
        }
    }

    private String resolveForKey(GameStatsView tr) {
        LocaleEntry entry = tr.getLocaleEntry();
        int level = tr.getLevel();

        if (event != null) {
            // The owning event gets the raw text to resolve for this player and level.
            return event.resolveText(textFor(entry), entry.getLocale(), tr, level);
        } else {
            return textFor(entry);
        }
    }

    /**
     * Resolves the text for the current player.
     */
    @Override
    public final String toString() {
        return format();
    }

    private String textFor(LocaleEntry entry) {
        String r = localizedText.get(entry);
        if (r == null || r.isEmpty()) {
            r = Localizer.lookupBundle(defaultLanguage, key, entry.getLocale(), key);
        }
        return r;
    }

    /**
     * Resolves the full text on every call.
     */
    @Override
    public final char charAt(int loc) {
        // Each call rebuilds the whole string, so reading char by char costs one full resolution
        // per character.
        log.info("EventString.charAt() is very inefficient!  Avoid if possible.");
        return format().charAt(loc);
    }

    @Override
    public final int length() {
        return format().length();
    }

    @Override
    public final CharSequence subSequence(int arg0, int arg1) {
        return format().subSequence(arg0, arg1);
    }

    private String format() {
        return resolveForKey(stateSource.getStats());
    }

    public final Map<LocaleEntry, String> getLocalizedText() {
        return localizedText;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Leaves out event, so texts with the same translations and key are equal even under
        // different events.
        result = prime * result + ((this.localizedText == null) ? 0 : this.localizedText.hashCode());
        result = prime * result + ((this.key == null) ? 0 : this.key.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LocalizedEventText other = (LocalizedEventText)obj;

        if (localizedText == null) {
            if (other.localizedText != null) {
                return false;
            }
        } else if (!localizedText.equals(other.localizedText)){
            return false;
        }

        if (key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!key.equals(other.key)) {
            return false;
        }

        return true;
    }
}
