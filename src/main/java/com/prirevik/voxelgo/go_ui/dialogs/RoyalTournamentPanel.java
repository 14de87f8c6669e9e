/*
 * Dialog for spending diamonds on royal tournament attack points. rebuild lays out the cost, the
 * VIP-based point amount and the purchases left, and adds a countdown row while points regenerate.
 * It then stores the current point balance in lastPoints. act compares the live balance with
 * lastPoints every frame and calls rebuild when they differ, so a purchase or a regenerated point
 * redraws the panel. RoyalAttackBuyListener reads getAttackPurchases to check the diamond balance
 * before asking for an opponent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.NotificationScheduler;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.EnumSet;

public final class RoyalTournamentPanel extends BaseDialog {
    /**
     * Point balance seen at the end of the last rebuild, compared in act.
     */
    private long lastPoints;
    private EventBonusManager tracker;
    private GameCallback session;

    public RoyalTournamentPanel(GameCallback session) {
        super(UiResources.buyAttacksTitle);
        this.session = session;
        // The first layout also sets lastPoints before act can compare against it.
        rebuild();
    }

    private void rebuild() {
        // Emptying the table first makes each rebuild from act replace the old layout instead of
        // appending below it.
        topTable.clearChildren();
        tracker = EventSchedules.getPrimaryConfig();

        // Create button
        Button topButton = WidgetFactory.pillButtonStyled(skin, UiResources.buyLabel, StandardButtonStyle.GREEN);
        topButton.addListener(new RoyalAttackBuyListener(this));

        Stack stack = new Stack();

        // Create attacks row
        Table contentTable = new Table();
        contentTable.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(10.0f));

        // Setup data fields
        Table diamondTable = new Table();
        // Comes from RoyalTournamentStats.getResetCost keyed by the royal_attack_purchases
        // counter.
        int diamondCost = getAttackPurchases();
        int attackPoints = getVipAttackPoints();

        diamondTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS))))
                .size(UiIconPaths.scaleDp(30.0f));
        diamondTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(diamondCost), 24));

        Table pointTable = new Table();
        pointTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.ROYAL_T_ATTACK_POINTS))))
                .size(UiIconPaths.scaleDp(30.0f));
        pointTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(attackPoints), 24));

        contentTable.add(WidgetFactory.contentLabelSized(UiResources.purchasesRemainingLabel + "  " + UiResources.countOfTotalFormat
                .format(UiIconPaths.formatCompact(getRemainingAttackPurchases()), UiIconPaths.formatCompact(getVipResetLimit()), "white"), 12)).colspan(5);
        // The no-purchases notice needs both the top VIP level and an exhausted limit; below the
        // top level only the count text shows.
        if (SupportUtils.game.getUser().getVipLevel() >= VIPStats.getMaxLevel() && getRemainingAttackPurchases() <= 0) {
            contentTable.row();
            contentTable.add(WidgetFactory.contentLabelSized(UiResources.noAttackPurchasesLeftText, 12)).colspan(5);
        }
        contentTable.row().space(UiIconPaths.scaleDp(2.0f));
        contentTable.add(diamondTable);
        contentTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25.0f));
        contentTable.add(pointTable);
        stack.add(contentTable);
        // A negative next-generation time skips the countdown. addPointsRow adds its row to
        // topTable before the stack is added, so the countdown sits above the cost row.
        if (ResourceHelper.getNextGenerationTime(ResourceType.ROYAL_T_ATTACK_POINTS, SupportUtils.game.getUser()) >= 0) {
            addPointsRow();
        }
        topTable.add(stack);
        topTable.row();
        topTable.add(topButton).minWidth(UiIconPaths.scaleDp(120.0f));
        // Recorded last so act compares against the balance just drawn; without updating it, any
        // change would trigger a rebuild on every later frame.
        lastPoints = SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
    }


    private void addPointsRow() {
        Stack stack = WidgetFactory.sunkenPanel(skin);
        Table table = new Table();
        table.padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8));
        // Both times are queried again from the current user, so they match the state at the time
        // this row is built.
        long nextTime = ResourceHelper.getNextGenerationTime(ResourceType.ROYAL_T_ATTACK_POINTS, SupportUtils.game.getUser());
        long fillTime = NotificationScheduler.getRefillMillis(SupportUtils.game.getUser(), ResourceType.ROYAL_T_ATTACK_POINTS);
        DistanceFieldLabel plusLabel = WidgetFactory.contentLabel(UiResources.nextPointLabel);
        CountdownLabel nextTimeLabel = WidgetFactory.unfilledCounterLabel(nextTime, LabelStyleType.Content, 14, "green");
        nextTimeLabel.setDecimalPlaces(2);
        DistanceFieldLabel fullLabel = WidgetFactory.contentLabel(UiResources.fullInLabel);
        // Only the fill time is converted with toServerTime; the next-point time is passed
        // unchanged.
        CountdownLabel fillTimeLabel = WidgetFactory.unfilledCounterLabel(TimeUtil.toServerTime(fillTime), LabelStyleType.Content, 14, "green");
        fillTimeLabel.setDecimalPlaces(1);
        // With a refill time of zero, the fill countdown is stopped and shows alreadyFullText,
        // while the next-point countdown keeps running.
        if (fillTime == 0L) {
            fillTimeLabel.setRunning(false);
            fillTimeLabel.setText(UiResources.alreadyFullText);
        }

        table.add(plusLabel).padRight(UiIconPaths.scaleDp(3));
        // expandX on this cell pushes the full-in label and its countdown to the right edge.
        table.add(nextTimeLabel).expandX().left();
        table.add(fullLabel).padRight(UiIconPaths.scaleDp(3));
        table.add(fillTimeLabel);
        stack.add(table);
        // fillX stretches the panel across the dialog; row() ends the row so the stack added by
        // rebuild lands below it.
        topTable.add(stack).expandX().fillX().padBottom(UiIconPaths.scaleDp(10));
        topTable.row();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Any change, up or down, triggers a full rebuild, which then resets lastPoints.
        if (SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS) != lastPoints) {
            rebuild();
        }
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.ROYAL_T_ATTACK_POINTS);
    }

    @Override
    protected final boolean isPrimaryResource(final ResourceType resource) {
        return resource == ResourceType.DIAMONDS;
    }

    /**
     * Static and protected so RoyalAttackBuyListener checks the same price the panel shows.
     */
    protected static int getAttackPurchases() {
        return RoyalTournamentStats.getResetCost(SupportUtils.game.getUser().getStringCounter("royal_attack_purchases"));
    }

    private static int getVipAttackPoints() {
        return VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.ROYAL_TOURNAMENT_ATTACK_POINTS);
    }

    private static int getVipResetLimit() {
        return VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.ROYAL_TOURNAMENT_RESET);
    }

    /**
     * A negative VIP limit is returned unchanged, so it counts as none remaining. Otherwise the
     * result is limit minus purchases made, e.g. limit 5 with counter 2 gives 3, and counter 5
     * gives 0.
     */
    private int getRemainingAttackPurchases() {
        PlayerData data = SupportUtils.game.getUser();
        int limit = getVipResetLimit();
        if (limit < 0) {
            return limit;
        } else {
            return limit - data.getStringCounter("royal_attack_purchases");
        }
    }
}
