/*
 * Builds a full-screen modal that reports a crypt battle result from a BannerProgressMessage,
 * choosing its layout by banner type in the constructor. Victory and defeat show a banner under a
 * row of three skulls with a percentage line. Skull and gold-skull results show a sliding icon
 * with a glow, a skull count and a progress line. A click on the root table calls hide. For skull
 * layouts, playCloseAnimation tweens the icon holder toward the anchor point and the other tables
 * toward zero, then a TweenEndListener calls onHideComplete after one second to pop the window.
 * Fields filled by only some branches are read later in playCloseAnimation, so they may be null
 * there.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.combat.BannerType;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;

public final class CryptResultDialog extends BaseModalWindow {
    /**
     * Screen point the skull icon holder moves toward while closing; read only in the skull close
     * path.
     */
    private Vector2 anchor;
    /**
     * Created only by the skull branches, like titleTable and stackHolder; they stay null for
     * victory, defeat or a null message, which playCloseAnimation checks.
     */
    private Table countTable;
    private Table titleTable;
    private Table stackHolder;
    private Stack iconStack;
    private Table iconTable;
    private Image glowImage;
    /**
     * Kept so playCloseAnimation can hand victory and defeat to the base close animation.
     */
    private int bannerType;
    private Table rootTable;

    /**
     * Shared side length, in scaled dp, of the skull icon and its glow, so the two layers cover
     * the same area in the stack.
     */
    private float baseHeight = UiIconPaths.scaleDp(150.0f);

    /**
     * A null res returns before anything is added, leaving the window without a root table, a
     * click listener or fill-parent sizing.
     */
    public CryptResultDialog(AtlasSkin skin, BannerProgressMessage res, Vector2 pos, int type) {
        super(skin);
        anchor = pos;
        bannerType = type;

        if (res == null) {
            return;
        }

        // Used only by the skull branches, where a value of 1 selects the singular count label.
        int pointsEarned = CryptBattles.getStatusValue(type, res);
        // Whole percent of current over goal: 3 of 8 gives 0.375, times 100 is 37.5, rounded to
        // 38; the float division avoids integer truncation and the clamp keeps the result in
        // 0..100 when current exceeds goal or is negative.
        int sacrificeRate = Math.round(MathUtils.clamp(res.current / (float) res.goal, 0f, 1f) * 100f);
        Table table = new Table();

        if (type == BannerType.DEFEAT) {
            Image stonesImg = new Image(skin.getDrawable("external_crypt/external_crypt/crypt_banner_defeat"), Scaling.fit);
            Stack tempStack = new Stack();
            Table imgTable = new Table();
            Table tempTable = new Table();
            DistanceFieldLabel titleLabel = WidgetFactory.headingLabelSized(UiResources.CRYPT_DEFEAT, 24);
            Label deathLabel = WidgetFactory.contentLabelSized(UiResources.CRYPT_PERCENT.format(sacrificeRate), 18);

            imgTable.add(stonesImg);
            tempStack.add(imgTable);
            // Pushes the title down by a quarter of the banner image height inside the stack, so
            // it is drawn lower over the banner.
            tempTable.add(titleLabel).padTop(imgTable.getPrefHeight() * 0.25f);
            tempStack.add(tempTable);
            Table skullsTemp = new Table();
            // A 50dp skull between two 40dp ones; the side skulls get -10dp outer pads and a 5dp
            // top pad, offsetting them against the larger middle skull.
            skullsTemp.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"))).size(UiIconPaths.scaleDp(40f)).padLeft(UiIconPaths.scaleDp(-10f)).padTop(UiIconPaths.scaleDp(5f));
            skullsTemp.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"))).size(UiIconPaths.scaleDp(50f));
            skullsTemp.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_disabled"))).size(UiIconPaths.scaleDp(40f)).padRight(UiIconPaths.scaleDp(-10f)).padTop(UiIconPaths.scaleDp(5f));

            // Negative pads make the rows overlap: the skull row reaches a quarter of its height
            // into the banner, the banner rises by 45% of its height, and the percent label rises
            // by twice its own height.
            table.add(skullsTemp).expandX().center().padBottom(-skullsTemp.getPrefHeight() * 0.25f);
            table.row();
            table.add(tempStack).expandX().center().padTop(-tempStack.getPrefHeight() * 0.45f);
            table.row();
            table.add(deathLabel).expandX().center().padTop(-deathLabel.getPrefHeight() * 2.0f);
            // Moves the skull row to the end of the table's children so it is drawn last, on top
            // of the banner it overlaps.
            skullsTemp.toFront();
        }
        else if (type == BannerType.VICTORY) {
            // Same construction as the defeat branch, with the victory banner and title and the
            // normal skull icon in place of the disabled one.
            Image stonesImg = new Image(skin.getDrawable("external_crypt/external_crypt/crypt_banner_victory"), Scaling.fit);
            Stack tempStack = new Stack();
            Table imgTable = new Table();
            Table tempTable = new Table();
            DistanceFieldLabel titleLabel = WidgetFactory.headingLabelSized(UiResources.CRYPT_VICTORY, 24);
            Label deathLabel = WidgetFactory.contentLabelSized(UiResources.CRYPT_PERCENT.format(sacrificeRate), 18);

            imgTable.add(stonesImg);
            tempStack.add(imgTable);
            tempTable.add(titleLabel).padTop(imgTable.getPrefHeight() * 0.25f);
            tempStack.add(tempTable);
            Table skullsTemp = new Table();
            skullsTemp.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"))).size(UiIconPaths.scaleDp(40f)).padLeft(UiIconPaths.scaleDp(-10f)).padTop(UiIconPaths.scaleDp(5f));
            skullsTemp.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"))).size(UiIconPaths.scaleDp(50f));
            skullsTemp.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"))).size(UiIconPaths.scaleDp(40f)).padRight(UiIconPaths.scaleDp(-10f)).padTop(UiIconPaths.scaleDp(5f));

            table.add(skullsTemp).expandX().center().padBottom(-skullsTemp.getPrefHeight() * 0.25f);
            table.row();
            table.add(tempStack).expandX().center().padTop(-tempStack.getPrefHeight() * 0.45f);
            table.row();
            table.add(deathLabel).expandX().center().padTop(-deathLabel.getPrefHeight() * 2.0f);
            skullsTemp.toFront();
        }
        else if (type == BannerType.SKULL || type == BannerType.GOLD_SKULL) {
            DistanceFieldLabel titleLabel = WidgetFactory.headingLabelColored(UiResources.CRYPT_SKULL_PROGRESS.format(sacrificeRate), 16, "orange");

            String getSkullPathName = "external_crypt/external_crypt/icon_crypt_skull"; //default
            if (type == BannerType.GOLD_SKULL) {
                getSkullPathName = "external_crypt/external_crypt/icon_crypt_skull_gold";
            }
            Image knightImage = new Image(skin.getDrawable(getSkullPathName), Scaling.fit);

            // Stored in a field; it shares baseHeight with the icon so both fill the same square.
            glowImage = new Image(skin.getDrawable("external_crypt/external_crypt/glow_crypt_skull"), Scaling.fit);
            Table bgHolder = new Table();
            bgHolder.add(glowImage).size(baseHeight);

            iconTable = new Table();
            iconTable.add(knightImage).size(baseHeight);

            // SlideInStack animates itself in once laid out; the glow holder is added after the
            // icon table, so it is drawn over it.
            iconStack = new SlideInStack(this);
            iconStack.add(iconTable);
            iconStack.add(bgHolder);

            // stackHolder wraps the stack and is the actor playCloseAnimation tweens, separate
            // from the stack's own slide-in tween.
            stackHolder = new Table();

            countTable = new Table();
            // Exactly one skull uses its own label; every other count goes through the formatted
            // plural string.
            if (pointsEarned == 1) {
                countTable.add(WidgetFactory.headingLabelSized(UiResources.CRYPT_ONE_SKULL, 24));
            }
            else {
                countTable.add(WidgetFactory.headingLabelSized(UiResources.CRYPT_SKULL_COUNT.format(pointsEarned), 24));
            }

            titleTable = new Table();
            titleTable.add(titleLabel);

            stackHolder.add(iconStack);

            table.add(stackHolder);
            table.row();
            table.add(countTable);
            table.row();
            table.add(titleTable);

        }
        else if (type == BannerType.SKULL) {
            DistanceFieldLabel titleLabel = WidgetFactory.headingLabelColored(UiResources.CRYPT_SKULL_PROGRESS.format(sacrificeRate), 16, "orange");
            Image shieldImage = new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"), Scaling.fit);

            glowImage = new Image(skin.getDrawable("external_crypt/external_crypt/glow_crypt_skull"), Scaling.fit);
            Table bgHolder = new Table();
            bgHolder.add(glowImage).size(baseHeight);

            iconTable = new Table();
            iconTable.add(shieldImage).size(baseHeight);

            iconStack = new SlideInStackAlt(this);
            iconStack.add(iconTable);
            iconStack.add(bgHolder);

            stackHolder = new Table();

            countTable = new Table();
            if (pointsEarned == 1) {
                countTable.add(WidgetFactory.headingLabelSized(UiResources.CRYPT_ONE_SKULL, 24));
            }
            else {
                countTable.add(WidgetFactory.headingLabelSized(UiResources.CRYPT_SKULL_COUNT.format(pointsEarned), 24));
            }

            titleTable = new Table();
            titleTable.add(titleLabel);

            stackHolder.add(iconStack);

            table.add(stackHolder);
            table.row();
            table.add(countTable);
            table.row();
            table.add(titleTable);
        }

        // Fills the window and centres the content through expand; enabling touch and adding the
        // CloseListener makes a click anywhere on it hide the dialog.
        rootTable = new Table();
        rootTable.setFillParent(true);
        rootTable.add(table).expand();
        addActor(rootTable);
        rootTable.setTouchable(Touchable.enabled);
        rootTable.addListener(new CloseListener(this));
        setFillParent(true);

    }

    /**
     * Victory and defeat use the base close animation; skull layouts run their own tweens and end
     * by popping the window through TweenEndListener.
     */
    @Override
    protected void playCloseAnimation() {
        if (bannerType == BannerType.VICTORY || bannerType == BannerType.DEFEAT) {
            super.playCloseAnimation();
            return;
        }
        if (stackHolder != null) {
            // Turning on transform with a centred origin lets the holder be transformed about its
            // centre while it tweens.
            stackHolder.setTransform(true);
            stackHolder.setOrigin(stackHolder.getWidth() / 2.0f, stackHolder.getHeight() / 2.0f);
            // Offsets from screen centre, with integer division of the screen size: anchor.x 100,
            // width 801 gives 100 - 400 = -300, plus a 200-wide holder times 0.1 / 2 = 10, so
            // -290; anchor.y 50, height 480 and a 300-high holder give 50 - 240 + 45 = -145.
            float targetX = (anchor.x - (Gdx.graphics.getWidth() / 2)) + (stackHolder.getWidth() * 0.1f / 2.0f);
            float targetY = (anchor.y - (Gdx.graphics.getHeight() / 2)) + (stackHolder.getHeight() * 0.15f);
            // Runs in parallel: types 2 and 8 run for 0.45s toward 0.1 and the target point, while
            // type 3 starts at 0.25s and reaches 0 at 0.475s.
            Timeline ab = Timeline.createParallel();
            ab.push(Tween.to(stackHolder, 2, 0.45f).target(0.1f));
            ab.push(Tween.to(stackHolder, 8, 0.45f).target(targetX, targetY));
            ab.push(Tween.to(stackHolder, 3, 0.225f).target(0.0f).delay(0.25f));
            SupportUtils.game.getTweenManager().add(ab);
        }
        // The inherited background gets the same 0.5s tween to 0 as the two tables below.
        if (background != null) {
            SupportUtils.game.getTweenManager().add(Tween.to(background, 3, 0.5f).target(0.0f));
        }
        if (countTable != null) {
            SupportUtils.game.getTweenManager().add(Tween.to(countTable, 3, 0.5f).target(0.0f));
        }
        if (titleTable != null) {
            SupportUtils.game.getTweenManager().add(Tween.to(titleTable, 3, 0.5f).target(0.0f));
        }
        // The one-second delay outlasts every tween above, the longest of which ends at 0.5s, so
        // popWindow runs only after they finish.
        SupportUtils.game.getTweenManager().add(Tween.call(new TweenEndListener(this)).delay(1.0f));
    }

    /**
     * Called by the timer that ends the custom close animation; removes the window.
     */
    final void onHideComplete() {
        popWindow();
    }

    @Override
    protected boolean animatesShow() {
        return false;
    }

    @Override
    protected boolean animatesHide() {
        return true;
    }

}
