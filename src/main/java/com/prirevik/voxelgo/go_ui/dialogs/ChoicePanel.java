/*
 * Shows a two-stage choice about a guild entry whose message names a sender. At first, rebuild
 * lays out a wrapped message and two buttons: the green one sets confirmed and closes the panel,
 * while the blue one sets confirmed and calls rebuild again, which swaps in an invite text with
 * accept and decline buttons. Accept closes the panel and refreshes the top screen if the user
 * holds the entry's item; decline opens a report dialog whose completion does the same. The
 * listeners reach into the panel through its package-private data and confirmed fields.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ChoicePanel extends BaseDialog {
	GuildEntry data;
	boolean confirmed;

	private boolean allowAction = true;
	private boolean allowBack = true;
	/**
	 * Built once in the constructor and added again on each rebuild of the first stage.
	 */
	private Label messageLabel;
	private WrappedTextButton rewardButton;
	private WrappedTextButton claimButton;

	static {
		TimeUnit.HOURS.toMillis(1L);
		new HashMap<>();
	}

	public ChoicePanel(GuildEntry data) {
		super(UiResources.choicePanelTitle);

		this.data = data;
		messageLabel = WidgetFactory.contentLabel(UiResources.choiceMessage.format(data.message.sender.basicInfo.name));

		messageLabel.setWrap(true);
		messageLabel.setAlignment(Align.center, Align.center);

		rebuild();
	}

	final void rebuild() {
		// Clearing first lets rebuild run again without stacking the old layout under the new one.
		topTable.clearChildren();

		// Once confirmed, the invite layout replaces the first stage and the method returns early,
		// so rewardButton and claimButton keep whatever they held before.
		if (confirmed) {
			DistanceFieldLabel inviteText = WidgetFactory.contentLabelAligned(UiResources.inviteMessage.format(data.message.sender.basicInfo.name), 14,
					Align.center);
			Button acceptButton = WidgetFactory.pillButton(skin, UiResources.acceptButtonText);
			acceptButton.addListener(new ConfirmClickListener2(this));

			Button declineButton = WidgetFactory.pillButtonStyled(skin, UiResources.declineButtonText, StandardButtonStyle.ORANGE);
			declineButton.addListener(new ExchangeClickListener(this));

			topTable.add(inviteText).expandX().width(UiIconPaths.widthPercent(80)).padBottom(UiIconPaths.scaleDp(10));
			topTable.row();
			topTable.add(acceptButton).width(UiIconPaths.scaleDp(90)).padBottom(UiIconPaths.scaleDp(20));
			topTable.row();
			topTable.add(declineButton).width(UiIconPaths.scaleDp(90)).bottom().left();
			return;
		}

		rewardButton = WidgetFactory.pillButtonStyled(skin, UiResources.rewardButtonText, StandardButtonStyle.GREEN);
		rewardButton.addListener(new EnableChoiceListener(this));

		claimButton = WidgetFactory.pillButtonStyled(skin, UiResources.claimButtonText, StandardButtonStyle.BLUE);
		claimButton.addListener(new RefreshChoiceListener(this));

		Table choiceTable = new Table();
		choiceTable.defaults().minWidth(UiIconPaths.widthPercent(18));
		choiceTable.add(rewardButton).uniformX().fillX().expandX().pad(UiIconPaths.scaleDp(10));
		choiceTable.add(claimButton).uniformX().fillX().expandX().pad(UiIconPaths.scaleDp(10));

		topTable.add(messageLabel).expandX().fillX().width(UiIconPaths.widthPercent(80)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(5)).colspan(2);
		topTable.row();
		topTable.add(choiceTable).expandX();
	}

	/**
	 * Calls the parent's show and returns this panel so calls can be chained.
	 */
	public final ChoicePanel show() {
		super.show();

		return this;
	}

	@Override
	public final void close() {
		super.close();
	}

	@Override
	public final boolean isDismissable() {
		// allowAction and allowBack both start true and no method in this class assigns them, so
		// the panel is dismissable and closes on an outside click.
		return allowAction;
	}

	@Override
	protected final boolean closesOnOutsideClick() {
		return allowBack;
	}
}
