/*
 * Lays out a hero's gear slots as a centred grid above a table of promote, max-promote, auto-equip
 * and enchant buttons, and runs the promotion animation. setUnits stores the hero, rebuilds the
 * button table and wires listener classes that read this window's package fields.
 * playPromoteAnimation moves every slot onto the stage, and act pulls them towards points of a
 * rotating glow group while tween callbacks change flySpeed. PromoteEndListener and
 * PromoteFinishCallback later remove the effects and restore the saved time scale. setUnits must
 * run before act for a hero above level zero, since act uses the promote group it creates.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import static app.SupportUtils.game;
import static com.prirevik.voxelgo.go_ui.StandardButtonStyle.GRAY;
import static com.prirevik.voxelgo.go_ui.StandardButtonStyle.GREEN;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.runAfterDelay;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.whiteSquareRgba;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelColored;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.pillButtonStyled;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.redDotOverlay;
import static com.prirevik.voxelgo.util.DisplayStringUtil.formatInt;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.combat.EssenceData;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.combat.GearAnimation;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.enchant.EnchantUpgradeDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The panel of all the hero's gear slots and promotion/enchantment stuff.
 */
public final class HeroSummaryWindow extends UnitGroupWidget {
    /**
     * X offset where rendering starts
     */
    private float startX = scaleDp(30);
    /**
     * Y gap between rows
     */
    private float rowGap = scaleDp(10);
    /**
     * X gap between columns
     */
    private float colGap = scaleDp(30);
    /**
     * Rotating glow group the slots fly towards during promotion; null until the first animation,
     * and afterwards only removed from the stage, not set back to null.
     */
    RotatingGlowGroup flyPath;
    /**
     * Slots currently flying; act moves at most the first six, and they are removed and the list
     * cleared when the animation ends.
     */
    List<Actor> flyingActors = new ArrayList<>();
    /**
     * Flash effect added paused by playPromoteAnimation and resumed by PromoteEndListener.
     */
    ParticleEffectWidget flashActor;
    /**
     * Lerp factor per second used by act: set to 0 when promotion starts, to 2 by
     * SpeedResetCallback after 0.75 s and to 3 by SpeedBoostCallback after 2 s.
     */
    float flySpeed = 2f;
    boolean animating = true;
    /**
     * Only used with total number of columns
     */
    private int columns = 2;
    /**
     * Hero currently shown; set by setUnits and read by the listener classes in this package.
     */
    UnitData hero;
    /**
     * Time scale in effect before playPromoteAnimation slowed the game; PromoteFinishCallback
     * restores it.
     */
    float savedTimeScale;

    /**
     * Red-dot overlay around the promote button, created in setUnits; act shows it only while the
     * hero has all gear.
     */
    private WidgetGroup promoteGroup;

    /**
     * Group that holds the overlay shown during the promote animation
     */
    Stack stack;

    /**
     * Handles taps on slots; attached only to slots of a hero above level zero.
     */
    private ItemSelectListener slotListener = new SlotSelectHandler(this);

    /**
     * Bottom table holding the cost cell, buttons and hint; it is a child of this group but is
     * kept out of the slot grid.
     */
    private Table contentTable;
    /**
     * Outer listener told of slot selections and, after a promotion, of a selection with a null
     * slot.
     */
    ItemSelectListener selectListener;

    /**
     * The content table is added at once so it is already a child before the first setUnits.
     */
    public HeroSummaryWindow(AtlasSkin skin, Table contentTable, Stack stack, ItemSelectListener listener) {
        super(skin, true);
        this.stack = stack;
        this.contentTable = contentTable;
        this.selectListener = listener;
        addActor(contentTable);
    }

    /**
     * Select the slot, deselecting all others.
     */
    public void selectSlot(SlotNumber slot) {
        // Passing null deselects every slot, since no key equals null.
        for (Map.Entry<SlotNumber, GearSlot> entry : slots.entrySet()) {
            entry.getValue().setSelected(slot == entry.getKey());
        }
    }

