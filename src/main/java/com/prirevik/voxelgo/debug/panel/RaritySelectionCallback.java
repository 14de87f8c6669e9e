/*
 * Takes the RarityTier chosen in the editor and sets it on the hero. It relabels from the hero's
 * stored tier rather than from the argument, then refreshes the skill list.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.RarityTier;

final class RaritySelectionCallback implements ValueCallback {

    private UnitEditPanel editor;

    RaritySelectionCallback(UnitEditPanel editor) {
        this.editor = editor;
    }

    @Override
    public final void accept(Object object) {
        RarityTier rarity = (RarityTier) object;
        this.editor.hero.setTier(rarity);
        this.editor.rarityLabel.setText(this.editor.hero.tier.name());
        this.editor.refreshSkills();
    }
}
