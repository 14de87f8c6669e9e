/*
 * Tooltip for a CollectionBadge that shows the badge's prebuilt table in a HeroSkillDialog. It
 * refuses dismissal until the user's cosmetics tutorial has progressed far enough, and after that
 * the parent's dismissal rule applies.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class CollectionTooltip extends HeroSkillDialog {
    
    private CollectionBadge badge;

    public CollectionTooltip(CollectionBadge badge, AtlasSkin context, WidgetGroup table, boolean isAbove) {
        super(context, table, isAbove);
        this.badge = badge;
    }

    @Override
    public boolean canDismiss() {

        // Can't be dismissed before the cosmetics tutorial has reached step 7.
        if (SupportUtils.game.getUser().getTutorialProgress(TutorialType.COSMETICS).getStep() < 7) {
            return false;
        }

        return super.canDismiss();
    }
}
