/*
 * Applies a tier choice given as text. Any string containing "Ascension" sets the tier to TIER_30
 * and reads the ascension level from its final character. Any other text must be an exact Tier
 * constant name.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.Tier;

final class TierCallback implements ValueCallback {

    private UnitEditPanel editor;

    TierCallback(UnitEditPanel editor) {
        this.editor = editor;
    }

    @Override
    public final void accept(Object object) {
        String text = (String) object;
        if (text.contains("Ascension")) {
            this.editor.hero.setRarity(Tier.TIER_30);
            // Only the last character is parsed, so "Ascension 3" gives 3, while a two-digit
            // suffix keeps only its last digit.
            this.editor.hero.skillLevel = Integer.parseInt(text.substring(text.length() - 1, text.length()));
            this.editor.honorClassLabel.setText(this.editor.hero.rarity.name() + " + Ascension(" + this.editor.hero.skillLevel + ")");
            this.editor.refreshSkills();
        } else {
            this.editor.hero.setRarity(Tier.valueOf(text));
            this.editor.honorClassLabel.setText(this.editor.hero.rarity.name());
            this.editor.hero.skillLevel = 0;
            this.editor.refreshSkills();
        }
    }
}
