/*
 * One clickable entry in the filter menu's dropdown, showing the entry's chooser background next
 * to a standard button image. Only the centred icon holder gets the click listener, which selects
 * this row's entry through the menu. The row's highlight is a solid colour square.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.RowLayout;

final class HeroRow extends ClickablePanel {

    /**
     * HeroRowClickListener reads this through row.menu to reselect the entry and flash the dimmer.
     */
    final FilterMenu menu;

    public HeroRow(FilterMenu menu, AtlasSkin style, RowLayout layout, int index) {
        super(style, index, true, false, false);

        this.menu = menu;

        Drawable unitClassIndicator = style.getDrawable(UiIconPaths.getHeroChooserBackground(layout));

        Table indicatorHolder = new Table();
        indicatorHolder.add(new Image(unitClassIndicator)).size(UiIconPaths.scaleDp(25)).expand().center();
        // The holder is made touchable explicitly so its click listener receives taps on the icon.
        indicatorHolder.setTouchable(Touchable.enabled);
        indicatorHolder.addListener(new HeroRowClickListener(this, menu, layout));
        add(new Image(style.getDrawable("base/retheme/button_standard_on")));
        add(indicatorHolder);
    }

    @Override
    protected Image createHighlight(AtlasSkin style) {
        // The highlight colour is given as RGBA floats in the 0 to 1 range, fully opaque.
        return WidgetFactory.whiteSquareRgba(style, 0.016f, 0.309f, 0.375f, 1f);
    }
}
