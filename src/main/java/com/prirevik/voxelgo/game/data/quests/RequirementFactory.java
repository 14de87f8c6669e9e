package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

/**
 * Turns parsed requirement text into a fresh Requirement for each quest data object.
 */
public interface RequirementFactory {

    /**
     * Creates an instance of this requirement for the given data.
     *
     * @param p_Data The data to use during execution of the requirement.
     * @return A new requirement object ready to execute.
     */
    Requirement create( QuestData p_Data, QuestDataAccessor p_Accessor, List<Object> p_Args );

}
