/*
 * Wraps another factory and applies what was parsed around a requirement: override arguments,
 * extra data, negation and silencing. Call the setters before create. Each create builds the
 * delegate's requirement with the chosen arguments and accessor, then wraps it according to the
 * two flags.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;
import java.util.Map;

public final class RequirementModifierFactory implements RequirementFactory {

    private RequirementFactory delegate;
    private boolean negated;
    private boolean silenced;
    /**
     * When null, create passes the caller's arguments through unchanged.
     */
    private List<Object> parameters;
    private Map<String, Object> extra;

    public RequirementModifierFactory( final RequirementFactory delegate ) {
        this.delegate = delegate;
    }

    public final void setNegated( final boolean b ) {
        this.negated = b;
    }

    public final void setSilenced( final boolean b ) {
        this.silenced = b;
    }

    public final void setExtra( final Map<String, Object> m ) {
        this.extra = m;
    }

    public final void setParameters( final List<Object> p ) {
        this.parameters = p;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Parent implementation.
     */
    @Override
    public final Requirement create( final QuestData p_Data, final QuestDataAccessor p_Accessor, final List<Object> p_Args ) {
        // Override the default parameters if needed.
        final List<Object> delegateArgs = this.parameters != null ? this.parameters : p_Args;
        // The extra map is layered over the caller's accessor. Keys found there win, and keys that
        // are missing or map to null fall back to the parent.
        final QuestDataAccessor delegateAccessor = this.extra != null ? new ExtraQuestData(p_Accessor, this.extra) : p_Accessor;

        final Requirement delegateReq = this.delegate.create(p_Data, delegateAccessor, delegateArgs);
        // There are four outcomes. Negated and silent gives NegatedSilentRequirement. Negated
        // alone gives NegatedRequirement, with progress 0 or 1. Silent alone gives
        // SilentRequirement, with progress 0 of 0. Neither returns the delegate's requirement
        // itself.
        if (this.negated) {
            // We're an inverted requirement, either silenced or not.
            return this.silenced ? new NegatedSilentRequirement(delegateReq) : new NegatedRequirement(delegateReq);
        } else {
            // We're not inverted.  If we're silent, delegate to the silent requirement implementation.
            return this.silenced ? new SilentRequirement(delegateReq) : delegateReq;
        }
    }

}
