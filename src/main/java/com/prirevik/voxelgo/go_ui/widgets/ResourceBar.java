/*
 * Shows one resource amount as a compact label on a framed panel, with an item card overlapping
 * the left end and a round plus or gift button at the right end. The amount comes from the user's
 * resources, or for WAR_STAMINA from the stars of a unit on side one of the current match. While
 * the bar is visible, updateManagedListeners keeps named EventBus listeners subscribed, and each
 * event calls animateToTarget or refreshValue. animateToTarget runs a pooled ResourceBarAction
 * that steps displayValue through setDisplayedValue, then BarUpdateRunnable finishes with
 * refreshValue.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.IntState;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import app.SupportUtils;

/**
 * Layout is partly manual: the icon, button stack and label are placed by hand in layout(), while
 * the table itself holds only contentTable in a single cell.
 */
public final class ResourceBar extends Table implements InfoAnchor {

    private ItemCard icon;
    private Label valueLabel;
    private Image frameImage;
    private Table contentTable;
    /**
     * Read by both event listeners to choose between a tween and an instant refresh;
     * disableAnimation sets it to false.
     */
    boolean animated = true;
    /**
     * Package-visible so that BarUpdateRunnable can clear it when the tween ends; it is non-null
     * from animateToTarget until then.
     */
    ResourceBarAction valueAction;
    /**
     * Holds valueAction and the finishing runnable; animateToTarget removes this sequence, not
     * valueAction alone, before it starts another tween.
     */
    private SequenceAction valueSequence;
    /**
     * True from the moment the war bank listener is registered until it is unregistered on hide.
     */
    private boolean warBankRegistered;
    private Stack buttonStack;
    private boolean readOnly;
    private boolean showPlus;
    /** The resource type being represented */
    com.prirevik.voxelgo.network.messages.ResourceType resourceType;
    private AtlasSkin context;
    /**
     * Member whose war stamina the bar shows; when it is null, the war stamina paths in
     * animateToTarget and refreshValue look up the current user's own unit instead.
     */
    WarMemberInfo warStaminaInfo;
    /**
     * Number currently shown in the label; during a tween it lags the real amount, and
     * ResourceBarAction reads it as its start value.
     */
    private long displayValue = 0;
    /**
     * Cap shown as value/max, or -1 when the bar was built without showMax; -1 also stops
     * refreshValue and animateToTarget from reloading the cap.
     */
    private long maxValue = 0;
    /**
     * Returned unchanged by createInfoWidget; it stays null until setValueListener is called.
     */
    private InfoWidget valueListener = null;

    /**
     * Also serves as the bar's preferred and minimum height and as the button width, and it is
     * subtracted twice when the label width is sized.
     */
    public static final float iconSize = UiIconPaths.scaleDp(23f); //Height of icon

    /**
     * Each shorter constructor passes false for the flags it lacks and null for the war member.
     */
    public ResourceBar(AtlasSkin context, com.prirevik.voxelgo.network.messages.ResourceType resourceType, boolean readOnly) {
        this(context, resourceType, readOnly, false, false);
    }

    public ResourceBar(AtlasSkin context, com.prirevik.voxelgo.network.messages.ResourceType resourceType,
            boolean readOnly, boolean showMax) {
        this(context, resourceType, readOnly, showMax, false);
    }

    public ResourceBar(AtlasSkin context, com.prirevik.voxelgo.network.messages.ResourceType resourceType,
            boolean readOnly, boolean showMax, boolean showPlus) {
        this(context, resourceType, readOnly, showMax, showPlus, null);
    }

