/*
 * Turns a JSON description of a subset of an enum's constants into an `EnumSet` plus an array
 * copy. The JSON can be a plain array of included entries (filter type 0 only) or an object with
 * optional "exclude" and "include" arrays. Each entry is an object whose `nameKey` property names
 * a constant, resolved through `AdNetwork.tryValueOf`. An unknown name fails
 * `SpecialEventRegistry.checkArgument`. The raw include and exclude lists are kept beside the
 * resolved set so `toJsonValue` can write the filter back in object form, which parses again to
 * the same set.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEventRegistry;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Parses an enum filter (include / exclude lists) from JSON.
 *
 * @param <T> The type of enum that this parses.
 */
public final class EnumFilter<T extends Enum<T>> {
    /**
     * Property read from each element object, and the one `toJsonValue` writes back.
     */
    private String nameKey;
    private Set<T> values;
    private T[] valueArray;
    /**
     * Both lists keep entries in JSON order, duplicates included, unlike the resolved set.
     */
    private List<T> includeList = new ArrayList<>(1);
    private List<T> excludeList = new ArrayList<>(1);

    public EnumFilter(Class<T> type, JsonValue data, String nameKey, int filterType) {
        this.nameKey = nameKey;

        // filter type 0 also accepts a plain array of included values
        if (filterType == 0 && data.isArray()) {
            parseArray(type, this.includeList, data, nameKey);
            // `EnumSet.copyOf` throws on an empty collection, so an empty array needs the `noneOf`
            // branch.
            this.values = this.includeList.isEmpty() ? EnumSet.noneOf(type) : EnumSet.copyOf(this.includeList);
        } else {
            this.values = parseFilter(type, data, nameKey, this.excludeList, this.includeList);
        }

        // A generic array can only be made from the runtime `Class`. It is sized to the set so
        // `toArray` fills it directly, in the set's ordinal order.
        T[] emptyArray = (T[]) Array.newInstance(type, this.values.size());
        this.valueArray = this.values.toArray(emptyArray);
    }

    public JsonValue toJsonValue() {
        JsonValue retVal = new JsonValue(ValueType.object);

        // The exclude array is written, possibly empty, whenever the resolved set holds values the
        // include list lacks. For example, `{"exclude": []}` parses to all constants with empty
        // lists. Writing `"exclude": []` keeps that, since a reparse without it would start from
        // no constants.
        if (!this.excludeList.isEmpty() || !this.includeList.containsAll(this.values)) {
            JsonValue excludes = new JsonValue(ValueType.array);
            for (T type : this.excludeList) {
                JsonValue typeVal = new JsonValue(ValueType.object);
                typeVal.addChild(this.nameKey, new JsonValue(type.name()));
                excludes.addChild(typeVal);
            }
            retVal.addChild("exclude", excludes);
        }

        if (!this.includeList.isEmpty()) {
            JsonValue include = new JsonValue(ValueType.array);
            for (T type : this.includeList) {
                JsonValue typeVal = new JsonValue(ValueType.object);
                typeVal.addChild(this.nameKey, new JsonValue(type.name()));
                include.addChild(typeVal);
            }
            retVal.addChild("include", include);
        }

        return retVal;
    }

    @Override
    public String toString() {
        return this.toJsonValue().toString();
    }

    /**
     * The start depends on "exclude": all constants minus each excluded one, or no constants if
     * absent. Includes are then added, so a constant in both lists ends up included. With A, B, C,
     * exclude [B] and include [B], the result is {A, B, C}.
     */
    private static <E extends Enum<E>> EnumSet<E> parseFilter(Class<E> type, JsonValue data, String nameKey, List<E> exclude, List<E> include) {
        SpecialEventRegistry.checkArgument(data.isObject(), "an enum filter must be an object.");

        EnumSet<E> values = null;

        if (data.has("exclude")) {
            values = EnumSet.allOf(type);
            JsonValue excludeData = data.get("exclude");
            SpecialEventRegistry.checkArgument(excludeData.isArray(), "enum filter 'exclude' property must be an array.");

            for (JsonValue v : excludeData) {
                SpecialEventRegistry.checkArgument(v.isObject(), "enum filter elements must be objects.");
                // A name that does not resolve yields null, which the next check rejects.
                E t = AdNetwork.tryValueOf(type, v.getString(nameKey), null);
                SpecialEventRegistry.checkArgument(t != null, "Invalid enum filter type");
                exclude.add(t);
                values.remove(t);
            }
        } else {
            values = EnumSet.noneOf(type);
        }

        if (data.has("include")) {
            JsonValue includeData = data.get("include");
            SpecialEventRegistry.checkArgument(includeData.isArray(), "enum filter 'include' property must be an array.");

            for (JsonValue v : includeData) {
                SpecialEventRegistry.checkArgument(v.isObject(), "enum filter elements must be objects.");
                E t = AdNetwork.tryValueOf(type, v.getString(nameKey), null);
                SpecialEventRegistry.checkArgument(t != null, "Invalid enum filter type");
                include.add(t);
                values.add(t);
            }
        }

        return values;
    }

    /**
     * Only fills the include list; the caller builds the set from it.
     */
    private static <E extends Enum<E>> void parseArray(Class<E> type, List<E> include, JsonValue data, String key) {
        SpecialEventRegistry.checkArgument(data.isArray(), "an enum filter must be an array.");

        for (JsonValue v : data) {
            SpecialEventRegistry.checkArgument(v.isObject(), "enum filter elements must be objects.");
            E t = AdNetwork.tryValueOf(type, v.getString(key), null);
            SpecialEventRegistry.checkArgument(t != null, "Invalid enum filter type");
            include.add(t);
        }
    }

    /**
     * Returns the stored set itself, not a copy.
     */
    public Set<T> getValues() {
        return this.values;
    }

    public T[] getValueArray() {
        return this.valueArray;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mirrors `equals` field for field, using `Arrays.hashCode` for the array as `equals` uses
        // `Arrays.equals`.
        result = prime * result + ((this.excludeList == null) ? 0 : this.excludeList.hashCode());
        result = prime * result + ((this.values == null) ? 0 : this.values.hashCode());
        result = prime * result + Arrays.hashCode(this.valueArray);
        result = prime * result + ((this.includeList == null) ? 0 : this.includeList.hashCode());
        result = prime * result + ((this.nameKey == null) ? 0 : this.nameKey.hashCode());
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
        // The lists are compared in order. Two filters naming the same constants in a different
        // JSON order are unequal even when their resolved sets match.
        EnumFilter other = (EnumFilter) obj;
        if (this.excludeList == null) {
            if (other.excludeList != null) {
                return false;
            }
        } else if (!this.excludeList.equals(other.excludeList)) {
            return false;
        }
        if (this.values == null) {
            if (other.values != null) {
                return false;
            }
        } else if (!this.values.equals(other.values)) {
            return false;
        }
        if (!Arrays.equals(this.valueArray, other.valueArray)) {
            return false;
        }
        if (this.includeList == null) {
            if (other.includeList != null) {
                return false;
            }
        } else if (!this.includeList.equals(other.includeList)) {
            return false;
        }
        if (this.nameKey == null) {
            if (other.nameKey != null) {
                return false;
            }
        } else if (!this.nameKey.equals(other.nameKey)) {
            return false;
        }
        return true;
    }
}
