/*
 * Screen that presents the two mountain modes as full-screen pages in a horizontal scroll pane,
 * summit first and caves second. It adds arrow buttons and a two-bullet page indicator.
 * currentPage is the shared state: the constructor sets it, refreshContent builds the indicator
 * and arrows from it, the scroll pane's layout snaps to it, and the page listeners change it.
 * refreshContent rebuilds the whole page set and also runs when a card sees its cooldown end.
 * Static helpers supply each mode's hero class, title and background.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BulletPointIndicator;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

public class MountainSelectScreen extends HeaderScrollScreen {

    /**
     * Event config, reloaded at the start of each refreshContent; listeners reach it through
     * card.screen.playerData.
     */
    EventBonusManager playerData;

    public MountainSelectScreen() {
        super("MountainScreen", UiResources.mountainScreenTitle);
        playerData = EventSchedules.getPrimaryConfig();
        // When the summit is unavailable the screen opens on page 1, the caves card.
        if(!GameModes.isAvailable(BattleMode.MOUNTAIN_SUMMIT, player, playerData)) {
            currentPage = 1;
        }
    }

    @Override
    protected final VisibleClickListener createHeaderListener() {
        return new VipBenefitsListener(this);
    }

    /**
     * Shown page, 0 for summit and 1 for caves; the pixel scroll is this value times the graphics
     * width.
     */
    int currentPage = 0;
    /**
     * Caves show the chosen-one class; every other mode, summit included, shows the necromancer.
     */
    public static UnitType getHeroClass(BattleMode mode) {
        switch (mode) {
            case MOUNTAIN_CAVES:
                return UnitType.CHOSEN_ONE;
            default:
                return UnitType.NECROMANCER;
        }
    }

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    private Table pageTable;
    ScrollPane scrollPane;
    WidgetGroup prevButton;
    WidgetGroup nextButton;
    BulletPointIndicator pageIndicator;

    @Override
    public final boolean areWindowsReady() {
        return false;
    }

    @Override
    public final void refreshContent() {
        playerData = EventSchedules.getPrimaryConfig();

        // Clearing pinnedTable removes the previous scroll pane and arrow table before the new
        // ones are added.
        pinnedTable.clearChildren();

        pageTable = new Table();

        // Each page is exactly one graphics width and height, so page n starts at n times the
        // width, which the scroll arithmetic relies on.
        pageTable.add(wrapCard(new MountainCard(this, BattleMode.MOUNTAIN_SUMMIT))).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pageTable.add(wrapCard(new MountainCard(this, BattleMode.MOUNTAIN_CAVES))).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        scrollPane = new MountainScrollPane(this, pageTable);
        // Removing the scroll pane's listeners drops its drag and fling handling, leaving the
        // arrows as the way to change page.
        scrollPane.clearListeners();
        scrollPane.setOverscroll(false, false);


        // The old indicator's parent table is removed from mainStack so indicators do not pile up
        // across refreshes.
        if (pageIndicator != null && pageIndicator.getParent() != null) {
            pageIndicator.getParent().remove();
        }
        pageIndicator = new BulletPointIndicator(skin, 2);
        // Syncs the bullets to currentPage, which may already be 1 from the constructor or the
        // arrows.
        pageIndicator.onPageChanged(currentPage);


        pinnedTable.add(scrollPane).expand().fill();

        Table indicatorTable = new Table();
        indicatorTable.add(pageIndicator).expand().bottom().padBottom(UiIconPaths.dp30 / 2.0f);


        mainStack.add(indicatorTable);


        nextButton = WidgetFactory.arrowButton(skin, false);
        nextButton.addListener(new NextPageListener(this));


        prevButton = WidgetFactory.arrowButton(skin, true);
        prevButton.addListener(new PrevPageListener(this));

        // With two pages, next shows only on page 0 and previous only on page 1.
        nextButton.setVisible(currentPage <= 0);
        prevButton.setVisible(currentPage > 0);

        Table arrowTable = new Table();
        arrowTable.setFillParent(true);
        arrowTable.add(prevButton).size(UiIconPaths.scaleDp(45), UiIconPaths.scaleDp(50));
        // An empty expanding cell pushes the two arrows to opposite edges of the full-size arrow
        // table.
        arrowTable.add().expandX();
        arrowTable.add(nextButton).size(UiIconPaths.scaleDp(45), UiIconPaths.scaleDp(50));
        pinnedTable.addActor(arrowTable);
    }

    @Override
    protected final Table createFooter() {
        Table result = new Table();
        DistanceFieldLabel title = WidgetFactory.contentLabelColoredAligned(UiResources.mountainFooterInfo, 14, "bright_blue", Align.center);
        result.add(title).expandX().fillX().pad(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));

        return result;
    }

    /**
     * Stacks a bevel frame over the mountain card
     */
    private Stack wrapCard(MountainCard mountainCard) {
        Stack result = new Stack();
        result.add(mountainCard);
        result.add(WidgetFactory.bevelFrame(skin));

        return result;
    }

    public static CharSequence getMountainTitle(BattleMode mode) {
        switch (mode) {
            case MOUNTAIN_CAVES:
                return UiResources.mountainCavesTitle;
            case MOUNTAIN_SUMMIT:
                return UiResources.mountainSummitTitle;
            default:
                return "";
        }
    }

    @Override
    public void show() {
        super.show();
        // Starts the mountain music each time the screen is shown.
        SupportUtils.game.getSoundManager().playMusic(FrameSequences.getPath("mountain_music"));
    }

    public static TintedImage createBackground(BattleMode mode) {
        // Caves use the ice cave environment; every other mode uses titan falls.
        EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(mode == BattleMode.MOUNTAIN_CAVES ? BattleMapType.ICE_CAVE : BattleMapType.TITAN_FALLS);
        if (data.atlasRegion.getAtlasPath() != null) {
            // Loads the environment's display assets before get, so the atlas is loaded when it is
            // fetched.
            SupportUtils.game.getAssetManager().loadDisplay(data, ModeConstants.FIRST);
            TextureAtlas bgAtlas = SupportUtils.game.getAssetManager().get(data.atlasRegion.getAtlasPath(), TextureAtlas.class);
            AtlasRegion bgRegion = bgAtlas.findRegion(data.atlasRegion.getRegionName());
            TextureRegionDrawable bgDrawable = new TextureRegionDrawable(bgRegion);
            // The drawable is named atlas path, colon, region name.
            bgDrawable.setName(data.atlasRegion.getAtlasPath() + ":" + data.atlasRegion.getRegionName());
            TintedImage bgImage = new TintedImage(bgDrawable, Scaling.stretch);
            bgImage.setTinted(true);
            return bgImage;
        }
        // With no atlas path, null is returned instead of an image.
        return null;
    }




}
