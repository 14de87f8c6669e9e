/*
 * Condition context that adds a battle mode, a mode difficulty and an index to the team held by
 * the ConditionContext superclass. The three extra fields are package-visible.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class GameContext extends ConditionContext {
    BattleMode messageType;
    ModeDifficulty contentData;
    int index;

    public GameContext(Player team, BattleMode messageType, ModeDifficulty contentData, int index) {
        super(team);
        this.messageType = messageType;
        this.contentData = contentData;
        this.index = index;
    }
}
