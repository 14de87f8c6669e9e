/*
 * Serves two roles: it supplies the title and reward list for the ascend confirm dialog, and it
 * handles the reply to the max-essence request. getTitle and getRewards describe the hero XP that
 * will be spent. close() sends ServerRequests.maxHeroEssence with this object as the callback.
 * onResult then redraws the panel on success. All panel state is reached through the click
 * listener that created it, so this object must not outlive that panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumMap;
import java.util.Map;
import app.SupportUtils;

class AscendConfirmCallback implements GameCallback, RewardSummary {
    final AscendClickListener clickListener;

    AscendConfirmCallback(AscendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void close() {
        // A null unit becomes a null unit type, so a hero opened without a unit can still be
        // maxed. The hero's getExpiry value is passed alongside it.
        ServerRequests.maxHeroEssence(this.clickListener.panel.unit == null ? null : this.clickListener.panel.unit.getUnitType(), this.clickListener.panel.hero.getExpiry(), this);
    }

    @Override
    public final Map<ResourceType, Integer> getRewards() {
        // EnumMap keeps the reward keys in ResourceType order. Only HERO_XP is put in, so the
        // dialog gets a single entry.
        Map<ResourceType, Integer> out = new EnumMap<>(ResourceType.class);
        // This is the same computation AscendClickListener checked before opening the dialog.
        // While the player's state is unchanged, the shown amount is therefore the positive value
        // that passed that check.
        out.put(ResourceType.HERO_XP, Integer.valueOf(HeroEssenceHelper.getMaxXpForRarity(SupportUtils.game.getUser(), this.clickListener.panel.hero, ContentHelper.getContentStats().getMaxRarity(), this.clickListener.panel.unit)));
        return out;
    }

    @Override
    public final CharSequence getTitle() {
        // The title names the content's max rarity, the rarity that maxHeroEssence is asked to
        // reach.
        return UiResources.ascendConfirmFormat.format(DisplayStringUtil.unitRarityName(ContentHelper.getContentStats().getMaxRarity()));
    }

    @Override
    public void onResult(boolean succeeded, Object result) {
        // A failed request leaves the panel exactly as it was, with no refresh, effect or event.
        if (succeeded) {
            // refresh is called before the swirl and icon update so the info text and both buttons
            // are rebuilt from the hero's current values.
            this.clickListener.panel.refresh();
            this.clickListener.panel.swirl.show();
            SupportUtils.game.getSoundManager().playRandomVariant("hero_level_up");
            this.clickListener.panel.heroIcon.setValue(this.clickListener.panel.hero);
            UnitData uid = this.clickListener.panel.unit;
            // The essence section exists only when the panel has a unit, matching the constructor,
            // which adds costTable only in that case.
            if (uid != null) {
                this.clickListener.panel.buildEssenceSection(uid, this.clickListener.panel.ascensionData, this.clickListener.panel.hero, this.clickListener.panel.inventory, this.clickListener.panel.essences, this.clickListener.panel.callback);
            }
            // These steps match the level-up branch in AscendResultCallback, so both ways of
            // ascending end with the same redraw and the same EventBus action-state event.
            EventBus.send(EffectFactory.createActionState(Tier.NONE, EssenceTier.ONE));
        }
    }
}
