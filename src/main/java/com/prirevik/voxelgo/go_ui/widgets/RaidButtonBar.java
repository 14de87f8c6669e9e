/*
 * Builds a two-cell bar and rebuilds its raid and fight buttons on every refresh(). The choice of
 * button depends on the player's resources, the guild perk, the VIP level and the RaidSource
 * state. The constructor only lays out the empty cells, so nothing shows until refresh() is
 * called. Each branch picks a button style and one listener from this package. Several listeners
 * reach back through the bar's package-visible source field to call the source at click time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

/** A bar with the raid button on the left and the fight button on the right. */
public final class RaidButtonBar extends Table {

    public static final float BUTTON_WIDTH = UiIconPaths.scaleDp(75.0f);
    private AtlasSkin context;
    private PlayerData player;
    /**
     * Package-private so that MessageListener, FightRefreshListener, SourceListener and
     * StaminaRunnable can read the source through the bar.
     */
    RaidSource source;
    private Table raidCell;
    private Table fightCell;

    public RaidButtonBar(AtlasSkin context, RaidSource source) {
        this.context = context;
        this.player = SupportUtils.game.getUser();
        this.source = source;
        this.raidCell = new Table();
        this.fightCell = new Table();
        // Both cells expand horizontally, so the raid cell sits on the left edge and the fight
        // cell on the right. Each is bottom-aligned with a 5dp inset.
        add(this.raidCell).expandX().bottom().left().padLeft(UiIconPaths.scaleDp(5.0f));
        add(this.fightCell).expandX().bottom().right().padRight(UiIconPaths.scaleDp(5.0f));
    }

    /**
     * Rebuilds both cells. The raid checks run in order and the first match wins, so a player with
     * no tickets sees the ticket status even when a request is pending. Clearing the cell first
     * keeps repeated calls from stacking buttons.
     */
    public final void refresh() {
        this.raidCell.clearChildren();
        long resource = SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS);
        BonusType bonus = this.source.getRaidType();
        Button raidButton;
        // Raid is locked only when the ticket count is below 1 and neither the guild perk nor the
        // VIP free-raids benefit applies. For example, 0 tickets with the guild perk falls through
        // to the next checks.
        if (resource < 1 && !SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild())
                && !VipBenefits.isVipUnlocked(this.player, BonusType.FREE_RAIDS)) {
            raidButton = WidgetFactory.pillButtonStyled(this.context, UiResources.raidLabel, StandardButtonStyle.GRAY);
            raidButton.addListener(new RefreshListener4(this));
        } else if (this.source.hasPendingRequest()) {
            raidButton = WidgetFactory.pillButtonStyled(this.context, UiResources.raidLabel, StandardButtonStyle.GRAY);
            raidButton.addListener(new MessageListener(this));
        } else if (this.player.getResource(ResourceType.STAMINA) < 0) {
            raidButton = WidgetFactory.pillButton(this.context, UiResources.raidLabel);
            raidButton.addListener(new StaminaListener(this));
        } else if (this.source.isFightAvailable()) {
            raidButton = WidgetFactory.pillButtonStyled(this.context, this.source.getFightLabel(), StandardButtonStyle.GRAY);
            raidButton.addListener(new SourceListener(this));
        } else if (bonus != null && this.player.getVipLevel() < VIPStats.findFirstLevel(bonus)) {
            raidButton = WidgetFactory.pillButtonStyled(this.context, UiResources.raidLabel, StandardButtonStyle.GRAY);
            raidButton.addListener(new VipBuyListener(this, bonus));
        } else {
            raidButton = WidgetFactory.pillButton(this.context, UiResources.raidLabel);
            raidButton.addListener(new FightRefreshListener(this));
        }
        // The tutorial name is set after the branch so that every variant can be targeted the same
        // way.
        raidButton.setTutorialName(TutorialTarget.RAID_BUTTON.name());
        this.raidCell.add(raidButton).minWidth(UiIconPaths.widthPercent(30.0f)).padBottom(UiIconPaths.scaleDp(15.0f));
        this.fightCell.clearChildren();
        WrappedTextButton fightButton;
        // The fight cell has its own checks, separate from the raid cell. Fight availability comes
        // first, then negative stamina, then the green fight button.
        if (this.source.isFightAvailable()) {
            fightButton = WidgetFactory.pillButtonStyled(this.context, this.source.getFightLabel(), StandardButtonStyle.GRAY);
            fightButton.addListener(new EmptyListener(this.source));
        } else if (SupportUtils.game.getUser().getResource(ResourceType.STAMINA) < 0) {
            // Shows a stamina reward button with an amount of 0. Its click navigates to the
            // stamina resource.
            fightButton = WidgetFactory.resourceRewardButton(this.context, UiResources.fightLabel, ResourceType.STAMINA, 0L, StandardButtonStyle.GRAY);
            fightButton.addListener(new StaminaInfoListener());
        } else {
            fightButton = WidgetFactory.pillButtonStyled(this.context, UiResources.fightLabel, StandardButtonStyle.GREEN);
            fightButton.addListener(new FightListener(this.source));
        }
        fightButton.setTutorialName(TutorialTarget.FIGHT_BUTTON.name());
        this.fightCell.add(fightButton).minWidth(UiIconPaths.widthPercent(30.0f)).padBottom(UiIconPaths.scaleDp(15.0f));
    }

}
