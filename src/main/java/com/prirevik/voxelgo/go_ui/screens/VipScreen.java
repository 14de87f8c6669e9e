/*
 * Builds a vertically scrolling list with one card per VIP level, from level 1 to the max level.
 * Each card shows the level heading, up to three groups of perks, the level's ticket cost and a
 * glow that is visible only on the user's current level. Cards are kept in stacksByLevel by level
 * number, so scrollToCurrentLevel can find the card to bring into view. That scroll runs at the
 * end of buildUi and again on every show. The footer shows progress toward the next level's ticket
 * requirement (or a max-level label) next to a button that opens purchasing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.combat.VipLevelInfo;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;
import app.SupportUtils;

public final class VipScreen extends HeaderScrollScreen {

    /** Int map from level to the VIP info stack for that level */
    private IntMap<Actor> stacksByLevel = new IntMap<Actor>();
    /**
     * Inner pane that wraps the list of cards. It is separate from the base screen's scrollPane,
     * which is only validated here.
     */
    private ScrollPane vipScrollPane;
    /**
     * Consulted only when level is not positive; it then makes the scroll target the user's level
     * plus one.
     */
    private boolean useNextLevel = false;

    /** If > 0, this is the specific level that we should scroll to, on show */
    private int level = -1;

    /**
     * Leaves level at -1, so the scroll target comes from the user's VIP level, optionally plus
     * one.
     */
    public VipScreen(boolean useNextLevel) {
        super("VIPScreen", UiResources.vipTitle);
        this.useNextLevel = useNextLevel;
    }

    /**
     * Leaves useNextLevel false; a level of 0 or less falls back to the user's own VIP level.
     */
    public VipScreen(int level) {
        super("VIPScreen", UiResources.vipTitle);
        this.level = level;
    }

    @Override
    public final void buildUi() {
        super.buildUi();

        // Build the list
        Table listTable = new Table();
        listTable.defaults().space(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10)).padTop(UiIconPaths.scaleDp(10));
        // Levels are 1-based and the max level is inclusive; index is the zero-based position,
        // used only to alternate the backgrounds.
        for (int i = 1; i <= VIPStats.getMaxLevel(); ++i) {
            final VipLevelInfo info = VipBenefits.buildVipInfo(i);
            final int index = i - 1;
            final Drawable glowDrawable = skin.getDrawable("base/buttons/glow_vip");
            final Image glow = new Image(glowDrawable);
            // Drives both the gold heading colour and the glow's visibility for this card.
            final boolean isCurrentLevel = SupportUtils.game.getUser().getVipLevel() == info.level;

            Stack vipContents = new Stack();
            Table labels = new Table();
            labels.defaults().left();
            labels.add(WidgetFactory.headingLabelColored(UiResources.vipLevelFormat.format(info.level), 18, isCurrentLevel ? "gold" : "white"));
            labels.row();

            // Percent perks
            if (!info.percentPerks.isEmpty()) {
                labels.add(WidgetFactory.contentLabelSized(UiResources.vipPercentPerksHeader, 16));
                labels.row();
                for (String perk : info.percentPerks) {
                    // Unlike the plain perk rows below, percent perks use a rich text block that
                    // is given the diamond currency icon. They are indented 20dp with a fixed
                    // 200dp width instead of a bullet image.
                    RichTextBlock l1 = WidgetFactory.contentLabelScaled(perk, 12, "white", UiIconPaths.widthPercent(62f));
                    l1.setTextWithIcons(perk, skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)));
                    Table bulletTable = new Table();
                    bulletTable.add(l1).expandX().left().width(UiIconPaths.scaleDp(200)).padLeft(UiIconPaths.scaleDp(20));
                    labels.add(bulletTable).expandX().fillX();
                    labels.row();
                }
            }

            labels.row();

            // Normal perks
            if (!info.perks.isEmpty()) {
                labels.add(WidgetFactory.contentLabelSized(UiResources.vipPerksHeader, 16));
                labels.row();
                for (String perk : info.perks) {
                    labels.add(createBulletRow(WidgetFactory.contentLabelAligned(perk, 12, Align.left))).expandX().fillX();
                    labels.row();
                }
            }

            labels.row();

            // Text perks
            if (!info.otherPerks.isEmpty()) {
                labels.add(WidgetFactory.contentLabelSized(UiResources.vipOtherPerksHeader, 16));
                labels.row();
                for (String perk : info.otherPerks) {
                    labels.add(createBulletRow(WidgetFactory.contentLabelAligned(perk, 12, Align.left))).expandX().fillX();
                    labels.row();
                }
            }

            labels.row();
            // An empty cell that expands vertically takes any spare height, which keeps the perk
            // labels packed at the top of the card.
            labels.add().expandY();

            // Set up glow visibility and image insets
            glow.setVisible(isCurrentLevel);
            float glowInsetTop = glowDrawable.getTopHeight() + UiIconPaths.scaleDp(2);
            float glowInsetBottom = glowDrawable.getBottomHeight() + UiIconPaths.scaleDp(2);
            float glowInsetLeft = glowDrawable.getLeftWidth() + UiIconPaths.scaleDp(2);
            float glowInsetRight = glowDrawable.getRightWidth() + UiIconPaths.scaleDp(2);

            // Set up tickets label
            Table ticketHolder = new Table();
            // Ticket costs are read at level - 1, so level 1 uses index 0. The footer reads
            // getTickets(vipLevel) as the next level's requirement, which follows the same
            // indexing: a user at level 2 sees getTickets(2), the cost shown on the level-3 card.
            Label ticketCount = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) VIPStats.getTickets(info.level - 1)), 18);
            Image ticketIcon = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.VIP_TICKETS)));
            // The icon side is 1.25 times the label's preferred height, so it scales with the font
            // size.
            ticketHolder.add(ticketIcon).size(ticketCount.getPrefHeight() * 1.25f);
            ticketHolder.add(ticketCount).padLeft(UiIconPaths.scaleDp(3)).padTop(UiIconPaths.scaleDp(-3));

            // Set up contents
            if ((index % 2) == 0) {
                vipContents.add(new HorizontalGradientImage(new Color(0x20363EFF), new Color(0x2E3F55FF), skin.getDrawable("base/retheme/main_bg_texture")));
            } else {
                vipContents.add(new HorizontalGradientImage(new Color(0x254149FF), new Color(0x374F68FF), skin.getDrawable("base/retheme/main_bg_texture")));
            }
            // Stack children are drawn in the order added: background, perk labels, ticket cost at
            // the top right, bevel frame, and finally the glow on top.
            vipContents.add(new Container<Table>(labels).pad(UiIconPaths.scaleDp(10)).fill());
            vipContents.add(new Container<Table>(ticketHolder).top().right().padTop(UiIconPaths.scaleDp(5) + glowInsetTop).padRight(UiIconPaths.scaleDp(5) + glowInsetRight));
            vipContents.add(WidgetFactory.bevelFrame(skin));
            vipContents.add(new Container<Image>(glow).fill().pad(-glowInsetTop, -glowInsetLeft, -glowInsetBottom, -glowInsetRight));

            // Keyed by the 1-based level, so scrollToCurrentLevel can look a card up by level
            // number with no offset.
            stacksByLevel.put(i, vipContents);

            listTable.add(vipContents).expandX().fillX();
            listTable.row();
        }

        // Blank trailing cell that leaves space below the last card.
        listTable.add().height(UiIconPaths.dpMinus2Point5 + UiIconPaths.dp30);

        vipScrollPane = new ScrollPane(listTable);
        // Horizontal scrolling is disabled; only vertical scrolling remains.
        vipScrollPane.setScrollingDisabled(true, false);

        this.pinnedTable.add(vipScrollPane).expandX().fillX();

        // Scrolls once right after building; show() repeats the scroll every time the screen
        // appears.
        scrollToCurrentLevel();
    }

    @Override
    protected final Table createFooter() {
        Table t = new Table();

        // Capped so that a level above the max is treated as max and takes the max-level branch
        // below.
        final int vipLevel = Math.min(player.getVipLevel(), VIPStats.getMaxLevel());
        long strength = player.getResource(ResourceType.VIP_TICKETS);

        DualBarWidget progressBar = WidgetFactory.progressBar(skin, "magenta");

        // Set up buy button and listener
        Button button = WidgetFactory.pillButton(skin, UiResources.vipBuyButton);
        button.addListener(new VipPurchaseListener(this));

        Image icon = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.VIP_TICKETS)), Scaling.fit);

        Stack progressContainer = new Stack();
        progressContainer.add(progressBar);
        // At max level the bar's progress is never set, and the label reads the max-level text
        // instead of a count.
        if (vipLevel == VIPStats.getMaxLevel()) {
            progressContainer.add(new Container<Label>(WidgetFactory.contentLabelSized(UiResources.vipMaxLevel, 16)));
        } else {
            int nextLevelRequirement = VIPStats.getTickets(vipLevel);
            // Fraction of the next level's requirement already held; for example, 150 tickets
            // against a requirement of 600 gives 0.25.
            float progress = (float)strength / (float)nextLevelRequirement;
            progressBar.setProgressInstant(progress);
            progressContainer.add(new Container<Label>(WidgetFactory.contentLabelSized(UiResources.progressFormat.format(strength, nextLevelRequirement), 16)));
        }

        t.add(icon).size(PurchasingScreen.ICON_SIZE).padLeft(PurchasingScreen.ICON_PADDING);
        t.add(progressContainer).expand().fillX().padRight(UiIconPaths.scaleDp(10));
        t.add(button).width(PurchasingScreen.BUTTON_WIDTH).padRight(PurchasingScreen.BUTTON_PADDING);
        return t;
    }

    private void scrollToCurrentLevel() {

        // Use the requested level if set, else the current level (or the next one with 'useNextLevel')
        // Both options are capped at the max level
        int desiredLevel;
        // An explicit level wins over the user's level. Either way the target is capped at the max
        // level, so a user already at max with useNextLevel still targets the max card.
        if (level > 0) {
            desiredLevel = Math.min(VIPStats.getMaxLevel(), level);
        } else {
            desiredLevel = Math.min(VIPStats.getMaxLevel(), SupportUtils.game.getUser().getVipLevel() + (useNextLevel ? 1 : 0));
        }
        // A target of 0 (a user at level 0 with no offset) has no card, so the lookup returns null
        // and no scroll happens.
        final Actor actor = stacksByLevel.get(desiredLevel);
        if (actor != null) {
            // Layouts are validated first so the card's position and height are current before
            // being read.
            mainStack.validate();
            ((WidgetGroup)scrollPane.getWidget()).validate();
            vipScrollPane.layout();
            // The card's origin expressed in the list table's coordinates, which is the space
            // scrollTo works in.
            Vector2 pos = actor.localToAscendantCoordinates(vipScrollPane.getWidget(), new Vector2());
            int levelsAboveCurrent = desiredLevel - SupportUtils.game.getUser().getVipLevel();
            // The vertical region to centre starts at the card's y position. For a target above
            // the user's level, its height is the card height × levels above × 0.1, so two levels
            // above gives 0.2 × height. For the user's own level or a lower one, the full card
            // height is used, which centres the whole card.
            vipScrollPane.scrollTo(0, pos.y, 0, (levelsAboveCurrent > 0 ? actor.getHeight() * levelsAboveCurrent * 0.1f : actor.getHeight()), true, true);
        }
    }

    @Override
    public final void show() {
        super.show();
        scrollToCurrentLevel();
    }

    @Override
    public final void refreshContent() {

    }

    /**
     * Builds a bullet row: an 8dp bullet image indented 15dp, followed by the label filling the
     * remaining width.
     */
    private Table createBulletRow(Label label) {
        Table row = new Table();
        row.add(new Image(skin.getDrawable("common/common/bullet_point_white"))).size(UiIconPaths.scaleDp(8)).padLeft(UiIconPaths.scaleDp(15));
        row.add(label).expandX().fillX().padLeft(UiIconPaths.scaleDp(2));
        return row;
    }

    @Override
    protected final EnumSet<ResourceType> deactivate() {
        // Returns a set holding only diamonds to the base screen's deactivate hook.
        return EnumSet.of(ResourceType.DIAMONDS);
    }

    @Override
    protected final boolean shouldShowStat(ResourceType type) {
        // Returns false for every resource type.
        return false;
    }

    @Override
    protected final FeatureType getInfoData() {
        return FeatureType.VIP;
    }
}
