/*
 * Shows a popup for one dungeon well and lets the player drink from it or close it. A top panel
 * shows a number taken from the dungeon depth. Below it, contentTable is rebuilt by showState for
 * one of three states: UNKNOWN shows the well in its colour with a hint, KNOWN shows the effect,
 * and DRANK shows the effect with only a close button. Both UNKNOWN and KNOWN also get a
 * cancel/drink button row. For a revive effect a hero picker replaces the effect icon, and
 * accepting stays blocked until a hero is chosen. buildEffectPanel sets reviveSelectable and
 * buildButtonRow reads it, so the panel must be built before the row; onConfirm then hands the
 * well, the accepted effect and the chosen hero to the listener.
 */
package com.prirevik.voxelgo.go_ui.windows;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.GameModeLineups;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.UIComponentName;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.screens.DoneCallback;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.DungeonMiscStrings;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * Popup window for well interaction in Dungeons
 */
public class DungeonWellWindow extends BaseWindow {
    
    /**
     * Receives the result in onConfirm; may be null, in which case nothing is reported.
     */
    private DungeonEventListener listener;
    private DungeonInstance dungeon;
    private DungeonEntity well;
    /**
     * Effect accepted by pressing drink; stays null until then, and is reset to null when a revive
     * still needs a hero picked.
     */
    private RoomEffectType wellEffect;
    /**
     * Set by buildEffectPanel each time it runs; buildButtonRow uses it to pick the button label
     * and whether accepting is blocked.
     */
    private boolean reviveSelectable = false;
    private Table contentTable;
    HeroPortrait heroSlot;
    /**
     * Hero chosen in the revive picker; it survives rebuilds, so a later rebuild shows it again in
     * the slot.
     */
    UnitData selectedHero;
    
    /**
     * Which layout showState builds; KNOWN and DRANK both show the effect, but only DRANK drops
     * the drink button.
     */
    enum WellState {
        UNKNOWN, DRANK, KNOWN
    }
    