    /**
     * Returns false as soon as gold falls short, e.g. a cost of 1000 against 800 gold, without
     * planning gear; otherwise the hero qualifies if it already has all gear or HeroProgression
     * can plan the missing gear cost.
     */
    private boolean canPromote(UnitData unitData) {
        int goldCost = UnitStats.getPromoteCost(hero.getRarity());
        boolean hasGold = goldCost <= game.getUser().getResource(ResourceType.GOLD);
        if (!hasGold) {
            return false;
        }

        EssenceProgression plan = HeroProgression.planHeroGearCost(unitData.getUnitType(), game.getUser());
        return HeroProgression.hasAllGear(unitData.getUnitType(), game.getUser()) || plan.success;

    }

    public GearSlot getSlot(SlotNumber slot) {
        return slots.get(slot);
    }

    // builds the buttons and the cost row
    // called whenever the hero is set
    @Override
    public void setUnits(UnitData hero) {
        // Assigned before the superclass call because createSlot reads this.hero rather than its
        // hero argument.
        this.hero = hero;
        super.setUnits(hero);
        // Adding an existing child again moves it to the end of the children, so the table stays
        // after the slots; layout treats every other child as a slot.
        addActor(contentTable);
        int index = 0;
        // Tutorial target names follow SlotNumber.cachedValues order, e.g. HERO_DETAIL_GEAR_SLOT0
        // for the first slot and HERO_DETAIL_GEAR_SLOT1 for the next.
        for (SlotNumber slotNum : SlotNumber.cachedValues()) {
            slots.get(slotNum).setTutorialName(TutorialTarget.HERO_DETAIL_GEAR_SLOT.name() + index);
            index++;
        }

        // Old cells are dropped so each call rebuilds the table from the current hero.
        contentTable.clearChildren();

        if (hero.getLevel() > 0 && hero != null) {
            // Both promote buttons are green only when canPromote holds; the colour stays fixed
            // until the next setUnits.
            Button promoteButton = pillButtonStyled(context, UiResources.promote, canPromote(hero) ? GREEN : GRAY);
            // The red-dot overlay starts hidden; act toggles it every frame.
            promoteGroup = redDotOverlay(context, promoteButton);
            promoteGroup.setVisible(false);
            promoteButton.addListener(new PromoteButtonListener(this));

            Button autoPromoteButton = pillButtonStyled(context, UiResources.maxPromote, canPromote(hero) ? GREEN : GRAY);
            autoPromoteButton.addListener(new AutoPromoteClickListener(this));

            // A cost of zero or less adds no cost cell; otherwise the gold icon and formatted
            // amount share a row with the button table, to its left.
            int goldCost = UnitStats.getPromoteCost(hero.getRarity());
            if (goldCost > 0) {
                Drawable currencyIcon = context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD));
                Image img = new Image(currencyIcon, Scaling.fit);

                Table costContainer = new Table();
                costContainer.add(img).size(scaleDp(25)).expand().right().padRight(scaleDp(1.5f));
                DistanceFieldLabel label = contentLabelSized(formatInt(goldCost), 14);
                costContainer.add(label);

                contentTable.row();
                contentTable.add(costContainer).padTop(scaleDp(-4));
            }

            DistanceFieldLabel promoteLbl = contentLabelColored(UiResources.promoteHint, 14, "bright_blue");

            Table buttonTable = new Table();
            buttonTable.add(promoteButton).minWidth(widthPercent(30)).expandX().fillX();

