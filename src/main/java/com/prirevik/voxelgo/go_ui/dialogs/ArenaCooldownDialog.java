/*
 * Shows how long one arena's cooldown still runs and offers a skip priced in diamonds. The
 * constructor reads the arena config and skip cost. It builds two columns: a wait pill whose click
 * closes the dialog, and a skip button with a diamond purchase listener. It places both under a
 * heading and fills in the time once. A ScreenRefreshListener is registered for TimeMarkState
 * events with this dialog as its target, and refreshTime is package-visible for such callers.
 * close reports false to the optional callback before hiding.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.effects.TimeMarkState;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

public final class ArenaCooldownDialog extends BaseDialog {

    private ArenaType arena;
    private PlayerSummary arenaState;
    private WrappedTextButton cooldownLabel;
    private Button skipButton;
    /**
     * Optional; set through setCloseCallback and given false by close.
     */
    BooleanCallback closeCallback;

    public ArenaCooldownDialog(ArenaType inArena) {
        super(UiResources.cooldownTitle);
        this.arena = inArena;
        // Arena config whose rank field selects the player value read as the cooldown end time in
        // getRemainingTime.
        this.arenaState = ArenaRules.getConfig(this.arena);
        addEventListener(TimeMarkState.class, new ScreenRefreshListener(this));
        DistanceFieldLabel heading = WidgetFactory.headingLabelSized(UiResources.cooldownHeading, 22);
        // Skip price looked up per arena. The same value goes to the button and to its purchase
        // listener, so both use one number.
        int skipCost = ArenaStats.getConstant(ArenaConstantKey.SKIP_COOLDOWN_COST, this.arena);
        this.cooldownLabel = WidgetFactory.pillButton(this.skin, "");
        this.skipButton = WidgetFactory.resourceButton(this.skin, ResourceType.DIAMONDS, skipCost, StandardButtonStyle.BLUE);
        this.cooldownLabel.addListener(new CloseClickListener(this));
        this.skipButton.addListener(new DiamondPurchaseClickListener(this, skipCost));
        Table waitTable = new Table();
        // Negative padding pulls the heading and the pill below it together so they overlap
        // slightly; the skip column mirrors this on the right.
        waitTable.add(WidgetFactory.headingLabel(UiResources.cooldownWaitText)).padLeft(UiIconPaths.scaleDp(-8.0F));
        waitTable.row();
        waitTable.add(this.cooldownLabel).expandY().fillY().minWidth(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(-8.0F)).padLeft(UiIconPaths.scaleDp(-8.0F));
        Table skipTable = new Table();
        skipTable.add(WidgetFactory.headingLabel(UiResources.cooldownSkipText)).padRight(UiIconPaths.scaleDp(-8.0F));
        skipTable.row();
        skipTable.add(this.skipButton).expandY().fillY().minWidth(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(-8.0F)).padRight(UiIconPaths.scaleDp(-8.0F));
        // toBack puts each button first among its column table's children, so the overlapping
        // heading draws on top of it.
        this.cooldownLabel.toBack();
        this.skipButton.toBack();
        // The heading spans both columns; the next row places the wait and skip columns side by
        // side.
        this.topTable.add(heading).expandX().colspan(2).padBottom(UiIconPaths.scaleDp(10.0F));
        this.topTable.row();
        this.topTable.add(waitTable).padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        this.topTable.add(skipTable).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(10.0F));
        // Fill the label now so it is not blank before the first refresh arrives.
        this.refreshTime();
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public final ArenaCooldownDialog setCloseCallback(BooleanCallback inCallback) {
        this.closeCallback = inCallback;
        return this;
    }

    @Override
    protected final boolean tracksEvents() {
        return true;
    }

    @Override
    public final void close() {
        // The null check makes the callback optional; the dialog hides either way.
        if(this.closeCallback != null) {
            this.closeCallback.onResult(false);
        }

        this.hide();
    }

    final void refreshTime() {
        // The text is limited by the argument 2; zero remaining time comes through as 0.
        this.cooldownLabel.setText(DisplayStringUtil.durationTextLimited(this.getRemainingTime(), 2));
    }

    private long getRemainingTime() {
        // The player value is taken as an end time on the same clock as serverNow. Clamping stops
        // a passed deadline from going negative: end 1,000,500 and now 1,000,800 give max(0, -300)
        // = 0.
        return Math.max(0L, this.player.getCurrency(this.arenaState.rank) - TimeUtil.serverNow());
    }

}