    /**
     * Builds the fixed top panel first, then fills contentTable once from the computed state.
     */
    public DungeonWellWindow(DungeonEventListener listener, DungeonInstance dungeon, DungeonEntity well) {
        super(UiResources.wellWindowTitle);
        
        this.listener = listener;
        this.dungeon = dungeon;
        this.well = well;
        
        Stack wellCountStack = WidgetFactory.sunkenPanel(uiContext);
        
        final Table wellCountTable = new Table();

        // Shows the depth minus one, so depth 3 shows 2; with no dungeon it shows 0.
        wellCountTable.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.formatInt(dungeon != null ? dungeon.getDepth() - 1 : 0), 14, 1))
                .width(UiIconPaths.widthPercent(83))
                .padTop(UiIconPaths.scaleDp(12))
                .padBottom(UiIconPaths.scaleDp(12));
        wellCountStack.add(wellCountTable);
        rootTable.add(wellCountStack).width(UiIconPaths.widthPercent(85)).top().expand();
        
        rootTable.row();
        
        contentTable = new Table();
        rootTable.add(contentTable);
        
        // Finding the state can use an identify elixir as a side effect, so this call changes
        // dungeon data.
        WellState wellState = getWellState(dungeon, well); 
        showState(wellState);
    }

    /**
     * A null well counts as UNKNOWN. Otherwise a drunk well wins first. A held identify elixir is
     * used before the known checks, so it can turn an unknown well into KNOWN right here.
     * This method is called again from buildEffectPanel, so the elixir check runs on every rebuild.
     */
    private static WellState getWellState(DungeonInstance dungeon, DungeonEntity well) {
        if (well == null) {
            return WellState.UNKNOWN;
        }
        if (well.isActivated()) {
            return WellState.DRANK;
        }
        // areWellsIdentified is read again on the next check, so this call yields KNOWN at once
        // only if the request has already updated the dungeon data.
        if (dungeon.getIdentifyElixirs() > 0 && !dungeon.areWellsIdentified()) {
            ServerRequests.dungeonIdentifyWell(dungeon);
        }
        if (dungeon.areWellsIdentified()) {
            return WellState.KNOWN;
        }
        // Without a full identification, knowledge is checked per well, keyed by the well's count.
        if (dungeon.isWellKnown(well.getCount())) {
            return WellState.KNOWN;
        }
        return WellState.UNKNOWN;
    }

    private void showState(WellState state) {
        // The count picks both the tint and the colour name; a missing well uses index 0.
        int colorIndex = well == null ? 0 : well.getCount();
        
        Color color = DungeonHelper.getCellColor(colorIndex);
        // libGDX Color.toString gives the RRGGBBAA hex, so this builds a "#RRGGBBAA" string for
        // the colour format.
        String colorText = "#" + color.toString();
        String colorName = DisplayStringUtil.colorName(colorIndex);
        
        // Clearing first lets the hero picker and the drink handler call this again without
        // stacking old rows.
        contentTable.clearChildren();
        
        switch (state) {
        case UNKNOWN:
            Image wellImage = new Image(uiContext.getDrawable("external_dungeon/external_dungeon/Minimap_Well_White"));
            wellImage.setColor(color);
            
            Table hintTable = new Table();
            Table labelTable = new Table();
            
            DistanceFieldLabel colorLabel = WidgetFactory.titleLabelSized(DungeonMiscStrings.wellColorFormat.format(colorName, colorText), 16);
            DistanceFieldLabel hintLabel = WidgetFactory.contentLabel(UiResources.wellUnknownHint);
            labelTable.add(colorLabel).left();
            labelTable.row();
            labelTable.add(hintLabel).width(UiIconPaths.widthPercent(60)).padTop(UiIconPaths.scaleDp(5));
            
            hintTable.add(wellImage).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(5));;
            hintTable.add(labelTable);
            
            contentTable.add(hintTable).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
            contentTable.row();
            
            // In this state no effect panel is built, so the row uses whatever reviveSelectable
            // was last set to, false at first.
            contentTable.add(buildButtonRow()).expandX().fillX().pad(UiIconPaths.scaleDp(20)).colspan(2);
            break;
        case KNOWN:
            // The effect panel is built before the button row because it sets reviveSelectable,
            // which the row reads.
            contentTable.add(buildEffectPanel()).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
            contentTable.row();
            contentTable.add(buildButtonRow()).expandX().fillX().pad(UiIconPaths.scaleDp(20));
            break;
        case DRANK:
            contentTable.add(buildEffectPanel()).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
            contentTable.row();
            
            Table closeTable = new Table();
            Button close = WidgetFactory.pillButtonStyled(uiContext, UiResources.closeButton, StandardButtonStyle.BLUE);
            close.addListener(new VisibleClickListener() {
                @Override
                public void onClick(InputEvent event) {
                    dismiss();
                }
            });
            closeTable.add(close).width(UiIconPaths.widthPercent(27)).expandX();
            contentTable.add(closeTable).expandX().fillX().pad(UiIconPaths.scaleDp(20));
            // Gives the close button a name the tutorial system can find, as the drink button gets
            // in buildButtonRow.
            close.setTutorialName(UIComponentName.WELL_WINDOW_CLOSE.name());
            break;
        }
        
        
    }

    /**
     * Builds the effect icon and text, or the revive hero picker in place of the icon, and records
     * in reviveSelectable which one it chose.
     */
    private Table buildEffectPanel() {
        Table wellTable = new Table();
        
        RoomEffectType effect;
        if (well == null) {
            // A missing well is treated as an explosion, the same fallback buildButtonRow and the
            // drink handler use.
            effect = RoomEffectType.EXPLOSION;
        } else {
            effect = DungeonHelper.getWellEffectAt(dungeon, well.getCount());
        }
        
        Image effectImage = new Image(uiContext.getDrawable(UiIconPaths.getBuffIconPath(effect)));
        Table labelTable = new Table();
        
        // The pair's first string is the title and the second is the body text.
        Pair<String, String> wellDesc = DisplayStringUtil.wellEffect(effect, dungeon);
        DistanceFieldLabel title = WidgetFactory.titleLabelAligned(wellDesc.getFirst(), 16, 8);
        DistanceFieldLabel body = WidgetFactory.contentLabelAligned(wellDesc.getSecond(), 12, 8);
        labelTable.add(title).left();
        labelTable.row();
        labelTable.add(body).width(UiIconPaths.widthPercent(60)).padTop(UiIconPaths.scaleDp(5));
        
        WellState wellState = getWellState(dungeon, well);
        // The picker appears only when the well is not drunk, no effect has been accepted yet, and
        // the effect is REVIVE; after drinking, wellEffect is set, so the DRANK rebuild shows the
        // plain icon.
        if (wellState != WellState.DRANK && wellEffect == null && effect == RoomEffectType.REVIVE) {
            reviveSelectable = true;
            
            heroSlot = new HeroPortrait(uiContext);
            if (selectedHero != null) {
                heroSlot.setHero(selectedHero, BattleMode.CAMPAIGN_BASIC, false);
            }
            
            BattleMode mode = dungeon.getMode();
            // In epic dungeons the candidates come from that mode's lineup for the boss; otherwise
            // all of the user's units are offered.
            Iterable<UnitData> heroes = mode == BattleMode.DUNGEON_EPIC ? GameModeLineups.getLineupUnits(mode, dungeon.getBossType(), 
                                                                                                 SupportUtils.game.getUser()) :
                                                                   SupportUtils.game.getUser().getUnits();
            Array<UnitData> filteredHeroes = new Array<UnitData>();
            for (UnitData h : heroes) {
                // Keeps only non-null heroes whose getStatMin for this mode is 0.
                if (h != null && h.getStatMin(mode) == 0) {
                    filteredHeroes.add(h);
                }
            }
            
            LineupType defaultType = DungeonHelper.getLineupType(mode, dungeon.getBossType());
            
            // Callback for when the user selects a hero
            UnitSlotFilter selectListener = new UnitSlotFilter() {
                
                @Override
                public boolean matches(HeroPortrait avatar, UnitData hero, int screenID, boolean removing) {
                    // Stores the pick and rebuilds the KNOWN layout, so the new button row sees
                    // selectedHero set and turns the drink button green; the removing flag is
                    // returned unchanged.
                    selectedHero = hero;
                    heroSlot.setHero(selectedHero, BattleMode.DEFAULT, false);
                    SupportUtils.game.getScreenManager().refreshScreen();
                    showState(WellState.KNOWN);
                    return removing;
                }
            };
            
            // Callback for when the chooser re-sorts its list
            DoneCallback dismissCallback = new DoneCallback() {
                @Override
                public void onDone() {
                }
            };
            
            HeroChooserPanel2 chooser = new HeroChooserPanel2(uiContext, filteredHeroes, selectListener, 
                    dismissCallback, mode, defaultType, false);
            // The chooser's layout is frozen and its tall layout set before its position is
            // updated.
            chooser.freezeLayout(true);
            chooser.useTallLayout(52);
            chooser.updatePosition();
            
            
            heroSlot.setExtraData(RowLayout.DEFAULT);
            // The chooser is attached only as the slot's tutorial handler; it is not added to
            // wellTable.
            heroSlot.setTutorialHandler(chooser);
            heroSlot.activateTutorial(true);
            
            wellTable.add(heroSlot).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(5));;
        } else {
            reviveSelectable = false;
            wellTable.add(effectImage).size(UiIconPaths.scaleDp(60)).padRight(UiIconPaths.scaleDp(5));;
        }
        wellTable.add(labelTable);
        
        return wellTable;
    }

    /**
     * Builds cancel and drink buttons whose look and behaviour depend on reviveSelectable and
     * selectedHero at build time.
     */
    private Table buildButtonRow() {
        boolean reviveEffect = (well == null ? RoomEffectType.EXPLOSION : 
            DungeonHelper.getWellEffectAt(dungeon, well.getCount())) == RoomEffectType.REVIVE;
        
        Table buttonTable = new Table();
        
        Button cancel = WidgetFactory.pillButtonStyled(uiContext, UiResources.cancelButton, StandardButtonStyle.BLUE);
        cancel.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                dismiss();
            }
        });
        
        // Captured once, so the drink handler keeps this value until the row is rebuilt, for
        // example after a hero is picked.
        final boolean disableAccept = reviveSelectable && selectedHero == null;
        
        // The label says revive only when the picker was shown and the effect is REVIVE; otherwise
        // it says drink.
        LocalizedText buttonLabel = (reviveSelectable && reviveEffect ? UiResources.reviveButton : UiResources.drinkButton);
        StandardButtonStyle buttonColor = (disableAccept ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN);
        
        final Button drink = WidgetFactory.pillButtonStyled(uiContext, buttonLabel, buttonColor); 
        drink.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // While blocked, clicking only shows a message; the button still reacts instead of
                // being disabled.
                if (disableAccept) {
                    SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.reviveNeedsHeroMessage);
                } else {
                    if (well == null) {
                        wellEffect = RoomEffectType.EXPLOSION;
                    } else {
                        wellEffect = DungeonHelper.getWellEffectAt(dungeon, well.getCount());
                    }
                    // A revive accepted without the picker, as from the UNKNOWN state, is undone
                    // and the KNOWN layout is shown so a hero can be picked; e.g. UNKNOWN with
                    // REVIVE leads to KNOWN with the picker and a gray button.
                    if (wellEffect == RoomEffectType.REVIVE && !reviveSelectable) {
                        wellEffect = null;
                        showState(WellState.KNOWN);
                    } else {
                        // Accepting switches to DRANK; the effect is not reported here but in
                        // onConfirm.
                        showState(WellState.DRANK);
                        TutorialEvent.fireButtonPressed(drink);
                    }
                }
            }
        });
        drink.setTutorialName(UIComponentName.WELL_WINDOW_DRINK.name());
        
        buttonTable.add(cancel).width(UiIconPaths.widthPercent(27)).expandX();
        buttonTable.add(drink).width(UiIconPaths.widthPercent(27)).expandX();
        
        return buttonTable;
    }

    @Override
    protected final Table buildHeader() {
        final Image icon = new Image(uiContext.getDrawable("external_dungeon/external_dungeon/Well_Icon"));
        Table headerTable = new Table() {
            @Override
            public void layout() {
                super.layout();
                // Bounds are set after super.layout so the table's own layout does not override
                // them; the negative offset places the icon partly outside the header.
                icon.setBounds(-25, -15, UiIconPaths.scaleDp(140), UiIconPaths.scaleDp(140));
                icon.layout();
            }
        };
        headerTable.addActor(icon);
        return headerTable;
    }

    @Override
    protected final void onConfirm() {
        if (listener != null) {
            listener.onRewardReceived(well, wellEffect, selectedHero);
        }
    }
}
