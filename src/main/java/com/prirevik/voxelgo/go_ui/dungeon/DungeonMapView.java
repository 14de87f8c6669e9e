/*
 * Shows a dungeon map in a scroll pane over a tiled background with edge shadows. A hero marker
 * (the minimap) sits on the map, and overlay buttons handle recentering, the blacksmith with its
 * countdown, and an optional exit from full screen. Tile events reach MapScrollHandler, which
 * centers once on the dungeon start, and position updates arrive through onPositionChanged. Both
 * set a tile target in targetX and targetY, which applyScroll turns into a pane scroll and a
 * marker position. Each layout pass re-runs applyScroll without animation, so the marker follows
 * the map while the pane stays put.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.screens.ScrollListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

public final class DungeonMapView extends Table implements ScrollListener {

    /**
     * Padding around the map stack inside the scrolled table; scroll targets add the same amounts
     * because the pane scrolls in that padded table's coordinates.
     */
    float padX = 0;
    float padY = 0;

    boolean animated = true;
    /**
     * True until MapScrollHandler has done its one centering on the dungeon start tile.
     */
    boolean pendingCenter = true;

    ScrollCallback listener;

    DungeonInstance dungeon;
    MinimapWidget minimap;
    ScrollPane scrollPane;
    DungeonMapGroup mapView;

    private Button blacksmithButton;
    private Label timerButton;
    private CountdownListener timerCallback;
    Button mapButton;
    private Button fullscreenButton;

    private float targetX;
    private float targetY;

    public DungeonMapView(AtlasSkin context, DungeonInstance dungeon, ScrollCallback listener, float xPad, float yPad, VisibleClickListener smallScreenButton) {
        this.listener = listener;
        this.dungeon = dungeon;

        padX = xPad;
        padY = yPad;

        addListener(new ZoomScrollListener(this));

        // The marker shows the strongest eligible hero of the dungeon lineup, which is null when
        // none qualifies.
        minimap = new MinimapWidget(context, findBestMinimapData());
        Table minimapTable = new MinimapLayoutTable(this);

        minimapTable.setFillParent(true);
        minimapTable.addActor(minimap);

        scrollPane = new ScrollPane(null) {
            @Override
            protected void addScrollListener() {
                // Adds no wheel listener: the wheel belongs to ZoomScrollListener.
            }
        };
        scrollPane.setOverscroll(true, true);

        mapView = new DungeonMapGroup(context, this.dungeon, new MapScrollHandler(this), false);
        mapView.addListener(new MapGestureListener(this));

        Table shadow = new Table();

        shadow.add(new Image(context.getDrawable("common/common/shadow_left"))).expand().fill();
        shadow.add(new Image(context.getDrawable("common/common/shadow_right"))).expand().fill();

        Stack mainStack = new Stack();

        mainStack.add(new Image(context.getTiledDrawable("external_dungeon/external_dungeon/dungeon_background")));
        mainStack.add(shadow);

        // mainStack is added as a plain child rather than a cell, so only mapStack takes part in
        // the table's cell layout.
        Table centerTable = new StackBoundsTable(this, mainStack);

        centerTable.addActor(mainStack);

        Stack mapStack = new Stack();

        mapStack.add(mapView);
        mapStack.add(minimapTable);

        // The equal padding on each side is why applyScroll and scrollToTile add padX and padY to
        // the scroll target.
        centerTable.add(mapStack).padLeft(padX).padRight(padX).padBottom(padY).padTop(padY);

        scrollPane.setActor(centerTable);

        blacksmithButton = WidgetFactory.imagePillButton(context, "external_dungeon/external_dungeon/Blacksmith_white", StandardButtonStyle.BLUE);

        long blacksmithEnd = DungeonHelper.getBlacksmithEnd(SupportUtils.game.getUser());

        timerButton = WidgetFactory.counterLabel(blacksmithEnd, LabelStyleType.Button, 10, "white");
        timerCallback = new OwnerToggleListener(this);
        ((CountdownLabel)timerButton).setListener(timerCallback);
        blacksmithButton.addListener(new EpicDungeonClickListener(this, context));
        mapButton = WidgetFactory.imagePillButton(context, "external_dungeon/external_dungeon/player_map_icon", StandardButtonStyle.BLUE);
        mapButton.addListener(new PanelClickListener(this));
        mapButton.setTutorialName(TutorialTarget.RECENTER_DUNGEON_BUTTON.name());

        // Added before the scroll pane and buttons, so it is drawn first and sits behind
        // everything as a black backdrop.
        Image bg = WidgetFactory.whiteSquareRgba(context, 0, 0, 0, 1.0f);

        bg.setFillParent(true);

        addActor(bg);

        add(scrollPane).expand().fill();
        addActor(mapButton);
        addActor(blacksmithButton);
        addActor(timerButton);

        // The blacksmith button and timer stay visible only in an epic dungeon whose blacksmith
        // end time is still in the future.
        if (this.dungeon.getConfig() != BattleMode.DUNGEON_EPIC || blacksmithEnd <= TimeUtil.serverNow()) {
            setButtonsVisible(false);
        }

        if (smallScreenButton != null) {
            fullscreenButton = WidgetFactory.imagePillButton(context, "external_dungeon/external_dungeon/exit_full_screen", StandardButtonStyle.BLUE);
            fullscreenButton.addListener(smallScreenButton);
            addActor(fullscreenButton);
        }
    }

    @Override
    public void layout() {
        super.layout();

        if (fullscreenButton != null) {
            // In dp from the bottom, the column runs exit 10 to 50, recenter 60 to 100, blacksmith
            // 110 to 150, and the timer box 73 to 113 on the blacksmith's right edge, all 50 dp in
            // from the right.
            fullscreenButton.setBounds(getWidth() - UiIconPaths.scaleDp(50), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
            mapButton.setBounds(getWidth() - UiIconPaths.scaleDp(50), fullscreenButton.getTop() + UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
            blacksmithButton.setBounds(getWidth() - UiIconPaths.scaleDp(50), mapButton.getTop() + UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
            timerButton.setBounds(blacksmithButton.getRight() - UiIconPaths.scaleDp(40), blacksmithButton.getTop() - UiIconPaths.scaleDp(77), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
        } else {
            // Without the exit button, recenter sits at 40 to 80 dp and the blacksmith ends 20 dp
            // below the top, with the timer box in the 40 dp just below it.
            mapButton.setBounds(getWidth() - UiIconPaths.scaleDp(50), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
            blacksmithButton.setBounds(getWidth() - UiIconPaths.scaleDp(50), getHeight() - UiIconPaths.scaleDp(60), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
            timerButton.setBounds(blacksmithButton.getRight() - UiIconPaths.scaleDp(40), blacksmithButton.getTop() - UiIconPaths.scaleDp(80), UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(40));
        }

        // Re-running the scroll without animation after each layout keeps the marker on the target
        // when tile sizes or bounds change, without moving the pane.
        applyScroll(false);
    }

    public void enableAutoCenter() {
        animated = true;
    }

    final void setScrollTarget(float x, float y) {
        this.targetX = x;
        this.targetY = y;

        applyScroll(animated);
    }

    final void applyScroll(boolean animated) {
        // The vector comes from a pool and is returned at the end, so it must not be kept past
        // this method.
        Vector2 position = mapView.toScreen(targetX, targetY, GdxPools.obtainVector2());

        // The y offset is half of two tile heights less 0.4389 of one: a 100-unit tile gives (200
        // - 43.89) / 2 = 78.055 added to the converted y.
        position.add((DungeonMapGroup.getTileWidth() - DungeonMapGroup.getTileWidth()) / 2, ((DungeonMapGroup.getTileHeight() * 2)  - (DungeonMapGroup.getTileHeight() * 1.33f * 0.33f)) / 2);

        if (animated) {
            // Scroll coordinates live in the padded table, so pads and a 10 dp lift are added; the
            // tile-sized rectangle is centered on both axes.
            scrollPane.scrollTo((position.x) + (padX), (position.y) + (padY) + UiIconPaths.scaleDp(10), DungeonMapGroup.getTileWidth(), DungeonMapGroup.getTileHeight(), true, true);
        }

        // The marker lives in the same stack as the map, so it takes the unpadded position.
        minimap.setPosition(position.x, position.y);

        GdxPools.freeVector2(position);
    }

    public void setInteractive(boolean interactive) {
        mapView.setTilesDimmed(interactive);
    }

    public DungeonMapGroup getMapView() {
        return mapView;
    }

    @Override
    public void onPositionChanged(float x, float y) {
        // Called as a ScrollListener; the marker always follows, while the pane moves only when
        // animated is true.
        setScrollTarget(x, y);
    }

    public void refreshMinimap() {
        minimap.setMapData(findBestMinimapData());
    }

    public void scrollToTile(int x, int y) {
        // Same offset as applyScroll, but it always animates the pane and leaves the target and
        // the marker unchanged.
        Vector2 position = mapView.toScreen(x, y, GdxPools.obtainVector2());

        position.add((DungeonMapGroup.getTileWidth()  - DungeonMapGroup.getTileWidth()) / 2, ((DungeonMapGroup.getTileHeight() * 2) - (DungeonMapGroup.getTileHeight() * 1.33f * 0.33f)) / 2);

        scrollPane.scrollTo(position.x + padX, position.y + padY + UiIconPaths.scaleDp(10), DungeonMapGroup.getTileWidth(), DungeonMapGroup.getTileHeight(), true, true);

        GdxPools.freeVector2(position);
    }

    public void setButtonsVisible(boolean visible) {
        timerButton.setVisible(visible);
        blacksmithButton.setVisible(visible);
    }

    public void refreshTimer() {
        long blacksmithEnd = DungeonHelper.getBlacksmithEnd(SupportUtils.game.getUser());

        ((CountdownLabel)timerButton).setEndTime(blacksmithEnd);

        // Same rule as the constructor: only an epic dungeon shows the buttons.
        setButtonsVisible(dungeon.getConfig() == BattleMode.DUNGEON_EPIC && blacksmithEnd > TimeUtil.serverNow());
    }

    /**
     * Picks, from the lineup used for this dungeon's mode and boss, the unit with the highest
     * power among those the player has and whose getStatMin for this mode is non-zero; returns
     * null if none qualify.
     */
    private UnitData findBestMinimapData() {
        PlayerData playerData = SupportUtils.game.getUser();
        // Starting at -1 lets a unit with power 0 still be chosen.
        int highestPower = -1;
        UnitData highestPowerUnit = null;

        for (UnitType type : playerData.getLineup(DungeonHelper.getLineupType(dungeon.getConfig(), dungeon.getBossType())).heroes) {
            UnitData unit = playerData.getUnitData(type);

            if (unit != null && unit.getStatMin(dungeon.getConfig()) != 0) {
                // Strictly greater, so ties keep the earlier unit: powers 500, 800, 800 pick the
                // first 800.
                if (unit.getPower() > highestPower) {
                    highestPower = unit.getPower();
                    highestPowerUnit = unit;
                }
            }
        }

        return highestPowerUnit;
    }
}
