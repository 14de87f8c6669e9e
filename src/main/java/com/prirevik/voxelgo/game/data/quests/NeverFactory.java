/*
 * Ignores its data, accessor and arguments and always hands back the shared Never.INSTANCE, so
 * create builds no new object.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.Never;

import java.util.List;

public final class NeverFactory implements RequirementFactory {

    public static final NeverFactory INSTANCE = new NeverFactory();

    /**
     * {@inheritDoc}
     * <p>
     * Parent implementation.
     */
    @Override
    public final Requirement create( final QuestData data, final QuestDataAccessor accessor, final List<Object> args ) {
        return Never.INSTANCE;
    }

}
