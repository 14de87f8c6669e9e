/*
 * Builds a fixed info block with the portal logo on the left. The given title and detail text sit
 * in a column beside it in white, with 10 dp padding at left and right. The logo is a 30 dp square
 * scaled to fit. The detail label fills the remaining width and is top-aligned beneath the title.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class LordsPortalStack extends Stack {
    public LordsPortalStack(AtlasSkin tipContext, String titleText, String detailText) {
        Image icon = new Image(tipContext.getDrawable("common/common/portal_lords_logo"), Scaling.fit);
        Table textTable = new Table();
        textTable.add(WidgetFactory.buttonLabelColored(titleText, 14, "white")).left();
        textTable.row();
        // Expanding and filling x lets the detail text use the width left over after the icon,
        // aligned to the top of its cell.
        textTable.add(WidgetFactory.contentLabelColoredAligned(detailText, 12, "white", 8)).expand().fillX().top();
        Table contentTable = new Table();
        contentTable.pad(0.0F, UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
        contentTable.add(icon).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        contentTable.add(textTable).expand().fill();
        this.add(contentTable);
    }
}
