/*
 * Requirement factory that ignores the quest data, accessor and argument list it is given and
 * returns the same shared Always requirement on every call.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.Always;

import java.util.List;

/**
 * {@link RequirementFactory} that always returns Always.INSTANCE.
 */
public final class AlwaysFactory implements RequirementFactory {
    public static final AlwaysFactory INSTANCE = new AlwaysFactory();

    @Override
    public final Requirement create(QuestData r, QuestDataAccessor c, List<Object> q) {
        return Always.INSTANCE;
    }
}