    /**
     * Builds the widget tree, picks the button colour from the war member's state, then fills the
     * label and sets touch handling from showMax, readOnly and showPlus.
     */
    public ResourceBar(AtlasSkin context, com.prirevik.voxelgo.network.messages.ResourceType resourceType,
            boolean readOnly, boolean showMax, boolean showPlus, WarMemberInfo warStaminaInfo) {
        this.resourceType = resourceType;
        this.warStaminaInfo = warStaminaInfo;
        this.showPlus = showPlus;
        this.readOnly = readOnly;
        this.context = context;

        //Create icon
        icon = new ItemCard(context, this.resourceType);
        // Tapping the card opens its details only on bars that are not read-only.
        icon.setDetailsEnabled(!readOnly);
        valueLabel = WidgetFactory.headingLabelSized(" ", 11);
        // The button is grey when the member has already received the guild's maximum donation, or
        // when their unit's stars have reached max stamina; each check builds a fresh UnitImpl
        // from warStaminaInfo. With no war info the && short-circuits and the button stays green.
        boolean isGrey = (warStaminaInfo != null && (warStaminaInfo.data.staminaReceived >= WarStaminaUtil.maxDonation(SupportUtils.game.getGuild(), new UnitImpl(warStaminaInfo))
                || new UnitImpl(warStaminaInfo).getStars() >= WarStaminaUtil.maxStamina(new UnitImpl(warStaminaInfo)) || WarStaminaUtil
                .maxStamina(new UnitImpl(warStaminaInfo)) - new UnitImpl(warStaminaInfo).getStars() <= 0));

        buttonStack = new Stack();
        rebuildButton(isGrey);
        frameImage = new Image(context.getDrawable("base/retheme/resource_panel"), Scaling.stretch);

        Table frameContainer = new Table();
        frameContainer.setFillParent(true);

        frameContainer.add(frameImage).expand().fill()
                .padTop(UiIconPaths.scaleDp(2f))
                .padBottom(UiIconPaths.scaleDp(2f))
                .padLeft(UiIconPaths.scaleDp(2f))
                .padRight(UiIconPaths.scaleDp(5f));

        contentTable = new Table();
        contentTable.addActor(valueLabel);
        // Index 0 places the frame beneath the label that was added first, so the label draws on
        // top of it.
        contentTable.addActorAt(0, frameContainer);

        // The icon and buttonStack are added as free actors, not as cells, so layout() must
        // position them; toFront then draws them over contentTable.
        addActor(icon);

        add(contentTable).expand().fill();
        addActor(buttonStack);

        icon.toFront();
        buttonStack.toFront();
        // The click listener receives showPlus and readOnly, and these two flags select which
        // branch a tap takes.
        this.addListener(new ResourceBarClickListener(this, showPlus, readOnly));
        //Initialize display value immediately rather than animating there
        if (this.resourceType == com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA) {
            // Other types stay at 0 until refreshValue runs, and updateManagedListeners calls it
            // when told the bar is visible.
            displayValue = warStaminaInfo != null ? warStaminaInfo.data.stamina : 0;
            if (SupportUtils.game.getCurrentMatch() != null && warStaminaInfo != null) {
                displayValue = warStaminaInfo.data.stamina;
            }
        }
        // With showMax the label uses the value/max format, tinted bright_blue only when the
        // amount is above the cap: 120 of 100 is blue, while 100 of 100 is white.
        if (showMax) {
            maxValue = ResourceHelper.getResourceCap(this.resourceType, SupportUtils.game.getUser());
            valueLabel.setText(UiResources.resourceValueFormat.format(UiIconPaths.formatCompact(displayValue), UiIconPaths.formatCompact(maxValue),
                    (displayValue > maxValue ? "bright_blue" : "white")));
        } else {
            valueLabel.setText(UiIconPaths.formatCompact(displayValue));
            // -1 marks the bar as having no cap, both for setDisplayedValue and for the refresh
            // paths.
            maxValue = -1;
        }

        // Read-only or plus bars show the button and take hits anywhere on the bar; other bars
        // hide the button, and only their children are hit-tested.
        if (readOnly || showPlus) {
            buttonStack.setVisible(true);
            setTouchable(Touchable.enabled);
        } else {
            buttonStack.setVisible(false);
            setTouchable(Touchable.childrenOnly);
        }
    }

