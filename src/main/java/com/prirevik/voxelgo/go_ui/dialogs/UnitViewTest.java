/*
 * Builds a debug dialog that stacks labelled test cases for hero portraits and combat panels, one
 * section per case, in the order the constructor adds them. Most portraits come from
 * createHeroIcon, a Chosen One at level 85. Bare HeroPortraits are used for the plus, glowing and
 * locked slots, and each of these is tried in a wide 100x70 dp box, a tall 70x100 dp box and a 50
 * dp square. addSection puts each case after a white divider row in contentTable, with its
 * description beside it. Two looping tweens handed to the top screen's updater animate the mana on
 * one combat panel, and a final loop adds one avatar per unit type.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.display.ScalingType;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillPanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * skin and contentTable are inherited from BaseDialog; the constructor fills contentTable.
 */
public final class UnitViewTest extends BaseDialog {

    /**
     * Computed once when the class loads from widthPercent(25) and used as the cell size of both
     * HeroSkillPanel sections.
     */
    private static final float slotSize = UiIconPaths.widthPercent(25);

    /**
     * Every case builds its own HeroPortrait and tables because a scene2d actor has only one
     * parent, and adding the same portrait to a second table would remove it from the first.
     */
    public UnitViewTest() {
        super("UnitView Test");

        Table unitViewBox;
        BattleUnit battleUnit;
        UnitData unitData;
        HeroPortrait unitView;

        unitViewBox = new Table();
        // Chosen One portrait with green rarity and 3 stars; setCompact and setMercenaryVisible
        // are applied before the portrait goes into its cell.
        unitView = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        unitView.setCompact();
        unitView.setMercenaryVisible(true);
        // expand().fill() lets the portrait take the whole inner table, whose size the outer box
        // fixes, so the portrait follows the box's shape.
        unitViewBox.add(unitView).expand().fill();
        Table testBox = new Table();
        // Wide box, 100 dp wide and 70 dp high; the tall variant below swaps these to 70 by 100.
        testBox.add(unitViewBox).height(UiIconPaths.scaleDp(70)).width(UiIconPaths.scaleDp(100));
        addSection(testBox, "Mercenary icon hero filling wide box");

        Table unitViewCell = new Table();
        HeroPortrait unitViewCompact2 = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        unitViewCompact2.setCompact();
        unitViewCompact2.setMercenaryVisible(true);
        unitViewCell.add(unitViewCompact2).expand().fill();
        Table fillContainerBox = new Table();
        fillContainerBox.add(unitViewCell).width(UiIconPaths.scaleDp(70)).height(UiIconPaths.scaleDp(100));
        addSection(fillContainerBox, "Mercenary icon hero filling tall box");

        Table viewBox = new Table();
        HeroPortrait unitViewCompact = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        unitViewCompact.setMercenaryVisible(true);
        viewBox.add(unitViewCompact).expand().fill();
        Table boxCell = new Table();
        // size sets width and height to the same value, giving a 50 dp square.
        boxCell.add(viewBox).size(UiIconPaths.scaleDp(50f));
        addSection(boxCell, "Mercenary Icon hero");

        Table compactTestTable = new Table();
        // Built from the skin alone with no hero set, so only the slot overlays switched on below
        // are under test.
        HeroPortrait compactTest = new HeroPortrait(this.skin);
        compactTest.setCompact();
        compactTest.setPlusVisible(true);
        compactTestTable.add(compactTest).expand().fill();
        Table compactTestBox = new Table();
        compactTestBox.add(compactTestTable).height(UiIconPaths.scaleDp(70)).width(UiIconPaths.scaleDp(100));
        addSection(compactTestBox, "Plus icon hero slot filling wide box");

        Table compactFillCell = new Table();
        HeroPortrait compactFillView = new HeroPortrait(this.skin);
        compactFillView.setCompact();
        compactFillView.setPlusVisible(true);
        compactFillCell.add(compactFillView).expand().fill();
        Table compactFillBox = new Table();
        compactFillBox.add(compactFillCell).width(UiIconPaths.scaleDp(70)).height(UiIconPaths.scaleDp(100));
        addSection(compactFillBox, "Plus icon hero slot filling tall box");

        Table plusIconTable = new Table();
        HeroPortrait plusHeroView = new HeroPortrait(this.skin);
        plusHeroView.setPlusVisible(true);
        plusIconTable.add(plusHeroView).expand().fill();
        Table plusIconBox = new Table();
        plusIconBox.add(plusIconTable).size(UiIconPaths.scaleDp(50f));
        addSection(plusIconBox, "Plus icon hero slot");

        Table glowcompactTestTable = new Table();
        HeroPortrait glowCompactTest = new HeroPortrait(this.skin);
        glowCompactTest.setCompact();
        glowCompactTest.setSelectedVisible(true);
        glowcompactTestTable.add(glowCompactTest).expand().fill();
        Table glowCompactTestBox = new Table();
        glowCompactTestBox.add(glowcompactTestTable).height(UiIconPaths.scaleDp(70)).width(UiIconPaths.scaleDp(100));
        addSection(glowCompactTestBox, "Glowing hero slot filling wide box");

        Table glowCompactFillCell = new Table();
        HeroPortrait glowCompactFillView = new HeroPortrait(this.skin);
        glowCompactFillView.setCompact();
        glowCompactFillView.setSelectedVisible(true);
        glowCompactFillCell.add(glowCompactFillView).expand().fill();
        Table glowCompactFillBox = new Table();
        glowCompactFillBox.add(glowCompactFillCell).width(UiIconPaths.scaleDp(70)).height(UiIconPaths.scaleDp(100));
        addSection(glowCompactFillBox, "Glowing hero slot filling tall box");

        Table glowViewBox = new Table();
        HeroPortrait glowUnitView = new HeroPortrait(this.skin);
        glowUnitView.setSelectedVisible(true);
        glowViewBox.add(glowUnitView).expand().fill();
        Table glowBoxCell = new Table();
        glowBoxCell.add(glowViewBox).size(UiIconPaths.scaleDp(50f));
        addSection(glowBoxCell, "Glowing hero slot");

        Table lockedTestTable = new Table();
        // The same three box shapes again, now with the lock overlay; each description states the
        // expected look.
        HeroPortrait lockedTest = new HeroPortrait(this.skin);
        lockedTest.setCompact();
        lockedTest.setLockVisible(true);
        lockedTestTable.add(lockedTest).expand().fill();
        Table lockedBox = new Table();
        lockedBox.add(lockedTestTable).height(UiIconPaths.scaleDp(70)).width(UiIconPaths.scaleDp(100));
        addSection(lockedBox, "Locked hero slot filling wide box, should show no unit with lock icon visible");

        Table lockedFillTable = new Table();
        HeroPortrait lockedFillTest = new HeroPortrait(this.skin);
        lockedFillTest.setCompact();
        lockedFillTest.setLockVisible(true);
        lockedFillTable.add(lockedFillTest).expand().fill();
        Table lockedFillBox = new Table();
        lockedFillBox.add(lockedFillTable).width(UiIconPaths.scaleDp(70)).height(UiIconPaths.scaleDp(100));
        addSection(lockedFillBox, "Locked hero slot filling tall box, should show no unit with lock icon visible");

        Table locklist = new Table();
        HeroPortrait lockedView = new HeroPortrait(this.skin);
        lockedView.setLockVisible(true);
        locklist.add(lockedView).expand().fill();
        Table lockedViewBox = new Table();
        lockedViewBox.add(locklist).size(UiIconPaths.scaleDp(50f));
        addSection(lockedViewBox, "Locked hero slot, should show no unit with lock icon visible");

        Table hoverTable = new Table();
        HeroPortrait view = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        // Combines a grayed portrait with the chooser selection flag on a full hero.
        view.setPortraitGray(true);
        view.setChooserSelected(true);
        hoverTable.add(view).expand().fill();
        Table hoverBox = new Table();
        hoverBox.add(hoverTable).size(UiIconPaths.scaleDp(50f));
        addSection(hoverBox, "Hero chooser selected hero");

        Table hasDot = new Table();
        HeroPortrait hasRedDot = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        // Red dot on a full portrait; the next two sections repeat it in compact form in tall and
        // wide boxes.
        hasRedDot.setRedIconVisible(true);
        hasDot.add(hasRedDot).expand().fill();
        Table darDotBox = new Table();
        darDotBox.add(hasDot).size(UiIconPaths.scaleDp(50f));
        addSection(darDotBox, "Green rarity with red dot. UnitView should also show level number and stars.");

        Table dotFillTable = new Table();
        HeroPortrait dotFillUnitView = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        dotFillUnitView.setCompact();
        dotFillUnitView.setRedIconVisible(true);
        dotFillTable.add(dotFillUnitView).expand().fill();
        Table dotFillBox = new Table();
        dotFillBox.add(dotFillTable).width(UiIconPaths.scaleDp(70)).height(UiIconPaths.scaleDp(100));
        addSection(dotFillBox, "Green rarity filling a tall box layout with red dot. UnitView should also show level number and stars.");

        Table dotFillWideTable = new Table();
        HeroPortrait dotFillWideUnitView = createHeroIcon(this.skin, RarityTier.GREEN, 3, false);
        dotFillWideUnitView.setCompact();
        dotFillWideUnitView.setRedIconVisible(true);
        dotFillWideTable.add(dotFillWideUnitView).expand().fill();
        Table dotFillWideBox = new Table();
        dotFillWideBox.add(dotFillWideTable).height(UiIconPaths.scaleDp(70)).width(UiIconPaths.scaleDp(100));
        addSection(dotFillWideBox, "Green rarity filling a wide box layout with red dot. UnitView should also show level number and stars.");

        Table starsTable = new Table();
        // starIt runs from 0 to 5 inclusive, so there are six icons. Because starsTable holds only
        // these portraits, the child count reaches 3 and then 6, and a row break follows each,
        // giving two rows of three.
        for(int starIt = 0; starIt <= 5; starIt++) {
            HeroPortrait starIcon = createHeroIcon(this.skin, RarityTier.BLUE, starIt, false);
            starsTable.add(starIcon).size(UiIconPaths.scaleDp(60f));
            if(starsTable.getChildren().size % 3 == 0)
                starsTable.row();
        }
        addSection(starsTable, "Star progression test on blue hero. Should show star amounts 0 through 5.");

        Table rarityIconsTable = new Table();
        // Uses the same row break after every third child; the number of rows depends on how many
        // values getCachedValues returns.
        for(RarityTier it : RarityTier.getCachedValues()) {
            HeroPortrait rarityIcon = createHeroIcon(this.skin, it, 3, false);
            rarityIconsTable.add(rarityIcon).size(UiIconPaths.widthPercent(25));
            if(rarityIconsTable.getChildren().size % 3 == 0)
                rarityIconsTable.row();
        }
        // A section with an empty table gives "All rarities:" its own divider and row; the grid
        // follows with a blank label.
        addSection(new Table(), "All rarities:");
        addSection(rarityIconsTable, "");

        // The boss cases build their UnitData by hand rather than through createHeroIcon, so they
        // can set boosted and pass BattleMode.CAMPAIGN_BASIC instead of a null mode.
        unitView = new HeroPortrait(this.skin, UnitDisplayMode.UNIT_MODE);
        unitData = new UnitData();
        unitData.setUnitType(UnitType.CHOSEN_ONE);
        unitData.setLevel(85);
        unitData.setStars(5);
        unitData.setRarity(RarityTier.GREEN);
        unitData.setBoosted(true);
        unitView.setHero(unitData, BattleMode.CAMPAIGN_BASIC, true);
        Table bossBox = new Table();
        bossBox.add(unitView).size(UiIconPaths.scaleDp(50f));

        addSection(bossBox, "Boss state test. Chosen One, green, boss icon visible with level and stars.");

        // A fresh portrait and UnitData again, because this section needs its own actor.
        unitView = new HeroPortrait(this.skin, UnitDisplayMode.UNIT_MODE);
        unitData = new UnitData();
        unitData.setUnitType(UnitType.CHOSEN_ONE);
        unitData.setLevel(85);
        unitData.setStars(5);
        unitData.setRarity(RarityTier.GREEN);
        unitData.setBoosted(true);
        unitView.setHero(unitData, BattleMode.CAMPAIGN_BASIC, true);
        Table bossfillTestCell = new Table();
        bossfillTestCell.add(unitView).expand().fill();
        Table bossFillTestBox = new Table();
        bossFillTestBox.add(bossfillTestCell).width(UiIconPaths.scaleDp(70)).height(UiIconPaths.scaleDp(100));

        // setCompact is called here after setHero and after the portrait is placed, whereas the
        // earlier cases call it before adding.
        unitView.setCompact();
        addSection(bossFillTestBox, "Boss state test filling a tall box layout. Chosen One, green, boss icon visible with level and stars.");

        unitView = new HeroPortrait(this.skin, UnitDisplayMode.UNIT_MODE);
        unitData = new UnitData();
        unitData.setUnitType(UnitType.CHOSEN_ONE);
        unitData.setLevel(85);
        unitData.setStars(5);
        unitData.setRarity(RarityTier.GREEN);
        unitData.setBoosted(true);
        unitView.setHero(unitData, BattleMode.CAMPAIGN_BASIC, true);
        Table bossfillTestCell2 = new Table();
        bossfillTestCell2.add(unitView).expand().fill();
        Table bossFillTestBox2 = new Table();
        bossFillTestBox2.add(bossfillTestCell2).height(UiIconPaths.scaleDp(70)).width(UiIconPaths.scaleDp(100));

        unitView.setCompact();
        addSection(bossFillTestBox2, "Boss state test filling a wide box layout. Chosen One, green, boss icon visible with level and stars.");

        Table combatUnitView = new Table();
        // battleUnit takes the UnitData last built for the wide boss case, which is still boosted.
        // setHealth receives its own getMaxHP, so the panel starts at full health.
        battleUnit = new BattleUnit();
        battleUnit.setUnitInfo(unitData, ScalingType.BASELINE);
        battleUnit.setHealth(battleUnit.getMaxHP(), null);
        HeroSkillPanel unitViewCombat = new HeroSkillPanel(this.skin, battleUnit, new UnitViewNoopListener(this));
        unitViewCombat.bindUnit(battleUnit);
        // Energy is fixed at 500 with the flag false for this static display.
        unitViewCombat.setEnergyValue(500.f, false);

        combatUnitView.add(unitViewCombat).size(slotSize);
        addSection(combatUnitView, "Unit View basic combat display with full HP and 50% mana. Chosen One, green, boss icon visible with level and stars.");

        // The same UnitData object is reused with boosted cleared before it feeds a second
        // BattleUnit.
        unitData.setBoosted(false);
        Table combatAnimationTestTable = new Table();
        BattleUnit postBoost = new BattleUnit();
        postBoost.setUnitInfo(unitData, ScalingType.BASELINE);
        postBoost.setHealth(postBoost.getMaxHP(), null);
        // With UnitViewScaleListener, each selection switches this panel's displayed health
        // between 1 and the base max HP.
        HeroSkillPanel unitViewPostBoost = new HeroSkillPanel(this.skin, postBoost, new UnitViewScaleListener(this));
        unitViewPostBoost.bindUnit(postBoost);
        // Energy begins at 0, the level that both tween callbacks return it to.
        unitViewPostBoost.setEnergyValue(0.f, false);

        // Repeat forever, every 5 seconds
        aurelienribon.tweenengine.Tween manaTween1 = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new ManaAnimationStart(this, unitViewPostBoost)).repeat(-1, 5.f);