            // The extra buttons are added only while the intro tutorial act is active; otherwise
            // the button table holds just the promote button.
            if (TutorialManager.isActActive(TutorialType.INTRO)) {
                buttonTable.add().width(scaleDp(20));

                // Feature flags read from user values decide each optional button; a disabled one
                // leaves an empty cell of the same minimum width, so both three-cell rows keep
                // their columns aligned.
                if (StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_MAX_PROMOTE))) {
                    buttonTable.add(autoPromoteButton).minWidth(widthPercent(30)).expandX().fillX();
                } else {
                    buttonTable.add().minWidth(widthPercent(30)).expandX();
                }

                // Second row: auto-equip or a placeholder, a spacer, then the enchant button.
                buttonTable.row().padTop(scaleDp(10));
                if (StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_AUTO_EQUIP))) {
                    // This plan only picks the colour; AutoEquipClickListener plans again at tap
                    // time.
                    EssenceData autoEquip = HeroProgression.planAutoEquip(hero.getUnitType(), roster);
                    Button autoEquipButton = pillButtonStyled(context, UiResources.autoEquip, autoEquip.slots.isEmpty() ? GRAY : GREEN);
                    autoEquipButton.addListener(new AutoEquipClickListener(this));
                    buttonTable.add(autoEquipButton).minWidth(widthPercent(30)).expandX().fillX();
                } else {
                    buttonTable.add().minWidth(widthPercent(30)).expandX();
                }

                buttonTable.add().width(scaleDp(20));

                buttonTable.add(createEnchantButton()).minWidth(widthPercent(30)).expandX().fillX();
            }

            contentTable.add(buttonTable).expandX();
            contentTable.row();
            contentTable.add(promoteLbl).expandX().padTop(scaleDp(5));
        }

        // Forces a new layout so the slots are placed around the rebuilt table's height.
        invalidate();
    }

    private Button createEnchantButton() {
        StandardButtonStyle mode;
        // Green needs an enchantable rarity, something left to enchant and, for every resource in
        // the enchant cost, at least that amount in the roster; e.g. a cost of 500 gold with 300
        // owned turns it gray at the first shortfall.
        if (RewardSource.isEnchantableRarity(hero) && RewardSource.hasEnchantable(hero)) {
            Map<ResourceType, Long> cost = RewardSource.computeEnchantCost(roster, hero);
            mode = GREEN;
            for (Map.Entry<ResourceType, Long> reqNeed : cost.entrySet()) {
                long amtOwned = roster.getResource(reqNeed.getKey());
                if (amtOwned < reqNeed.getValue()) {
                    mode = GRAY;
                    break;
                }
            }
        } else {
            mode = GRAY;
        }

        Button button = pillButtonStyled(context, UiResources.enchant, mode);
        // The tap goes through openEnchantWindow, which rechecks rarity and enchantable items but
        // not the cost.
        button.addListener(new RefreshClickListener(this));
        return button;
    }

    /**
     * Used to create all slot widgets
     *
     * @param hero the hero the slot belongs to
     * @param slot SlotNumber of the slot to create
     * @return Slot widget
     */
    @Override
    protected GearSlot createSlot(UnitData hero, SlotNumber slot) {
        GearSlot gearSlot = new GearSlot(context, compact, hero, slot, true);

        // Only set the listener if the hero's level is above zero
        if (this.hero.getLevel() > 0) {
            // Slots of a level-zero hero get no listener and so ignore taps.
            gearSlot.setListener(slotListener);
        }

        return gearSlot;
    }

    /**
     * Position all the slots
     */
    @Override
    public void layout() {
        // Slots moved to the stage by playPromoteAnimation are no longer children and are not
        // counted here.
        int slotCount = getChildren().size - 1;

        // Be sure no 0 slot calculations are performed
        if (slotCount > 0) {

            // Both values are slots per row, slotCount divided by the columns field: with 6 slots
            // and the field at 2 they are 3, giving 2 rows of 3.
            int columns = slotCount / this.columns;
            int rows = slotCount / this.columns;
            // Settle the dimensions of the grid
            float width = Math.min(getWidth(), Gdx.app.getGraphics().getWidth() * .95f); // Bound to only 95% of the screen width
            // Vertical space left for slots after the content table and a 10 dp margin; rowGap is
            // subtracted below.
            float height = getHeight() - contentTable.getPrefHeight() - scaleDp(10);

            // Reserve gap for each slot placement
            float usableWidth = width - colGap * (rows - 1);
            height -= rowGap;

            // Fewer slots than the columns field, e.g. 1 slot with the field at 2, gives 0 per row
            // and places nothing.
            if (columns > 0) {
                // Settle for the largest cube we can render
                float slotHeight = Math.min(height / this.columns, usableWidth / columns);
                // Example: width 900, colGap 30 and 3 per row give a usable width of 840 and a
                // side of min(height / 2, 280); at 280 the grid is 3 * 280 + 2 * 30 = 900 wide and
                // starts at getWidth() / 2 - 450.
                float slotWidth = slotHeight;

                // Determine actual width for centering the grid
                float gridWidth = (slotWidth * 3) + (colGap * 2);

                // Adjust for center
                startX = (width - gridWidth) / 2;

                // Start at screen dimension offsets
                float x = getWidth() / 2 - (gridWidth / 2);
                // Placement begins with the top row at the top edge and moves down by a slot plus
                // rowGap for each new row.
                float y = getHeight() - slotHeight;
                int col = 0;

                for (Actor actor : getChildren()) {
                    if (actor != contentTable) {
                        // Bound to rows
                        if (col % columns == 0 && col != 0) {
                            // With 3 per row this wraps after the 3rd and 6th slots, back to the
                            // grid's left edge.
                            x = getWidth() / 2 - (gridWidth / 2);
                            y -= rowGap + slotHeight;
                        }

                        // Place the location
                        actor.setBounds(x, y, slotWidth, slotHeight);

                        // Increase to the next column position
                        x += colGap + slotWidth;
                        col++;
                    }
                }

            }
        }

        // The content table is pinned to the bottom across the full width at its preferred height.
        contentTable.setBounds(0, 0, getWidth(), contentTable.getPrefHeight());

    }

    @Override
    public float getPrefHeight() {
        // Adds the button table's preferred height to the superclass's, so an enclosing layout
        // sees room for both.
        return super.getPrefHeight() + contentTable.getPrefHeight();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Runs only while a promotion animation has slots in flight.
        if (flyPath != null && flyingActors.size() > 0) {
            for (int i = 0; i < 6; i++) {
                // Linear interpolation of each flying slot towards its point on the glow path
                if (i < flyingActors.size()) {
                    Actor slotActor = flyingActors.get(i);

                    // Each frame a slot covers flySpeed * delta of its remaining distance to the
                    // glow point with its index: at 60 fps and flySpeed 2 that is about 3.3%, and
                    // at flySpeed 0 it stays put.
                    Vector2 snapLoc = flyPath.getPointPosition(i);

                    // Center the slot on the point
                    snapLoc.x -= slotActor.getWidth() / 2;
                    snapLoc.y -= slotActor.getHeight() / 2;

                    // Apply the values
                    slotActor.setX(MathUtils.lerp(slotActor.getX(), snapLoc.x, flySpeed * delta));
                    slotActor.setY(MathUtils.lerp(slotActor.getY(), snapLoc.y, flySpeed * delta));
                }
            }
        }

        // promoteGroup exists only after setUnits ran for a hero above level zero, which this
        // condition mirrors.
        if (hero != null && hero.getLevel() > 0) {
            promoteGroup.setVisible(HeroProgression.hasAllGear(hero.getUnitType(), game.getUser()));
        }
    }

    /**
     * Handles a glow path that was never created, since flyPath stays null until the first
     * animation.
     */
    public void clearPromoteEffects() {
        stack.clearChildren();
        if (flyPath != null) {
            flyPath.remove();
        }
        for (Actor actor : flyingActors) {
            actor.remove();
        }
        flyingActors.clear();
    }

    /**
     * The rarity error takes precedence over the maxed-items error; the dialog opens only when
     * both checks pass.
     */
    void openEnchantWindow(UnitData hero) {
        if (!RewardSource.isEnchantableRarity(hero)) {
            game.getScreenManager().getTopScreen().showError(ActionError.HERO_NOT_ENCHANTING_RARITY);
            return;
        }
        if (!RewardSource.hasEnchantable(hero)) {
            game.getScreenManager().getTopScreen().showError(ActionError.ALL_ITEMS_MAX_ENCHANTMENT);
            return;
        }
        new EnchantUpgradeDialog(hero).show();
    }

    /**
     * Slows the game, dims the screen and flies all slots onto a rotating glow path.
     */
    void playPromoteAnimation(RarityTier tier, int slotIndex, Collection items, Map counts) {
        // The current time scale is saved for PromoteFinishCallback before it is changed to 0.5.
        savedTimeScale = game.getTimeScaler().getTimeScale();
        game.getTimeScaler().setTimeScale(0.5f, 0.3f);
        game.getSoundManager().playRandomVariant("hero_promote_sequence");
        animating = true;

        Image overlay = whiteSquareRgba(context, 0f, 0f, 0f, 0.9f);
        // A touchable overlay takes the touches, so widgets beneath it can't be tapped during the
        // animation.
        overlay.setTouchable(Touchable.enabled);
        stack.add(overlay);

        Vector2 origin = new Vector2(0f, 0f);
        float pathSize = widthPercent(50);
        flyPath = new RotatingGlowGroup(context, origin, pathSize, new PromoteEndListener(this, tier, slotIndex, items, counts));
        flySpeed = 0f;

        aurelienribon.tweenengine.Tween speedResetTween = aurelienribon.tweenengine.Tween.call(new SpeedResetCallback(this)).delay(0.75f);
        game.getTweenManager().add(speedResetTween);

        // The glow group is centred on the screen and added to the stage above this window.
        flyPath.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        getStage().addActor(flyPath);
        flyPath.setRotationSpeed(60f);

        // Tween types 1 and 2 are applied through the accessor registered for the glow group's
        // class: one eased change at once, a linear one after 1.4 s, each over 0.25 s.
        aurelienribon.tweenengine.Tween spinTween = aurelienribon.tweenengine.Tween.to(flyPath, 1, 0.25f).ease(aurelienribon.tweenengine.equations.Cubic.OUT).target(220f);
        game.getTweenManager().add(spinTween);
        aurelienribon.tweenengine.Tween shrinkTween = aurelienribon.tweenengine.Tween.to(flyPath, 2, 0.25f).delay(1.4f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).target(-1.5f);
        game.getTweenManager().add(shrinkTween);
        aurelienribon.tweenengine.Tween speedBoostTween = aurelienribon.tweenengine.Tween.call(new SpeedBoostCallback(this)).delay(2f);
        game.getTweenManager().add(speedBoostTween);

        float delay = 0.1f;
        // Slot start delays step by 0.07 s, giving 0.1, 0.17, 0.24 and so on in the slot map's
        // order.
        for (Map.Entry<SlotNumber, GearSlot> entry : slots.entrySet()) {
            GearSlot slot = entry.getValue();
            slot.playAnimation(GearAnimation.PROMOTE, tier);
            // Move the slot onto the stage, keeping its screen position
            Vector2 stagePos = slot.localToStageCoordinates(new Vector2());
            // Adding to the stage also removes the slot from this group, so layout no longer
            // counts it.
            getStage().addActor(slot);
            slot.setPosition(stagePos.x, stagePos.y);
            // Each slot gets its trail effect 0.75 s later through TrailAddRunnable.
            runAfterDelay(new TrailAddRunnable(this, slot), 0.75f);
            flyingActors.add(slot);
            aurelienribon.tweenengine.Tween slotTween = aurelienribon.tweenengine.Tween.to(slot, 5, 0.5f).targetRelative(scaleDp(40)).delay(delay);
            game.getTweenManager().add(slotTween);
            delay += 0.07f;
        }

        // The flash is created paused and waits for PromoteEndListener to resume it.
        flashActor = new ParticleEffectWidget(game.getAssetManager().obtainUiParticle(EffectAtlas.UI_Chest_FLASH_Cube), false).pause();
        flashActor.setColor(0.6666667f, 0.972549f, 1f, 1f);
        flashActor.setPosition(widthPercent(50), heightPercent(50));
        flashActor.setScale(4f);
        getStage().addActor(flashActor);
    }

    /**
     * Listener of the window's enchant button.
     */
    private static final class RefreshClickListener extends VisibleClickListener {
        private HeroSummaryWindow window;

        RefreshClickListener(HeroSummaryWindow window) {
            this.window = window;
        }

        @Override
        public final void onClick(InputEvent event) {
            // Opens the enchant window for the current hero, or shows why it cannot.
            this.window.openEnchantWindow(this.window.hero);
        }
    }
}
