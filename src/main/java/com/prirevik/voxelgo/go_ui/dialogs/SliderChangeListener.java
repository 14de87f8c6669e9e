/*
 * Copies the slider's position into ItemSellPanel.quantity and refreshes the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class SliderChangeListener extends ChangeListener {
    private ItemSellPanel panel;
    private LootItemKind item;

    SliderChangeListener(ItemSellPanel panel, LootItemKind item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ItemSellPanel sellPanel = this.panel;
        // The visual value is truncated, not rounded, so 3.7 becomes 3. It is then clamped between
        // 1 and the owned count, which is read fresh on each change.
        sellPanel.quantity = MathUtils.clamp((int) sellPanel.quantitySlider.getVisualValue(), 1, SupportUtils.game.getUser().getItemCount(this.item));
        this.panel.refresh();
    }
}
