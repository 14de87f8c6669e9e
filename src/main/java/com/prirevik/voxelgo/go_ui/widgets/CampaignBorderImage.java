package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.TintedImage;

// A border with no preferred size, so it takes the size the node stack gives it.
final class CampaignBorderImage extends TintedImage {

    private CampaignNode owner;
    
    CampaignBorderImage(CampaignNode owner, Drawable pixel) {
        super(pixel);
        this.owner = owner;
    }

    @Override
    public float getPrefWidth () {
        return 0;
    }

    @Override
    public float getPrefHeight () {
        return 0;
    }
    
}
