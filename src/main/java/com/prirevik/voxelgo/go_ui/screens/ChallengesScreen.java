/*
 * Builds a horizontally paged carousel of full-screen challenge cards for one category, aspect or
 * honor, with arrow buttons and a dot indicator. The constructors choose the category and the
 * starting index, and refreshContent rebuilds the cards, the pager and the arrows inside the
 * pinned table. The arrow listeners and the custom scroll pane read and change the package-visible
 * fields currentIndex, scrollPane10, pageIndicator and both buttons, so refreshContent must run
 * before any arrow click. Every scroll offset is the screen width times the current index, which
 * matches the width given to each card.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BulletPointIndicator;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeType;
import com.prirevik.voxelgo.go_ui.widgets.ItemDetailPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Screen that shows the challenge cards of one category.
 */
public class ChallengesScreen extends HeaderScrollScreen {

    /**
     * Pager holding one card per mode; it is recreated on every refresh, and its x scroll is set
     * from currentIndex by the arrow listeners and on each layout.
     */
    ScrollPane scrollPane10;
    WidgetGroup prevButton;
    WidgetGroup nextButton;
    private Table cardTable;
    BulletPointIndicator pageIndicator;
    /**
     * Zero-based position of the visible card in getChallenges(category); indexOf leaves it at -1
     * when the starting mode is not in that list.
     */
    int currentIndex = -1;
    /**
     * Selects which mode list is paged: ASPECT maps to ChallengesStats.statTypes, HONOR to
     * ChallengesStats.damageTypes.
     */
    ChallengeType category = ChallengeType.ASPECT;
    private EventBonusManager bonusManager;

    public ChallengesScreen(BattleMode initiallyDisplayed) {
        super("ChallengesScreen", UiResources.challengesScreenHeader);
        // Only the two damage challenge modes select HONOR; every other mode, null included, falls
        // back to ASPECT.
        category = initiallyDisplayed != BattleMode.CHALLENGES_MAGIC_DAMAGE
                   && initiallyDisplayed != BattleMode.CHALLENGES_PHYSICAL_DAMAGE ? ChallengeType.ASPECT : ChallengeType.HONOR;
        // For CHALLENGES_MAGIC_DAMAGE, for example, the index is that mode's position in the
        // damage list.
        currentIndex = getChallenges(category).indexOf(initiallyDisplayed);
    }

    public ChallengesScreen(ChallengeType type) {
        // Turns a category into a starting mode by letting pickBestMode choose for the current
        // user and event config: HONOR offers the two damage modes, any other type the three
        // aspect modes.
        this(GameModes.pickBestMode(SupportUtils.game.getUser(),
                                    type == ChallengeType.HONOR ? EnumSet.of(BattleMode.CHALLENGES_MAGIC_DAMAGE, BattleMode.CHALLENGES_PHYSICAL_DAMAGE)
                                                                : EnumSet.of(BattleMode.CHALLENGES_FINESSE, BattleMode.CHALLENGES_FOCUS, BattleMode.CHALLENGES_FURY),
                                    EventSchedules.getPrimaryConfig()));
    }

    /**
     * Returns the static lists held by ChallengesStats themselves, the same objects on every call;
     * a category matching neither case yields an empty list.
     */
    static List<BattleMode> getChallenges(ChallengeType category) {
        switch (category) {
            case ASPECT:
                return ChallengesStats.statTypes;
            case HONOR:
                return ChallengesStats.damageTypes;
        }
        return Collections.emptyList();
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        bonusManager = EventSchedules.getPrimaryConfig();
    }

    @Override
    protected final Table buildHeader() {

        Table headTable = super.buildHeader();
        // The shop button is added only when the content config enables the epic gear shop and the
        // player has unlocked that feature; otherwise the base header is returned unchanged.
        if (ContentHelper.getContentStats().isEpicGearShopEnabled() && UnlockableStats.isUnlocked(UnlockFeature.EPIC_GEAR_SHOP, player)) {

            Table shopTable = new Table();

            Button purchaseButton = WidgetFactory.resourceNameButton(skin, ResourceType.EXOTIC_TOKENS, UiResources.shopButtonIcon);
            purchaseButton.addListener(new ChallengesHonorShopListener(this));

            // The fill-parent table overlays the header, and expand().right() pushes the button to
            // the right edge with a scaled 5 dp gap.
            shopTable.add(purchaseButton).expand().right().padRight(UiIconPaths.scaleDp(5));
            shopTable.setFillParent(true);

            headTable.addActor(shopTable);

        }

        return headTable;
    }

