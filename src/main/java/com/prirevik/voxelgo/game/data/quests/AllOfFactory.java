/*
 * Builds a requirement that is met only when every child is met. Each child comes from its own
 * factory, and all of them get the same quest data, accessor and arguments.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

public class AllOfFactory implements RequirementFactory {

    private List<RequirementFactory> factories;
    private boolean conjunctive;

    public AllOfFactory( final List<RequirementFactory> factories, final boolean conjunctive ) {
        this.factories = factories;
        this.conjunctive = conjunctive;
    }

    /** Parent implementation. */
    @Override
    public final Requirement create( final QuestData p_Data, final QuestDataAccessor p_Accessor, final List<Object> p_Args ) {
        final SumRequirement newReq;
        if (this.conjunctive) {
            // AllRequirement reports progress as 0 or 1. SumRequirement adds up its children, so
            // children at 2/5 and 1/3 give 3/8.
            newReq = new AllRequirement(this.factories.size());
        } else {
            newReq = new SumRequirement(this.factories.size());
        }

        // Children fill the array in list order, and the array was sized from that same list.
        int reqIndex = 0;
        for (final RequirementFactory factory : this.factories) {
            newReq.requirements[reqIndex++] = factory.create(p_Data, p_Accessor, p_Args);
        }
        return newReq;
    }

}
