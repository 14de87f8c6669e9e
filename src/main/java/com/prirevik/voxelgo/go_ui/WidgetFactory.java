/*
 * Builds scene2d actors for the game's screens: text labels in title, heading, content and button
 * styles, pill and tab buttons, close and back buttons, reward and cost buttons, dividers, panels,
 * checkboxes, text fields and sliders. Label factories go through styledLabel and then
 * wrappedStyledLabel to get a DistanceFieldStyle tied to the game's font manager, and some then
 * switch on wrapping and alignment. Cost buttons read the player's holdings, colour each amount
 * white or red against its cost, and lay tables over a WrappedTextButton with addActor and
 * setFillParent, often with a heading lifted over the button's top edge by a negative padTop. The
 * static factories keep no state between calls and build new actors each time. An instance made
 * through of holds only a long and a TimeUnit and prints them in toString.
 */
package com.prirevik.voxelgo.go_ui;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;
import com.prirevik.common.distancefield.ShaderPresets;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.gradient.VerticalGradientImage;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.RestBonusTable;
import com.prirevik.voxelgo.go_ui.widgets.SortPanel;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;
import app.SupportUtils;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Namespace class for various widget-factory methods.
 *
 */
public class WidgetFactory {

    /**
     * Creates a title label with the given text.
     */
    public static DistanceFieldLabel titleLabel(CharSequence text) {
        // Title labels default to size 24 and the colour name "white". The same two steps repeat
        // in every DistanceFieldLabel factory below: resolve a style for the text, then build the
        // label with that style and the game's font manager.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Title, 24, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a title label with the given text and size.
     */
    public static DistanceFieldLabel titleLabelSized(CharSequence text, int size) {
        // Only the size differs from titleLabel. The colour stays "white" and the style type stays
        // Title.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Title, size, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a title label with the given text, size, and color.
     */
    public static DistanceFieldLabel titleLabelColored(CharSequence text, int size, String colorHex) {
        // colorHex goes unchanged to DistanceFieldStyle as a colour name or string; callers in
        // this class pass names such as "white", "red" and "bold_red".
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Title, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a wrapped title label with the given text, size, and alignment.
     */
    public static DistanceFieldLabel titleLabelAligned(CharSequence text, int size, int labelAlign) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Title, size, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        // Wrapping lays text out to the width the label's cell gives it, so the caller's cell
        // needs a set width or a fill for the lines to break where intended.
        label.setWrap(true);
        // labelAlign is an Align bit mask, for example Align.center or Align.top | Align.left, and
        // places the text lines inside the label's own bounds.
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a heading label with the given text.
     */
    public static DistanceFieldLabel headingLabel(CharSequence text) {
        // Headings default to size 18 in white, between titles at 24 and content at 14.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Heading, 18, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a heading label with the given text and size.
     */
    public static DistanceFieldLabel headingLabelSized(CharSequence text, int size) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Heading, size, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a heading label with the given text, size, and color.
     */
    public static DistanceFieldLabel headingLabelColored(CharSequence text, int size, String colorHex) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Heading, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a heading label with the given text and alignment.
     */
    public static DistanceFieldLabel headingLabelWrapped(CharSequence text, int labelAlign) {
        // Uses the default heading size 18 and white, adding only wrapping and the given
        // alignment.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Heading, 18, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        label.setWrap(true);
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a heading label with the given text, size, and alignment.
     */
    public static DistanceFieldLabel headingLabelAligned(CharSequence text, int size, int labelAlign) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Heading, size, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        label.setWrap(true);
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a heading label with the given text, size, color, and alignment.
     */
    public static DistanceFieldLabel headingLabelColoredAligned(CharSequence text, int size, String colorHex, int labelAlign) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Heading, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        label.setWrap(true);
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a content label with the given text. To change the default size and color, please see {@link
     * WidgetFactory#contentLabelSized(CharSequence, int)} and {@link WidgetFactory#contentLabelColored(CharSequence, int, String)}.
     */
    public static DistanceFieldLabel contentLabel(CharSequence text) {
        // Content labels default to size 14 and white.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Content, 14, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a content label with the given text and size. To change the default color, please see {@link WidgetFactory#contentLabelColored(CharSequence,
     * int, String)}.
     */
    public static DistanceFieldLabel contentLabelSized(CharSequence text, int size) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Content, size, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a content label with the given text, size, and color.
     */
    public static DistanceFieldLabel contentLabelColored(CharSequence text, int size, String colorHex) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Content, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }
    
    /**
     * Creates a RichTextBlock in the content style.
     */
    public static RichTextBlock contentLabelScaled(CharSequence text, int size, String colorHex, float sizeBelow) {
        // Unlike the DistanceFieldLabel factories, the font manager is not handed to the block
        // here; RichTextBlock gets only the text, the resolved style and sizeBelow.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Content, size, colorHex);
        RichTextBlock block = new RichTextBlock(text, labelStyle, sizeBelow);
        return block;
    }

    /**
     * Creates a content label with the given text, size, and alignment.
     */
    public static DistanceFieldLabel contentLabelAligned(CharSequence text, int size, int labelAlign) {
        // Fixes the colour to "white", so it also inherits the bottom anchoring applied in
        // contentLabelColoredAligned.
        return contentLabelColoredAligned(text, size, "white", labelAlign);
    }

    /**
     * Creates a content label with the given text, size, color, and alignment.
     */
    public static DistanceFieldLabel contentLabelColoredAligned(CharSequence text, int size, String colorHex, int labelAlign) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Content, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        label.setWrap(true);
        // Without a vertical alignment the label is anchored to the bottom.
        if ((labelAlign & Align.top) == 0 && (labelAlign & Align.bottom) == 0) {
            // Example: Align.left carries neither vertical bit and becomes Align.left |
            // Align.bottom, and Align.center becomes bottom and horizontally centred.
            // Align.topLeft already has Align.top and stays as given.
            labelAlign |= Align.bottom;
        }
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a white button label of size 14 with the given text.
     */
    public static DistanceFieldLabel defaultLabel(CharSequence text) {
        // Despite its name this uses the Button label type, not Content, at size 14 in white.
        return WidgetFactory.buttonLabelColored(text, 14, "white");
    }

    /**
     * Creates a button label with the given text, size, and color.
     */
    public static DistanceFieldLabel buttonLabelColored(CharSequence text, int size, String colorHex) {
        // Button-type labels are the ones the cost buttons use for amounts the player can afford;
        // amounts they cannot afford use heading labels instead.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Button, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        return label;
    }

    /**
     * Creates a button label with the given text and alignment.
     */
    public static Label buttonLabelAligned(CharSequence text, int labelAlign) {
        // The return type is the plain scene2d Label, although the object built is a
        // DistanceFieldLabel.
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Button, 14, "white");
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        label.setWrap(true);
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a button label with the given text, size, color, and alignment.
     */
    public static Label buttonLabelColoredAligned(CharSequence text, int size, String colorHex, int labelAlign) {
        DistanceFieldStyle labelStyle = styledLabel(text, LabelStyleType.Button, size, colorHex);
        DistanceFieldLabel label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
        label.setWrap(true);
        label.setAlignment(labelAlign);
        return label;
    }

    /**
     * Creates a pill button with the given text. To change the button's size and style, please see {@link
     * WidgetFactory#pillButtonSized(AtlasSkin, CharSequence, int, StandardButtonStyle)} and {@link WidgetFactory#pillButtonStyled(AtlasSkin,
     * CharSequence, StandardButtonStyle)}.
     */
    public static WrappedTextButton pillButton(AtlasSkin vc, CharSequence text) {
        // The default pill is size 14 with StandardButtonStyle.BLUE. Calls pass down
        // pillButtonStyled or pillButtonSized to pillButtonNamed, where the button is built.
        return WidgetFactory.pillButtonSized(vc, text, 14, StandardButtonStyle.BLUE);
    }

    /**
     * Creates a pill button with the given text and button style.
     */
    public static WrappedTextButton pillButtonStyled(AtlasSkin vc, CharSequence text, StandardButtonStyle style) {
        return WidgetFactory.pillButtonSized(vc, text, 14, style);
    }

    /**
     * Creates a pill button with the given text, size, and button style.
     */
    public static WrappedTextButton pillButtonSized(AtlasSkin vc, CharSequence text, int size, StandardButtonStyle style) {
        // "ui_pill_button" is the default message handed to SelectStringListener in
        // pillButtonNamed.
        return WidgetFactory.pillButtonNamed(vc, text, size, style, "ui_pill_button");
    }

    /**
     * Creates a pill button with the given text, size, button style, and listener name.
     */
    public static WrappedTextButton pillButtonNamed(AtlasSkin vc, CharSequence text, int size, StandardButtonStyle style, String message) {
        // Resolve the label style for this text.
        LabelStyleType labelType = LocaleFlags.applyLanguage(text, LabelStyleType.Button);

        // A style may leave upTexturePath null; the button then gets no up drawable and no skin
        // lookup is made for it. downTexturePath is always looked up.
        Drawable up = style.upTexturePath != null ? vc.getDrawable(style.upTexturePath) : null;

        // Each call builds its own TextButtonStyleEx, so later changes to one button's style leave
        // other buttons alone. The PLAIN shader means pill labels carry no shadow.
        TextButtonStyleEx ss = new TextButtonStyleEx(
            up,
            vc.getDrawable(style.downTexturePath),
            labelType.getStyleName(),
            size,
            ShaderPresets.PLAIN);

        WrappedTextButton tb = new WrappedTextButton(text, ss);
        // The message string travels with the listener; what it does with it lives in
        // SelectStringListener.
        tb.addListener(new SelectStringListener(message));
        return tb;
    }
    
    /**
     * Blue-filter pill at size 14 with StandardButtonStyle.BLUE_FILTER. Unlike pillButton, this
     * family attaches no listener, so the caller must add one.
     */
    public static WrappedTextButton blueFilterPillButton( AtlasSkin vc, CharSequence text ) {
        return blueFilterPillButtonStyled(vc, text, 14, StandardButtonStyle.BLUE_FILTER);
    }
    
    /**
     * Same as blueFilterPillButton with the caller's size; tabButton and tabButtonFitted build on
     * this.
     */
    public static WrappedTextButton blueFilterPillButtonSized( AtlasSkin vc, CharSequence text, int size ) {
        return blueFilterPillButtonStyled(vc, text, size, StandardButtonStyle.BLUE_FILTER);
    }
    
    /**
     * The down texture is passed in two drawable slots, so the third drawable of the style shows
     * the same pressed image as down. tabButton later replaces up, down and checked on the style
     * this builds.
     */
    public static WrappedTextButton blueFilterPillButtonStyled( AtlasSkin vc, CharSequence text, int size, StandardButtonStyle buttonStyle ) {
        
        // Resolve the label style for this text.
        LabelStyleType labelType = LocaleFlags.applyLanguage(text, LabelStyleType.Button);

        TextButtonStyleEx ss = new TextButtonStyleEx(
            vc.getDrawable(buttonStyle.upTexturePath),
            vc.getDrawable(buttonStyle.downTexturePath),
            vc.getDrawable(buttonStyle.downTexturePath),
            labelType.getStyleName(),
            size,
            ShaderPresets.PLAIN);

        WrappedTextButton tb = new WrappedTextButton(text, ss);
        return tb;
    }

    /**
     * Creates a back button. This is a small container with a back arrow.
     */
    public static WidgetGroup backButton(AtlasSkin context) {
		final BounceStack backButton = new BounceStack();
		// Touch is enabled on the stack itself so that CloseButtonInputListener, attached to the
		// whole stack, gets presses anywhere in its bounds and not only on the arrow.
		backButton.setTouchable(Touchable.enabled);

		// Back arrow.
        final Image buttonIconArrow = new Image(context.getDrawable("common/common/arrow_back"),
				Scaling.fit);

		// Back arrow is nested in a padded table so that the stack anchors it to the left side of the button.
		final Table backArrowContainer = new Table();
		// The arrow is fixed at 37.5 by 28.5 before scaleDp, with 5 on its left, so the button's
		// size follows the arrow cell.
		backArrowContainer.add(buttonIconArrow).width(scaleDp(37.5f)).height(scaleDp(28.5f)).padLeft(scaleDp(5));
		backButton.add(backArrowContainer);

		// The listener is on the stack rather than the image, so the padded area around the arrow
		// also triggers it.
		backButton.addListener(new CloseButtonInputListener());

        // Let the tutorial system find this button.
		backButton.setTutorialName(TutorialTarget.BACK_BUTTON.toString());

		return backButton;
	}

    /**
     * Creates a close button using the provided listener.
     */
    public static Actor closeButton(AtlasSkin context, ChangeListener listener) {
        // The first drawable is the resting image and the second the pressed one; there is no
        // checked state.
        final Button button = new Button(context.getDrawable("base/retheme/button_square_closed_off"),
            context.getDrawable("base/retheme/button_square_closed_on"));
        button.setTutorialName(TutorialTarget.CLOSE_WINDOW.toString());
        // Click sound is turned off on the button itself; the listener passed in decides what a
        // press does.
        button.disableClickSound();
        button.addListener(listener);
        final Table buttonCenter = new Table();
        // The visible button is 28 square, kept at the top right of its expanding cell with 20
        // padding, so it sits 20 in from the top and right edges.
        buttonCenter.add(button).size(scaleDp(28.0f)).expand().top().right().pad(scaleDp(20.0f));

        final Table buttonCenterExpand = new Table();
        // The outer table fixes the inner one to 80 by 80, making the area this actor covers much
        // larger than the 28 square button.
        buttonCenterExpand.add(buttonCenter).size(scaleDp(80.0f));
        // Tables default to passing touches only to their children; enabling touch here makes
        // presses in the empty part of the 80 square land on this table instead of on actors
        // behind it.
        buttonCenterExpand.setTouchable(Touchable.enabled);
        return buttonCenterExpand;
    }
    
    /**
     * Creates a close button whose close listener is also attached to the surrounding table.
     */
    public static Actor closeButtonTracked(AtlasSkin context, boolean ignored) {
       // One listener instance is shared by the button and, through ChangeListenerClickAdapter, by
       // the outer table, so a press on either reaches the same
       // CloseButtonSecondaryChangeListener.
       CloseButtonSecondaryChangeListener closeListener = new CloseButtonSecondaryChangeListener();
       
       final Button button = new Button(
               context.getDrawable("base/retheme/button_square_closed_off"),
               context.getDrawable("base/retheme/button_square_closed_on"));
       button.setTutorialName(TutorialTarget.CLOSE_WINDOW.toString());
       button.disableClickSound();
       button.addListener(closeListener);
       final Table buttonCenter = new Table();
       buttonCenter.add(button).size(scaleDp(28.0f)).expand().top().right().pad(scaleDp(20.0f));

       final Table buttonCenterExpand = new Table();
       buttonCenterExpand.add(buttonCenter).size(scaleDp(80.0f));
       buttonCenterExpand.setTouchable(Touchable.enabled);
       // This is the difference from closeButton: the 80 square area around the button reacts as
       // well, through the adapter wrapping the same close listener.
       buttonCenterExpand.addListener(new ChangeListenerClickAdapter(closeListener));
       return buttonCenterExpand;
   }

    /**
     * Creates a reward tier button with a gift label above it.
     */
    public static Stack rewardStack(AtlasSkin vc, int level, int prestige, ArrayList<Long> pathID,
        ArrayList<String> pathDialog, RewardSource rSource, ResourceType resType, int scalar, ChangeListener buttonChange) {
        final Stack buttonStack = new Stack();

        // The shown amount is scalar times level as an int; for example scalar 50 at level 3 shows
        // 150.
        final WrappedTextButton buttonMain = WidgetFactory.resourceButton(vc, resType, (scalar * level),
            StandardButtonStyle.GREEN);

        // The dialog paths, ids, reward source, prestige and resource type all go into the
        // listener, which opens the selection when the button is pressed; buttonChange is passed
        // along with them.
        buttonMain.addListener(new ShowSelectionDialogListener(pathDialog, pathID, rSource, prestige, resType, buttonChange));

        //Set the button size
        final Table buttonContainer = new Table();
        // The button is fixed at 110 wide before scaleDp; its height comes from its own preferred
        // height.
        buttonContainer.add(buttonMain).width(scaleDp(110.0f));
        buttonStack.add(buttonContainer);

        //Add the Reward Tier label
        final Table buttonLabelMain = new Table();
        final Image giftIcon = new Image(vc.getDrawable("common/common/gift"), Scaling.fit);
        // Stack lays both tables over the same bounds and a Table centres its content, so bottom
        // padding of 1.15 times the button's height lifts the gift row. With a 40 high button the
        // pad is 46, moving the row about 23 up, just over the button's top edge.
        buttonLabelMain.add(giftIcon).size(scaleDp(22.0f)).padBottom(buttonMain.getPrefHeight() * 1.15f);
        // The same 1.15 padding is repeated on the label so the icon and text share one baseline
        // above the button.
        buttonLabelMain.add(WidgetFactory.headingLabelSized(UiResources.giftTierLabel.format(prestige, scalar), 14)).padBottom(
            buttonMain.getPrefHeight() * 1.15f);
        buttonStack.add(buttonLabelMain);

        return buttonStack;
    }

    /**
     * Same layout as rewardStack, but the button text comes from EventsPanel.getButtonLabel, a
     * PopupOpenListener opens the event card, and the gift count is always 1.
     */
    public static Stack eventRewardStack(AtlasSkin vc, SpecialEvent<EventType> event, Long id, String orderCard,
        ChangeListener buttonChange) {
        final Stack buttonStack = new Stack();

        event.getComponent(EventCardDisplay.class);

        CharSequence buttonText = EventsPanel.getButtonLabel(event);

        final WrappedTextButton buttonMain =
            WidgetFactory.pillButtonStyled(vc, buttonText, StandardButtonStyle.GREEN);

        // orderCard, the event, id and buttonChange all go to PopupOpenListener; this method
        // attaches nothing else to the button.
        buttonMain.addListener(new PopupOpenListener(orderCard, event, id, buttonChange));

        //Set the button size
        final Table buttonContainer = new Table();
        buttonContainer.add(buttonMain).width(scaleDp(110.0f));
        buttonStack.add(buttonContainer);

        //Add the Reward Tier label
        final Table buttonLabelMain = new Table();
        final Image giftIcon = new Image(vc.getDrawable("common/common/gift"), Scaling.fit);
        buttonLabelMain.add(giftIcon).size(scaleDp(22.0f)).padBottom(buttonMain.getPrefHeight() * 1.15f);
        // The count is formatted as the constant 1, unlike rewardStack, which shows prestige and
        // scalar.
        buttonLabelMain
            .add(WidgetFactory.headingLabelSized(UiResources.giftCountLabel.format(1), 14))
            .padBottom(buttonMain.getPrefHeight() * 1.15f);
        buttonStack.add(buttonLabelMain);

        return buttonStack;
    }

    /**
     * A button that swaps between two icons based on which is selected.
     */
    public static BounceStack starDotToggle(final AtlasSkin vc, UnitType name, Player owner, ChangeListener listener) {
        // The dot is added first and the star second, so the star draws over the dot. Only the
        // star's visibility changes, and the listener gets the star table to flip it.
        final BounceStack button = new BounceStack();
        button.setTouchable(Touchable.enabled);
        final Table star = new Table();
        star.add(new Image(vc.getDrawable("common/common/star"))).size(scaleDp(25));
        final Table dot = new Table();
        dot.add(new Image(vc.getDrawable("common/common/dot"))).size(scaleDp(25));
        button.add(dot);
        button.add(star);

        // The starting state reflects the stored flag for this owner and unit type at build time;
        // later changes come only through the listener.
        star.setVisible(ResourceHelper.isHeroFlagged(owner, name));
        button.addListener(new PurchaseToggleListener(owner, name, star, listener));
        return button;
    }

    /**
     * Same star-over-dot toggle as starDotToggle, but keyed by a numeric id; it also works out
     * whether that id belongs to a friend before attaching the listener.
     */
    public static BounceStack starDotToggleForId(final AtlasSkin vc, long id, Player owner, ChangeListener listener) {
        final BounceStack button = new BounceStack();
        button.setTouchable(Touchable.enabled);
        final Table star = new Table();
        star.add(new Image(vc.getDrawable("common/common/star"))).size(scaleDp(25));
        final Table dot = new Table();
        dot.add(new Image(vc.getDrawable("common/common/dot"))).size(scaleDp(25));
        button.add(dot);
        button.add(star);

        // The star starts visible when the owner has a seen-event record for this id.
        star.setVisible(ResourceHelper.hasSeenEvent(owner, id));
        boolean isFriend = false;
        // Every friend is scanned with no early exit, and a match on friendID, userID1 or userID2
        // sets the flag. An empty friend list leaves isFriend false.
        for (Friend f : SupportUtils.game.getChatManager().getFriends()) {
            if (f.friendID == id || f.userID2 == id || f.userID1 == id) {
                isFriend = true;
            }
        }
        // The friend flag is decided once here and not rechecked when the friend list changes
        // later.
        button.addListener(new ConditionalToggleListener(isFriend, owner, id, star, listener));
        return button;
    }

    /**
     * A one-unit divider as wide as widthPercent(100) less scaleDp(20), so it stops short of the
     * full width whatever cell holds it.
     */
    public static Actor divider(AtlasSkin vc) {
        Image divider = new Image(vc.getDrawable("common/common/divider_horiz"), Scaling.stretch);
        Table dividerTable = new Table();
        dividerTable.add(divider).height(scaleDp(1)).expandX().width(widthPercent(100) - scaleDp(20));
        // Turning off rounding keeps the one-unit height and fractional widths from being rounded
        // to whole pixels in layout.
        dividerTable.setRound(false);
        return dividerTable;
    }

    /**
     * Same line as divider, but it fills its cell's width instead of taking a computed width.
     */
    public static Actor fillDivider(AtlasSkin vc) {
        Image divider = new Image(vc.getDrawable("common/common/divider_horiz"), Scaling.stretch);
        Table dividerTable = new Table();
        dividerTable.add(divider).height(scaleDp(1)).expandX().fillX();
        dividerTable.setRound(false);
        return dividerTable;
    }

    /**
     * The bare divider line, stretched to whatever size its cell or container gives it.
     */
    public static Image horizontalDivider(AtlasSkin vc) {
        return new Image(vc.getDrawable("common/common/divider_horiz"), Scaling.stretch);
    }

    /**
     * Starts from a blue-filter pill at the given size and replaces its up, down and checked
     * drawables with tab textures. The style object belongs to this button alone, so the change
     * affects no other button.
     */
    public static Button tabButton(AtlasSkin vc, CharSequence text, int size, ButtonGroup<Button> buttonGroup) {
        WrappedTextButton button = WidgetFactory.blueFilterPillButtonSized(vc, text, size);

        // Setting checked to the pressed texture keeps a selected tab looking pressed after
        // release.
        button.getStyle().checked = vc
            .getDrawable("base/retheme/button_tab_standard_pressed");
        button.getStyle().down = vc
            .getDrawable("base/retheme/button_tab_standard_pressed");
        button.getStyle().up = vc
            .getDrawable("base/retheme/button_tab_standard_off");

        button.disableClickSound();
        // The group is optional. When given, scene2d's ButtonGroup by default allows one checked
        // button at a time, so tabs in it behave as exclusive choices.
        if (null != buttonGroup) {
            buttonGroup.add(button);
        }
        return button;
    }

    /**
     * Builds the tab at size 14 and rebuilds it at size 10 when the first one's preferred width is
     * wider than maxWidth. For example, with maxWidth 100 and a 120 wide button at 14, the result
     * uses size 10. No check is made after the second build.
     */
    public static Button tabButtonFitted(AtlasSkin vc, CharSequence text, int size,
            ButtonGroup<Button> buttonGroup, float maxWidth) {
        WrappedTextButton button = WidgetFactory.blueFilterPillButtonSized(vc, text, 14);
        if (button.getPrefWidth() > maxWidth) {
            button = WidgetFactory.blueFilterPillButtonSized(vc, text, 10);
        }

        // Same drawable swap as tabButton, applied to whichever of the two buttons was kept.
        button.getStyle().checked = vc
            .getDrawable("base/retheme/button_tab_standard_pressed");
        button.getStyle().down = vc
            .getDrawable("base/retheme/button_tab_standard_pressed");
        button.getStyle().up = vc
            .getDrawable("base/retheme/button_tab_standard_off");

        button.disableClickSound();
        if (null != buttonGroup) {
            buttonGroup.add(button);
        }
        return button;
    }

    public static Table highlightBorder(AtlasSkin vc) {
        // The border image has no fixed size, so it follows the cell that expands and fills the
        // table.
        final Image highlight = new Image(vc.getDrawable("base/gear_state/border_highlight"));
        Table table = new Table();
        
        // Negative padding lets the highlight overlap the frame border.
        table.add(highlight).expand().fill()
                .padLeft(scaleDp(-2)).padRight(scaleDp(-2)).padBottom(scaleDp(-2));
        return table;
    }

    /**
     * The glow fills its table with scaleDp(-5) on every side, overhanging all four edges, while
     * highlightBorder overhangs only left, right and bottom by 2.
     */
    public static Table vipGlow(AtlasSkin vc) {
        final Image vipGlow = new Image(vc.getDrawable("base/buttons/glow_vip"));
        Table table = new Table();
        // Offsets padding so it overlaps out of the button
        table.add(vipGlow).expand().fill()
            .padLeft(scaleDp(-5))
            .padRight(scaleDp(-5))
            .padBottom(scaleDp(-5))
            .padTop(scaleDp(-5));
        return table;
    }

    /**
     * The style name comes from the LabelStyleType that applyLanguage returns for this text;
     * hasShadow is read from the requested type, not from that result.
     */
    public static DistanceFieldStyle styledLabel(CharSequence text, LabelStyleType type, int size, String colorHex) {
        // The font comes from the style resolved for the text, the shadow from the requested type.
        DistanceFieldStyle labelStyle = wrappedStyledLabel(LocaleFlags.applyLanguage(text, type).getStyleName(), size,
            colorHex, type.hasShadow());

        return labelStyle;
    }

    /**
     * fontFile is a style name such as the one getStyleName returns. shadow picks SHADOWED or
     * PLAIN, and the counter and timer labels call this directly without running their text
     * through applyLanguage.
     */
    public static DistanceFieldStyle wrappedStyledLabel(String fontFile, int size, String colorHex,
            boolean shadow) {
            return new DistanceFieldStyle(fontFile, size, colorHex, shadow ? ShaderPresets.SHADOWED : ShaderPresets.PLAIN,
                SupportUtils.game.getFontManager());
    }

    /**
     * Creates an image that uses the white square, colored with the color provided.
     */
    public static Image whiteSquare(AtlasSkin vc, Color color) {
        // Tinting a white texture with a colour draws that colour, so one texture serves for any
        // solid block.
        Image image = new Image(vc.getDrawable("common/common/white_square"));
        image.setColor(color);
        return image;
    }

    /**
     * Creates an image that uses the white square, colored with the given components.
     */
    public static Image whiteSquareRgba(AtlasSkin vc, float r, float g, float b, float a) {
        Image image = new Image(vc.getDrawable("common/common/white_square"));
        // Alpha is the fourth component; sunkenPanel and bevelFrame use this with black at 0.25
        // and 0.2 to darken what lies beneath.
        image.setColor(r, g, b, a);
        return image;
    }

    /**
     * Both bar layers are white squares tinted by the bar. colorHex sets the fill and the argument
     * named fillColor sets the background; there is no border.
     */
    public static DualBarWidget progressBarWithLabel(AtlasSkin vc, String colorHex, String fillColor) {
        // The two Image objects exist only to reach the white square's drawable and are not kept.
        DualBarWidget w =
            new DualBarWidget(whiteSquare(vc, Color.WHITE).getDrawable(),whiteSquare(vc, Color.WHITE).getDrawable(),
                null, false);
        w.setFillColor(colorHex);
        w.setBackgroundColor(fillColor);
        return w;
    }

    /**
     * Unlike progressBarWithLabel, the background, fill and border come from dedicated textures,
     * and only the fill colour is set.
     */
    public static DualBarWidget progressBar(AtlasSkin vc, String colorHex) {
        DualBarWidget w =
            new DualBarWidget(vc.getDrawable("common/common/progress_background"),
                vc.getDrawable("common/common/progress_fill"),
                vc.getDrawable("common/common/progress_border"), false);
        w.setFillColor(colorHex);
        return w;
    }

    /**
     * rName is narrowed to int on its way to populate, so a value outside the int range keeps only
     * its low 32 bits. The tween manager is passed through to the table.
     */
    public static RestBonusTable dustBar(final AtlasSkin vc, long rName, final TweenManager timer) {
        final RestBonusTable bonusTable = new RestBonusTable();
        bonusTable.populate(vc.getDrawable("common/common/dust_background"),
            vc.getDrawable("common/common/dust_fill"),
            null, (int) rName, timer);
        return bonusTable;
    }

    /**
     * Thin wrapper: the SortPanel does all the work and is returned as its WidgetGroup type.
     */
    public static WidgetGroup groupWidget(AtlasSkin vc, TextProvider label, boolean namePanel) {
        final WidgetGroup p = new SortPanel(vc, label, namePanel);
        return p;
    }

    /**
     * Builds a left or right arrow button with matching textures. The two directions use different
     * click listener classes, and the null third drawable means no checked look.
     */
    public static WidgetGroup arrowButton(AtlasSkin vc, boolean leftFacing) {
        if (leftFacing) {
            Button backButton =
                new Button(
                    vc.getDrawable("base/retheme/button_arrow_left_off"),
                    vc.getDrawable("base/retheme/button_arrow_left_on"),
                    null);
            backButton.addListener(new HeroSelectorClickListener());
            return backButton;
        } else {
            Button nextButton =
                new Button(
                    vc.getDrawable("base/retheme/button_arrow_right_off"),
                    vc.getDrawable("base/retheme/button_arrow_right_on"),
                    null);
            nextButton.addListener(new HeroSelectorClickListenerB());
            return nextButton;
        }
    }

    /**
     * The icon sub-table fills the button and pads the icon by 20 percent of dim on every side;
     * with dim 50 the pad is 10, leaving 30 for the icon if the button is 50 across.
     */
    public static Button iconButton(AtlasSkin vc, float dim, String resource, CircularButtonStyle style) {
        Button button = new Button(vc.getDrawable(style.upTexturePath), vc.getDrawable(style.downTexturePath));
        Image icon = new Image(vc.getDrawable(resource), Scaling.fit);
        Table sub = new Table();
        sub.setFillParent(true);
        sub.add(icon).expand().fill().pad(dim * 0.2f);
        // The sub-table is added with addActor instead of as a cell, so it sits over the button's
        // own layout and is sized only by setFillParent.
        button.addActor(sub);
        return button;
    }

    /**
     * A bare round button with the style's two textures and no content or listener.
     */
    public static Button plainButton(AtlasSkin vc, CircularButtonStyle style) {
        Button button = new Button(vc.getDrawable(style.upTexturePath), vc.getDrawable(style.downTexturePath));
        return button;
    }

    /**
     * Unlike iconButton, the icon gets a fixed size dim and sizeScale is used directly as padding
     * without scaleDp.
     */
    public static Button iconButtonSized(AtlasSkin vc, float dim, String resource, float sizeScale,
            StandardButtonStyle style) {
        Button button = new Button(vc.getDrawable(style.upTexturePath), vc.getDrawable(style.downTexturePath));
        Image icon = new Image(vc.getDrawable(resource), Scaling.fit);
        Table sub = new Table();
        sub.setFillParent(true);
        sub.add(icon).size(dim).expand().fill().pad(sizeScale);
        button.addActor(sub);
        return button;
    }

    public static Button playerButton(AtlasSkin vc, LootItemKind loot, String id, StandardButtonStyle style) {

        // The style is resolved from the id string, which is also the text shown.
        LabelStyleType labelType = LocaleFlags.applyLanguage(id, LabelStyleType.Button);

        DistanceFieldLabel resourceLabel = defaultLabel(id);

        // Set up button style
        TextButtonStyleEx style2 =
            new TextButtonStyleEx(vc.getDrawable(style.upTexturePath), vc.getDrawable(style.downTexturePath),
                labelType.getStyleName(), 14, ShaderPresets.PLAIN);

        // The button's own text is empty; the visible label sits in the overlay table added below.
        WrappedTextButton button = new WrappedTextButton("", style2);

        // With a 40 high button the label's left pad is 20, half the height.
        button.setLabelLeftPad(button.getPrefHeight() * 0.5f);

        // Draw icon
        final ItemSlot2 itemSlot = new ItemSlot2(vc, loot);

        // Figure out side padding
        Table sub = new Table();
        sub.setFillParent(true);

        // Both cells expand and share the width equally, so the icon, right-aligned, and the
        // label, left-aligned, meet at the centre with 1.5 units on each side. The icon is 70
        // percent of the button height, 28 for a 40 high button.
        sub.add(itemSlot).size(button.getPrefHeight() * 0.7f).expand().right().padRight(scaleDp(1.5f));
        sub.add(resourceLabel).expand().left().padLeft(scaleDp(1.5f));
        // Bottom padding of 10 percent of the height lifts the row slightly above centre, 4 for a
        // 40 high button.
        sub.padBottom(button.getPrefHeight() * 0.1f);

        // Add it in
        button.addActor(sub);

        return button;
    }

    /**
     * A plain text field at the given size with no condition.
     */
    public static DistanceFieldTextField textField(AtlasSkin vc, final String message, int size) {
        return textFieldWithListener(vc, message, size, null);
    }

    /**
     * message is passed to GuardedTextField as its first argument, together with the style, the
     * game's tween manager, its default shader and cond, which may be null.
     */
    private static DistanceFieldTextField textFieldWithListener(AtlasSkin vc, final String message, int size,
            Condition cond) {
        TextFieldStyle style = textFieldStyle(vc, size);

        final DistanceFieldTextField field = new GuardedTextField(message, style, SupportUtils.game.getTweenManager(),
            SupportUtils.game.getDefaultShader(), cond);

        // Native input is switched off first. A platform keyboard is installed only when the game
        // enables the native keyboard and the platform returns one; otherwise the field keeps its
        // default on-screen keyboard.
        field.setNativeInputEnabled(false);

        if (SupportUtils.game.isNativeKeyboardEnabled()) {
            OnscreenKeyboard keyboard = SupportUtils.game.getPlatform().getNativeKeyboard();
            if (keyboard != null) {
                field.setOnscreenKeyboard(keyboard);
            }
        }

        return field;
    }
    
    private static TextFieldStyle textFieldStyle(AtlasSkin vc, int size) {
        // Text uses the Content font at the given size in the registered colour "bright_blue".
        // libGDX Colors.get returns null for a name that is not registered.
        TextFieldStyle style =
            new TextFieldStyle(SupportUtils.game.getFontManager().getFont("Content", size),
                              Colors.get("bright_blue"),
                              vc.getDrawable("common/common/chat_cursor"),
                              vc.getDrawable("common/common/chat_cursor"),
                              vc.getDrawable("base/panels/panel_chest_item"));
        // messageFontColor is the colour of the hint text shown while the field is empty, set here
        // to opaque white.
        style.messageFontColor = new Color(1, 1, 1, 1);
        return style;
    }

    /**
     * Creates a countdown label with a shadowed style.
     */
    public static CountdownLabel counterLabel(long endTime, LabelStyleType type, int size, String hexString) {
        // The style type's name is used as is, without applyLanguage, and the shadow is always on;
        // unfilledCounterLabel is the same without a shadow.
        CountdownLabel label = new CountdownLabel(wrappedStyledLabel(type.getStyleName(), size, hexString,
                true), endTime);
        return label;
    }

    public static RateTimerLabel rateTimerLabel(long rateIntervalSeconds, long expensesPerInterval, LabelStyleType type,
            int size, String hexString) {
        // The interval in seconds and the amount per interval go to RateTimerLabel unchanged; the
        // style is shadowed, as in counterLabel.
        final RateTimerLabel label = new RateTimerLabel(wrappedStyledLabel(type.getStyleName(), size, hexString, true),
            rateIntervalSeconds, expensesPerInterval);

        return label;
    }

    /**
     * Creates a countdown label without a shadow.
     */
    public static CountdownLabel unfilledCounterLabel(long endTime, LabelStyleType type, int size, String hexString) {
        CountdownLabel label = new CountdownLabel(wrappedStyledLabel(type.getStyleName(), size, hexString,
                false), endTime);
        return label;
    }

    /**
     * Creates a button showing a resource icon and amount.
     */
    public static WrappedTextButton resourceButton(AtlasSkin vc, ResourceType resource, int cost, StandardButtonStyle style) {
        // The button font size is fixed at 16 inside resourceButtonWithCount, and the amount label
        // is built at 14.
        return resourceButtonWithCount(vc, resource, cost, 16, style);
    }

    /**
     * Creates a button showing a resource icon and amount, the amount red when the player has too little.
     */
    private static WrappedTextButton resourceButtonWithCount(AtlasSkin vc, ResourceType resource,
        int resourceCount, int count, StandardButtonStyle style) {

        // The cost is shown in compact form and compared with the player's current holding of that
        // resource, read at build time.
        String amt = UiIconPaths.formatCompact(resourceCount);
        LabelStyleType labelType = LocaleFlags.applyLanguage(amt, LabelStyleType.Button);
        long available = SupportUtils.game.getUser().getResource(resource);

        // Example: a cost of 500 against 300 held gives a red label; 300 against 500 held gives
        // white. The colour does not update if holdings change later.
        DistanceFieldLabel resourceLabel = available >= resourceCount ? buttonLabelColored(amt, 14, "white")
            : buttonLabelColored(amt, 14, "red");

        // Set up button style
        TextButtonStyleEx style2 = new TextButtonStyleEx(vc.getDrawable(style.upTexturePath),
            vc.getDrawable(style.downTexturePath), labelType.getStyleName(), 16, ShaderPresets.PLAIN);

        WrappedTextButton button = new WrappedTextButton("", style2);

        button.setLabelLeftPad(button.getPrefHeight() * 0.5f);

        // Draw icon
        final Image resourceIcon = new Image(vc.getDrawable(UiIconPaths.getCurrencyIcon(resource)), Scaling.fit);

        // Figure out side padding
        Table sub = new Table();
        sub.setFillParent(true);

        // When the cost is zero or below, only the label is shown, centred, with no icon.
        if (resourceCount <= 0) {
            sub.add(resourceLabel).expand();
        } else {
            sub.add(resourceIcon).size(button.getPrefHeight() * 0.7f).expand().right().padRight(scaleDp(1.5f));
            sub.add(resourceLabel).expand().left().padLeft(scaleDp(1.5f));
        }
        sub.padBottom(button.getPrefHeight() * 0.1f);

        // Add it in
        button.addActor(sub);

        return button;
    }

    /**
     * Creates a cost button with an item icon and amount, and a heading label above it.
     */
    public static WrappedTextButton playerCostButton(AtlasSkin vc, CharSequence top, LootItemKind cost, int costAmt,
            StandardButtonStyle style) {

        // The holding is read from the user's item count for this kind at build time.
        int rAmount = SupportUtils.game.getUser().getItemCount(cost);

        String amt = UiIconPaths.formatCompact(costAmt);
        LabelStyleType labelType = LocaleFlags.applyLanguage(amt, LabelStyleType.Button);

        // When the player is short, the amount switches to a heading label in "bold_red", so both
        // the colour and the font style change.
        DistanceFieldLabel resourceLabel =
            rAmount >= costAmt ? WidgetFactory.buttonLabelColored(amt, 14, "white") : headingLabelColored(amt, 14,
                "bold_red");

        // Draw icon
        final ItemSlot2 resourceIcon = new ItemSlot2(vc, cost);

        // Set up button style
        float iconSize = resourceLabel.getPrefHeight() * 1.8f;
        // The icon size is 1.8 times the label height, so a 20 high label gives a 36 square icon;
        // the label and this size go to PaddedLabelCellB.
        WrappedTextButton button = new PaddedLabelCellB("",
                new TextButtonStyleEx(vc.getDrawable(
                    style.upTexturePath),
                    vc.getDrawable(style.downTexturePath),
                    labelType.getStyleName(),
                    14,
                    ShaderPresets.PLAIN),
                resourceLabel, iconSize);

        // And labeled resource info
        button.setUserObject(resourceLabel);
        Table resourceTable = new Table();
        resourceTable.add(resourceIcon).size(iconSize);

        // Figure out side padding
        resourceTable.add(resourceLabel).padLeft(scaleDp(1.5f));
        // clearChildren removes whatever cells the button built for itself before the icon and
        // amount row is added as its only cell.
        button.clearChildren();
        button.add(resourceTable).padTop(0.0f);
        // And give the label the cost
        DistanceFieldLabel top2 = headingLabelSized(top, 16);

        // Add it in
        Table top3 = new Table();
        top3.setFillParent(true);
        // Negative top padding of 0.7 times the heading's height pushes it up over the button's
        // top edge: a 20 high heading is raised 14, with 6 left inside the button.
        top3.add(top2).expand().top().padTop(top2.getPrefHeight() * -0.7f);
        button.addActor(top3);
        return button;
    }

    /**
     * Creates a resource cost button, with the player's current amount of the resource.
     */
    public static WrappedTextButton resourceRewardButton(AtlasSkin vc, CharSequence reward, ResourceType resource,
            long rewardAmt, StandardButtonStyle style) {

        // Delegates to resourceButtonLoose, which works out the player's current amount of the
        // resource.
        return WidgetFactory.resourceButtonLoose(vc, reward, resource, rewardAmt, style);
    }

    /**
     * A resource cost button at the standard sizes, against the amount the player holds (a
     * WAR_STAMINA cost is held against the current war's stamina table).
     */
    public static WrappedTextButton resourceCostButton(AtlasSkin vc, CharSequence reward, ResourceType resource,
            long cost, StandardButtonStyle style) {
        // Same as resourceRewardButton; both go through resourceButtonLoose with heading size 16
        // and amount font size 14.
        return resourceButtonLoose(vc, reward, resource, cost, style);
    }

    /**
     * All holdings are passed in. resourceAmt is the button style's font size and headAmt is the
     * heading size; rAmount is the amount held for comparison.
     */
    public static WrappedTextButton resourceCostButton(AtlasSkin vc, CharSequence reward, ResourceType resource,
            long rewardAmt, StandardButtonStyle style, int headAmt, int resourceAmt, long rAmount) {

        CharSequence amt = UiIconPaths.formatCompact(rewardAmt);
        // A zero or negative cost shows noCostLabel instead of a number, except for WAR_STAMINA,
        // which keeps its compact amount and its icon.
        if ((rewardAmt <= 0) && resource != ResourceType.WAR_STAMINA)
            amt = UiResources.noCostLabel;
        LabelStyleType labelType = LocaleFlags.applyLanguage(amt, LabelStyleType.Button);

        // resourceButtonLoose can pass -1 for WAR_STAMINA, which is below any cost of zero or
        // more, so the amount then always shows in red.
        DistanceFieldLabel resourceLabel =
            rAmount >= rewardAmt ? WidgetFactory.buttonLabelColored(amt, 14, "white") : WidgetFactory.headingLabelColored(
                amt, 14, "bold_red");

        // Draw icon
        final Image resourceIcon = new Image(vc.getDrawable(UiIconPaths.getCurrencyIcon(resource)), Scaling.fit);

        // Set up button style
        float iconSize = resourceLabel.getPrefHeight() * 1.2f * stackMultiplier(resource);
        WrappedTextButton button = new LabelCell("",
                new TextButtonStyleEx(vc.getDrawable(
                    style.upTexturePath),
                    vc.getDrawable(style.downTexturePath),
                    labelType.getStyleName(),
                    resourceAmt,
                    ShaderPresets.PLAIN),
                resourceLabel, iconSize);

        // And labeled resource info
        button.setUserObject(resourceLabel);
        Table resourceTable = new Table();
        resourceTable.setFillParent(true);

        // Figure out side padding
        if ((rewardAmt <= 0) && resource != ResourceType.WAR_STAMINA) {
            resourceTable.add(resourceLabel).expand();
        } else {
            // The negative left pad of half the icon size, for example -12 for a 24 icon, pulls
            // the icon left so the icon and amount pair sits closer to the button's centre.
            resourceTable.add(resourceIcon).size(iconSize).expand().right().padRight(scaleDp(1.5f)).padLeft(-iconSize * 0.5f);
            resourceTable.add(resourceLabel).expand().left().padLeft(scaleDp(1.5f));
        }
        // Lifts the row by 10 percent of the button's height, as in the other cost buttons.
        resourceTable.padBottom(button.getPrefHeight() * 0.1f);
        button.addActor(resourceTable);

        // And give the label the cost
        DistanceFieldLabel top2 = headingLabelSized(reward, headAmt);

        // Add it in
        Table top3 = new Table();
        top3.setFillParent(true);
        top3.add(top2).expand().top().padTop(top2.getPrefHeight() * -0.7f);
        button.addActor(top3);
        return button;

    }

    /**
     * Reads both holdings from the current user and uses heading size 16 and amount font size 14.
     */
    public static WrappedTextButton twoResourceCostButton(AtlasSkin vc, CharSequence reward, ResourceType resource,
            long rewardAmt, ResourceType resource2, long rewardAmt2, StandardButtonStyle style) {

        return WidgetFactory.twoResourceCostButtonSized(vc, reward, resource, rewardAmt, resource2, rewardAmt2, style, 16, 14,
            SupportUtils.game.getUser().getResource(resource),
            SupportUtils.game.getUser().getResource(resource2));

    }

    public static WrappedTextButton twoResourceCostButtonSized(AtlasSkin vc, CharSequence reward, ResourceType resource,
        long rewardAmt, ResourceType resource2, long rewardAmt2, StandardButtonStyle style, int headAmt, int resourceAmt,
        long rAmount1, long rAmount2) {

        // Each amount falls back to noCostLabel separately when its cost is zero or below.
        CharSequence amt = UiIconPaths.formatCompact(rewardAmt);
        if (rewardAmt <= 0)
            amt = UiResources.noCostLabel;

        CharSequence amt2 = UiIconPaths.formatCompact(rewardAmt2);
        if (rewardAmt2 <= 0)
            amt2 = UiResources.noCostLabel;
        LabelStyleType labelType = LocaleFlags.applyLanguage(amt, LabelStyleType.Button);

        // Each label is coloured against its own holding, so one amount can be white while the
        // other is red.
        DistanceFieldLabel resourceLabel =
            rAmount1 >= rewardAmt ? buttonLabelColored(amt, 14, "white") : headingLabelColored(amt, 14,
                "bold_red");
        DistanceFieldLabel resourceLabel2 =
            rAmount2 >= rewardAmt2 ? buttonLabelColored(amt2, 14, "white") : headingLabelColored(amt2, 14,
                "bold_red");

        // Draw icon
        final Image resourceIcon = new Image(vc.getDrawable(UiIconPaths.getCurrencyIcon(resource)), Scaling.fit);
        final Image resourceIcon2 = new Image(vc.getDrawable(UiIconPaths.getCurrencyIcon(resource2)), Scaling.fit);

        // Set up button style
        float iconSize = resourceLabel.getPrefHeight() * 1.2f * stackMultiplier(resource);
        WrappedTextButton button =
            new PaddedLabelCell("",
                new TextButtonStyleEx(vc.getDrawable(style.upTexturePath),
                    vc.getDrawable(style.downTexturePath),
                    labelType.getStyleName(),
                    resourceAmt,
                    ShaderPresets.PLAIN),
                resourceLabel,
                iconSize);

        // And labeled resource info
        button.setUserObject(resourceLabel);
        Table resourceTable = new Table();
        resourceTable.setFillParent(true);

        // Figure out side padding
        if ((rewardAmt <= 0) && (rewardAmt2 <= 0)) {
            resourceTable.add(resourceLabel).expand();
        } else {
            resourceTable.add(resourceIcon).size(iconSize).expand().right().padRight(scaleDp(1.5f)).padLeft(-iconSize * 0.5f);
            resourceTable.add(resourceLabel).expand().left().padLeft(scaleDp(1.5f));
            resourceTable.add(resourceIcon2).size(iconSize).expand().right().padRight(scaleDp(1.5f)).padLeft(-iconSize * 0.5f);
            resourceTable.add(resourceLabel2).expand().left().padLeft(scaleDp(1.5f));
        }
        resourceTable.padBottom(button.getPrefHeight() * 0.1f);
        button.addActor(resourceTable);

        // And give the label the cost
        DistanceFieldLabel top = headingLabelSized(reward, headAmt);

        // Add it in
        Table top3 = new Table();
        top3.setFillParent(true);
        top3.add(top).expand().top().padTop(top.getPrefHeight() * -0.7f);
        button.addActor(top3);
        return button;
    }

    /**
     * Builds one icon and amount group per entry in costs, coloured against what owner holds, and
     * lays them in one row across the button.
     */
    public static WrappedTextButton multiCostButton(AtlasSkin vc, CharSequence reward, StandardButtonStyle style,
            int headAmt, int resourceAmt, Player owner, Map<LootItemKind, Integer> costs) {

        Table resourceTables = new Table();
        resourceTables.setFillParent(true);
        for (Map.Entry<LootItemKind, Integer> costEntry : costs.entrySet()) {
            // Entries of zero or below are skipped, so a map of only such entries gives an empty
            // row. Values must not be null because the comparison unboxes them.
            if (costEntry.getValue() <= 0) {
                continue;
            }
            int resourceAmount = costEntry.getValue();

            String amt = UiIconPaths.formatCompact(resourceAmount);
            // Holdings come from the given owner, not from the game's current user as in the other
            // cost buttons.
            int available = owner.getItemCount(costEntry.getKey());

            DistanceFieldLabel resourceLabel =
                available >= resourceAmount ? buttonLabelColored(amt, 14, "white") : buttonLabelColored(amt, 14, "red");

            // Each entry sizes its icon from its own label, 1.2 times that label's height.
            float iconSize = resourceLabel.getPrefHeight() * 1.2f;

            Table resourceTable = new Table();

            // Draw icon
            resourceTable.add(new ItemSlot2(vc, costEntry.getKey())).size(iconSize);

            resourceTable.add(resourceLabel);
            
            // Groups appear in the map's iteration order, and expandX spreads them evenly across
            // the row.
            resourceTables.add(resourceTable).expandX();
        }
        // Unlike the other cost buttons, the font style is always Button, without applyLanguage,
        // and size 14.
        WrappedTextButton button =
            new ScaledTableCell("",
                new TextButtonStyleEx(vc.getDrawable(
                    style.upTexturePath),
                    vc.getDrawable(style.downTexturePath),
                    LabelStyleType.Button.getStyleName(),
                    14,
                    ShaderPresets.PLAIN),
                resourceTables);
        
        button.addActor(resourceTables);

        // And give the label the cost
        DistanceFieldLabel top = headingLabelSized(reward, headAmt);

        // Add it in
        Table top3 = new Table();
        top3.setFillParent(true);
        top3.add(top).expand().top().padTop(top.getPrefHeight() * -0.7f);
        button.addActor(top3);
        return button;
    }

    /**
     * The caller supplies the two icon actors and both held amounts; the actors are placed
     * directly into the row, so each can belong to only one button.
     */
    public static WrappedTextButton actorCostButton(AtlasSkin vc, CharSequence reward, Actor cost, int costAmt,
            Actor cost2, int costAmt2, StandardButtonStyle style, int headAmt, int resourceAmt, int rAmount,
            int rAmount2) {

        CharSequence amt = UiIconPaths.formatCompact(costAmt);
        if (costAmt <= 0)
            amt = UiResources.noCostLabel;

        CharSequence amt2 = UiIconPaths.formatCompact(costAmt2);
        if (costAmt2 <= 0)
            amt2 = UiResources.noCostLabel;
        LabelStyleType labelType = LocaleFlags.applyLanguage(amt, LabelStyleType.Button);

        // Each amount is checked against its own held value, e.g. costAmt 10 with rAmount 4 turns
        // only the first label red.
        DistanceFieldLabel resourceLabel =
            rAmount >= costAmt ? WidgetFactory.buttonLabelColored(amt, 14, "white") : WidgetFactory.headingLabelColored(
                amt, 14, "bold_red");
        DistanceFieldLabel resourceLabel2 =
            rAmount2 >= costAmt2 ? WidgetFactory.buttonLabelColored(amt2, 14, "white") : WidgetFactory.headingLabelColored(
                amt2, 14, "bold_red");

        // Set up button style
        float iconSize = resourceLabel.getPrefHeight() * 1.2f;
        WrappedTextButton button =
            new DoubledLabelCell("",
                new TextButtonStyleEx(vc.getDrawable(
                    style.upTexturePath),
                    vc.getDrawable(style.downTexturePath),
                    labelType.getStyleName(),
                    14,
                    ShaderPresets.PLAIN),
                resourceLabel,
                iconSize);

        // And labeled resource info
        button.setUserObject(resourceLabel);
        Table resourceTable = new Table();
        resourceTable.setFillParent(true);

        // Figure out side padding
        if ((costAmt <= 0)) {
            resourceTable.add(resourceLabel).expand();
        } else {
            resourceTable.add(cost).size(iconSize).expand().right().padRight(scaleDp(1.5f)).padLeft(-iconSize * 0.5f);
            resourceTable.add(resourceLabel).expand().left().padLeft(scaleDp(1.5f));
            resourceTable.add(cost2).size(iconSize).expand().right().padRight(scaleDp(1.5f)).padLeft(-iconSize * 0.5f);
            resourceTable.add(resourceLabel2).expand().left().padLeft(scaleDp(1.5f));
        }
        resourceTable.padBottom(button.getPrefHeight() * 0.1f);
        button.addActor(resourceTable);

        // And give the label the cost
        DistanceFieldLabel top = headingLabelSized(reward, headAmt);

        // Add it in
        Table top3 = new Table();
        top3.setFillParent(true);
        top3.add(top).expand().top().padTop(top.getPrefHeight() * -0.7f);
        button.addActor(top3);
        return button;
    }

    /**
     * Icons of some resources are drawn at double size.
     */
    private static float stackMultiplier(ResourceType resource) {
        // Example: RAID_TICKETS and DUNGEON_BOSS_KEY return 2, so a base icon of 24 is drawn at
        // 48; every other type returns 1.
        switch (resource) {
        case RAID_TICKETS:
        case DUNGEON_BOSS_KEY:
            return 2.0f;
        default:
            return 1.0f;
        }
    }

    /**
     * Always uses the BLUE style with a font size of 12; the reward text becomes a default size 14
     * label next to the resource icon.
     */
    public static WrappedTextButton resourceNameButton(AtlasSkin vc, ResourceType resource, CharSequence reward) {

        LabelStyleType labelType = LocaleFlags.applyLanguage(reward, LabelStyleType.Button);

        DistanceFieldLabel resourceLabel = WidgetFactory.defaultLabel(reward);

        // Draw icon
        final Image resourceIcon =
            new Image(vc.getDrawable(UiIconPaths.getCurrencyIcon(resource)), Scaling.fit);

        // Set up button style
        float iconSize = resourceLabel.getPrefHeight() * 1.2f;
        WrappedTextButton button =
            new DoubledLabelCellB("",
                new TextButtonStyleEx(vc.getDrawable(StandardButtonStyle.BLUE.upTexturePath),
                    vc.getDrawable(StandardButtonStyle.BLUE.downTexturePath),
                    labelType.getStyleName(),
                    12,
                    ShaderPresets.PLAIN),
                resourceLabel,
                iconSize);

        // And labeled resource info
        Table resourceTable = new Table();
        resourceTable.setFillParent(true);

        // Figure out side padding
        resourceTable.add(resourceIcon).size(button.getPrefHeight() * 0.7f).padRight(scaleDp(1.5f)).padLeft(scaleDp(4.0f));
        resourceTable.add(resourceLabel).expand().left().padRight(scaleDp(6.0f));
        resourceTable.padBottom(button.getPrefHeight() * 0.1f);
        button.addActor(resourceTable);
        return button;

    }

    /**
     * reward is the button's own text in the "Content" font at 12, and see becomes a size 12
     * heading raised over the top edge; no listener is added.
     */
    public static WrappedTextButton captionButton(AtlasSkin vc, CharSequence reward, CharSequence see,
            StandardButtonStyle style) {

        WrappedTextButton button =
            new FixedWidthCell(reward,
                new TextButtonStyleEx(vc.getDrawable(
                    style.upTexturePath),
                    vc.getDrawable(style.downTexturePath),
                    "Content",
                    12,
                    ShaderPresets.PLAIN));

        DistanceFieldLabel top = headingLabelSized(see, 12);

        Table top3 = new Table();
        top3.setFillParent(true);
        top3.add(top).expand().top().padTop(top.getPrefHeight() * -0.7f);
        button.addActor(top3);
        return button;
    }

    public static Stack sunkenPanel(AtlasSkin vc) {
        // Stack draws children in the order added, over the same bounds: the gradient background,
        // then a 25 percent black layer darkening it, then the bevel edges.
        Stack stack = new Stack();
        stack.add(mainBackground(vc));
        stack.add(whiteSquareRgba(vc, 0f, 0f, 0f, 0.25f));
        stack.add(bevelFrame(vc));
        return stack;
    }

    public static HorizontalGradientImage mainBackground(AtlasSkin vc) {
        // Color(int) reads a packed RGBA8888 value, and the gradient runs from the first colour to
        // the second over the textured background.
        final HorizontalGradientImage mainBackground = new HorizontalGradientImage(new Color(625035519), new Color(944728319),
            vc.getDrawable("base/retheme/main_bg_texture"));
        return mainBackground;
    }

    public static VerticalGradientImage gradientBackground(Color top, Color bottom) {
        // No texture is passed, so only the two colours are drawn.
        final VerticalGradientImage gradientImage = new VerticalGradientImage(top, bottom, null);
        return gradientImage;
    }

    /**
     * A framing widget with translucent black edges.
     */
    public static Table bevelFrame(AtlasSkin vc) {
        // Four separate 20 percent black squares make the edges; each must be its own Image
        // because an actor can sit in only one cell.
        final Image topBevel = whiteSquareRgba(vc, 0f, 0f, 0f, 0.2f);
        final Image sideBevelLeft = whiteSquareRgba(vc, 0f, 0f, 0f, 0.2f);
        final Image sideBevelRight = whiteSquareRgba(vc, 0f, 0f, 0f, 0.2f);
        final Image bottomBevel = whiteSquareRgba(vc, 0f, 0f, 0f, 0.2f);

        Table bevelFrame = new Table();
        // The grid is three columns: top and bottom bars span all three, and the middle row has
        // the two one-unit sides around an empty expanding cell that takes the rest of the space.
        bevelFrame.add(topBevel).colspan(3).expandX().fillX().height(scaleDp(1f));
        bevelFrame.row();
        bevelFrame.add(sideBevelLeft).expandY().fillY().width(scaleDp(1f));
        bevelFrame.add().expand();
        bevelFrame.add(sideBevelRight).expandY().fillY().width(scaleDp(1f));
        bevelFrame.row();
        bevelFrame.add(bottomBevel).colspan(3).expandX().fillX().height(scaleDp(1f));
        return bevelFrame;
    }

    /**
     * The widget fills the table minus the same padding on all four sides.
     */
    public static Table padded(Actor widget, float pads) {
        Table table = new Table();
        table.add(widget).expand().fill().pad(pads);
        return table;

    }

    /**
     * Expanding without fill keeps the widget at its preferred size in the middle of the space it
     * is given.
     */
    public static Table centered(Actor widget) {
        Table table = new Table();
        table.add(widget).expand();
        return table;

    }

    public static Actor saleBanner(AtlasSkin vc, CharSequence text) {
        Image icon = new Image(vc.getDrawable("base/panels/panel_sale"));
        Stack sale = new Stack();
        // For English the label is centred unwrapped and the banner is the label's height plus 4.
        // Other languages get a wrapped label, and the banner fills the whole stack.
        if (LocaleFlags.currentLanguage() == Language.ENGLISH) {
            DistanceFieldLabel saleLabel = contentLabel(text);
            Table saleBG = new Table();
            saleBG.add(icon).expandX().fillX().height(saleLabel.getPrefHeight() + scaleDp(4.0f));
            sale.add(saleBG);
            sale.add(WidgetFactory.centered(saleLabel));
        } else {
            // Align.center has no vertical bit, so contentLabelColoredAligned turns it into
            // bottom-centre; a wrapped line ends up at the bottom of the label's box.
            DistanceFieldLabel saleLabel = WidgetFactory.contentLabelAligned(text, 14, Align.center);
            Table saleBG = new Table();
            saleBG.add(icon).expand().fill();
            Table saleTable = new Table();
            saleTable.add(saleLabel).expandX().fillX();
            sale.add(saleBG);
            sale.add(saleTable);
        }
        return sale;
    }

    public static Image scaledImage(AtlasSkin vc, final String reward) {
        // reward is a skin drawable name, and the image keeps its aspect ratio inside whatever
        // bounds it gets.
        return new Image(vc.getDrawable(reward), Scaling.fit);
    }

    /**
     * Creates a fitted image of the drawable the text names, from the top screen's skin.
     */
    public static Image createImage(CharSequence drawableName) {
        // Uses the skin from BaseModalWindow.getDefaultSkin, so callers need no skin at hand.
        return scaledImage(BaseModalWindow.getDefaultSkin(), drawableName.toString());
    }

    public static Stack underlinedLabel(AtlasSkin vc, Label text) {
        Image line = WidgetFactory.whiteSquare(vc, Color.WHITE);
        Table lineTable = new Table();
        // The line's width is the label's preferred width at build time and does not follow later
        // changes to the text.
        lineTable.add(line).width(text.getPrefWidth()).height(scaleDp(3));

        Table textTable = new Table();
        // The text table centres its one cell, so the 3 high line is drawn across the vertical
        // middle of the label in the stack.
        textTable.add(lineTable);

        Stack stack = new Stack();
        stack.add(text);
        stack.add(textTable);

        return stack;
    }

    public static Button chatTabButton(AtlasSkin vc, boolean guild) {
        // Chat and guild chat share the same tab textures and differ only in the icon image.
        Button chatButton = new Button(
                vc.getDrawable("base/buttons/chat_tab_off"),
                vc.getDrawable("base/buttons/chat_tab_on"));
        chatButton.disableClickSound();
        final Image left;
        if (guild) {
            left = new Image(vc.getDrawable("common/common/icon_guildchat"), Scaling.fit);
        } else {
            left = new Image(vc.getDrawable("common/common/icon_chat"), Scaling.fit);
        }
        Table iconSub = new Table();
        iconSub.setFillParent(true);
        iconSub.add(left).expand().fillY().left()
                .padTop(scaleDp(4))
                .padBottom(scaleDp(4))
                .padRight(scaleDp(4));
        chatButton.addActor(iconSub);
        // The name "iconWrap" lets other code find the icon overlay with findActor by name.
        iconSub.setName("iconWrap");
        return chatButton;
    }

    /**
     * Same layout as chatTabButton, with the lords logo as the icon and the same "iconWrap" name.
     */
    public static Button lordsTabButton(AtlasSkin vc) {
        Button chatButton = new Button(
                vc.getDrawable("base/buttons/chat_tab_off"),
                vc.getDrawable("base/buttons/chat_tab_on"));
        chatButton.disableClickSound();
        final Image left;
        left = new Image(vc.getDrawable("common/common/portal_lords_logo"), Scaling.fit);

        Table iconSub = new Table();
        iconSub.setFillParent(true);
        iconSub.add(left).expand().fillY().left()
                .padTop(scaleDp(4))
                .padBottom(scaleDp(4))
                .padRight(scaleDp(4));
        chatButton.addActor(iconSub);
        iconSub.setName("iconWrap");
        return chatButton;
    }

    /**
     * Uses the event tab textures with different icon padding, and the overlay is not named.
     */
    public static Button eventTabButton(AtlasSkin vc) {
        Button chatButton = new Button(
                vc.getDrawable("base/buttons/event_tab_off"),
                vc.getDrawable("base/buttons/event_tab_on"));
        chatButton.disableClickSound();
        final Image left;
        left = new Image(vc.getDrawable("common/common/icon_events"), Scaling.fit);

        Table iconSub = new Table();
        iconSub.setFillParent(true);
        iconSub.add(left).expand().fillY().left()
                .padTop(scaleDp(7))
                .padBottom(scaleDp(8))
                .padLeft(scaleDp(5));
        chatButton.addActor(iconSub);
        return chatButton;
    }

    /**
     * Without left(), the buff icon sits centred, padded 10 at top and bottom and 7 on the left.
     */
    public static Button buffTabButton(AtlasSkin vc) {
        Button buffButton = new Button(
                vc.getDrawable("base/buttons/event_tab_off"),
                vc.getDrawable("base/buttons/event_tab_on"));
        buffButton.disableClickSound();
        final Image left;
        left = new Image(vc.getDrawable("common/common/icon_player_buffs"), Scaling.fit);

        Table iconSub = new Table();
        iconSub.setFillParent(true);
        iconSub.add(left).expand().fillY()
                .padTop(scaleDp(10))
                .padBottom(scaleDp(10))
                .padLeft(scaleDp(7));
        buffButton.addActor(iconSub);
        return buffButton;
    }

    /**
     * Passes no group, so the checkbox toggles on its own.
     */
    public static Actor checkboxLabel(AtlasSkin vc, CharSequence text, int size, boolean check, boolean label, ToggleListener listener) {
        return checkboxLabelGrouped(vc, text, size, check, label, null, listener);
    }

    public static Actor checkboxLabelGrouped(AtlasSkin vc, CharSequence text, int size, boolean check, boolean label, ButtonGroup<Button> group, ToggleListener listener) {
        // The up drawable is null, so an unchecked box shows only the background panel, and the
        // checkmark appears when the box is pressed or checked.
        Button checkbox = new Button(
                null,
                vc.getDrawable("common/common/icon_checkmark"),
                vc.getDrawable("common/common/icon_checkmark"));
        if (null != group) {
            group.add(checkbox);
        }
        // The checkbox itself ignores touches; presses land on the outer table, whose
        // ClickToggleListener works the checkbox, and ButtonToggleListener then passes changes to
        // the caller's listener.
        checkbox.setTouchable(Touchable.disabled);
        // The starting state is set before ButtonToggleListener is added, so this first setChecked
        // does not reach the caller's listener.
        checkbox.setChecked(check);
        checkbox.addListener(new ButtonToggleListener(listener, checkbox));
        Table checkboxBackground = new Table();
        float inset = scaleDp(4);
        final Image background = new Image(vc.getDrawable("base/panels/panel_checkbox"));
        checkboxBackground.add(background).pad(0, inset, 0, inset);
        Stack checkBoxStack = new Stack();
        checkBoxStack.add(checkboxBackground);
        checkBoxStack.add(checkbox);
        DistanceFieldLabel checkboxLabel = WidgetFactory.headingLabelSized(text, size);
        Table checkboxTable = new Table();
        // label false puts the text before the box, at the top of its cell; label true puts it
        // after the box, pushed down by the inset.
        if (!label) {
            checkboxTable.add(checkboxLabel).expandY().top();
        }
        // The box's size follows the label: 1.25 times as wide as the label's height and as high
        // as it, so a 20 high label gives a 25 by 20 box.
        checkboxTable.add(checkBoxStack).width(checkboxLabel.getPrefHeight() * 1.25f).height(checkboxLabel.getPrefHeight())
                .space(scaleDp(5));
        if (label) {
            checkboxTable.add(checkboxLabel).expandY().padTop(inset);
        }
        // The whole row, text included, takes touches, so tapping the text also toggles the box.
        checkboxTable.setTouchable(Touchable.enabled);
        checkboxTable.addListener(new ClickToggleListener(checkbox));
        return checkboxTable;
    }

    public static Table redDotIcon(AtlasSkin vc) {
        // The red icon is kept at 15 square inside its own table so callers can place it like any
        // other widget.
        final Table viewHeader = new Table();
        final Image img = new Image(vc.getDrawable("common/common/icon_red"), Scaling.fit);
        viewHeader.add(img).size(scaleDp(15.0f));
        return viewHeader;
    }

    public static Table redDotOverlay(AtlasSkin vc, WidgetGroup dot) {
        final Table notificationContainer = new Table();
        notificationContainer.setFillParent(true);
        final Image img = new Image(vc.getDrawable("common/common/icon_red"), Scaling.fit);
        // The dot hangs off the top-right corner by 6 up and 5 right, and the overlay fills the
        // given group.
        notificationContainer.add(img).size(scaleDp(15.0f)).expand().top().right().padTop(scaleDp(-6f)).padRight(scaleDp(-5f));
        // The overlay is added to dot directly and also returned, so the caller can hide or remove
        // it later.
        dot.addActor(notificationContainer);
        return notificationContainer;
    }

    public static Stack uppercaseHeader(AtlasSkin vc, CharSequence titleCap) {
        final Stack viewHeader = sunkenPanel(vc);
        // Locale.US fixes the upper-case rules, so the result does not change with the device's
        // locale settings.
        final DistanceFieldLabel sectionLabel = WidgetFactory.defaultLabel(titleCap.toString().toUpperCase(Locale.US));
        // Changing the alpha of the label's own colour draws the text at 80 percent opacity.
        sectionLabel.getColor().a = 0.8f;
        final Table labelTable = new Table();
        labelTable.add(sectionLabel).expandX().pad(scaleDp(5));
        viewHeader.add(labelTable);
        return viewHeader;
    }

    public static Stack shadedHeader(AtlasSkin vc, CharSequence titleCap) {
        final Stack viewHeader = sunkenPanel(vc);
        // An extra 20 percent black layer goes over the sunken panel before the label, darkening
        // this header more than uppercaseHeader.
        viewHeader.add(whiteSquareRgba(vc, 0f, 0f, 0f, 0.2f));
        final DistanceFieldLabel sectionLabel = WidgetFactory.buttonLabelColored(titleCap.toString(), 18, "white");
        sectionLabel.setAlignment(Align.center);
        final Table labelTable = new Table();
        labelTable.add(sectionLabel).expandX().pad(scaleDp(5));
        viewHeader.add(labelTable);
        return viewHeader;
    }

    public static Table stairsCounter(AtlasSkin vc, int value) {
        final Table infLabelBackground = new Table();
        final Image infIcon = new Image(vc.getDrawable("external_dungeon/external_dungeon/stairs"));
        infLabelBackground.add(infIcon).size(scaleDp(30.0f));
        // The number is shown in compact form at heading size 14 beside a 30 square stairs icon.
        infLabelBackground.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(value), 14));
        return infLabelBackground;
    }

    /**
     * Creates a stack with a button background and a label centered over its top edge.
     */
    public static Stack buttonWithOverlay(Button button, String buttonText, int fontSize) {
        final Stack sectionStack = new Stack();
        final DistanceFieldLabel sectionLabel = headingLabelSized(buttonText, fontSize);

        final Table groupLabelWrapper = new Table();
        // Negative top padding of half the label's height centres the label on the button's top
        // edge: a 20 high label is raised by 10.
        groupLabelWrapper.add(sectionLabel).expand().top().padTop(-sectionLabel.getPrefHeight() / 2).padLeft(scaleDp(15)).padRight(scaleDp(15));

        sectionStack.add(button);
        sectionStack.add(groupLabelWrapper);
        return sectionStack;
    }

    public static Slider sliderWidget(int rangeMinimum, int rangeMaximum, int stepSize, AtlasSkin vc) {

        Slider.SliderStyle data = new Slider.SliderStyle(vc.getDrawable("common/common/slider_background"),
                vc.getDrawable("common/common/slider_knob"));

        // false sets a horizontal slider, and stepSize sets the increment the value moves by
        // between the two bounds.
        Slider s = new Slider(rangeMinimum, rangeMaximum, stepSize, false, data);

        return s;
    }

    public static WrappedTextButton pillButtonWidth(AtlasSkin vc, CharSequence text, int size, StandardButtonStyle style,
            float width) {
        // Resolve the label style for this text.
        LabelStyleType labelType = LocaleFlags.applyLanguage(text, LabelStyleType.Button);

        Drawable up = style.upTexturePath != null ? vc.getDrawable(style.upTexturePath) : null;

        TextButtonStyleEx ss = new TextButtonStyleEx(
            up,
            vc.getDrawable(style.downTexturePath),
            labelType.getStyleName(),
            size,
            ShaderPresets.PLAIN);

        // Unlike pillButtonNamed, the width goes to WrappedTextButton, and SelectStringListenerB
        // is attached with the fixed message "ui_pill_button".
        WrappedTextButton tb = new WrappedTextButton(text, ss, width);
        tb.addListener(new SelectStringListenerB("ui_pill_button"));
        return tb;
    }

    public static Button imagePillButton(AtlasSkin vc, String textureName, StandardButtonStyle style) {
        Button b = new Button(vc.getDrawable(style.upTexturePath), vc.getDrawable(style.downTexturePath));
        Image i = new ScaledImage(vc.getDrawable(textureName));
        // The image is added as a cell of the button's own table, filling it inside a 3 pad,
        // rather than as a separate overlay.
        b.add(i).expand().fill().pad(scaleDp(3));
        b.addListener(new TrackEventListener("ui_pill_button"));
        return b;
    }

    public static Actor spacerActor(AtlasSkin vc) {
        // Returns a full close button with a CloseButtonChangeListener, in the same 80 square
        // frame as closeButton.
        return closeButton(vc, new CloseButtonChangeListener());
    }

    public static DistanceFieldTextField inputField(AtlasSkin vc, String invitationString) {
        // An input field at font size 14 with no condition, the same as textField with that size.
        return textFieldWithListener(vc, invitationString, 14, null);
    }

    public static WrappedTextButton resourceButtonLoose(AtlasSkin vc, CharSequence reward, ResourceType resource, long cost,
            StandardButtonStyle style) {
        long quantity = 0L;
        // For WAR_STAMINA the held amount is the stars of the user's unit on side one of the
        // current match. With no match the amount is 0, and with a match but no such unit it is
        // -1.
        if (resource.equals(ResourceType.WAR_STAMINA)) {
            if (SupportUtils.game.getCurrentMatch() != null) {
                if (SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()) != null) {
                    quantity = SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()).getStars();
                } else {
                    quantity = -1L;
                }
            }
        } else {
            // Any other resource uses the current user's stored amount.
            quantity = SupportUtils.game.getUser().getResource(resource);
        }
        return WidgetFactory.resourceCostButton(vc, reward, resource, cost, style, 16, 14, quantity);
    }

