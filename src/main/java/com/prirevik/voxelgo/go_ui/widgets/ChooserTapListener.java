/*
 * Handles a tap on a challenge card's enter button by navigating to the CHALLENGES screen. The
 * final argument is "aspect" or "honor", matching the stored type.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ChooserTapListener extends VisibleClickListener {
    private ChallengeType type;
    private  ChallengeChooser chooser;

    ChooserTapListener(ChallengeChooser challengeChooser, ChallengeType challengeType) {
        super();
        this.chooser = challengeChooser;
        this.type = challengeType;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // Only the last argument differs between the two types; the other strings are identical
        // for both.
        if (this.type == ChallengeType.ASPECT) {
            UiNavHelper.navigateTo(ScreenId.CHALLENGES, "challenges chooser", "challenges", "aspect");
            return;
        }
        if (this.type == ChallengeType.HONOR) {
            UiNavHelper.navigateTo(ScreenId.CHALLENGES, "challenges chooser", "challenges", "honor");
        }
    }
}