    /**
     * Runs the table layout twice: once after the icon and button are placed by hand, and again
     * after the label is measured, sized and aligned, so that contentTable matches the final
     * label.
     */
    @Override
    public final void layout() {
        // A large box is set on the label before validating, so the label is not squeezed while
        // its preferred size is measured.
        float validateWidth = 1000;
        float validateHeight = 1000;

        // Position and size icon
        icon.setSize(iconSize, iconSize);
        icon.layout();

        float iconAdjustmentX = 0;

        // Only STAMINA shifts the icon, moving it left by 10% of its width (a 23-wide icon starts
        // at x -2.3); every other type starts at x 0.
        switch (resourceType) {
            case STAMINA:
                iconAdjustmentX = -icon.getWidth() * 0.1f;
                break;
            case CRYPT_TOKENS:
            case BATTLE_TOKENS:
            case EXPEDITION_TOKENS:
            case HERO_XP:
            case SKILL_POINTS:
            case WAR_STAMINA:
            case WAR_TOKENS:
                break;
            default:
                iconAdjustmentX = 0;
                break;

        }
        // The icon is centred vertically within the bar's height.
        icon.setPosition(iconAdjustmentX, (getHeight() - icon.getHeight()) / 2.0f);

        // Position and size button overlay
        buttonStack.setSize(iconSize, 0.95f * iconSize);
        buttonStack.layout();
        // The button is pinned to the right end, 95% of the icon height and raised by 5%: in an
        // 80-wide bar with iconSize 23 it starts at x 57, y 1.15.
        buttonStack.setPosition(getWidth() - iconSize, 0.05f * iconSize);

        // Force the text label to the end of the icon's position
        super.layout(); // First fill out our size
        valueLabel.setSize(validateWidth, validateHeight);
        valueLabel.validate();

        float padding = 0;
        // A per-type overlap pulls the label's left edge back over the icon: 15% of the icon width
        // for SKILL_POINTS; 20% for STAMINA, HERO_XP and WAR_STAMINA; 10% for the token types.
        // Other types start exactly at the icon's right edge.
        switch (resourceType) {
            case SKILL_POINTS:
                padding = icon.getWidth() * 0.15f;
                break;
            case STAMINA:
                padding = icon.getWidth() * 0.2f;
                break;
            case CRYPT_TOKENS:
            case BATTLE_TOKENS:
            case EXPEDITION_TOKENS:
                padding = icon.getWidth() * 0.1f;
                break;
            case HERO_XP:
                padding = icon.getWidth() * 0.2f;
                break;
            case WAR_TOKENS:
                padding = icon.getWidth() * 0.1f;
                break;
            case WAR_STAMINA:
                padding = icon.getWidth() * 0.2f;
                break;
            default:
                break;

        }
        // The label box is the bar width minus two icon sizes, leaving room for the icon and the
        // button: 80 - 2*23 = 34. It is centred vertically within iconSize, not within the bar's
        // height.
        valueLabel.setBounds(icon.getRight() - padding, (iconSize - valueLabel.getPrefHeight()) / 2.0f,
                getWidth() - iconSize * 2, valueLabel.getPrefHeight());
        valueLabel.layout();

        // If iconSize, contentTable's x and the text width together reach past the button's left
        // edge, the text is left-aligned; otherwise it is centred in its box.
        if ((iconSize + contentTable.getX() + valueLabel.getPrefWidth()) > buttonStack.getX()) {
            valueLabel.setAlignment(Align.left);
        } else {
            valueLabel.setAlignment(Align.center);
        }

        // Invalidating forces the new alignment into the label's layout before the final table
        // pass.
        valueLabel.invalidate();
        valueLabel.validate();

        super.layout(); // Now we need to redo everything based on the label
    }

    /**
     * Clears buttonStack first, so repeated calls leave exactly one button. showPlus picks the
     * gift icon over the plus icon, and isGrey picks the gray style over the green one.
     */
    private void rebuildButton(boolean isGrey) {
        buttonStack.clearChildren();
        Table iconTable = createIconTable(context, showPlus);
        Button button = WidgetFactory.plainButton(context, isGrey ? CircularButtonStyle.GRAY
                : CircularButtonStyle.GREEN);
        button.addActor(iconTable);
        buttonStack.add(button);
    }

