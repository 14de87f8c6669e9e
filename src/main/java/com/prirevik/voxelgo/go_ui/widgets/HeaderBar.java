/*
 * Abstract top-of-screen HUD holding a resource bar strip, a footer menu, the player's avatar
 * badge with a name plate, and, when built in LOW mode with debug UI shown, a debug button. The
 * constructor builds every child once; subclasses choose the currencies through getResourceTypes
 * and may replace the footer via createFooter. act refreshes the footer and name text at most once
 * per second, and layout places each child in absolute coordinates. updateVisibility hides the top
 * elements during the HIDE_HEADER tutorial step, and a SlotState listener refreshes the avatar.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.concurrent.TimeUnit;

public abstract class HeaderBar extends WidgetGroup {
    private Button debugButton;
    private Table debugTable;
    private MapHudBar footer;
    AvatarBadge avatarButton = null;
    private Stack resourceStack = null;
    private long lastUpdateTime = 0;
    private Label clockLabel = null;
    private Table nameplate = null;

    public HeaderBar(AtlasSkin skin) {
        // childrenOnly lets touches pass through the group's empty area while its children still
        // receive input.
        setTouchable(Touchable.childrenOnly);
        // The debug button is created only if both conditions hold at construction; afterwards act
        // can only toggle its visibility, never create it.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !SupportUtils.game.isDebugUiHidden()) {
            this.debugButton = WidgetFactory.pillButtonSized(skin, "Debug", 12, StandardButtonStyle.BLUE);
            this.debugButton.addListener(new DebugButtonListener(this));
            this.debugButton.setTransform(true);
            this.debugButton.setScale(0.9f);
            this.debugTable = new Table();
            this.debugTable.add(this.debugButton).expandX().left();
            this.debugTable.row();
            addActor(this.debugTable);
        }
        // createFooter is called from the constructor, so an override runs before the subclass's
        // own field initializers and must not rely on them.
        this.footer = createFooter(skin);
        addActor(this.footer);
        this.avatarButton = new AvatarBadge(skin);
        this.avatarButton.setTutorialName(TutorialTarget.MAIN_SCREEN_AVATAR_BUTTON.name());
        this.avatarButton.setTouchable(Touchable.enabled);
        this.avatarButton.addListener(new AvatarClickListener(this));
        addActor(this.avatarButton);
        Table resourceTable = new Table();
        UiIconPaths.widthPercent(30.0f);
        // The leading empty cell is 0.7 of dp60 wide, and each bar gets a third of the screen
        // width left after subtracting 0.85 of dp60; for example, a 360-wide screen with dp60 of
        // 60 gives (360 - 51) / 3 = 103 per bar.
        float w = UiIconPaths.dp60 * 0.7f;
        resourceTable.add().width(w);
        float barWidth = (UiIconPaths.widthPercent(100.0f) - (UiIconPaths.dp60 * 0.85f)) / 3.0f;
        resourceTable.defaults().width(barWidth);
        for (ResourceType r : getResourceTypes()) {
            ResourceBar bar = UiIconPaths.isStaminaCurrency(r) ? new ResourceBar(skin, r, true, true) : new ResourceBar(skin, r, true);
            if (r == ResourceType.GOLD) {
                bar.setTutorialName(TutorialTarget.MAIN_SCREEN_ALCHEMY_BUTTON.name());
            } else if (r == ResourceType.DIAMONDS) {
                bar.setTutorialName(TutorialTarget.MAIN_SCREEN_DIAMONDS_BUTTON.name());
            }
            bar.setIcon(skin.getDrawable("base/retheme/light_resource_bg"));
            resourceTable.add(bar);
        }
        resourceTable.padTop(UiIconPaths.getTopSafeInset());
        this.resourceStack = new Stack();
        this.resourceStack.add(new Image(skin.getDrawable("base/retheme/map_resource_header"), Scaling.stretch));
        this.resourceStack.add(resourceTable);
        addActor(this.resourceStack);
        // Seeding lastUpdateTime here means the first periodic refresh in act happens one second
        // after construction, not on the first frame.
        this.lastUpdateTime = System.currentTimeMillis();
        EventBus.register(SlotState.class, new BalanceChangeListener(this));
        // clockLabel holds the user's display name rather than a time; act rewrites it every
        // second, and layout sizes the name plate from its preferred width.
        this.clockLabel = WidgetFactory.headingLabelSized(SupportUtils.game.getUser().getDisplayName2(), 12);
        Stack nameplateStack = new Stack();
        Table clockTable = new Table();
        clockTable.add(this.clockLabel).padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
        nameplateStack.add(new Image(skin.getDrawable("common/common/nameplate_banner")));
        nameplateStack.add(clockTable);
        this.nameplate = new Table();
        this.nameplate.setRound(false);
        this.nameplate.add(nameplateStack);
        this.nameplate.add(new Image(skin.getDrawable("common/common/nameplate_banner_tail"), Scaling.stretch)).width(UiIconPaths.scaleDp(20.0f)).padTop(UiIconPaths.scaleDp(2.0f)).padLeft(UiIconPaths.scaleDp(-2.0f));
        nameplateStack.toFront();
        addActor(this.nameplate);
    }

    protected abstract Array<ResourceType> getResourceTypes();

    protected MapHudBar createFooter(AtlasSkin skin) {
        return new TopMenuBar(skin);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // This is throttled by wall-clock time, so footer content and the name text update at most
        // once per second regardless of frame rate.
        if (System.currentTimeMillis() - this.lastUpdateTime >= TimeUnit.SECONDS.toMillis(1L)) {
            this.lastUpdateTime = System.currentTimeMillis();
            this.footer.refreshContent();
            this.clockLabel.setText(SupportUtils.game.getUser().getDisplayName2());
        }
        if (this.debugButton != null) {
            this.debugButton.setVisible(!SupportUtils.game.isDebugUiHidden());
        }
    }

    @Override
    public void layout() {
        super.layout();
        this.resourceStack.setBounds(0.0f, getHeight() - this.resourceStack.getPrefHeight(), getWidth(), this.resourceStack.getPrefHeight());
        float height = UiIconPaths.scaleDp(45.0f) + UiIconPaths.getBottomSafeInset();
        this.footer.setBounds(0.0f, 0.0f, UiIconPaths.widthPercent(100.0f), height);
        this.footer.layout();
        if (this.debugTable != null) {
            this.debugTable.setBounds(UiIconPaths.ANIMATION_DELAY, UiIconPaths.heightPercent(80.0f), UiIconPaths.widthPercent(100.0f), this.debugTable.getPrefHeight());
            this.debugTable.layout();
        }
        // The avatar is a dp60 square at the left edge, its top dp60 plus the top inset below the
        // screen top. The name plate starts at 80% of the avatar's width, sits 15% up it and is
        // 35% of its height tall; for a 60-unit avatar at y 500 that gives x 48, y 509 and height
        // 21.
        if (this.avatarButton != null) {
            float y = UiIconPaths.heightPercent(100.0f) - UiIconPaths.dp60;
            float y2 = y - UiIconPaths.getTopSafeInset();
            float width = UiIconPaths.dp60;
            this.avatarButton.setBounds(0.0f, y2, width, width);
            this.avatarButton.layout();
            // toFront keeps the avatar drawn above the other children, including the name plate
            // added after it.
            this.avatarButton.toFront();
            this.nameplate.setBounds(this.avatarButton.getX() + (this.avatarButton.getWidth() * 0.8f), this.avatarButton.getY() + (this.avatarButton.getHeight() * 0.15f), Math.max(UiIconPaths.scaleDp(30.0f), this.clockLabel.getPrefWidth()) + UiIconPaths.scaleDp(40.0f), this.avatarButton.getHeight() * 0.35f);
            this.nameplate.validate();
        }
    }

    public final void updateVisibility() {
        // Only the avatar, resource strip and name plate are hidden; the footer and debug button
        // are left as they are.
        boolean visible = !TutorialManager.isActive(ActionType.HIDE_HEADER);
        if (this.avatarButton != null) {
            this.avatarButton.setVisible(visible);
        }
        this.resourceStack.setVisible(visible);
        this.nameplate.setVisible(visible);
    }
}
