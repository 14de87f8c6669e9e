/*
 * Shows one skin icon, tinted, in a padded container with a hidden highlight border stacked on
 * top, and offers a tooltip panel with a title and description. The parent constructor calls
 * buildContainer before this constructor's body runs, so the container and border are added to the
 * stack first and the icon goes into the container afterwards. Details are switched on at
 * construction, so createInfoWidget builds a new panel on each call.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 *  Represents a borderedIconWidget.
 */
public final class BorderedIconWidget extends ValueWidget<Object> {

    private String iconName;
    private Image borderImage;
    private String titleText;
    private String descriptionText;
    
    
    public BorderedIconWidget(AtlasSkin context, String imageName, String title, String description) {
        super(context);

        this.iconName = imageName;
        this.titleText = title;
        this.descriptionText = description;

        // The name is resolved as a drawable through the skin, so it must exist there.
        TintedImage tintedImage = new TintedImage(context.getDrawable(imageName));
        this.container.setActor(tintedImage);
        super.setTouchable(Touchable.enabled);

        setDetailsEnabled(true);
    }

    @Override
    protected final void buildContainer() {
        super.buildContainer();
        // Created hidden so only the icon shows at first.
        this.borderImage = new Image(context.getDrawable("base/gear_state/border_highlight"));
        this.borderImage.setVisible(false);

        // Added after the container so the border draws over the icon.
        this.add(this.container);
        this.add(this.borderImage);
    }

    @Override
    public final void layout() {
        super.layout();
    }

	
	@Override
    public final boolean isSelectable() {
        return false;
    }

    /**
     * Builds the info panel shown as a tooltip for this icon
     */
	
	@Override
    public final InfoWidget createInfoWidget() {

        InfoWidget info = null;
        if (this.detailsEnabled) {
            info = new InfoWidget(this.context, false);

            // Heading sits on its own row, with the description below, wrapped to a fixed 120 dp
            // width, then the whole table is padded by 10 dp.
            info.getContentTable().add(WidgetFactory.headingLabelSized(this.titleText, 16)).left().expandX();
            info.getContentTable().row();
            Label descLabel = WidgetFactory.contentLabelAligned(this.descriptionText, 14, 8);
            // Color(int) reads the value as packed RGBA8888.
            descLabel.setColor(new Color(0xccccffff));
            info.getContentTable().add(descLabel).left().width(UiIconPaths.scaleDp(120));

            info.getContentTable().pad(UiIconPaths.scaleDp(10));

            // Anchor the info panel at this widget
            info.setInfoPosition(this.getAnchorPosition());

        } else if (this.detailsEnabled) {
            // Never reached, since the first branch already handles detailsEnabled
            info = ResourcePanel.create(this.context, null, getAnchorPosition().y > UiIconPaths.heightPercent(50));
        }
        // Null when details are disabled.
        return info;
    }
}
