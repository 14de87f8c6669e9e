/*
 * Shows a resource count as a table row: an item icon (or a bank image for war stamina), a label
 * over a panel background, and a circular gift-or-plus button. setValue formats the label in one
 * of three modes chosen by the cap field: -1 for a plain count, Integer.MAX_VALUE for a count over
 * an infinity sign, and otherwise count over max. refresh reads the live value from the game and
 * redraws the button, while animateValue tweens toward the live value with a pooled action and
 * then runs clearTask. Registering managed listeners subscribes two EventBus handlers and
 * refreshes at once; unregistering removes both handlers by the same names.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.IntState;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;

public final class WarBankWidget extends Table implements InfoAnchor {
    private Image background;
    private Table labelTable;
    private Label countLabel;
    private AtlasSkin skin;
    ResourceType resourceType;
    private WarMemberInfo memberInfo;
    private long currentValue;
    private long cap;
    private ItemCard itemCard;
    private Stack buttonStack;
    private boolean giftMode;
    private boolean active;
    private InfoWidget infoWidget;
    private boolean unlimited;
    private int fontSize;
    private Runnable clearTask;
    ResourceValueAction valueAction;
    boolean showCount;
    private float iconSize;

    static {
        UiIconPaths.scaleDp(23.0f);
    }

    public WarBankWidget(final AtlasSkin skin, final ResourceType resourceType, final boolean compact, final boolean showCap, final boolean showIcon, final WarMemberInfo memberInfo, final int labelSize, final boolean clickable) {
        this.currentValue = 0L;
        this.cap = 0L;
        this.infoWidget = null;
        this.unlimited = false;
        this.clearTask = new ActionClearTask(this);
        this.showCount = true;
        this.resourceType = resourceType;
        this.memberInfo = null;
        this.giftMode = true;
        this.active = false;
        this.skin = skin;
        this.fontSize = 18;
        // With fontSize 18, iconSize is 28.8 before dp scaling; the button cell and its icon are
        // sized from it.
        this.iconSize = this.fontSize * 1.6f;
        this.unlimited = true;
        this.itemCard = new ItemCard(skin, resourceType);
        this.itemCard.setDetailsEnabled(true);
        this.countLabel = WidgetFactory.headingLabelSized(" ", this.fontSize);
        this.countLabel.setAlignment(1);
        this.buttonStack = new Stack();
        this.rebuildButton(false);
        this.background = new Image(skin.getDrawable("base/retheme/resource_panel"));
        final Table table = new Table();
        table.setFillParent(true);
        table.add(this.background).expandX().fillX();
        (this.labelTable = new Table()).add(this.countLabel).expandX().fillX();
        // The icon cell is twice the font size, scaleDp(36); raid tickets get 1.2 times that.
        float n2 = UiIconPaths.scaleDp((float)(this.fontSize * 2));
        switch (resourceType) {
            case RAID_TICKETS: {
                n2 *= 1.2f;
                break;
            }
        }
        // The background table fills the whole widget and is added as a loose actor, so it sits
        // behind the cells added next.
        this.addActor(table);
        if (resourceType == ResourceType.WAR_STAMINA) {
            // The negative left pad of a quarter of the icon size pulls the bank image partly past
            // the widget's left edge.
            this.add(new Image(skin.getDrawable("external_war/external_war/Attack_Credit_Bank"), Scaling.fit)).size(n2).padLeft(n2 * -0.25f);
        }
        else {
            this.add(this.itemCard).size(n2).padLeft(UiIconPaths.scaleDp(-5.0f));
        }
        this.add(this.labelTable).expandX().fillX();
        this.add(this.buttonStack).size(UiIconPaths.scaleDp(this.iconSize), UiIconPaths.scaleDp(this.iconSize * 0.95f)).padRight(UiIconPaths.scaleDp(-5.0f));
        // Bringing the icon and button to the front keeps them drawn above the background panel,
        // which was added first.
        this.itemCard.toFront();
        this.buttonStack.toFront();
        this.addListener(new WarBankPlusListener(this, true));
        if (resourceType == ResourceType.WAR_STAMINA) {
            long stamina;
            if (this.memberInfo != null) {
                stamina = this.memberInfo.data.stamina;
            }
            else {
                // With no member info this reads stamina from the guild war directly, or uses
                // zero when no match is active.
                stamina = (SupportUtils.game.getCurrentMatch() != null) ? SupportUtils.game.getCurrentMatch().getSideOneData().getData().donatedPoints : 0L;
            }
            this.currentValue = stamina;
            if (SupportUtils.game.getCurrentMatch() != null && this.memberInfo != null) {
                this.currentValue = this.memberInfo.data.stamina;
            }
        }
        // The cap field set here decides how every later setValue and refresh formats the label,
        // so the three sentinel values must stay in step with setValue.
        if (showCap) {
            if (this.unlimited) {
                // Integer.MAX_VALUE marks an unlimited cap
                this.cap = Integer.MAX_VALUE;
                this.countLabel.setText(UiResources.COUNT_OF_MAX.format(UiIconPaths.formatCompact(this.currentValue), "\u221e", "white"));
            }
            else {
                this.cap = ResourceHelper.getResourceCap(resourceType, SupportUtils.game.getUser());
                // When the count exceeds the cap it is coloured bright_blue. For example, a value
                // of 1500 against a cap of 1000 turns blue.
                this.countLabel.setText(UiResources.COUNT_OF_MAX.format(UiIconPaths.formatCompact(this.currentValue), UiIconPaths.formatCompact(this.cap), (this.currentValue > this.cap) ? "bright_blue" : "white"));
            }
        }
        else {
            this.countLabel.setText(UiIconPaths.formatCompact(this.currentValue));
            this.cap = -1L;
        }
        this.getCell(this.labelTable).padRight(UiIconPaths.scaleDp(0.0f));
        this.buttonStack.setVisible(true);
        // Leaving the cell in layout keeps space reserved for the button.
        this.getCell(this.buttonStack).ignore(Boolean.FALSE);
        this.setTouchable(Touchable.enabled);
    }
    
    /**
     * Replaces the button on every call: it is green when active and gray when gray is true, with
     * a gift icon when giftMode is set and a plus icon otherwise. refresh calls this to gray the
     * button once a member's donation limit is reached.
     */
    private void rebuildButton(final boolean gray) {
        this.buttonStack.clearChildren();
        final Table buildIconTable = this.buildIconTable(this.skin, this.giftMode);
        final Button plainButton = WidgetFactory.plainButton(this.skin, gray ? CircularButtonStyle.GRAY : CircularButtonStyle.GREEN);
        plainButton.addActor(buildIconTable);
        this.buttonStack.add(plainButton);
    }
    
    private Table buildIconTable(final AtlasSkin atlasSkin, final boolean gift) {
        final Table table = new Table();
        if (gift) {
            final Image image = new Image(atlasSkin.getDrawable("external_war/external_war/icon_gift"), Scaling.fit);
            table.setFillParent(true);
            table.add(image).expand().size(UiIconPaths.scaleDp(this.iconSize * 0.7f)).padLeft(UiIconPaths.scaleDp(1.0f));
        }
        else {
            final Image image2 = new Image(atlasSkin.getDrawable("common/common/icon_buy_plus"), Scaling.fit);
            table.setFillParent(true);
            table.add(image2).expand().size(UiIconPaths.scaleDp(this.iconSize * 0.7f)).padLeft(UiIconPaths.scaleDp(1.0f));
        }
        return table;
    }
    
    @Override
    public final float getPrefWidth() {
        // The preferred width is fixed at scaleDp(108) whatever the content; Math.max only keeps
        // it from going negative.
        return Math.max(UiIconPaths.scaleDp((float)(this.fontSize * 6)), 0.0f);
    }
    
    /**
     * Despite the parameter name, the argument becomes the displayed current value. The cap field
     * only picks the format.
     */
    public final void setValue(final long cap) {
        this.currentValue = cap;
        if (this.cap == -1L) {
            this.countLabel.setText(UiIconPaths.formatCompact(cap));
        }
        else if (this.cap == Integer.MAX_VALUE) {
            this.countLabel.setText(UiResources.COUNT_OF_MAX.format(UiIconPaths.formatCompact(this.currentValue), "\u221e", "white"));
        }
        else {
            this.countLabel.setText(UiResources.COUNT_OF_MAX.format(UiIconPaths.formatCompact(this.currentValue), UiIconPaths.formatCompact(this.cap), (this.currentValue > this.cap) ? "bright_blue" : "white"));
        }
    }
    
    public final long getValue() {
        return this.currentValue;
    }
    
    /**
     * The target is the match's donatedPoints for war stamina (zero when no match is active) and
     * the user's stored amount for any other resource.
     */
    public final void animateValue() {
        long n = 0L;
        if (this.resourceType.equals(ResourceType.WAR_STAMINA)) {
            if (SupportUtils.game.getCurrentMatch() != null) {
                n = SupportUtils.game.getCurrentMatch().getSideOneData().getData().donatedPoints;
            }
        }
        else {
            n = SupportUtils.game.getUser().getResource(this.resourceType);
        }
        // Duration grows with the size of the change and is capped: a change of 10 takes 1 second,
        // while a change of 40 or more takes 2.5 seconds.
        final float min = Math.min(Math.abs(n - this.currentValue) * 0.1f, 2.5f);
        // The cap is re-read only when a finite cap is shown, so the plain and infinity modes keep
        // their sentinel values.
        if (this.cap != -1L && !this.unlimited) {
            this.cap = ResourceHelper.getResourceCap(this.resourceType, SupportUtils.game.getUser());
        }
        // Any running value animation is removed first, so two tweens never write the label at
        // once.
        if (this.valueAction != null) {
            this.removeAction(this.valueAction);
            this.valueAction = null;
        }
        this.valueAction = Actions.action(ResourceValueAction.class);
        this.valueAction.setEndValue(n);
        this.valueAction.setDuration(min);
        this.valueAction.setInterpolation(Interpolation.sineOut);
        // clearTask runs only after the tween finishes, as the second step of the sequence.
        this.addAction(Actions.sequence(this.valueAction, Actions.run(this.clearTask)));
    }
    
    public final void refresh() {
        // A plain-count widget keeps -1; an unlimited widget is forced back to Integer.MAX_VALUE
        // after the lookup.
        if (this.cap != -1L) {
            this.cap = ResourceHelper.getResourceCap(this.resourceType, SupportUtils.game.getUser());
            if (this.unlimited) {
                this.cap = Integer.MAX_VALUE;
            }
        }
        if (this.resourceType.equals(ResourceType.WAR_STAMINA)) {
            if (SupportUtils.game.getCurrentMatch() != null) {
                if (this.memberInfo != null) {
                    final UnitImpl member = SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(this.memberInfo.user.userId);
                    // Assumes getUnit finds the member; a null result here would throw.
                    this.setValue(member.getStars());
                    // The button turns gray once the member's speed reaches the maximum donation
                    // computed for the guild.
                    this.rebuildButton(member.getSpeed() >= WarStaminaUtil.maxDonation(SupportUtils.game.getGuild(), member));
                }
                else if (SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(SupportUtils.game.getUser().getId()) != null) {
                    // Without member info, the value changes only when the current user has a unit
                    // on side one. Otherwise the label keeps its previous value.
                    this.setValue(SupportUtils.game.getCurrentMatch().getSideOneData().getData().donatedPoints);
                }
            }
            else {
                this.setValue(0L);
            }
        }
        else {
            this.setValue(SupportUtils.game.getUser().getResource(this.resourceType));
        }
        // Clearing actions stops any running tween so it cannot overwrite the value just set. It
        // also drops every other action on this widget.
        this.clearActions();
    }
    
    @Override
    protected final void updateManagedListeners(final boolean register) {
        if (register) {
            // Both subscriptions are keyed by this widget's event ID. The second adds a suffix, so
            // each can be removed on its own.
            EventBus.registerNamed(this.getEventID(), SlotState.class, new ScreenToggleListener(this));
            EventBus.registerNamed(this.getEventID() + "WarBankChangeEvent", IntState.class, new RefreshListener(this));
            // Refreshing on register brings the display up to date with changes made while no
            // listener was attached.
            this.refresh();
        }
        else {
            // Unregistering must use the same names and state classes as registration, or the
            // handlers stay subscribed.
            EventBus.unregisterNamed(this.getEventID(), SlotState.class);
            EventBus.unregisterNamed(this.getEventID() + "WarBankChangeEvent", IntState.class);
        }
    }
    
    @Override
    public final boolean isSelectable() {
        return false;
    }
    
    @Override
    public final boolean isFloating() {
        return true;
    }
    
    @Override
    public final InfoWidget createInfoWidget() {
        return null;
    }
    
    @Override
    public final Vector2 getAnchorPosition() {
        // The anchor is the widget's local origin in stage coordinates, moved right by half the
        // item card's width.
        final Vector2 localToStageCoordinates = this.localToStageCoordinates(new Vector2());
        localToStageCoordinates.x += this.itemCard.getWidth() / 2.0f;
        return localToStageCoordinates;
    }
}
