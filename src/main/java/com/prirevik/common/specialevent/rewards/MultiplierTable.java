/*
 * Builds up multipliers in three maps, keyed by item, by resource type and by secondary resource
 * type, and answers one lookup from them. apply multiplies a TierMultiplier's value into every
 * listed key, so repeated calls compound. getMultiplier uses the item map only for the default
 * resource and the resource map only for the default item. It then falls back to the secondary map
 * and finally to 1.0. The TierMultiplier's tier is not read here.
 */
package com.prirevik.common.specialevent.rewards;

import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A lookup table of multipliers per item and per resource type.
 *
 * Lookups try the entries of the default item or default resource first, then the given ones, and finally fall back
 * to the secondary resource multipliers.
 */
public final class MultiplierTable<I extends ItemKey, R extends Enum<R> & ContentValue> {

    /**
     * A map of item to multiplier for that item
     */
    private Map<I, Double> itemMultipliers;

    /**
     * A map of resource type to multiplier for that resource
     */
    private Map<R, Double> resourceMultipliers;

    /**
     * A map of resource type to the fallback multiplier for that resource
     */
    private Map<R, Double> secondaryMultipliers;

    /** The default item and resource names */
    private I defaultItem;
    private R defaultResource;

    public MultiplierTable(I defaultItem, R defaultResource) {
        this.itemMultipliers = new HashMap<I, Double>();
        this.resourceMultipliers = new HashMap<R, Double>();
        this.secondaryMultipliers = new HashMap<R, Double>();
        this.defaultItem = defaultItem;
        this.defaultResource = defaultResource;
    }

    /**
     * Applies the given multiplier on the appropriate tables
     */
    public void apply(TierMultiplier multiplier, Set<I> items, Set<R> resourceTypes, Set<R> secondaryTypes) {
        // A null set stands for the default key, so apply(m, null, null, null) touches exactly one
        // entry per map: defaultItem, defaultResource and defaultResource.
        if (items == null) {
            items = Collections.singleton(defaultItem);
        }
        if (resourceTypes == null) {
            resourceTypes = Collections.singleton(defaultResource);
        }
        if (secondaryTypes == null) {
            secondaryTypes = Collections.singleton(defaultResource);
        }
        for (I item : items) {
            Double value = itemMultipliers.get(item);
            // A missing entry starts at 1, so the first multiplier is stored as is. For example,
            // applying 1.5 and then 2.0 to the same item leaves 3.0.
            itemMultipliers.put(item, multiplier.merge(value == null ? 1 : value));
        }
        for (R resource : resourceTypes) {
            Double value = resourceMultipliers.get(resource);
            resourceMultipliers.put(resource, multiplier.merge(value == null ? 1 : value));
        }
        for (R resource : secondaryTypes) {
            Double value = secondaryMultipliers.get(resource);
            secondaryMultipliers.put(resource, multiplier.merge(value == null ? 1 : value));
        }
    }

    /**
     * Gets the multiplier for the given item and resource type, falling back to the secondary resource type.
     */
    public double getMultiplier(I item, R resourceType, R validResource) {

        Double value = null;
        // Resource types are enum constants, so == tests identity. For the default resource only
        // the item map is consulted, and an entry under defaultItem wins over one for the given
        // item.
        if (resourceType == defaultResource) {
            value = itemMultipliers.get(defaultItem);
            if (value == null) {
                value = itemMultipliers.get(item);
            }
        } else if (item == defaultItem) {
            // This branch is reached only for a non-default resource paired with the default item,
            // compared by reference. An entry under defaultResource again wins over the specific
            // resource. A non-default item with a non-default resource skips straight to the
            // secondary map.
            value = resourceMultipliers.get(defaultResource);
            if (value == null) {
                value = resourceMultipliers.get(resourceType);
            }
        }
        if (value == null) {
            // This is the fallback for both branches when they found nothing: the default key
            // first, then validResource. Example: after apply(2.0, null, null, null),
            // getMultiplier(x, r, y), with x not defaultItem and r not defaultResource, lands here
            // and returns 2.0.
            value = secondaryMultipliers.get(defaultResource);
            if (value == null) {
                value = secondaryMultipliers.get(validResource);
            }
        }
        if (value == null) {
            // No multiplier, default to 1
            return 1.0;
        }
        return value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash and equality cover all three maps and both defaults, so two tables are equal only
        // when every stored product matches as a Double.
        result = prime * result + ((secondaryMultipliers == null) ? 0 : secondaryMultipliers.hashCode());
        result = prime * result + ((defaultItem == null) ? 0 : defaultItem.hashCode());
        result = prime * result + ((defaultResource == null) ? 0 : defaultResource.hashCode());
        result = prime * result + ((itemMultipliers == null) ? 0 : itemMultipliers.hashCode());
        result = prime * result + ((resourceMultipliers == null) ? 0 : resourceMultipliers.hashCode());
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
        MultiplierTable<?, ?> other = (MultiplierTable<?, ?>) obj;
        if (secondaryMultipliers == null) {
            if (other.secondaryMultipliers != null) {
                return false;
            }
        } else if (!secondaryMultipliers.equals(other.secondaryMultipliers)) {
            return false;
        }
        if (defaultItem == null) {
            if (other.defaultItem != null) {
                return false;
            }
        } else if (!defaultItem.equals(other.defaultItem)) {
            return false;
        }
        if (defaultResource == null) {
            if (other.defaultResource != null) {
                return false;
            }
        } else if (!defaultResource.equals(other.defaultResource)) {
            return false;
        }
        if (itemMultipliers == null) {
            if (other.itemMultipliers != null) {
                return false;
            }
        } else if (!itemMultipliers.equals(other.itemMultipliers)) {
            return false;
        }
        if (resourceMultipliers == null) {
            if (other.resourceMultipliers != null) {
                return false;
            }
        } else if (!resourceMultipliers.equals(other.resourceMultipliers)) {
            return false;
        }
        return true;
    }

}
