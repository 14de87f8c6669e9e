/*
 * Final step of the hero, gear rank and amount chain: once an amount is entered, it adds that many
 * points of shine or polish to the chosen hero at the chosen rank.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GearRank;

import app.SupportUtils;

final class AmountConfirmCallback implements CountCallback {

    private AmountPromptCallback parent;

    private GearRank gearRank;

    AmountConfirmCallback(AmountPromptCallback amountPromptCallback, GearRank gearRank) {
        this.parent = amountPromptCallback;
        this.gearRank = gearRank;
    }

    @Override
    public final void onCount(NumberInputDialog numberInputDialog, int amount) {
        // Walks back through AmountPromptCallback and HeroPickCallback to the
        // DebugHeroPickerListener that started the chain, and reads its shine flag to choose which
        // helper runs.
        if (this.parent.parent.parent.shine) {
            SupportUtils.addShine(this.parent.hero, this.gearRank, amount);
        } else {
            SupportUtils.addPolish(this.parent.hero, this.gearRank, amount);
        }
    }
}