    /**
     * Both branches build the same fill-parent table holding one 15dp icon with a 1dp left pad;
     * only the drawable differs.
     */
    private static Table createIconTable(AtlasSkin context, boolean showGiftIcon) {
        Table iconTable = new Table();
        if (showGiftIcon) {
            Image gift = new Image(context.getDrawable("external_war/external_war/icon_gift"),
                    Scaling.fit);
            iconTable.setFillParent(true);
            iconTable.add(gift).expand().size(UiIconPaths.scaleDp(15f)).padLeft(UiIconPaths.scaleDp(1f));
        } else {
            Image plus = new Image(context.getDrawable("common/common/icon_buy_plus"),
                    Scaling.fit);
            iconTable.setFillParent(true);
            iconTable.add(plus).expand().size(UiIconPaths.scaleDp(15f)).padLeft(UiIconPaths.scaleDp(1f));
        }
        return iconTable;
    }

    /**
     * Updates only displayValue, not the label text or the button; the text catches up on the next
     * setDisplayedValue. warMemberInfo must not be null, since its data is read at once.
     */
    public final void setWarStaminaInfo(WarMemberInfo warMemberInfo) {
        warStaminaInfo = warMemberInfo;
        displayValue = warStaminaInfo.data.stamina;
    }

    /**
     * Swaps the drawable of the frame panel; the item card is left as it is.
     */
    public final void setIcon(Drawable icon) {
        frameImage.setDrawable(icon);
    }

    public final com.prirevik.voxelgo.network.messages.ResourceType getResourceType() {
        return resourceType;
    }

    /**
     * Fixed at 80dp, whatever the length of the text.
     */
    @Override
    public final float getPrefWidth() {
        return Math.max(UiIconPaths.scaleDp(80f), 0);
    }

    /**
     * Preferred and minimum height are both iconSize, so the table never shrinks the bar below the
     * icon.
     */
    @Override
    public final float getPrefHeight() {
        return iconSize;
    }

    @Override
    public final float getMinHeight() {
        return iconSize;
    }

    /**
     * Only sets the number and the label text; ResourceBarAction calls it on every frame of a
     * tween. It uses the value/max format whenever maxValue is not -1.
     */
    public final void setDisplayedValue(long displayValue) {
        this.displayValue = displayValue;
        if (maxValue != -1) {
            valueLabel.setText(UiResources.resourceValueFormat.format(UiIconPaths.formatCompact(this.displayValue),
                    UiIconPaths.formatCompact(maxValue), (this.displayValue > maxValue ? "bright_blue" : "white")));
        } else {
            valueLabel.setText(UiIconPaths.formatCompact(displayValue));
        }
    }

    public final long getDisplayedValue() {
        return displayValue;
    }

    /**
     * The target is the user's amount. For WAR_STAMINA it is the stars of the member's unit on
     * side one, or of the user's own unit when warStaminaInfo is null; with no match, or no unit
     * found, it is 0.
     */
    public final void animateToTarget() {
        long target;
        if (resourceType.equals(com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA)) {
            if (SupportUtils.game.getCurrentMatch() != null) {
                UnitImpl toCheck;
                if (warStaminaInfo == null) {
                    toCheck = SupportUtils.game.getCurrentMatch().getSideOneData()
                            .findUnit(SupportUtils.game.getUser().getId());
                } else {
                    toCheck = SupportUtils.game.getCurrentMatch().getSideOneData()
                            .findUnit(warStaminaInfo.user.userId);
                }
                target = toCheck != null ? toCheck.getStars() : 0;
            } else {
                target = 0;
            }
        } else {
            target = SupportUtils.game.getUser().getResource(resourceType);
        }

        // The duration is 0.1s per unit of difference, capped at 2.5s: a gap of 12 gives 1.2s, and
        // a gap of 40 gives 2.5s.
        float diff = Math.abs(target - displayValue);
        float duration = Math.min(diff * 0.1f, 2.5f);

        // The cap is reloaded only for bars that show one.
        if (maxValue != -1) {
            maxValue = ResourceHelper.getResourceCap(resourceType, SupportUtils.game.getUser());
        }

        // The sequence of an unfinished tween is removed first, so only one tween writes to the
        // label at a time.
        if (valueAction != null) {
            removeAction(valueSequence);
            valueAction = null;
        }
        // Taken from the libGDX action pool; sineOut puts most of the change near the start of the
        // duration.
        valueAction = Actions.action(ResourceBarAction.class);
        valueAction.setEndValue(target);
        valueAction.setDuration(duration);
        valueAction.setInterpolation(Interpolation.sineOut);
        // updateRunnable runs after the tween. It clears valueAction and calls refreshValue, so
        // the final number is read again rather than taken from the tween.
        addAction(valueSequence = Actions.sequence(valueAction, Actions.run(updateRunnable)));
    }

