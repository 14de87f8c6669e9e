/*
 * Handles the reply to one addEssenceExp request sent by AscendHoldListener, and does nothing on
 * failure. On success it updates the progress bar and the held badge's cost, and it rebuilds the
 * XP badge. If the hero's rarity or ascension level differs from the snapshot taken before the
 * request, it also refreshes the whole panel. In that case it plays the swirl and sound, updates
 * the icon and essence section, and sends an action-state event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.Tier;
import app.SupportUtils;

final class AscendResultCallback implements GameCallback {
    private AscendHoldListener listener;
    /**
     * These are the hero's rarity and level captured just before the request was sent. They are
     * never changed after construction.
     */
    private RarityTier previousTier;
    private int previousLevel;

    AscendResultCallback(AscendHoldListener listener, RarityTier previousTier, int previousLevel) {
        this.listener = listener;
        this.previousTier = previousTier;
        this.previousLevel = previousLevel;
    }

    @Override
    public final void onResult(boolean succeeded, Object result) {
        if (succeeded) {
            // This is re-checked after every step, because one step can bring the hero to max
            // ascension. From then on the bar shows text instead of a count.
            if (this.listener.panel.isAtMaxAscension()) {
                this.listener.panel.rarityBar.setText(UiResources.maxAscensionReached);
                this.listener.panel.rarityBar.getIcon().setProgress(1.0f);
            } else {
                this.listener.panel.rarityBar.setMaxValue(this.listener.panel.getRequiredEssence(), true);
                this.listener.panel.rarityBar.setCurrentValue(this.listener.panel.hero.getCount(), false);
                // The ratio is taken as float, so a count of 6 of 12 animates to 0.5. The last
                // argument is 0.25 when the rarity is unchanged and 0 when it changed.
                this.listener.panel.rarityBar.getIcon().animateTo((float) this.listener.panel.hero.getCount() / this.listener.panel.getRequiredEssence(), true, this.listener.panel.hero.getStack() == this.previousTier ? 0.25f : 0.0f);
            }
            // The held badge is updated in place rather than replaced, so the hold in progress
            // keeps its listener. Only the level-up branch below rebuilds it, through refresh.
            this.listener.ascendButton.setNumber(this.listener.panel.getEssenceCost());
            this.listener.panel.xpTable.clear();
            // The XP badge is rebuilt after every step because its cost and color depend on the
            // owned XP, which each step changes.
            this.listener.panel.xpTable.add(this.listener.panel.createXpButton());
            // Rarity or ascension level changed: rebuild the whole panel
            if (this.listener.panel.hero.getStack() != this.previousTier || this.listener.panel.hero.getFlags() != this.previousLevel) {
                this.listener.panel.refresh();
                this.listener.panel.swirl.show();
                SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up");
                this.listener.panel.heroIcon.setValue(this.listener.panel.hero);
                UnitData uid = this.listener.panel.unit;
                if (uid != null) {
                    this.listener.panel.buildEssenceSection(uid, this.listener.panel.ascensionData, this.listener.panel.hero, this.listener.panel.inventory, this.listener.panel.essences, this.listener.panel.callback);
                }
                // These steps match AscendConfirmCallback's success path, so hold steps and
                // max-ascend end with the same redraw and event.
                EventBus.send(EffectFactory.createActionState(Tier.NONE, EssenceTier.ONE));
            }
        }
    }
}
