/*
 * Represents a challenge battle mode at one difficulty as a place where an item can be obtained.
 * The icon, the name and the screen it opens come from the mode alone, and the badge shows the
 * difficulty name. Lock state is looked up on every call from the unlock feature for the mode and
 * difficulty pair and the current user. The badge colour and the locked-reason message both follow
 * that lookup. It supplies no custom actor, has no end time and is never hidden.
 */
package com.prirevik.voxelgo.game.data.item;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.ChallengesScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class ChallengeSource implements ShopItem {

    private BattleMode type;
    private ModeDifficulty difficulty;

    ChallengeSource(BattleMode type, ModeDifficulty difficulty) {
        this.type = type;
        this.difficulty = difficulty;
    }

    @Override
    public final String getIconPath() {
        return UiIconPaths.getChallengeIconPath(type);
    }

    @Override
    public final String getName() {
        return DisplayStringUtil.gameModeName(type);
    }

    @Override
    public final Actor getBadge() {
        // The badge is rebuilt on each call, so its colour reflects the unlock state at that
        // moment: gray while locked, bright blue once unlocked.
        return WidgetFactory.contentLabelColored(
                DisplayStringUtil.difficultyName(difficulty),
                12,
                isLocked() ? "gray" : "bright_blue"
        );
    }

    @Override
    public final void open() {
        SupportUtils.game.getScreenManager().showScreen(new ChallengesScreen(type));
    }

    @Override
    public final boolean isLocked() {
        // Nothing is cached here, so unlocking the feature takes effect on the next call without
        // rebuilding this object.
        return !UnlockableStats.isUnlocked(UnlockFeature.fromFeatureTier(
                        type,
                        difficulty
                ), SupportUtils.game.getUser());
    }

    @Override
    public final void showLockedReason() {
        UnlockFeature feature = UnlockFeature.fromFeatureTier(type, difficulty);
        // The unlock state is checked again so nothing is shown for a source that is already open;
        // the message combines "mode: difficulty" with the feature's requirement and stays up for
        // 5 seconds.
        if (!UnlockableStats.isUnlocked(feature, SupportUtils.game.getUser())) {
            SupportUtils.game.getScreenManager().getTopScreen().showTimedError(
                    UiResources.UNLOCK_REQUIREMENT.format(
                            DisplayStringUtil.gameModeName(type) + ": " + DisplayStringUtil.difficultyName(
                                    difficulty), Integer.valueOf(
                                    UnlockableStats.getRequirement(feature))
                    ).toString(), 5.0f
            );
        }
    }

    @Override
    public final Actor createActor(AtlasSkin context) {
        return null;
    }

    @Override
    public final long getEndTime() {
        return 0;
    }

    @Override
    public final boolean isHidden() {
        return false;
    }
}
