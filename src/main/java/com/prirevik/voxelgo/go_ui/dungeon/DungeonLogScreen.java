/*
 * Shows a dungeon's log: it requests the dungeon history from the server on creation, and once a
 * DungeonHistory message arrives it rebuilds a pinned area holding a summary slot and a scrolling
 * list of stats panels. The header row shows a progress widget, the dungeon depth and a torch
 * widget for the battle mode. buildUi must run before refreshContent, since refreshContent fills
 * the table and scroll pane it creates. Users whose endless depth is 3 or more also get a panel
 * with a checkbox that toggles the auto-complete-chests account flag through
 * AutoChestToggleListener and AutoChestSettingCallback.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.dungeon.BossProgress;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.DungeonProgressWidget;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class DungeonLogScreen extends HeaderScrollScreen {
	
	private ScrollPane logScrollPane;
	private Table logTable;
	
	private DungeonInstance dungeon;
	private BattleMode request;
	
	private Stack headerStack;
	private TorchWidget rightWidget;
	private DungeonProgressWidget leftWidget;
	/**
	 * Latest history reply; null until the server answers, which makes refreshContent show the
	 * no-log message.
	 */
	private DungeonHistory logMessage;
	/**
	 * Current progress of the dungeon, read at construction and again on every refresh.
	 */
	private BossProgress dungeonLog;
	
	private Container<Actor> summaryContainer;
	
	public DungeonLogScreen(BattleMode mode, DungeonInstance dungeon) {
		super("DungeonLogScreen", UiResources.dungeonLogTitle);
		this.request = mode;
		this.dungeon = dungeon;
		this.dungeonLog = dungeon.getProgress();
		// The reply arrives later as a message handled by handleInput; nothing in the constructor
		// waits for it.
		ServerRequests.getDungeonHistory(dungeon);
	}
	
	// MESSAGE HANDLING
	
	@Override
	public boolean handleInput(Message message) {
		// Only DungeonHistory messages are consumed: each one replaces the stored reply and
		// rebuilds the content, and any other message returns false.
		if (message instanceof DungeonHistory) {
			logMessage = (DungeonHistory)message;
			refreshContent();
			return true;
		}
		return false;
	}
	
	@Override
	public void buildUi() {
		super.buildUi();
		// The table and scroll pane are created once here and reused by every refresh, which only
		// clears their children.
		this.logTable = new Table();
		this.logScrollPane = new ScrollPane(logTable);
	}

	// HEADER CONTENTS
	
	@Override
	protected Table createFooter() {
		Table headerContentTable = new Table();
		headerContentTable.padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
		this.rightWidget = new TorchWidget(skin, request);
		this.leftWidget = new DungeonProgressWidget(skin, request);
		Table tokenImageStack = new Table();
		final Image tokenImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/stairs"), Scaling.fit);
		tokenImageStack.add(tokenImage).size(UiIconPaths.scaleDp(30));
		DistanceFieldLabel label = WidgetFactory.contentLabel(DisplayStringUtil.formatInt(dungeon != null ? dungeon.getDepth() : 0));
		tokenImageStack.add(label);
		// uniformX on both side widgets gives them equal widths, so the depth stack stays centred
		// between them.
		headerContentTable.add(leftWidget).uniformX().expandX().left();
		headerContentTable.add(tokenImageStack).expandX();
		headerContentTable.add(rightWidget).uniformX().expandX().right();
		return headerContentTable;
	}
	
	// CONTENT UI BUILDING
	
	@Override
	protected boolean showsFrame() { return false; }
	
	@Override
	public void refreshContent() {
		// Both tables are cleared first so repeated history replies do not stack duplicate
		// content.
		this.logTable.clearChildren();
		this.pinnedTable.clearChildren();
		
		Table spacer = new Table();
		spacer.add().height(UiIconPaths.patternHeight + UiIconPaths.patternDp2_5);
		
		summaryContainer = new Container<>();
		summaryContainer.fillX();
		headerStack = new Stack();
		headerStack.add(new Container<Image>(WidgetFactory.horizontalDivider(this.skin)).fillX().bottom());
		
		// If we don't have a dungeon log, show an error message
		if (this.logMessage == null) {
			this.pinnedTable.add(
					WidgetFactory.contentLabelSized(UiResources.noDungeonLogText, 18)).expand().center();
			return;
		}
		Table combinedContainer = new Table();
		combinedContainer.add(summaryContainer).expandX().fillX();
		combinedContainer.row();
		combinedContainer.add(logScrollPane).expand().fill();
		this.pinnedTable.add(combinedContainer).expand().fill();

		// fill in the new stats panels
		dungeonLog = dungeon.getProgress();
		BossProgress lastLog = null;
		// The second-to-last history entry becomes the previous-run panel, so with 3 logs index 1
		// is used; with 0 or 1 log no such panel is added.
		if (this.logMessage.logs.size() > 1) {
			lastLog = new BossProgress(logMessage.logs.get(logMessage.logs.size() - 2));
		}
		
		int hallOfHeroesLevel = DungeonHelper.getEndlessDepth(SupportUtils.game.getUser());

		// The auto-complete panel appears only once the user's endless depth reaches 3.
		if (hallOfHeroesLevel >= 3) {
			WidgetGroup autoCompletePanel = buildAutoCompleteRow();
			this.logTable.add(autoCompletePanel);
			this.logTable.row();
		}
		// Panels go in order: current progress, previous entry if any, then the full history
		// reply; the last one uses expand() so it takes the remaining height.
		this.logTable.add(new DungeonStatsPanel(this, dungeonLog, skin)).expandX().fillX().top();
		this.logTable.row();
		if (lastLog != null) {
			this.logTable.add(new DungeonStatsPanel(this, lastLog, skin)).expandX().fillX().top();
			this.logTable.row();
		}
		this.logTable.add(new DungeonStatsPanel(this, logMessage, skin)).expand().fillX().top();
	}
	
	/**
	 * Builds the auto-complete panel as a three-column table: a heading spanning all columns, then
	 * the checkbox label at 46% width, a 1dp vertical divider and the hint at 46% width, closed by
	 * a full-width horizontal divider.
	 */
	private WidgetGroup buildAutoCompleteRow() {
		Table autoCompleteTable = new Table();
		Table back = new Table();
		BounceStack checkBox = new BounceStack();
		
		Image checkBackgroundImage = new Image(skin.getDrawable("base/retheme/button_standard_off"));
		back.add(checkBackgroundImage).size(UiIconPaths.scaleDp(30));
		checkBox.add(back);
		
		final Image checkForegroundImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/white_check"), Scaling.fit);
		// The check mark starts in step with the account flag; later changes are applied by the
		// callback after the server replies.
		checkForegroundImage.setVisible(player.hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS));
		Table checkContainer = new Table();
		checkContainer.add(checkForegroundImage).size(UiIconPaths.scaleDp(28));
		checkBox.add(checkContainer);
		
		// The BounceStack is made touchable so the toggle listener receives clicks on the
		// checkbox.
		checkBox.setTouchable(Touchable.enabled);
		
		checkBox.addListener(new AutoChestToggleListener(this, checkForegroundImage));
		
		Table labelTable = new Table();
		labelTable.add(WidgetFactory.contentLabelColored(UiResources.autoCompleteTitle, 14, "white"));
		labelTable.add(checkBox).expandX().right();
		
		Table hintTable = new Table();
		DistanceFieldLabel hintLabel = WidgetFactory.contentLabelColoredAligned(UiResources.autoCompleteHint, 14, "white", Align.left | Align.top);
		hintTable.add(hintLabel).expandX().fillX();
		
		Stack autoCompleteHeaderStack = WidgetFactory.sunkenPanel(skin);
		Table headerContent = new Table();
		headerContent.pad(UiIconPaths.scaleDp(5));
		headerContent.add(WidgetFactory.headingLabel(UiResources.autoCompleteHeading));
		autoCompleteHeaderStack.add(headerContent);
		autoCompleteTable.add(autoCompleteHeaderStack).colspan(3).padBottom(UiIconPaths.scaleDp(8));
		autoCompleteTable.row();
		
		autoCompleteTable.add(labelTable).expandX().left().top().width(UiIconPaths.widthPercent(46)).padTop(UiIconPaths.scaleDp(5))
			.padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
		autoCompleteTable.add(new Image(skin.getDrawable("common/common/divider_vert_black"))).width(UiIconPaths.scaleDp(1)).expandY().fillY();
		autoCompleteTable.add(hintTable).expandX().right().width(UiIconPaths.widthPercent(46)).padTop(UiIconPaths.scaleDp(5))
			.top().padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
		autoCompleteTable.row();
		autoCompleteTable.add(new Image(skin.getDrawable("common/common/divider_horiz_black"))).expandX().fillX().height(UiIconPaths.scaleDp(1)).colspan(3);
		return autoCompleteTable;
	}
}
