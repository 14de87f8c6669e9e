/*
 * Overlay group that, after its normal layout, sizes the owner's extraContainer to 30% of the
 * group. It places the container so a quarter of it extends past the top-right corner; a 100x100
 * group gives 30x30 at (77.5, 77.5).
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

final class GearOverlayGroup extends WidgetGroup {
    private EpicGearWidget owner;
    GearOverlayGroup(EpicGearWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void layout() {
        super.layout();

        if (owner.extraContainer != null) {
            owner.extraContainer.setSize(getWidth() * (0.3f), getHeight() * (0.3f));
            owner.extraContainer.setPosition(getWidth() - owner.extraContainer.getWidth() * (0.75f), getHeight() - owner.extraContainer.getHeight() * (0.75f));
        }
    }
}