    /**
     * Sets the label straight to the current amount without a tween, then clears every action on
     * the bar, which stops a running tween from overwriting that amount.
     */
    public final void refreshValue() {
        //If we care about a particular max value recalc it
        if (maxValue != -1) {
            maxValue = ResourceHelper.getResourceCap(resourceType, SupportUtils.game.getUser());
        }
        // For WAR_STAMINA, no match shows 0. A member's unit shows its stars and recolours the
        // button, grey once the unit's speed reaches the guild's max donation or its stars reach
        // max stamina. Otherwise the user's own unit is shown, and if no unit is found the label
        // keeps its value.
        if (resourceType.equals(com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA)) {
            if (SupportUtils.game.getCurrentMatch() == null) {
                setDisplayedValue(0);
            } else if (warStaminaInfo != null) {
                UnitImpl toCheck = SupportUtils.game.getCurrentMatch().getSideOneData()
                        .findUnit(warStaminaInfo.user.userId);
                if (toCheck != null) {
                    setDisplayedValue(toCheck.getStars());
                    rebuildButton(toCheck.getSpeed() >= WarStaminaUtil.maxDonation(SupportUtils.game.getGuild(), toCheck) ||
                            toCheck.getStars() >= WarStaminaUtil.maxStamina(toCheck) ||
                            WarStaminaUtil.maxStamina(toCheck) - toCheck.getStars() <= 0);
                }
            } else if (SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()) != null) {
                setDisplayedValue(
                        SupportUtils.game.getCurrentMatch().getSideOneData()
                                .findUnit(SupportUtils.game.getUser().getId()).getStars());
            }
        } else {
            setDisplayedValue(SupportUtils.game.getUser().getResource(resourceType));
        }
        this.clearActions();
    }

    /**
     * One runnable per bar, reused by the sequence of every tween.
     */
    private final Runnable updateRunnable = new BarUpdateRunnable(this);

    /**
     * Listeners exist only while the bar is visible: showing registers them and refreshes the
     * label, and hiding unregisters them. The SlotState listener under getEventID() is used for
     * every resource type.
     */
    @Override
    protected final void updateManagedListeners(boolean isVisible) {
        if (isVisible) {
            if (resourceType.equals(com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA)) {
                if (SupportUtils.game.getCurrentMatch() != null) {
                    // War bank events are only subscribed while a war exists. The unregister call
                    // is made whenever the subscription was taken, even if the war has ended since.
                    EventBus.registerNamed(getEventID() + "WarBankChangeEvent", IntState.class, new BarWarBankListener(this));
                    warBankRegistered = true;
                }
            }
            EventBus.registerNamed(getEventID(), SlotState.class, new BarResourceListener(this));
            // Refreshing right after subscribing picks up any change made while no listener was
            // registered.
            refreshValue();
        } else {
            // Unregistration goes by event name and class, not by listener instance.
            EventBus.unregisterNamed(getEventID(), SlotState.class);
            if (resourceType.equals(com.prirevik.voxelgo.network.messages.ResourceType.WAR_STAMINA)) {
                if (warBankRegistered) {
                    EventBus.unregisterNamed(getEventID() + "WarBankChangeEvent", IntState.class);
                    warBankRegistered = false;
                }
            }
        }
    }

    public final void setValueListener(InfoWidget infoWidget) {
        valueListener = infoWidget;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        return valueListener;
    }

    /**
     * Stage position of the bar's left edge, shifted to the icon's horizontal centre: at stage x
     * 100 with a 23-wide icon, x becomes 111.5, and y stays at the bar's bottom.
     */
    @Override
    public final Vector2 getAnchorPosition() {
        Vector2 vec = localToStageCoordinates(new Vector2());
        vec.x = vec.x + icon.getWidth() / 2.0f;
        return vec;
    }

    /**
     * After this call, the event listeners call refreshValue instead of animateToTarget.
     */
    public final void disableAnimation(boolean disabled) {
        animated = false;
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

}
