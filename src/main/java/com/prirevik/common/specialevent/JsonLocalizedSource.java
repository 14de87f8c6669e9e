package com.prirevik.common.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.i18n.LocaleEntry;

/**
 * Reads translations from a json object keyed by locale, replacing typographic quotes and ellipses with plain ones.
 */
final class JsonLocalizedSource implements NameResolver {
    private JsonValue json;

    JsonLocalizedSource(JsonValue json) {
        this.json = json;
    }

    @Override
    public final String getLocalized(LocaleEntry r) {
        // A null value for a present key also returns null, and that locale is then left out of
        // the map.
        if (json.has(r.getText())) {
            String result = json.getString(r.getText());
            if (result != null) {
                // Replaces curly double and single quotes with straight ones and the ellipsis
                // character with three dots.
                return result.replace("\u201c", "\"").replace("\u201d", "\"").replace("\u2019", "'").replace("\u2018", "'").replace("\u2026", "...");
            }
        }
        return null;
    }
}
