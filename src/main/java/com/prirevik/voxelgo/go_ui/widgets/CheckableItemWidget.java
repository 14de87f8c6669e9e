/*
 * Shows a prestige item's icon in a value cell, with an optional checkmark in the bottom-right
 * corner and an optional highlight border; both stay hidden until the caller turns them on.
 * buildContainer stacks the icon container, the border and the checkmark layer. The constructor
 * and setValue both go through setItemData, which stores the item and swaps the icon drawable. The
 * widget reports itself as not selectable and returns no info widget.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;

public final class CheckableItemWidget extends ValueWidget {

    private TintedImage             icon;
    private Image                   checkmark;
    private Table                   content;

    public CheckableItemWidget(AtlasSkin skin, PrestigeItemType itemType) {
        super(skin);     
        setBounceEnabled(true);
        // A null item type leaves the icon empty; the item can be supplied later through setValue.
        if (itemType != null) {
            setItemData(itemType);
        }
    }
    
    @Override
    protected final void buildContainer() {
        super.buildContainer();
        
        icon = new TintedImage();
        container.setActor(icon);
        
        checkmark = new Image(context.getDrawable("common/common/icon_checkmark"));
        checkmark.setVisible(false);
        
        Table checkTab = new Table();
        // Wrapping the checkmark in an expanding table pins it to the bottom-right corner of the
        // cell, at the size UiIconPaths.scaleDp gives for 20.
        checkTab.add(checkmark).expand().bottom().right().size(UiIconPaths.scaleDp(20f));
        
        content = WidgetFactory.highlightBorder(context);
        content.setVisible(false);
        
        // Children added later draw over earlier ones, so the order is icon at the bottom, then
        // the highlight border, then the checkmark on top.
        add(container);
        add(content);
        add(checkTab);
    }
    
    public final void setCheckVisible(boolean visible) {
        this.checkmark.setVisible(visible);
    }

    public final void setBadgeVisible(boolean visible) {
        this.content.setVisible(visible);
    }
    
    public final void setIconChecked(boolean isChecked) {
        // A checked item is shown by desaturating its icon, not by tinting it.
        icon.setDesaturated(isChecked);       
    }

    private void setItemData(PrestigeItemType itemType) {
        super.setValue(itemType);
        Drawable iconDrawable = context.getDrawable(UiIconPaths.wingsIconPath(itemType));
        icon.setDrawable(iconDrawable);
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        return null;
    }

    @Override
    public final void setValue(Object val) {
        // The cast throws ClassCastException for any value other than a PrestigeItemType; null
        // passes the cast and goes on to setItemData.
        PrestigeItemType item = (PrestigeItemType) val;
        this.setItemData(item);
    }

}
