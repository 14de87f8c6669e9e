package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

/**
 * Query describing target selection criteria.
 */
public final class TargetQuery {

    private Vector3 origin;
    private Array<TargetFilter> filters;
    private TargetPicker picker;
    private boolean ready;
    private boolean enabled;
    private boolean flagged;
    private boolean excludeSelf;
    private boolean targetRequired;
    private boolean aggressive;

    /**
     * Creates a new empty target query.
     */
    public TargetQuery() {
        // A new query has no picker; selectWithQuery needs one set before it runs.
        this.filters = new Array<>();
        this.picker = null;
        this.ready = true;
        this.enabled = true;
        this.flagged = false;
        this.excludeSelf = false;
    }

    /**
     * @return true if this query is active
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the origin point for distance-based filters.
     */
    public final void setOrigin(Vector3 pos) {
        this.origin = pos;
    }

    /**
     * @return the origin point for distance calculations
     */
    public final Vector3 getOrigin() {
        return origin;
    }

    /**
     * Enables or disables this query.
     */
    public final void setEnabled(boolean active) {
        this.enabled = active;
    }

    /**
     * @return the list of filters applied to target selection
     */
    public final Array<TargetFilter> getFilters() {
        // This is the live list, not a copy; changes made through it affect the query.
        return filters;
    }

    /**
     * Adds a filter to the target selection criteria.
     * Handles special cases for self-exclusion and pool management.
     * 
     * @param filter the filter to add
     * @return this query for chaining
     */
    public final TargetQuery addFilter(TargetFilter filter) {
        filters.add(filter);
        
        if (filter instanceof PoolableSelector) {
            PoolableSelector<?> selector = (PoolableSelector<?>) filter;
            // Marking the filter not in use stops the selector helpers from releasing it, so it
            // survives repeated queries.
            selector.setInUse(false);
        }
        
        // Adding ownSide also removes the attackable filter if setExcludeSelf(true) had added
        // it.
        if (filter == TargetSelector.ownSide) {
            setExcludeSelf(false);
        }
        
        return this;
    }

    /**
     * @return the picker used to select from candidates
     */
    public final TargetPicker getPicker() {
        return picker;
    }

    /**
     * Sets the picker used to select from filtered candidates.
     * 
     * @param picker the picker to use
     * @return this query for chaining
     */
    public final TargetQuery setPicker(TargetPicker picker) {
        this.picker = picker;
        
        if (picker instanceof PoolableSelector) {
            PoolableSelector<?> selector = (PoolableSelector<?>) picker;
            // Cleared for the same reason as in addFilter: a picker owned by the query must
            // outlive each pick.
            selector.setInUse(false);
        }
        
        return this;
    }

    /**
     * @return true if the query result is ready
     */
    public final boolean isReady() {
        return ready;
    }

    /**
     * Sets whether the query result is ready.
     */
    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * @return true if this query has been flagged
     */
    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * Marks the query as ready and flagged.
     * @param immediate ignored
     * @return this query for chaining
     */
    public final TargetQuery finish(boolean immediate) {
        // The argument is not read.
        this.ready = true;
        this.flagged = true;
        return this;
    }

    /**
     * @return true if a skill using this query needs a target to go on with its cast
     */
    public final boolean isTargetRequired() {
        return targetRequired;
    }

    /**
     * Sets whether a skill using this query needs a target to go on with its cast.
     */
    public final void setRequiresTarget(boolean required) {
        this.targetRequired = required;
    }

    /**
     * @return true if this query has been marked aggressive
     */
    public final boolean isAggressive() {
        return aggressive;
    }

    /**
     * Marks this query aggressive or not.
     */
    public final void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /**
     * Adds or removes the attackable filter when the flag changes.
     */
    public final void setExcludeSelf(boolean exclude) {
        // Acting only on a change keeps the attackable filter from being added twice or removed
        // when absent.
        if (exclude != this.excludeSelf) {
            if (exclude) {
                filters.add(TargetPredicates.attackable);
            } else {
                filters.removeValue(TargetPredicates.attackable, true);
            }
            this.excludeSelf = exclude;
        }
    }
}
