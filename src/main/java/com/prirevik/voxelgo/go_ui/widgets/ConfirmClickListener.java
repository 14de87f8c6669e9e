/*
 * Grants the owning panel's hero an epic item for its unit type with index ONE, then calls refresh
 * on the panel, so the panel is refreshed only after the grant call returns.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;

final class ConfirmClickListener extends VisibleClickListener
{
    private EpicGearPanel owner;
    
    ConfirmClickListener(EpicGearPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final InputEvent inputEvent) {
        SupportUtils.giveHeroEpicItem(this.owner.hero.getUnitType(), BaseIndex.ONE);
        this.owner.refresh();
    }
}