    public static Stack underlinedLabelTransform(AtlasSkin vc, Label text) {
        // Like underlinedLabel, but the line is red and rotated.
        Image line = WidgetFactory.whiteSquare(vc, Colors.get("red"));
        Table lineTable = new Table();
        lineTable.add(line).width(text.getPrefWidth()).height(scaleDp(3));
        // A Group applies rotation only when transform is on, so without this the 20 degree turn
        // would not be drawn.
        lineTable.setTransform(true);

        // The origin is the line's centre, half its width and half its 3 high thickness, so it
        // turns about its middle.
        lineTable.setOrigin(text.getPrefWidth() / 2, scaleDp(1.5f));
        lineTable.setRotation(20f);
        Table textTable = new Table();
        // The rotated line is shifted right by 10 percent of the label's width.
        textTable.add(lineTable).padLeft(text.getPrefWidth() * 0.1f);

        Stack stack = new Stack();
        stack.add(text);
        stack.add(textTable);

        return stack;
    }
    
    /**
     * The constructor is private, so instances come only from of; both fields are final and set
     * once.
     */
    private WidgetFactory(final long amount, final TimeUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }
    
    /**
     * Builds an instance holding a count and its unit, for example of(5, TimeUnit.MINUTES).
     */
    public static WidgetFactory of(long amount, TimeUnit unit){
        return new WidgetFactory(amount, unit);
    }

    /**
     * The count of units, read with unit.
     */
    public final long amount;
    public final TimeUnit unit;

    /**
     * Prints the count, a space and the enum name: amount 5 with TimeUnit.MINUTES gives "5
     * MINUTES".
     */
    @Override
    public String toString() {
        return amount + " " + unit;
    }
}
