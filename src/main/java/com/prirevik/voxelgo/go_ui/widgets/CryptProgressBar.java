/*
 * Shows a current/max count with a skull icon laid over a progress bar. The count labels are set
 * through setMax and setCurrent. The bar's fill is set apart from them through getBar, so the
 * caller must keep the two in step.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/** A flag like object with count display and progress status */
final class CryptProgressBar extends Table {

    private CryptCard panel;
    private Label titleLabel = WidgetFactory.headingLabelSized(UiResources.flagTitle, 14);

    private Table countRow;
    private DistanceFieldLabel currentLabel, maxLabel;
    private DualBarWidget bar;
    
    public CryptProgressBar(CryptCard panel, AtlasSkin skin, String barColor) {
        super();
        this.panel = panel;

        Table crypts = new Table();
        // The skull icon sits in its own named table at the end of the count row.
        crypts.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"), Scaling.fit)).size(UiIconPaths.scaleDp(20f));
        crypts.setName("crypt_flag");

        currentLabel = WidgetFactory.headingLabelColored("", 14, "bright_blue");
        maxLabel = WidgetFactory.headingLabelSized("", 14);

        countRow = new Table();
        countRow.add(currentLabel);
        countRow.add(WidgetFactory.headingLabelSized("/", 14));
        countRow.add(maxLabel);
        countRow.add(crypts);

        bar = WidgetFactory.progressBar(skin, barColor);

        // A Stack draws its children in the order they are added, so the count row shows on top of
        // the bar.
        Stack progressBar = new Stack();
        progressBar.add(bar);
        progressBar.add(countRow);

        add(progressBar).expandX().fillX();
    }

    public void setMax(int max, boolean sounds) {
        final float duration = 0.25f;
        // Passes a 0.25 second duration to the label.
        maxLabel.setValue(max, false, duration);
    }

    public void setCurrent(int current, boolean sounds) {
        final float duration = 0.25f;
        currentLabel.setValue(current, false, duration);
    }

    /**
     * The owning card uses this to set the fill ratio, which the count setters never change.
     */
    public DualBarWidget getBar() {
        return bar;
    }
}
