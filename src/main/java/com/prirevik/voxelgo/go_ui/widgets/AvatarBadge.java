/*
 * Shows the current user's avatar portrait with the team level, in compact form, pinned to its
 * bottom-right corner. The constructor and bounce() style the portrait from the user's avatar.
 * While updateManagedListeners(true) is in effect, a ResourceEventListener on the EventBus updates
 * countLabel on team-level events and calls bounce() on avatar events;
 * updateManagedListeners(false) removes it. refreshAvatar re-reads both on demand.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

/**
 * Small avatar badge showing the player's avatar and a count.
 */
public final class AvatarBadge
extends BounceStack {
    private HeroPortrait icon;
    /**
     * Package-private so ResourceEventListener can set the level text directly.
     */
    Label countLabel;

    public AvatarBadge(AtlasSkin atlasSkin) {
        int n2 = SupportUtils.game.getUser().getTeamLevelRaw();
        this.icon = new HeroPortrait(atlasSkin, UnitDisplayMode.DISABLED);
        this.bounce();
        this.add(this.icon);
        this.countLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(n2), 16);
        Table table = new Table();
        table.add(this.countLabel).expand().bottom().right().padRight(UiIconPaths.pearlSize * 0.05f);
        this.add(table);
    }

    @Override
    protected final void updateManagedListeners(boolean bl2) {
        if (bl2) {
            EventBus.registerNamed(this.getEventID(), SlotState.class, new ResourceEventListener(this));
            // Re-reads the level and avatar on registration, because changes made while
            // unregistered produced no update here.
            this.countLabel.setText(UiIconPaths.formatCompact(SupportUtils.game.getUser().getTeamLevelRaw()));
            this.bounce();
        } else {
            EventBus.unregisterNamed(this.getEventID(), SlotState.class);
        }
    }

    public final void refreshAvatar() {
        this.icon.applyHeroInfo(SupportUtils.game.getUser().getAvatar());
        this.countLabel.setText(UiIconPaths.formatCompact(SupportUtils.game.getUser().getTeamLevelRaw()));
    }

    /**
     * A DEFAULT unit shows STOICK with BLUE rarity and skips applyHeroInfo. Otherwise the avatar
     * is applied, with BLUE rarity for a DEFAULT border and WHITE for any other.
     */
    final void bounce() {
        AvatarMessage msg = SupportUtils.game.getUser().getAvatar();
        if (msg.unit == UnitType.DEFAULT) {
            this.icon.setUnitType(UnitType.STOICK);
            this.icon.setRarity(RarityTier.BLUE, false);
            return;
        }
        this.icon.applyHeroInfo(msg);
        if (msg.borderType == LootItemKind.DEFAULT) {
            this.icon.setRarity(RarityTier.BLUE, false);
        } else {
            this.icon.setRarity(RarityTier.WHITE, false);
        }
    }
}
