/*
 * Receives the number typed into the star-count prompt, closes the prompt, and enchants the chosen
 * slot to that count, passing it on unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

final class EnchantStarsCallback implements CountCallback {
    private EnchantItemListener listener;
    EnchantStarsCallback(EnchantItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override
    public final void onCount(NumberInputDialog numberInputDialog, int count) {
        numberInputDialog.close();
        SupportUtils.enchantItem(this.listener.unit.getUnitType(),
                this.listener.slot, count);
    }
}