    @Override
    public void show() {
        super.show();
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("main_screen_music"));
    }

    @Override
    public final void refreshContent() {
        // Reloaded on every refresh so each card's availability flag follows the current event
        // schedule.
        bonusManager = EventSchedules.getPrimaryConfig();
        // Drops the previous pager and arrow table before new ones are built.
        pinnedTable.clearChildren();

        cardTable = new Table();
        for (BattleMode b : getChallenges(category)) {

            ItemDetailPanel panel = new ItemDetailPanel(skin);

            // Every card is shown at difficulty one.
            ModeDifficulty challengeDisplayLevel = ModeDifficulty.ONE;

            // Damage modes use one fixed unit, aspect modes all units of the matching power group.
            // The day-of-week pick below works like this: with three units on a Wednesday,
            // DAY_OF_WEEK is 4, and 4 % 3 = 1 picks the second unit; a one-unit list always picks
            // index 0.
            List<UnitType> sampleUnits = null;
            switch (b) {
                case CHALLENGES_PHYSICAL_DAMAGE:
                    sampleUnits = new ArrayList<>();
                    sampleUnits.add(UnitType.SCARRED_BRAWLER);
                    break;
                case CHALLENGES_MAGIC_DAMAGE:
                    sampleUnits = new ArrayList<>();
                    sampleUnits.add(UnitType.WARP_MAGE);
                    break;
                case CHALLENGES_FINESSE:
                    sampleUnits = UnitStats.getUnitsByGroup(PowerType.FINESSE);
                    break;
                case CHALLENGES_FOCUS:
                    sampleUnits = UnitStats.getUnitsByGroup(PowerType.FOCUS);
                    break;
                case CHALLENGES_FURY:
                    sampleUnits = UnitStats.getUnitsByGroup(PowerType.FURY);
                    break;
                default:
                    sampleUnits = Collections.emptyList();
                    break;
            }

            // Pick the unit of the group for today from the day of the week.
            int currentlyAvailableUnitIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % sampleUnits.size();

            // Show the challenge card with the identified unit
            panel.show(b, challengeDisplayLevel, sampleUnits.get(currentlyAvailableUnitIndex), !UiIconPaths
                    .isChallengeAvailable(b, bonusManager));

            // Format the content of the card for the scroller
            cardTable.add(panel).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        }

        // Custom class allows the scroller to be positioned at the correct card on launch
        scrollPane10 = new ChallengeScrollPane(this, cardTable);
        // Removing the default listeners turns off dragging, flinging and wheel scrolling, so only
        // the arrow buttons change the page.
        scrollPane10.clearListeners();
        // Without overscroll the pager cannot bounce past the first or last card.
        scrollPane10.setOverscroll(false, false);

        // This is the dots that allow you to see which card is currently visible
        pageIndicator = new BulletPointIndicator(skin, getChallenges(category).size());
        // Highlights the starting dot; the arrow listeners move it afterwards.
        pageIndicator.onPageChanged(currentIndex);
        pinnedTable.add(scrollPane10).expand().fill();

        Table container = new Table();
        container.add(pageIndicator).expand().bottom().padBottom(UiIconPaths.dp30 / 2.0F);

        // Forces this dot indicator screen to render over the scroller
        mainStack.add(container);

        // This section formats the arrows at the right and left side of the screen that tells you to scroll
        nextButton = WidgetFactory.arrowButton(skin, false);
        nextButton.addListener(new NextChallengeListener(this));
        prevButton = WidgetFactory.arrowButton(skin, true);
        prevButton.addListener(new PrevChallengeListener(this));
        // Arrows appear only where a neighbouring card exists: next is hidden on the last card,
        // previous on the first.
        nextButton.setVisible(currentIndex < getChallenges(category).size() - 1);
        prevButton.setVisible(currentIndex > 0);

        Table buttonTable = new Table();
        buttonTable.setFillParent(true);
        buttonTable.add(prevButton).size(UiIconPaths.scaleDp(45), UiIconPaths.scaleDp(50));
        buttonTable.add().expandX();
        buttonTable.add(nextButton).size(UiIconPaths.scaleDp(45), UiIconPaths.scaleDp(50));
        pinnedTable.addActor(buttonTable);

    }

    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new InfoListener(this);
    }

    @Override
    public final boolean areWindowsReady() {
        return false;
    }


}
