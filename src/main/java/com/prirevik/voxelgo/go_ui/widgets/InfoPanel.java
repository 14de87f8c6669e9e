package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.enchant.StarBar;
import com.prirevik.voxelgo.game.objects.ClientStateData;

/**
 * Item slot that can show a star bar for a unit.
 */
public class InfoPanel extends ItemSlot2 {

    public InfoPanel(AtlasSkin viewContext) {
        super(viewContext);
    }

    /**
     * The bar's height is set from this panel's width, at 1/3 of it, so the bar keeps a fixed
     * shape as the panel is resized.
     */
    public InfoPanel(AtlasSkin viewContext, ClientStateData unit) {
        super(viewContext, unit.getKind());

        StarBar starBar = new StarBar(viewContext);
        starBar.setFilledCount(unit.getCount());
        Table starBarHolder = new Table();
        starBarHolder.add(starBar).expand().top().right()
                .width(Value.percentWidth(0.75f, this))
                .height(Value.percentWidth(1 / 3f, this));
        add(starBarHolder);
    }
}
