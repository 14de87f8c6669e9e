/*
 * Name-keyed store of requirement factories used by RequirementParser.
 */
package com.prirevik.voxelgo.game.data.quests;

public interface QuestResolver {

    public void store(final String key, final RequirementFactory factory);

    public RequirementFactory lookup(final String key);

}
