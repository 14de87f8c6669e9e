/*
 * Moves the guild shop panel back to the previous category that has a booth, wrapping from the
 * first to the last, then redraws the panel and notifies the optional TypeSelectListener. The
 * candidates are recomputed from the live shop on every click. panel.selectedType is set before
 * refresh() reads it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ShopCategory;

import java.util.ArrayList;

final class PrevTypeListener extends VisibleClickListener {
    private GuildShopPanel panel;
    private TypeSelectListener listener;

    PrevTypeListener(GuildShopPanel panel, TypeSelectListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        ArrayList categories = new ArrayList();
        // With no selection, nothing moves, but the listener below is still called with null.
        if (this.panel.selectedType != null) {
            byte step = -1;
            ShopCategory[] allCategories;
            int count = (allCategories = ShopCategory.getValues()).length;

            // only categories that have a booth can be cycled through, wrapping around at the ends
            for(int i = 0; i < count; ++i) {
                ShopCategory category;
                // DEFAULT and COSMETICS are never offered; CHESTS and CONSUMABLES are offered when
                // they have a record.
                if ((category = allCategories[i]) != ShopCategory.DEFAULT && category != ShopCategory.COSMETICS && SupportUtils.game.getGuildShop().getRecordView(category) != null) {
                    categories.add(category);
                }
            }

            if (step > 0) {
                if (categories.indexOf(this.panel.selectedType) >= categories.size() - 1) {
                    this.panel.selectedType = (ShopCategory)categories.get(0);
                } else {
                    this.panel.selectedType = (ShopCategory)categories.get(categories.indexOf(this.panel.selectedType) + step);
                }
            } else if (categories.indexOf(this.panel.selectedType) <= 0) {
                this.panel.selectedType = (ShopCategory)categories.get(categories.size() - 1);
            } else {
                // From HEROES, index 1 plus step -1 selects GEAR.
                this.panel.selectedType = (ShopCategory)categories.get(categories.indexOf(this.panel.selectedType) + step);
            }

            this.panel.refresh();
        }

        if (this.listener != null) {
            this.listener.onTypeSelected(this.panel.selectedType);
        }

    }
}