        // Tween Engine tweens fire only when they are updated, so each one is handed to the top
        // screen's updater.
        SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(manaTween1);

        // Same repeat, offset by half a period
        aurelienribon.tweenengine.Tween manaTween2 = (aurelienribon.tweenengine.Tween) ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new ManaAnimationEnd(this, unitViewPostBoost)).repeat(-1, 5.f)).delay(2.5f);
        // Resulting timeline: Start fires at 0, 5 and 10 s and raises the energy to 200, while End
        // fires at 2.5 and 7.5 s and drops it back to 0, so the bar fills and empties once every 5
        // s.
        SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(manaTween2);

        combatAnimationTestTable.add(unitViewPostBoost).size(slotSize);
        addSection(combatAnimationTestTable, "Animating Unit View combat display 0 to 200 mana. Uses your current Chosen One hero which should show stars and rarity. Scaled to combat size.");

        Table testNullBox = new Table();
        HeroPortrait testNullHeroView = new HeroPortrait(this.skin, UnitDisplayMode.UNIT_MODE);
        testNullHeroView.setCompact();
        // Both the hero and the battle mode are null, to exercise the empty state.
        testNullHeroView.setHero(null, null, true);
        testNullBox.add(testNullHeroView).expand().fill();
        Table basicNullBox = new Table();
        basicNullBox.add(testNullBox).height(UiIconPaths.scaleDp(110)).width(UiIconPaths.scaleDp(70));
        addSection(basicNullBox, "Empty unit view in filling tall layout with HP and mana bars visible");

        // Walks getValues from the last index down to 0, so the avatars appear in the reverse of
        // that order; DEFAULT is skipped and gets no section.
        for(int i = com.prirevik.voxelgo.network.messages.UnitType.getValues().length - 1; i >= 0; i--) {
            com.prirevik.voxelgo.network.messages.UnitType uT = com.prirevik.voxelgo.network.messages.UnitType.getValues()[i];
            if(uT != com.prirevik.voxelgo.network.messages.UnitType.DEFAULT) {
                Table tempBox = new Table();
                HeroPortrait temp = new HeroPortrait(this.skin);
                temp.setUnitType(uT);
                tempBox.add(temp).size(UiIconPaths.widthPercent(20));
                // The label joins the constant's toString with the display name from
                // DisplayStringUtil.unitName.
                addSection(tempBox, uT + " " + DisplayStringUtil.unitName(uT) + " basic avatar");
            }
        }

        // Adds 5 dp of horizontal padding on each side, applied once after every row is in place.
        contentTable.padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
    }

    /**
     * Each call appends two rows to contentTable: a 2 dp white divider with 3 dp above and below
     * it, then a row holding the box and its description at 80% width. Calling it in sequence is
     * what fixes the section order.
     */
    private void addSection(Table box, String breakdown){
        // Table.debug turns on libGDX debug outlines for the box, so each cell's bounds are
        // visible.
        box.debug();
        DistanceFieldLabel infoLabel = WidgetFactory.contentLabelAligned(breakdown, 14, 8);
        Table tbl = new Table();
        tbl.add(box);
        // The label expands to fill whatever width the box leaves in the 80% row.
        tbl.add(infoLabel).expand().fill();
        // whiteSquareRgba with all four components at 1 gives an opaque white strip, which expandX
        // and fillX stretch across the row.
        contentTable.add(WidgetFactory.whiteSquareRgba(this.skin, 1.f, 1.f, 1.f, 1.f))
                .expandX().fillX().height(UiIconPaths.scaleDp(2)).padTop(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(3));
        contentTable.row();
        contentTable.add(tbl).width(UiIconPaths.widthPercent(80));
        contentTable.row();
    }

    /**
     * Every icon is a Chosen One at level 85 with locked cleared; only the rarity and stars vary,
     * and setHero is given a null battle mode.
     */
    private static HeroPortrait createHeroIcon(AtlasSkin skin, RarityTier rarity, int stars, boolean showBoost) {
        HeroPortrait unitView = new HeroPortrait(skin, UnitDisplayMode.UNIT_MODE);
        UnitData unitData = new UnitData();
        unitData.setUnitType(UnitType.CHOSEN_ONE);
        unitData.setLevel(85);
        unitData.setStars(stars);
        unitData.setRarity(rarity);
        unitData.setLocked(false);
        unitView.setHero(unitData, null, true);
        return unitView;
    }
}
