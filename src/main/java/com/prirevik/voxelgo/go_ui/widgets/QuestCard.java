/*
 * Draws a two-panel quest card for a MapEventInfo. The left panel holds the category icon, a
 * caption and an optional reward amount; the right panel holds the description plus a progress
 * bar, countdown or timer, depending on the quest state. rebuild clears and recreates all
 * children, so setStatus and markDismissed call it again after each change. Panel colors follow
 * the quest state or a status override, and difficulty tints the outer frame.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.objects.Difficulty;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.ObjectCategory;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.util.TimeUtil;

public final class QuestCard extends Table {
	/**
	 * Each state has a bright color for the left panel and a dark one for the right panel;
	 * getStatusColor picks between them.
	 */
	private static Color ACTIVE_COLOR = new Color(0.16078432f, 0.4f, 0.7137255f, 1.0f);
	private static Color ACTIVE_DARK_COLOR = new Color(0.08627451f, 0.21960784f, 0.38431373f, 1.0f);
	public static Color COMPLETE_COLOR = new Color(0.0f, 0.7019608f, 0.10980392f, 1.0f);
	private static Color COMPLETE_DARK_COLOR = new Color(0.0f, 0.38039216f, 0.06666667f, 1.0f);
	private static Color FAILED_COLOR = new Color(1.0f, 0.0f, 0.0f, 1.0f);
	private static Color FAILED_DARK_COLOR = new Color(0.54509807f, 0.0f, 0.0f, 1.0f);
	private static Color PENDING_COLOR = new Color(0.45882353f, 0.45882353f, 0.45882353f, 1.0f);
	private static Color PENDING_DARK_COLOR = new Color(0.24705882f, 0.24705882f, 0.24705882f, 1.0f);
	private static String RED_NAME = "red";
	private static String RARITY_BLUE_NAME = "rarity_blue";
	private static String GREEN_NAME = "green";
	boolean pressed;
	/**
	 * Set by markDismissed; a dismissed card no longer shows the season timer header.
	 */
	private boolean dismissed;
	/**
	 * When non-null, replaces the quest's state for the panel colors and the progress bar style,
	 * but not for which elements are shown or for the caption text.
	 */
	private TaskStatus statusOverride;
	private float scale = 1.0f;
	/**
	 * Click gate: QuestCardClickListener sets it and ClickCooldownReset clears it after the
	 * cooldown.
	 */
	boolean actionPending = false;
	private AtlasSkin context;
	private MapEventInfo quest;
	GameCallback parentScreen;
	/**
	 * Optional; QuestCardCallback calls its refresh when a timer on this card runs out.
	 */
	Refreshable clickListener;

	public QuestCard(AtlasSkin context, MapEventInfo quest) {
		this(context, quest, 1.0f);
	}

	private QuestCard(AtlasSkin context, MapEventInfo quest, float scale) {
		this(context, quest, 1.0f, null);
	}

	public QuestCard(AtlasSkin context, MapEventInfo quest, float scale, GameCallback parentScreen) {
		this(context, quest, scale, parentScreen, null);
	}

	/**
	 * Only DEFAULT and ACTIVE quests are made touchable here; other states keep the Table's
	 * default touchability. Both listeners are attached in every case.
	 */
	public QuestCard(AtlasSkin context, MapEventInfo quest, float scale, GameCallback parentScreen, Refreshable clickListener) {
		this.context = context;
		this.quest = quest;
		this.scale = scale;
		this.parentScreen = parentScreen;
		this.clickListener = clickListener;
		if (quest.state == TaskStatus.DEFAULT || quest.state == TaskStatus.ACTIVE) {
			setTouchable(Touchable.enabled);
		}
		addListener(new QuestCardTouchListener(this));
		addListener(new QuestCardClickListener(this, quest));
		rebuild();
	}

	/**
	 * Recreates the whole card from the quest's current fields and is called from every
	 * constructor path, so nothing built here survives the next call.
	 */
	private void rebuild() {
		clearChildren();
		float PortraitSize = this.scale * UiIconPaths.scaleDp(55);
		// A positive endTime adds a season countdown header with extra height, which makes the
		// card scaleDp(83) + scaleDp(20) tall at scale 1 instead of scaleDp(83).
		boolean isCardLockedByASeasonTimer = this.quest.endTime > 0;
        if(this.dismissed)
        {
            isCardLockedByASeasonTimer = false;
        }

		float seasonTimerExtraHeight = isCardLockedByASeasonTimer ? this.scale * UiIconPaths.scaleDp(20) : 0;
		float cardHeight = this.scale * UiIconPaths.scaleDp(83) + seasonTimerExtraHeight;
		float cardWidthLeftSquare = this.scale * UiIconPaths.widthPercent(20);
		float cardWidthRightSquare = this.scale * UiIconPaths.widthPercent(25);
		
		String seasonEventLabelString = this.quest.label;
		// Writes PENDING into the shared MapEventInfo itself, so the switch below and later code
		// see PENDING. This runs after the constructor's touchable check.
		if (this.quest.category == ObjectCategory.PENDING) {
			this.quest.state = TaskStatus.PENDING;
		}
		boolean displayQuantityInTopSquare = this.quest.quantity > 0;
		boolean displayProgressBarInBottomSquare = false;
		boolean displayTimerLabelInBottomSquare = false;
		boolean displayCountdownTimerInBottomSquare = false;
		// Right-panel extras per state: ACTIVE shows progress and a countdown, DEFAULT only the
		// countdown, FAILED only progress, PENDING a plain timer on claimedAt, and COMPLETE
		// nothing.
		switch (this.quest.state) {
			case ACTIVE :
				displayProgressBarInBottomSquare = true;
				displayCountdownTimerInBottomSquare = true;
				break;
			case COMPLETE :
				break;
			case DEFAULT :
				displayCountdownTimerInBottomSquare = true;
				break;
			case FAILED :
				displayProgressBarInBottomSquare = true;
				break;
			case PENDING :
				displayTimerLabelInBottomSquare = true;
				break;
		}
		Table leftSquarePartialCard = new Table();
		Image questCategoryIcon = new Image(this.context.getDrawable(this.quest.getIconPath()), Scaling.fill);
		if (this.quest.state == TaskStatus.PENDING) {
			questCategoryIcon.setColor(PENDING_DARK_COLOR);
		}
		leftSquarePartialCard.add(questCategoryIcon).size(PortraitSize).padBottom(this.scale * UiIconPaths.scaleDp(2)).padTop(this.scale * UiIconPaths.scaleDp(-2)).top();
		leftSquarePartialCard.row();
		leftSquarePartialCard.add(WidgetFactory.headingLabelSized(getStatusText(this.quest), (int) (this.scale * 12.0f))).pad(this.scale * UiIconPaths.scaleDp(-1));
		leftSquarePartialCard.row();
		// Only a positive quantity adds the row with the currency icon and compact amount.
		if (displayQuantityInTopSquare) {
			Table questRewardQuantityLabelHierarchy = new Table();
			questRewardQuantityLabelHierarchy.add(new Image(this.context.getDrawable("external_faction/external_faction/portal_enlightening_currency"),
					Scaling.fit)).size(this.scale * UiIconPaths.scaleDp(14)).padLeft(this.scale * UiIconPaths.scaleDp(-5));
			questRewardQuantityLabelHierarchy
					.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) this.quest.quantity), (int) (this.scale * 11.0f)));
			leftSquarePartialCard.add(questRewardQuantityLabelHierarchy).pad(this.scale * UiIconPaths.scaleDp(-1))
					.padBottom(UiIconPaths.scaleDp(1));
		}
		Stack leftSquareCardStack = new Stack();
		leftSquareCardStack.add(WidgetFactory.whiteSquare(this.context, getStatusColor(this.quest.state, true)));
		leftSquareCardStack.add(leftSquarePartialCard);
		Table rightSquarePartialCard = new Table();
		rightSquarePartialCard.add(WidgetFactory.contentLabelAligned(this.quest.description, (int) (this.scale * 10.0f), 1)).fillX()
				.expandX().pad(this.scale * UiIconPaths.scaleDp(1));
		// The progress > 0 check keeps the ratio below from dividing by zero.
		if (displayProgressBarInBottomSquare && this.quest.progress > 0) {
			Stack progressBarStack = new Stack();
			DualBarWidget progressBar = WidgetFactory.progressBarWithLabel(this.context, getStatusStyleName(this.quest.state), "black");
			// Score 30 of progress 40 gives 0.75, shown as formatCompactFloat(75.0) plus "%". Any
			// ratio above 1 is shown as "+100%", while the bar still gets the raw ratio.
			float progressRatio = ((float) this.quest.score) / ((float) this.quest.progress);
			progressBar.setProgressInstant(progressRatio);
			progressBarStack.add(progressBar);
			String progressString = UiIconPaths.formatCompactFloat(progressRatio * 100.0f) + "%";
			if (progressRatio > 1.0f) {
				progressString = "+100%";
			}
			int fontScale = progressString.length() <= 10 ? 14 : 10;
			Label progressLabel = WidgetFactory.headingLabelColored(progressString, (int) (this.scale * fontScale), "white");
			Table progressLabelContainer = new Table();
			progressLabel.setAlignment(1);
			progressLabelContainer.add(progressLabel);
			progressBarStack.add(progressLabelContainer);
			rightSquarePartialCard.row();
			rightSquarePartialCard.add(progressBarStack).width(this.scale * UiIconPaths.scaleDp(75)).height(this.scale * UiIconPaths.scaleDp(16))
					.expandX().pad(this.scale * UiIconPaths.scaleDp(2));
		}
		if (displayCountdownTimerInBottomSquare) {
			// With a positive endTime the end is the earlier of claimedAt and createdAt; otherwise
			// collectedAt is added to the current server time and the sum is still capped by
			// createdAt.
			boolean expirationBasedOnServerTime = this.quest.endTime > 0;
			rightSquarePartialCard.row();
			float timerLabelTopSpacing = 0.0f;
			if (this.quest.state == TaskStatus.DEFAULT) {
				timerLabelTopSpacing = this.scale * UiIconPaths.scaleDp(10);
			}
			rightSquarePartialCard.add(
					WidgetFactory.contentLabelSized(expirationBasedOnServerTime ? UiResources.Mo : UiResources.Mn,
							(int) (this.scale * 10.0f))).padTop(timerLabelTopSpacing);
			rightSquarePartialCard.row();
			long now = TimeUtil.serverNow();
			// Example: collectedAt 60000, now 1000000 and createdAt 2000000 give 1060000. That
			// equals collectedAt + now, so the label is frozen below. With createdAt 1030000 the
			// cap wins and the timer runs.
			long expirationTime = expirationBasedOnServerTime ? Math.min(this.quest.claimedAt, this.quest.createdAt)
					: Math.min(this.quest.collectedAt + now, this.quest.createdAt);
			CountdownLabel timerLabel = createTimerLabel(expirationTime);
			// a duration that has not started yet is shown frozen
			if (!expirationBasedOnServerTime && expirationTime == this.quest.collectedAt + now) {
				timerLabel.refreshText();
				timerLabel.setRunning(false);
			}
			rightSquarePartialCard.add(timerLabel);
		}
		if (displayTimerLabelInBottomSquare) {
			rightSquarePartialCard.row();
			rightSquarePartialCard.add(createTimerLabel(this.quest.claimedAt));
		}
		Stack rightSquareCardStack = new Stack();
		rightSquareCardStack.add(WidgetFactory.whiteSquare(this.context, getStatusColor(this.quest.state, false)));
		rightSquareCardStack.add(rightSquarePartialCard);
		Table wholeCard = new Table();
		wholeCard.add(leftSquareCardStack).width(cardWidthLeftSquare).height(cardHeight);
		wholeCard.add(rightSquareCardStack).width(cardWidthRightSquare).height(cardHeight);
		wholeCard.pad(this.scale * UiIconPaths.scaleDp(1));
		Stack frameStack = new Stack();
		Drawable quest_frame = this.context.getDrawable("common/common/quest_frame");
		TintedImage questFrame = new TintedImage(quest_frame);
		questFrame.setColor(colorForDifficulty(this.quest.difficulty));
		frameStack.add(wholeCard);
        // The header is laid over the card in the same Stack, and both panels are padded down by
        // the extra height so their content starts below it.
        if (isCardLockedByASeasonTimer) {
			float aspectResize = this.scale * UiIconPaths.scaleDp(5);
			leftSquarePartialCard.padTop(seasonTimerExtraHeight);
			rightSquarePartialCard.padTop(seasonTimerExtraHeight);
			Table seasonTimerWrapper = new Table();
			Label questTimerExpirationLabel = WidgetFactory.contentLabelSized(UiResources.timeLeftTitle + ":",
					(int) (this.scale * 10.0f));
			questTimerExpirationLabel.setAlignment(1);
			seasonTimerWrapper.add(questTimerExpirationLabel).padTop(aspectResize).width(cardWidthLeftSquare).expandX().right();
			Label seasonEventLabel = WidgetFactory.buttonLabelColored(seasonEventLabelString, (int) (this.scale * 10.0f), "white");
			seasonEventLabel.setAlignment(1);
			seasonTimerWrapper.add(seasonEventLabel).padTop(aspectResize).width(cardWidthRightSquare);
			seasonTimerWrapper.row();
			seasonTimerWrapper.add(WidgetFactory.whiteSquare(this.context, Color.WHITE)).width(cardWidthLeftSquare + cardWidthRightSquare)
					.height(this.scale * UiIconPaths.scaleDp(0.75f)).colspan(2).padTop(aspectResize / 2.0f);
			seasonTimerWrapper.row();
			// The empty expanding cell takes the remaining height and pushes the header to the top
			// of the stack.
			seasonTimerWrapper.add().expand().fill();
			frameStack.add(seasonTimerWrapper);
		}

		// Added last so the frame draws over both the card and the header.
		frameStack.add(questFrame);
		add(frameStack);
	}

	/**
	 * Maps difficulty to a rarity color registered in libGDX Colors: DEFAULT and EASY give green,
	 * MEDIUM blue, HARD purple and VERY_HARD orange; any other value falls back to green.
	 */
	private static Color colorForDifficulty(Difficulty difficulty) {
		switch (difficulty) {
			case DEFAULT :
			case EASY :
				return Colors.get(UiIconPaths.getRarityName(RarityTier.GREEN));
			case HARD :
				return Colors.get(UiIconPaths.getRarityName(RarityTier.PURPLE));
			case MEDIUM :
				return Colors.get(UiIconPaths.getRarityName(RarityTier.BLUE));
			case VERY_HARD :
				return Colors.get(UiIconPaths.getRarityName(RarityTier.ORANGE));
			default :
				return Colors.get(UiIconPaths.getRarityName(RarityTier.GREEN));
		}
	}

	/**
	 * Builds a white content-style countdown to the given time. Only a time more than 1000 ahead
	 * of TimeUtil.serverNow() gets a QuestCardCallback, so timers at or near their end never
	 * trigger a refresh.
	 */
	private CountdownLabel createTimerLabel(long time) {
		CountdownLabel timerLabel = WidgetFactory.counterLabel(time, LabelStyleType.Content, (int) (this.scale * 10.0f), "white");
		if (time - TimeUtil.serverNow() > 1000) {
			timerLabel.setListener(new QuestCardCallback(this));
		}
		return timerLabel;
	}

	/**
	 * Maps FINESSE and FOCUS to their own aspect icon paths; every other PowerType gets the fury
	 * icon path.
	 */
	public static String getAspectIconPath(PowerType aspect) {
		switch (aspect) {
			case FINESSE :
				return "external_faction/external_faction/aspect_finesse_bw";
			case FOCUS :
				return "external_faction/external_faction/aspect_focus_bw";
			default :
				return "external_faction/external_faction/aspect_fury_bw";
		}
	}

	public final void markDismissed() {
		this.dismissed = true;
		rebuild();
	}

	/**
	 * Stores an override used for colors and bar style, then rebuilds; passing null returns to the
	 * quest's own state.
	 */
	public final void setStatus(TaskStatus questStatus) {
		this.statusOverride = questStatus;
		rebuild();
	}

	/**
	 * forIcon picks the bright left-panel color, otherwise the dark right-panel one. The loop
	 * leaves questState equal to the override whenever one is set.
	 */
	private Color getStatusColor(TaskStatus questState, boolean forIcon) {
		// an override status takes the place of the quest's own state
		while (this.statusOverride != null && this.statusOverride != questState) {
			questState = this.statusOverride;
		}
		if (forIcon) {
			switch (questState) {
				case ACTIVE :
				case DEFAULT :
					return ACTIVE_COLOR;
				case COMPLETE :
					return COMPLETE_COLOR;
				case FAILED :
					return FAILED_COLOR;
				case PENDING :
					return PENDING_COLOR;
			}
		}
		switch (questState) {
			case ACTIVE :
			case DEFAULT :
				return ACTIVE_DARK_COLOR;
			case COMPLETE :
				return COMPLETE_DARK_COLOR;
			case FAILED :
				return FAILED_DARK_COLOR;
			case PENDING :
				return PENDING_DARK_COLOR;
		}
		return ACTIVE_COLOR;
	}

	/**
	 * ACTIVE, DEFAULT and PENDING show the difficulty name. COMPLETE and FAILED show result text,
	 * and FAILED is split by whether the assignment was ABANDONED.
	 */
	private String getStatusText(MapEventInfo quest) {
		switch (quest.state) {
			case ACTIVE :
			case DEFAULT :
			case PENDING :
				return MapEventInfo.getDifficultyName(this.quest.difficulty);
			case COMPLETE :
				return UiResources.completedLabel.toString();
			case FAILED :
				if (quest.assignment == QuestStatus.ABANDONED) {
					return UiResources.abandonedLabel.toString();
				}
				return UiResources.failedLabel.toString();
			default :
				return "ERROR";
		}
	}

	/**
	 * Chooses the progress bar style from the overridden or own state: COMPLETE gives green,
	 * FAILED red, and all others rarity blue.
	 */
	private String getStatusStyleName(TaskStatus questState) {
		while (this.statusOverride != null && this.statusOverride != questState) {
			questState = this.statusOverride;
		}
		switch (questState) {
			case COMPLETE :
				return GREEN_NAME;
			case FAILED :
				return RED_NAME;
			default :
				return RARITY_BLUE_NAME;
		}
	}
}
