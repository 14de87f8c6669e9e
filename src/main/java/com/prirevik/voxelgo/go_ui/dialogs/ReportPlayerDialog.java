/*
 * Modal dialog asking whether to report the sender of a chat entry. Its green button is wired to
 * ReportDoneListener and its blue report button to ReportSubmitListener. Both paths end in
 * ReportPlayerListener, which sends or skips the report and then calls onChange and close. The
 * reported flag means close passes CLOSED to that listener at most once, however the dialog ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Dialog prompting the player about reporting another player
 */
public final class ReportPlayerDialog extends BaseDialog {
    /**
     * One hour, or 3,600,000 ms: the shortest gap ReportPlayerListener allows between two sent
     * reports on the same player.
     */
    static final long cooldownMillis = TimeUnit.HOURS.toMillis(1);
    /**
     * Maps a reported player's user id to the currentTimeMillis of the last report sent; because
     * it is static, every dialog in the process shares it.
     */
    static final Map<Long, Long> lastReportTimes = new HashMap<>();

    /**
     * Must be non-null: ReportDoneListener and ReportPlayerListener both call it without a check.
     */
    ChangeListener onChange;
    private GuildEntry player;
    IntCallback listener;
    /**
     * Set before the listener is told of a result, so the close call that follows does not also
     * send CLOSED.
     */
    boolean reported;

    private Label nameLabel;
    private Label hintLabel;
    private WrappedTextButton reportButton;
    private WrappedTextButton secondaryButton;

    private boolean backEnabled = true;
    private boolean closeEnabled = true;

    public ReportPlayerDialog(GuildEntry player, ChangeListener onChange) {
        super(UiResources.reportPlayerTitle);
        this.player = player;
        this.onChange = onChange;

        // Reads the name through player.message.sender.basicInfo, so a player with no message or
        // sender throws here.
        nameLabel = WidgetFactory.contentLabelAligned(UiResources.reportPlayerPrompt.format(player.message.sender.basicInfo.name), 14, Align.center);
        hintLabel = WidgetFactory.contentLabelAligned(UiResources.reportPlayerHint, 14, Align.center);

        listener = new ReportPlayerListener(this, player);

        // Lay things out
        topTable.clearChildren();
        topTable.add(nameLabel).width(UiIconPaths.widthPercent(85f)).center();
        topTable.row();
        topTable.add(hintLabel).width(UiIconPaths.widthPercent(85f)).center().padTop(UiIconPaths.scaleDp(10f));
        topTable.row();

        Table buttons = new Table();
        reportButton = WidgetFactory.pillButtonStyled(skin, UiResources.cancelText, StandardButtonStyle.GREEN);
        reportButton.addListener(new ReportDoneListener(this));
        secondaryButton = WidgetFactory.pillButtonStyled(skin, UiResources.reportText, StandardButtonStyle.BLUE);
        secondaryButton.addListener(new ReportSubmitListener(this));

        final float buttonSpacing = UiIconPaths.scaleDp(10f);
        buttons.defaults().minWidth(UiIconPaths.widthPercent(20f));
        buttons.add(reportButton).uniformX().fillX().expandX().pad(buttonSpacing);
        buttons.add(secondaryButton).uniformX().fillX().expandX().pad(buttonSpacing);

        topTable.add(buttons).expandX().center();
    }

    public ReportPlayerDialog open() {
        super.show();
        return this;
    }

    @Override
    public void close() {
        super.close();

        // Tell whoever shows the dialog that this one is gone...
        if (this.listener != null && !reported) {
            // The flag must be set before accept: the listener's own close call re-enters this
            // method, and the flag stops a second CLOSED.
            reported = true;
            this.listener.accept(ConfirmDialogResult.CLOSED);
        }
    }

    @Override
    protected boolean closesOnOutsideClick() {
        return backEnabled;
    }

    @Override
    protected boolean hasCloseButton() {
        return closeEnabled;
    }

    @Override
    public BaseModalWindow show() {
        super.show();
        return this;
    }
}
