/*
 * Builds and drives a tutorial speech bubble: a table filling its parent that stacks a portrait,
 * the narrator's name, wrapped hint text, a chevron and an optional tap prompt, placed according
 * to the hint position. The constructor builds the whole widget tree once, stores the state value
 * and calls applyState, which picks one of three looks through EnumSwitchMap.tierSwitchMap and
 * starts or kills the matching tweens. updateNarration swaps text, portrait and name in place and
 * re-runs applyState only when something differs. layout sizes the panel image behind the text by
 * hand after each table pass. A tap reaches dismiss through a shared NarratorTapListener.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.HintAlignment;
import com.prirevik.voxelgo.game.tutorial.HintCharacter;
import com.prirevik.voxelgo.game.tutorial.HintPosition;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.PortraitImage;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

public class NarratorView extends Table {
	
	/**
	 * Left padding of the text label when the bubble is on the left; SPEECH_PANEL_RIGHT_INSET is
	 * used instead on the right side.
	 */
	private static final int SPEECH_PANEL_INSET = 2;
	private static final int SPEECH_PANEL_RIGHT_INSET = 5;
	/**
	 * Distance, in dp, from the portrait-side edge of bubbleTable to the pivot that animateIn
	 * scales the bubble around.
	 */
	private static final int SPEECH_CHARACTER_WIDTH = 80;

	/**
	 * Its drawable and flip are swapped in place by updateNarration rather than being rebuilt.
	 */
	private PortraitImage portrait;
	/**
	 * Empty zero-width cell beside the portrait on the inner side; its width is reset to zero
	 * again whenever the narrator changes.
	 */
	private Cell<?> portraitCell;
	private AtlasSkin skin;
	/**
	 * Taken from the hint's sort order; it is compared with HintAlignment.DISPLAYED in dismiss and
	 * indexes tierSwitchMap at state - 1, so it must be at least 1 whenever applyState runs.
	 */
	private int state;
	/**
	 * Package-private because TransformResetCallback switches its transform off after the
	 * bounce-in.
	 */
	Table bubbleTable;
	/**
	 * Holds the panel image; it is added with addActor rather than as a cell, so layout sets its
	 * bounds by hand.
	 */
	private Table panelTable;
	private Image chevronImage;
	private Table chevronTable;
	private Table nameTable;
	private Table textTable;
	private DistanceFieldLabel nameLabel;
	private DistanceFieldLabel textLabel;
	/**
	 * Last narration shown; updateNarration compares against it to decide whether the label needs
	 * new text.
	 */
	private String text;
	private HintCharacter narrator;
	private HintPosition side;
	private Table containerTable;
	private Stack bubbleStack;
	private Stack rootStack;
	/**
	 * Stays null unless tap-to-continue was active when the view was built; every later use is
	 * null-checked.
	 */
	private Table tapHintTable;
	/**
	 * Both loops run on the current screen's updater rather than the game's tween manager, so they
	 * are kept here for removeIndicators to kill directly.
	 */
	private Timeline tapPulseLoop;
	private Timeline chevronLoop;

	public NarratorView(AtlasSkin skin, TutorialHint hint) {
	    // The hint's sort order becomes the initial state value.
	    this(skin, hint.getCharacter(), hint.getPosition(), hint.getText(), hint.getSortOrder());
	}

    private NarratorView(final AtlasSkin skin, final HintCharacter character, final HintPosition pos, final String text, int state){
	    this.skin = skin;
	    this.side = pos;
	    this.narrator = character;
	        
	    // With no skin the view logs and returns before any widget exists; textLabel stays null,
	    // and layout is the only method that checks for that.
	    if (skin == null){
	        Gdx.app.log(NarratorView.class.getName(), "NarratorView constructed with null skin!");
	        return;
	    }
	    this.text = text;
	    setName("NarratorView");

	    setFillParent(true);
	    bubbleStack = new Stack();

	    // Every left/right choice below (padding, alignment, portrait flip, column order) comes
	    // from this one flag.
	    final boolean isOnRightSide = isRightSide(pos);

	    // These will hold the chevron and the narrator name
		chevronTable = new Table();
		nameTable = new Table();
		
	    // This table will hold the text with a little padding
	    Table innerTextTable = new Table();

	    DistanceFieldLabel label = new DistanceFieldLabel("", WidgetFactory.wrappedStyledLabel(LabelStyleType.Button.getStyleName(), 16, "white", false), SupportUtils.game.getFontManager());
	    // Gives the label its own Color instance instead of the one the factory style held, so
	    // later edits of fontColor touch only this copy.
	    label.getStyle().fontColor = new Color(label.getStyle().fontColor);
	    label.setWrap(true);
	    label.setAlignment(Align.topLeft);
	    float labelWidth = UiIconPaths.scaleDp(200.0f);
	    // Both branches are the same except for the left padding constant.
	    if (isOnRightSide) {
	        innerTextTable.add(label).padLeft(UiIconPaths.scaleDp((float) SPEECH_PANEL_RIGHT_INSET)).padBottom(UiIconPaths.scaleDp(0.0f)).width(labelWidth).top();
	    } else {
	        innerTextTable.add(label).padLeft(UiIconPaths.scaleDp((float) SPEECH_PANEL_INSET)).padBottom(UiIconPaths.scaleDp(0.0f)).width(labelWidth).top();
	    }

	    // Create a table for the panel
	    panelTable = new Table();
	    Image panelImage = new Image(this.skin.getDrawable("base/narrators/narrator_text_panel"));
	    panelTable.add(panelImage).expand().fill();
	    addActor(panelTable);
	    // Sends the panel behind the rest of this view so the text draws on top of the panel
	    // image.
	    panelTable.toBack();

	    // This table will hold the name, the text and the chevron
	    Table textAndNameTable = new Table();
	    textAndNameTable.add(nameTable).align(isOnRightSide ? Align.right : Align.left);
	    textAndNameTable.row();
	    // The 5dp gap goes on the side away from the portrait: right padding when the bubble is on
	    // the right, left padding otherwise.
	    textAndNameTable.add(innerTextTable).padLeft(isOnRightSide ? 0 : UiIconPaths.scaleDp(5.0f)).padRight(isOnRightSide ? UiIconPaths.scaleDp(5.0f) : 0);
	    textAndNameTable.row();
	    textAndNameTable.add(chevronTable).align(isOnRightSide ? Align.right : Align.left).padRight(UiIconPaths.scaleDp(10.0f)).padLeft(UiIconPaths.scaleDp(10.0f));
	    Stack textStack = new Stack();
	    textStack.add(textAndNameTable);

	    Table textBubbleTable  = new Table();
	    // add some space above the panel
	    textBubbleTable.add().colspan(2).height(UiIconPaths.scaleDp(10.0f));
	    textBubbleTable.row();
	    // The empty 85dp column sits on the portrait's side; the negative top and side padding
	    // pull the text stack 10dp up and 20dp toward that column.
	    if (isOnRightSide) {
	        textBubbleTable.add(textStack).expand().top().right().padTop(UiIconPaths.scaleDp(-10.0f)).padRight(UiIconPaths.scaleDp(-20.0f));
	        textBubbleTable.add().width(UiIconPaths.scaleDp(85.0f));
	    } else {
	        textBubbleTable.add().width(UiIconPaths.scaleDp(85.0f));
	        textBubbleTable.add(textStack).expand().top().left().padTop(UiIconPaths.scaleDp(-10.0f)).padLeft(UiIconPaths.scaleDp(-20.0f));
	    }
		bubbleStack.add(textBubbleTable);

	    bubbleTable = textBubbleTable;
	    textTable = innerTextTable;
	    textLabel = label;
	    // Asks parents to redo their layout because a whole subtree was just added.
	    invalidateHierarchy();
	    this.textLabel.setText(this.text);

	    // Portrait edge is the smaller of 75dp and UiIconPaths.heightPercent(43); for example, 75
	    // against 60 gives a 60-unit square.
	    final float portraitSize = Math.min(UiIconPaths.scaleDp(75.0f), UiIconPaths.heightPercent(43.0f));

	    Stack portraitStack = new Stack();
	    boolean shouldFlip = shouldFlip(character, isOnRightSide);
	    String pathFrame = UiIconPaths.getNarratorFramePath(character);
	    // shouldFlip returns only the side flag, so right-side portraits are always flipped and
	    // left-side ones never are.
	    portrait = new PortraitImage(this.skin.getDrawable(pathFrame)).setFlipped(shouldFlip);
	    portrait.setScaling(Scaling.fit);

	    Table portraitTable = new Table();
	    portraitTable.add(portrait).size(portraitSize).top().padLeft(UiIconPaths.scaleDp(3.0f));
	    portraitStack.add(portraitTable);

	    // The portrait sits on the same side as the bubble
	    Table portraitHeightTable = new Table();

	    // Column order mirrors textBubbleTable so the portrait lines up with its empty 85dp
	    // column; both tables share bubbleStack and draw over each other.
	    if (isOnRightSide) {
	        portraitHeightTable.add(portraitStack).expand().top().right();
	        this.portraitCell = portraitHeightTable.add();
	    } else {
	        this.portraitCell = portraitHeightTable.add();
	        portraitHeightTable.add(portraitStack).expand().top().left();
	    }
	    this.portraitCell.width(UiIconPaths.scaleDp(0.0f));
	    portraitHeightTable.row();
	    // A 35dp spacer row under the portrait.
	    portraitHeightTable.add().colspan(2).height(UiIconPaths.scaleDp(35.0f));
	    bubbleStack.add(portraitHeightTable);

	    nameLabel = WidgetFactory.headingLabelColored(getNarratorName(this.narrator), 18, "bright_blue");
	    // Same per-label Color copy as the text label, applied after the factory builds the
	    // heading.
	    nameLabel.getStyle().fontColor = new Color(nameLabel.getStyle().fontColor);
	    nameTable.clearChildren();
	    nameTable.add(nameLabel).padBottom(UiIconPaths.scaleDp(2)).center();

	    chevronImage = new Image(this.skin.getDrawable("base/tutorial/tutorial_chevron"), Scaling.fit);

	    final float chevronVertPadding = -5.0f;
	    final float chevronSize = 25.0f;
	    chevronTable.clearChildren();
	    if (isOnRightSide) {
	        chevronTable.add(chevronImage).size(UiIconPaths.scaleDp(chevronSize), UiIconPaths.scaleDp(chevronSize)).padTop(UiIconPaths.scaleDp(chevronVertPadding)).expandX();
	    } else {
	        chevronTable.add(chevronImage).size(UiIconPaths.scaleDp(chevronSize), UiIconPaths.scaleDp(chevronSize)).padTop(UiIconPaths.scaleDp(chevronVertPadding)).expandX();
	    }
	    // The chevron row starts fully transparent; only the waiting-for-tap look fades it in.
	    chevronTable.setColor(1, 1, 1, 0);

	    containerTable = new Table();

	    // Place the bubble according to the hint position
	    final float chevronSpacing = UiIconPaths.scaleDp(90.0f);
	    final float tutorialDialogBottomPadding = UiIconPaths.scaleDp(130.0f);
	    // The case number comes from EnumSwitchMap.positionSwitchMap indexed by the position's
	    // ordinal; a position with no case leaves containerTable empty, so the bubble is never
	    // placed.
	    switch (EnumSwitchMap.positionSwitchMap[pos.ordinal()]) {
	        case 1:
	            containerTable.add(bubbleStack).top().left().expand().padTop(chevronSpacing);

	            break;
	        case 2:
	            containerTable.add(bubbleStack).bottom().left().expand();

	            break;
	        case 3:
	            containerTable.add(bubbleStack).top().right().expand().padTop(chevronSpacing);

	            break;
	        case 4:
	            containerTable.add(bubbleStack).bottom().right().expand();

	            break;
	        case 5:
	        	containerTable.add().height(tutorialDialogBottomPadding);
	        	containerTable.row();
	            containerTable.add(bubbleStack).center().left().expand();

	            break;
	        case 6:
	        	containerTable.add().height(tutorialDialogBottomPadding);
	        	containerTable.row();
	            containerTable.add(bubbleStack).center().right().expand();

	            break;
	        default:
	            break;
	    }

	    rootStack = new Stack();
	    rootStack.add(containerTable);
	    add(rootStack).expand().fill();

	    // One listener instance serves both the bubble container and the tap prompt, so tapping
	    // either goes through the same dismiss.
	    final NarratorTapListener tapListener = new NarratorTapListener(this);
	    containerTable.addListener(tapListener);

	    // Checked only here; if tap-to-continue becomes active later, this view still has no tap
	    // prompt.
	    if (TutorialManager.isActive(ActionType.TAP_TO_CONTINUE)) {
		    DistanceFieldLabel l = WidgetFactory.headingLabelColored(UiResources.spriteSlot065, 22, "yellow");
		    // Makes the label itself hittable so taps on the prompt text reach the listener on
		    // tapHintTable.
		    l.setTouchable(Touchable.enabled);
		    tapHintTable = new Table();
		    tapHintTable.addListener(tapListener);
		    tapHintTable.add(l).center();
		    // The prompt starts transparent and is revealed only by the tweens applyState starts.
		    tapHintTable.getColor().a = 0f;
		    rootStack.add(tapHintTable);
	    }
	    
	    // Set last because applyState reads the chevron, container, labels and tables, which must
	    // all exist by then.
	    this.state = state;
	    applyState();
	}

	public final void dismiss() {
	    // In any other state a tap does nothing; in the displayed state the indicator tweens are
	    // killed before the view leaves the stage, then the tutorial's skip action runs.
	    if (state == HintAlignment.DISPLAYED) {
	        removeIndicators();
	        remove();
	        TutorialManager.skipAction.run();
	    }
	}

	@Override
	public void layout() {
	    // Runs the table pass first so textLabel and bubbleStack have their final positions and
	    // sizes before the panel is fitted to them.
	    super.layout();
	
	    // Set the bounds of the panel
	    if (textLabel == null) {
	        return; // we haven't been constructed fully yet, can't layout
	    }
	
	    // Converting the origin (0,0) gives each widget's bottom-left corner in this view's
	    // coordinates.
	    Vector2 textLabelBottomLeft = textLabel.localToAscendantCoordinates(this, new Vector2());
	    Vector2 startPanel = bubbleStack.localToAscendantCoordinates(this, new Vector2());
	    final float EXTRA_TOP = UiIconPaths.scaleDp(5.0f);
	    final float EXTRA_BOTTOM = UiIconPaths.scaleDp(5.0f);
	    // BitmapFont descent is negative, so subtracting it adds height; for example, with scaleDp
	    // returning its input, label height 60 and descent -4 give 60 + 5 + 4 + 1 = 70.
	    float height = textLabel.getHeight() + EXTRA_BOTTOM - nameLabel.getFont().getDescent() + UiIconPaths.scaleDp(1.0f);
	
	    if (isRightSide(this.side)) {
	        // On the right the panel starts 5dp left of the bubble stack and spans its full width
	        // plus 5dp; on the left it starts at x = 0 and reaches 5dp past the label's right
	        // edge.
	        panelTable.setBounds(startPanel.x - EXTRA_TOP, textLabelBottomLeft.y - EXTRA_BOTTOM, bubbleStack.getWidth() + EXTRA_TOP, height);
	    } else {
	        panelTable.setBounds(0, textLabelBottomLeft.y - EXTRA_BOTTOM, textLabelBottomLeft.x + textLabel.getWidth() + EXTRA_TOP, height);
	    }
	    // Lays out the panel's own child now, since its bounds were set outside the normal cell
	    // pass.
	    panelTable.layout();
	}

    private static CharSequence getNarratorName(final HintCharacter character) {
		// The case comes from EnumSwitchMap.characterSwitchMap at the character's ordinal; several
		// cases share one name, case 29 gives an empty name, and any unmapped character shows
		// "MISSING_NARRATOR".
		switch (EnumSwitchMap.characterSwitchMap[character.ordinal()]) {
	        case 1: return DisplayStringUtil.unitName(UnitType.STOICK);
	        case 2:
	        case 3: return DisplayStringUtil.unitName(UnitType.GIRL_BACK_HOME);
	        case 4: return DisplayStringUtil.unitName(UnitType.DUMBLEDORE);
	        case 5: return DisplayStringUtil.unitName(UnitType.PRINCESS_BUTTERCUP);
	        case 6: return DisplayStringUtil.unitName(UnitType.DRAGON_LADY);
	        case 7: return DisplayStringUtil.unitName(UnitType.HOUSE);
	        case 8: return DisplayStringUtil.unitName(UnitType.MOTHER_NATURE);
	        case 9:
	        case 10: return DisplayStringUtil.unitName(UnitType.PROFESSOR_MCGONAGALL);
	        case 11: return DisplayStringUtil.unitName(UnitType.SWASHBUCKLER);
	        case 12: return UiResources.altNarratorName;
	        case 13: return DisplayStringUtil.unitName(UnitType.NECROMANCER);
	        case 14: return DisplayStringUtil.unitName(UnitType.PALADIN);
	        case 15: return DisplayStringUtil.unitName(UnitType.ANTIHERO);
	        case 16: return DisplayStringUtil.unitName(UnitType.PUMBAA);
	        case 17: return DisplayStringUtil.unitName(UnitType.CHOSEN_ONE);
	        case 18: return DisplayStringUtil.unitName(UnitType.GRUG);
	        case 19: return DisplayStringUtil.unitName(UnitType.HULK);
	        case 20: return DisplayStringUtil.unitName(UnitType.NPC_PURPLE_ACOLYTE);
	        case 21: return DisplayStringUtil.unitName(UnitType.WILE_E_COYOTE);
	        case 22: return DisplayStringUtil.unitName(UnitType.UNICORN);
	        case 23: return UiResources.guestNarratorName;
	        case 24: return UiResources.narratorNameGamma;
	        case 25: return DisplayStringUtil.unitName(UnitType.HARDENED_MERC);
	        case 26: return DisplayStringUtil.unitName(UnitType.SCARRED_BRAWLER);
	        case 27: return DisplayStringUtil.unitName(UnitType.HIGHWAYMAN);
	        case 28: return DisplayStringUtil.unitName(UnitType.ENGINEER);
	        case 29: return "";
	        case 30: return DisplayStringUtil.unitName(UnitType.YODA);
	        case 31: return DisplayStringUtil.unitName(UnitType.SERPENT_KING);
	        case 32: return UiResources.narratorNameAlpha;
	        case 33: return UiResources.narratorNameDelta;
	        case 34: return DisplayStringUtil.unitName(UnitType.NOOB_HERO);
	        case 35: return DisplayStringUtil.unitName(UnitType.PESKY_PIXIE);
	        case 36: return DisplayStringUtil.unitName(UnitType.JELLY_CUBE);
	        case 37: return DisplayStringUtil.unitName(UnitType.HARE_RAISER);
	        case 38: return DisplayStringUtil.unitName(UnitType.SHINY_SPINY);
	        case 39: return UiResources.narratorNameEpsilon;
	        case 40: return DisplayStringUtil.unitName(UnitType.SOUL_PHOENIX);
	        case 41: return DisplayStringUtil.unitName(UnitType.EXILED_EMPRESS);
	        case 42: return DisplayStringUtil.unitName(UnitType.DRAMA_LLAMA);
	        case 43: return DisplayStringUtil.unitName(UnitType.MASS_DESTRUCTION);
	        case 44: return UiResources.narratorNameBeta;
	        case 45: return DisplayStringUtil.unitName(UnitType.TABBIGAIL);
	        case 46: return DisplayStringUtil.unitName(UnitType.BROGUE_ROWMAN);
	        case 47: return DisplayStringUtil.unitName(UnitType.HOUSE);
	        case 48: return DisplayStringUtil.unitName(UnitType.AQUAMANCER);
	        case 49: return DisplayStringUtil.unitName(UnitType.GATE_KEEPER);
	        case 50: return DisplayStringUtil.unitName(UnitType.GRANNY_GARDENER);
	        case 51: return UiResources.narratorNameZeta;
	        case 52: return DisplayStringUtil.unitName(UnitType.HOLLOW_KING);
	        default: return "MISSING_NARRATOR";
		}
	}

    /**
     * Ignores the narrator and returns the side flag unchanged.
     */
    private static boolean shouldFlip(final HintCharacter narrator, final boolean isChampOnRight) {
		return isChampOnRight;
	}

    /**
     * Determines whether to render the chat bubble to the right
     *
     * @return true if a hint should be rendered to the right
     */
    private static boolean isRightSide(final HintPosition pos) {
        // Compares against the enum constant's name upper-cased, so any constant whose name ends
        // in RIGHT, in any case, counts as right side.
        if (pos.name().toUpperCase().endsWith("RIGHT")) {
        	return true;
        }
        return false;
    }

    /**
     * Each of state, text and narrator is compared separately, and applyState runs at most once,
     * only if one of them differed; since applyState replays the bounce-in, an unchanged call
     * leaves the bubble still.
     */
    public final void updateNarration(int newState, String narration, HintCharacter hintChar) {
	    boolean changed = false;
	    if (state != newState) {
	        state = newState;
	        changed = true;
	    }
	
	    // text and narration may both be null; a null value is stored and compared on the next call.
	    if (text == null ? narration != null : !text.equals(narration)){
	        textLabel.setText(narration);
	        text = narration;
	        changed = true;
	    }
	
	    // Enum constants are compared by identity; on a change the portrait drawable, flip, name
	    // label and spacer width are all updated before the new narrator is stored.
	    if (narrator != hintChar){
	        boolean shouldFlip = shouldFlip(hintChar, isRightSide(side));
	        String pathFrame = UiIconPaths.getNarratorFramePath(hintChar);
	        CharSequence name = getNarratorName(hintChar);
	        portrait.setDrawable(skin.getDrawable(pathFrame));
	        portrait.setFlipped(shouldFlip);
	
	        nameLabel.setText(name);
	        this.portraitCell.width(UiIconPaths.scaleDp(0.0f));
	        narrator = hintChar;
	        changed = true;
	    }
	
	    if (changed) {
	        applyState();
	    }
	}

	/**
     * Apply this narration state's visual differences. Changes text
     * styling, removes indicator animations while not viewing, etc.
     */
    private void applyState() {
        final GameClient game = SupportUtils.game;

        // Reset tap/chevron animations
        if (tapHintTable != null) {
	        // Hides the prompt and blocks its taps and hides the chevron before the switch, so
	        // every look starts from the same baseline and only the waiting look turns them back
	        // on.
	        tapHintTable.setVisible(false);
	        tapHintTable.setTouchable(Touchable.disabled);
        }

        chevronTable.setColor(1, 1, 1, 0);

        // An index of state - 1 means a state of 0, or one past the table's length, throws
        // ArrayIndexOutOfBoundsException; for example, state 2 reads tierSwitchMap[1].
        switch (EnumSwitchMap.tierSwitchMap[state - 1]) {
        	case 1: {
        		// shown without waiting for a tap
                removeIndicators();
                // Disabling touch on the container stops hits reaching it and its children, so the
                // bubble can't be tapped away in this look.
                containerTable.setTouchable(Touchable.disabled);
                applyTextStyles();
                animateIn();
        		break;
        	}
        	
            case 2: {
                // shown and waiting for a tap
                removeIndicators();

                // Tap animation
                if (tapHintTable != null) {
	                tapHintTable.setVisible(true);
	                tapHintTable.setTouchable(Touchable.enabled);
	                tapHintTable.getColor().a = 0;

	                // After a 5-second delay the prompt tweens to 1 over one second on the game's
	                // tween manager.
	                Tween tapFadeIn = Tween.to(tapHintTable, 3, 1f).delay(5f).target(1f);
	                game.getTweenManager().add(tapFadeIn);
	                game.getTweenManager().add(tapFadeIn);

	                // Also delayed 5 seconds, then yoyos between targets 1 and 0.5, 1.05s each
	                // way; a repeat count of -1 keeps it running until killed.
	                Timeline pjLoop = Timeline.createSequence();
	                pjLoop.push(Tween.to(tapHintTable, 3, 1.05f).target(1));
	                pjLoop.push(Tween.to(tapHintTable, 3, 1.05f).target(0.5f));
	                pjLoop.repeatYoyo(-1, 0f);
	                pjLoop.delay(5f);
	                // This loop is added to the screen's updater, so removeIndicators must kill it
	                // through tapPulseLoop; killTarget on the game's manager would not reach it.
	                game.getCurrentScreen().getUpdater().add(pjLoop);
	                tapPulseLoop = pjLoop;
                }

                containerTable.setTouchable(Touchable.enabled);
                applyTextStyles();
                animateIn();

                // Resets the chevron to the values the loops start from, so a restart begins at y
                // = 1dp rather than mid-bob.
                chevronImage.setColor(1, 1, 1, 1);
                chevronImage.setY(UiIconPaths.scaleDp(1));

                // Chevron animation
                Timeline chevFade = Timeline.createParallel();
	                // The chevron row appears after 2.6 seconds over 0.3s; the looping timeline
	                // below uses the same 2.6s delay so the motion starts as it fades in.
	                chevFade.push(Tween.to(chevronTable, 3, 0.3f).target(1f).delay(2.6f));
                game.getTweenManager().add(chevFade);

                // One pass goes to -8dp and back to 1dp, 1.05s each way.
                Timeline chevBob = Timeline.createSequence();
	                chevBob.push(Tween.to(chevronImage, 5, 1.05f).target(UiIconPaths.scaleDp(-8)));
	                chevBob.push(Tween.to(chevronImage, 5, 1.05f).target(UiIconPaths.scaleDp(1f)));

	            // pulse the chevron's alpha
                Timeline chevAlpha = Timeline.createSequence();
	                chevAlpha.push(Tween.to(chevronImage, 3, 1.05f).target(0.5f));
	                chevAlpha.push(Tween.to(chevronImage, 3, 1.05f).target(1f));

                // Running the bob and pulse in parallel gives one 2.1-second cycle that repeats
                // without end.
                Timeline seq = Timeline.createParallel();
	                seq.push(chevBob);
	                seq.push(chevAlpha);
	                seq.repeat(-1, 0f);
	                seq.delay(2.6f);
                game.getCurrentScreen().getUpdater().add(seq);
                chevronLoop = seq;
                break;
            }            
            case 3: {
                // inactive: dim the portrait, name and text
                removeIndicators();
                containerTable.setTouchable(Touchable.disabled);
                // The old color instances are read for the targets while each label gets a fresh
                // copy.
                Color nameC = nameLabel.getStyle().fontColor;
                nameLabel.getStyle().fontColor = new Color(nameC);
                Color textC = textLabel.getStyle().fontColor;
                textLabel.getStyle().fontColor = new Color(textC);

                // Kills any tweens still running on these widgets first, such as earlier chevron
                // or fade tweens, so they can't overwrite the dimming.
                game.getTweenManager().killTarget(portrait);
                game.getTweenManager().killTarget(nameTable);
                game.getTweenManager().killTarget(textTable);
                game.getTweenManager().killTarget(nameLabel);
                game.getTweenManager().killTarget(textLabel);
                game.getTweenManager().killTarget(chevronTable);

                // Widgets get targets 0.5, 0.5, 0.5, 1 over 0.2s; the labels get half of each old
                // r, g and b with alpha kept, so white 1,1,1,1 becomes 0.5,0.5,0.5,1; the chevron
                // row goes to 0 at once.
                Timeline colorSeq = Timeline.createParallel()
            	.push(Tween.to(portrait, 7, 0.2f).target(0.5f, 0.5f, 0.5f, 1f))
        		.push(Tween.to(nameTable, 7, 0.2f).target(0.5f, 0.5f, 0.5f, 1f))
                .push(Tween.to(textTable, 7, 0.2f).target(0.5f, 0.5f, 0.5f, 1f))
                .push(Tween.to(nameLabel, 3, 0.2f).target(nameC.r*0.5f, nameC.g*0.5f, nameC.b*0.5f, nameC.a))
                .push(Tween.to(textLabel, 3, 0.2f).target(textC.r*0.5f, textC.g*0.5f, textC.b*0.5f, textC.a))
                .push(Tween.to(chevronTable, 3, 0).target(0));

                game.getTweenManager().add(colorSeq);
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * This kills the chevron and tap-hint tweens on the game's manager, and the loops this view
     * started on the screen's manager.
     */
    private void removeIndicators() {
    	// killTarget only reaches tweens on the game's manager; the two stored loops live on the
    	// screen's updater and are killed through their fields.
    	final GameClient game = SupportUtils.game;
    	final TweenManager timer = game.getTweenManager();
    	timer.killTarget(chevronImage);
    	timer.killTarget(chevronTable);
    	if (tapHintTable != null) {
    		timer.killTarget(tapHintTable);
    	}
    	if (tapPulseLoop != null) {
    		tapPulseLoop.kill();
    		// Clearing the field makes a second call skip this loop instead of killing it again.
    		tapPulseLoop = null;
    	}
    	if (chevronLoop != null) {
    		chevronLoop.kill();
    		chevronLoop = null;
    	}
    }

	/**
     * Apply this narration state's white text coloring, removing
     * any gray styling for inactive messages.
     */
    private void applyTextStyles() {
	    // Undoes what the dim look changed: portrait and table colors go back to 1, and both
	    // labels get fresh factory styles.
	    portrait.setColor(1, 1, 1, 1);
	    nameLabel.applyStyle(WidgetFactory.wrappedStyledLabel(LabelStyleType.Title.getStyleName(), 18, "bright_blue", true));
	    // The same per-label Color copy as in the constructor, so the later dim look edits this
	    // label's copy only.
	    nameLabel.getStyle().fontColor = new Color(nameLabel.getStyle().fontColor);
	
	    nameTable.setColor(1, 1, 1, 1);
	    textTable.setColor(1, 1, 1, 1);
	    textLabel.applyStyle(WidgetFactory.wrappedStyledLabel(LabelStyleType.Button.getStyleName(), 16, "white", true));
	    textLabel.getStyle().fontColor = new Color(textLabel.getStyle().fontColor);
	}

	/**
     * Trigger an animation to draw the hint.
     */
	private void animateIn() {
		final GameClient game = SupportUtils.game;
	    // Validating and laying out first makes bubbleTable's width current, because the scale
	    // origin below is computed from it.
	    validate();
	    layout();
	
	    Timeline bounceInAction = Timeline.createSequence();
	    	// scene2d applies scale to a group's children only while transform is on, so it is
	    	// enabled and scaleX starts at 0.
	    	bubbleTable.setTransform(true);
	    	bubbleTable.setScaleX(0);
	    	// The bounce overshoots to 1.05 in 0.25s, then settles to 1 in 0.07s.
	    	bounceInAction.push(Tween.to(bubbleTable, 9, 0.25f).target(1.05f));
	    	bounceInAction.push(Tween.to(bubbleTable, 9, 0.07f).target(1f));
	    	if (isRightSide(side)) {
	    		// The pivot sits SPEECH_CHARACTER_WIDTH in from the portrait's edge; for example,
	    		// a 300-wide right-side bubble with scaleDp returning its input pivots at 300 - 80
	    		// = 220.
	    		bubbleTable.setOriginX(bubbleTable.getWidth() - UiIconPaths.scaleDp(SPEECH_CHARACTER_WIDTH));
	    	} else {
	    		bubbleTable.setOriginX(UiIconPaths.scaleDp(SPEECH_CHARACTER_WIDTH));
	    	}
	    	
	    	Timeline seq = Timeline.createParallel();
		    	seq.push(bounceInAction);
	    	game.getTweenManager().add(seq);
	    // turn the transform off again once the bounce has finished
	    game.getTweenManager().add(Tween.call(new TransformResetCallback(this)).delay(bounceInAction.getDuration()));
	}

	public final String getText() {
	    return text;
	}

	public final HintCharacter getNarrator() {
	    return narrator;
	}
	
}
