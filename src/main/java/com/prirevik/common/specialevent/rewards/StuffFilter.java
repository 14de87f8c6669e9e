/*
 * Turns a JSON array of filter definitions, each with a "kind", into the sets of items, resources
 * and currencies a multiplier should touch, plus a hero-experience flag. While parsing, the
 * catalog's default item or default resource inside a set marks "all", and later narrower entries
 * for that set are skipped with a warning. At the end such sets become null, which matchesItem,
 * matchesResource and intersects read as everything. Recognised kinds and their single argument
 * are kept so toJson can rebuild the definition, unrecognised kinds are recorded rather than
 * rejected, and apply passes the three sets to a MultiplierTable.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.specialevent.game.ItemCatalog;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StuffFilter<I extends ItemKey, R extends Enum<R> & ContentValue, Rarity extends Enum<Rarity>, IC extends Enum<IC>> {
    private static final Log LOG = LogFactory.getLog(StuffFilter.class);
    /**
     * Each entry is a kind with an optional field name and value, in input order, such as
     * ITEM_TYPE with ("itemType", name); only recognised kinds are stored.
     */
    private List<Pair<String, Pair<String, String>>> filterDescriptors;
    private List<String> unknownKinds;
    /**
     * Null means every item; resources and currencies follow the same convention.
     */
    private Set<I> items;
    private Set<R> resources;
    private Set<R> currencies;
    private boolean hasHeroExp;

    public StuffFilter(JsonValue filters, ItemCatalog<I, R, Rarity, IC> itemCatalog) {
        this.filterDescriptors = new ArrayList<>();
        this.unknownKinds = new ArrayList<>();
        // Starts from whatever the catalog's getItemSet returns, and is added to and cleared in
        // place below.
        Set<I> items = itemCatalog.getItemSet();
        EnumSet<R> resources = EnumSet.noneOf(itemCatalog.getResourceClass());
        EnumSet<R> currencies = EnumSet.noneOf(itemCatalog.getResourceClass());
        boolean hasHeroExp = false;
        for (JsonValue filterDef : filters) {
            String kind = filterDef.getString("kind");
            switch (kind) {
                case "HERO_EXP":
                    this.filterDescriptors.add(new Pair<>(kind, null));
                    // Hero experience widens the item set to every catalog item, unless the set
                    // already holds the all-items marker.
                    if (!items.contains(itemCatalog.getDefaultItem())) {
                        for (I item : itemCatalog.getAllItems()) {
                            items.add(item);
                        }
                    }
                    hasHeroExp = true;
                    break;
                case "ALL_RESOURCES":
                    this.filterDescriptors.add(new Pair<>(kind, null));
                    // Any earlier resource types are dropped because the default resource now
                    // stands for all of them.
                    if (!resources.isEmpty()) {
                        LOG.warn("Redundant resource specifications in StuffFilter");
                        resources.clear();
                    }
                    resources.add(itemCatalog.getDefaultResource());
                    break;
                case "CURRENCY_TYPE":
                    this.filterDescriptors.add(new Pair<>(kind, new Pair<>("resourceType", filterDef.getString("resourceType"))));
                    // tryValueOf falls back to the default resource, so an unknown name and the
                    // default's own name are both rejected here.
                    R currencyRarity = AdNetwork.tryValueOf(itemCatalog.getResourceClass(), filterDef.getString("resourceType"), itemCatalog.getDefaultResource());
                    if (currencyRarity == itemCatalog.getDefaultResource()) {
                        throw new IllegalArgumentException("Unknown or Default ResourceType");
                    }
                    if (currencies.contains(itemCatalog.getDefaultResource())) {
                        LOG.warn("Redundant currency specifications in StuffFilter");
                    } else {
                        currencies.add(currencyRarity);
                    }
                    break;
                case "RESOURCE_TYPE":
                    this.filterDescriptors.add(new Pair<>(kind, new Pair<>("resourceType", filterDef.getString("resourceType"))));
                    R resourceRarity = AdNetwork.tryValueOf(itemCatalog.getResourceClass(), filterDef.getString("resourceType"), itemCatalog.getDefaultResource());
                    if (resourceRarity == itemCatalog.getDefaultResource()) {
                        throw new IllegalArgumentException("Unknown or Default ResourceType");
                    }
                    // Once ALL_RESOURCES has run, a later type is only logged, so [ALL_RESOURCES,
                    // RESOURCE_TYPE A] still ends as all resources.
                    if (resources.contains(itemCatalog.getDefaultResource())) {
                        LOG.warn("Redundant resource specifications in StuffFilter");
                    } else {
                        resources.add(resourceRarity);
                    }
                    break;
                case "ALL_ITEMS":
                    this.filterDescriptors.add(new Pair<>(kind, null));
                    if (!items.isEmpty()) {
                        LOG.warn("Redundant item specifications in StuffFilter");
                        items.clear();
                    }
                    // As with resources, the default item marks the whole set, and later item,
                    // rarity and category entries are skipped with a warning.
                    items.add(itemCatalog.getDefaultItem());
                    break;
                case "ITEM_TYPE":
                    this.filterDescriptors.add(new Pair<>(kind, new Pair<>("itemType", filterDef.getString("itemType"))));
                    // findItem falls back to the default item, so unknown names and the default's
                    // own name are rejected alike.
                    I item = itemCatalog.findItem(filterDef.getString("itemType"), itemCatalog.getDefaultItem());
                    if (item == itemCatalog.getDefaultItem()) {
                        throw new IllegalArgumentException("Unknown or Default ItemType");
                    }
                    if (items.contains(itemCatalog.getDefaultItem())) {
                        LOG.warn("Redundant item specifications in StuffFilter");
                    } else {
                        items.add(item);
                    }
                    break;
                case "ITEM_RARITY":
                    this.filterDescriptors.add(new Pair<>(kind, new Pair<>("itemRarity", filterDef.getString("itemRarity"))));
                    Rarity rarity = AdNetwork.tryValueOf(itemCatalog.getRarityClass(), filterDef.getString("itemRarity"), itemCatalog.getDefaultRarity());
                    if (rarity == itemCatalog.getDefaultRarity()) {
                        throw new IllegalArgumentException("Unknown or Default Rarity");
                    }
                    if (items.contains(itemCatalog.getDefaultItem())) {
                        LOG.warn("Redundant rarity specifications in StuffFilter");
                    } else {
                        // Adds every catalog item whose rarity matches to the items already
                        // present, so rarity, type and category entries combine as a union.
                        for (I candidate : itemCatalog.getItemArray()) {
                            if (itemCatalog.getRarityOf(candidate) == rarity) {
                                items.add(candidate);
                            }
                        }
                    }
                    break;
                case "ITEM_CATEGORY":
                    this.filterDescriptors.add(new Pair<>(kind, new Pair<>("itemCategory", filterDef.getString("itemCategory"))));
                    // Category lookup has no default to fall back on, so only a null result means
                    // the name was unknown.
                    IC category = AdNetwork.tryValueOf(itemCatalog.getCategoryClass(), filterDef.getString("itemCategory"), (IC) null);
                    if (category == null) {
                        throw new IllegalArgumentException("Unknown ItemCategory");
                    }
                    if (items.contains(itemCatalog.getDefaultItem())) {
                        LOG.warn("Redundant category specifications in StuffFilter");
                    } else {
                        for (I candidate : itemCatalog.getItemArray()) {
                            if (itemCatalog.getCategoryOf(candidate) == category) {
                                items.add(candidate);
                            }
                        }
                    }
                    break;
                default:
                    // Unknown kinds don't fail construction and are left out of filterDescriptors,
                    // so toJson omits them; getUnknownKinds exposes them.
                    this.unknownKinds.add(kind);
                    break;
            }
        }
        // A set holding the default entry means "everything", stored as null
        if (items.contains(itemCatalog.getDefaultItem())) {
            items = null;
        }
        if (resources.contains(itemCatalog.getDefaultResource())) {
            resources = null;
        }
        if (currencies.contains(itemCatalog.getDefaultResource())) {
            currencies = null;
        }
        this.items = items;
        this.resources = resources;
        this.currencies = currencies;
        this.hasHeroExp = hasHeroExp;
    }

    public final JsonValue toJson() {
        // Rebuilds one object per kept descriptor, for example kind ITEM_TYPE with an itemType
        // field, in the order they were read.
        JsonValue list = new JsonValue(ValueType.array);
        for (Pair<String, Pair<String, String>> filter : this.filterDescriptors) {
            JsonValue filterJson = new JsonValue(ValueType.object);
            filterJson.addChild("kind", new JsonValue(filter.getFirst()));
            if (filter.getSecond() != null) {
                filterJson.addChild(filter.getSecond().getFirst(), new JsonValue(filter.getSecond().getSecond()));
            }
            list.addChild(filterJson);
        }
        return list;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    public final boolean matchesItem(I itemKey) {
        // A null set accepts any key, including one the catalog doesn't list.
        return this.items == null || this.items.contains(itemKey);
    }

    public final boolean matchesResource(R resourceKey) {
        return this.resources == null || this.resources.contains(resourceKey);
    }

    public final boolean isHeroExp() {
        return this.hasHeroExp;
    }

    public final boolean matchesAnyItem(Set<I> otherItems) {
        return intersects(this.items, otherItems);
    }

    public final boolean matchesAnyResource(Set<R> otherResources) {
        return intersects(this.resources, otherResources);
    }

    public final List<String> getUnknownKinds() {
        return this.unknownKinds;
    }

    // A null left set stands for "everything"; otherwise iterate the smaller set
    private static <T> boolean intersects(Set<T> left, Set<T> right) {
        if (left == null) {
            // With left standing for everything, any non-empty right intersects; right must not be
            // null.
            return !right.isEmpty();
        }
        Iterator<T> iterator;
        Set<T> other;
        // Iterating the smaller set and probing the larger bounds the work by the smaller size: 3
        // entries against 1000 cost at most 3 lookups.
        if (left.size() < right.size()) {
            iterator = left.iterator();
            other = right;
        } else {
            iterator = right.iterator();
            other = left;
        }
        while (iterator.hasNext()) {
            T possibility = iterator.next();
            if (other.contains(possibility)) {
                return true;
            }
        }
        return false;
    }

    public final void apply(MultiplierTable<I, R> multipliers, TierMultiplier multiplier) {
        // Null sets are passed unchanged, so the table receives null for any set that means
        // everything.
        multipliers.apply(multiplier, this.items, this.resources, this.currencies);
    }

    @Override
    public int hashCode() {
        // filterDescriptors is left out of hashing and equality while unknownKinds is compared in
        // order, so two definitions written differently that resolve to the same sets, flag and
        // unknown kinds are equal.
        int prime = 31;
        int result = 1;
        result = prime * result + ((this.currencies == null) ? 0 : this.currencies.hashCode());
        result = prime * result + ((this.unknownKinds == null) ? 0 : this.unknownKinds.hashCode());
        result = prime * result + (this.hasHeroExp ? 1231 : 1237);
        result = prime * result + ((this.items == null) ? 0 : this.items.hashCode());
        result = prime * result + ((this.resources == null) ? 0 : this.resources.hashCode());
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
        StuffFilter other = (StuffFilter) obj;
        if (this.currencies == null) {
            if (other.currencies != null) {
                return false;
            }
        } else if (!this.currencies.equals(other.currencies)) {
            return false;
        }
        if (this.unknownKinds == null) {
            if (other.unknownKinds != null) {
                return false;
            }
        } else if (!this.unknownKinds.equals(other.unknownKinds)) {
            return false;
        }
        if (this.hasHeroExp != other.hasHeroExp) {
            return false;
        }
        if (this.items == null) {
            if (other.items != null) {
                return false;
            }
        } else if (!this.items.equals(other.items)) {
            return false;
        }
        if (this.resources == null) {
            if (other.resources != null) {
                return false;
            }
        } else if (!this.resources.equals(other.resources)) {
            return false;
        }
        return true;
    }
}
