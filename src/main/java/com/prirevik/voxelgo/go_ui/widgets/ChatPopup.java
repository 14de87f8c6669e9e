/*
 * A hero portrait that also acts as an info anchor: it opens a unit info tooltip built from the
 * stored id list, and it reports itself as floating and selectable. The anchor point is at the
 * portrait's horizontal centre. It sits at the portrait's bottom when the widget is in the upper
 * half of the stage, and near the portrait's top otherwise.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

import java.util.List;

public final class ChatPopup extends HeroPortrait implements InfoAnchor {
    private List<Integer> ids;

    public ChatPopup(AtlasSkin assets, UnitDisplayMode mode, List<Integer> ids) {
        super(assets, mode);
        this.ids = ids;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        return new UnitInfoTooltip(this.assets, this, this.ids);
    }

    @Override
    public final Vector2 getAnchorPosition() {
        float worldY = SupportUtils.game.getStage().getHeight() / 2.0F;
        Vector2 tCoords = this.localToStageCoordinates(new Vector2());
        // Example: a stage 800 high gives worldY 400. A widget at y 600 with height 100 tests 500
        // > 400, so goUp is true and the anchor stays at the portrait's bottom.
        boolean goUp = tCoords.y - this.getHeight() > worldY;
        Vector2 portraitPos = this.portrait.localToStageCoordinates(new Vector2());
        if (!goUp) {
            portraitPos.y += this.portrait.getMaxImageHeight() * 0.93F;
        }

        portraitPos.x += this.portrait.getWidth() / 2.0F;
        return portraitPos;
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
