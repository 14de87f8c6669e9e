/*
 * Builds a requirement that is met when any child is met. Each child comes from its own factory,
 * using the shared quest data, accessor and arguments.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

public final class AnyOfFactory implements RequirementFactory {

    private List<RequirementFactory> factories;
    private boolean anyOf;

    public AnyOfFactory( final List<RequirementFactory> factories, final boolean anyOf ) {
        this.factories = factories;
        this.anyOf = anyOf;
    }

    /** Parent implementation. */
    @Override
    public final Requirement create( final QuestData p_Data, final QuestDataAccessor p_Accessor, final List<Object> p_Args ) {
        final OrRequirement newReq;
        if (this.anyOf) {
            // AnyRequirement reports 0 or 1. OrRequirement scales each child to the highest
            // maximum and takes the best, so children at 1/2 and 3/10 give 5/10.
            newReq = new AnyRequirement(this.factories.size());
        } else {
            newReq = new OrRequirement(this.factories.size());
        }

        int reqIndex = 0;
        for (final RequirementFactory fact : this.factories) {
            newReq.requirements[reqIndex++] = fact.create(p_Data, p_Accessor, p_Args);
        }
        return newReq;
    }

}
