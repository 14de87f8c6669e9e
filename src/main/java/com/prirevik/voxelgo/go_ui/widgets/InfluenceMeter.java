/*
 * Shows a resource amount as an icon overlapping a number panel, with a bonus line below, and
 * takes the base and bonus values from the game's guild. While on stage it listens for SlotState
 * events, and InfluenceEventListener then either tweens the number with a pooled InfluenceAction
 * or sets it outright. Each tween runs in a sequence ending with ClearActionRunnable, so animation
 * stays non-null only while a tween is unfinished. Clicks go to PlusButtonListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class InfluenceMeter extends Table implements InfoAnchor {

    private Label valueLabel;
    private Label bonusLabel;
    private ItemCard icon;
    private Table background;
    /**
     * Cleared by ClearActionRunnable when the tween finishes, and by animateToValue when a new
     * tween replaces it.
     */
    InfluenceAction animation;
    boolean animates;
    private int value;
    /**
     * -1 marks a type with no bonus, after which animateToValue and refresh never query it again.
     */
    private int bonus;
    private InfoWidget bonusSource;
    ResourceType type;
    private Runnable clearAnimation;
    private SequenceAction animationSequence;

    static {
        UiIconPaths.scaleDp(23.0F);
    }

    public InfluenceMeter(AtlasSkin assets, ResourceType type) {
        this.value = 0;
        this.bonus = 0;
        this.bonusSource = null;
        this.clearAnimation = new ClearActionRunnable(this);
        this.animates = true;
        this.type = type;
        this.icon = new ItemCard(assets, this.type);
        this.valueLabel = WidgetFactory.headingLabelSized(" ", 11);
        this.valueLabel.setAlignment(1);
        this.background = new Table();
        this.background.setBackground(assets.getDrawable("base/panels/long_tap"));
        this.background.add(this.valueLabel).expandX().width(this.getPrefWidth()).center().padLeft(UiIconPaths.scaleDp(15.0F));
        this.bonusLabel = WidgetFactory.headingLabelSized(" ", 8);
        // A negative right pad of 30 dp slides the panel under the 35 dp icon, and toFront then
        // keeps the icon drawn above it.
        this.add(this.icon).size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(-30.0F));
        this.add(this.background).expandX().fillX();
        // The second row is raised by three quarters of the bonus label's height so the bonus text
        // overlaps the panel's lower edge.
        this.row().padTop(-this.bonusLabel.getPrefHeight() * 0.75F);
        this.add();
        this.add(this.bonusLabel).padBottom(UiIconPaths.scaleDp(2.0F));
        this.icon.toFront();
        this.addListener(new PlusButtonListener(this));
        this.value = this.baseValue();
        this.bonus = this.bonusValue();
        this.valueLabel.setText(UiIconPaths.formatCompact(this.value));

        // With a bonus of 0 or -1 the label is detached from the table and stays off screen.
        if (this.bonus > 0) {
            this.bonusLabel.setText(UiResources.BONUS_FORMAT.format(UiIconPaths.formatCompact(this.bonus)));
        } else {
            this.bonusLabel.remove();
        }
    }

    private int baseValue() {
        switch (this.type) {
            case GUILD_INFLUENCE:
                return SupportUtils.game.getGuild().getInfluence();
            default:
                return 0;
        }
    }

    private int bonusValue() {
        switch (this.type) {
            case GUILD_INFLUENCE:
                return GuildPerkStats.getMaxInfluence(SupportUtils.game.getGuild().getGuildLevel());
            default:
                return -1;
        }
    }

    @Override
    public float getPrefWidth() {
        float width = UiIconPaths.scaleDp(80.0F);
        return Math.max(width, 0.0F);
    }

    public void setValue(int value) {
        this.value = value;
        this.valueLabel.setText(UiIconPaths.formatCompact(this.value));
        this.bonusLabel.setText(UiResources.BONUS_FORMAT.format(UiIconPaths.formatCompact(this.bonus)));
    }

    public int getValue() {
        return this.value;
    }

    public void animateToValue() {
        int base = this.baseValue();
        float delta = Math.abs(base - this.value);
        // The tween takes 0.1 s per unit of change, capped at 2.5 s: going from 40 to 52 takes 1.2
        // s, and any change of 25 or more takes 2.5 s.
        float duration = Math.min(delta * 0.1F, 2.5F); // Always take 2.5 sec max
        if (this.bonus != -1) {
            this.bonus = this.bonusValue();
        }

        // An unfinished tween is stopped by removing its whole sequence, so its clear step never
        // runs, and the new tween begins from the number currently shown.
        if (this.animation != null) {
            this.removeAction(this.animationSequence);
            this.animation = null;
        }

        this.animation = Actions.action(InfluenceAction.class);
        // The target must be set before the action first runs, because begin captures only the
        // start value.
        this.animation.setTarget(base);
        this.animation.setDuration(duration);
        this.animation.setInterpolation(Interpolation.sineOut);
        this.animationSequence = Actions.sequence(this.animation, Actions.run(this.clearAnimation));
        this.addAction(this.animationSequence);
    }

    public void refresh() {
        if (this.bonus != -1) {
            this.bonus = this.bonusValue();
        }

        this.setValue(this.baseValue());
    }

    @Override
    public Vector2 getAnchorPosition() {
        Vector2 pos = this.localToStageCoordinates(new Vector2());
        pos.x += this.icon.getWidth() / 2.0F;
        return pos;
    }

    @Override
    protected void updateManagedListeners(boolean isEnter) {
        // Refreshing right after registering catches up on changes made while the meter was off
        // stage; leaving unregisters by event name.
        if (isEnter) {
            EventBus.registerNamed(this.getEventID(), SlotState.class, new InfluenceEventListener(this));
            this.refresh();
        } else {
            EventBus.unregisterNamed(this.getEventID(), SlotState.class);
        }
    }

    @Override
    public boolean isFloating() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public InfoWidget createInfoWidget() {
        return null;
    }
}
