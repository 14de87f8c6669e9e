/*
 * Fills a single table row with hero portraits for the given units, each made by the
 * UnitSlotProvider. Units that are null or of DEFAULT type get no portrait. The battle mode sets
 * the bottom padding, and in EXPEDITION it hides the bars of units whose minimum stat is zero. The
 * portraits are kept in a list so refreshSlots can update their aspect icons later.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of hero portrait slots
 */
public final class UnitRowTable extends Table {
  private float slotSize;
  private AtlasSkin context;
  private UnitSlotProvider slotSource;
  private LineupType displayMode;
  /**
   * Holds every portrait added to the row, in order, for refreshSlots.
   */
  private List<HeroPortrait> slots;

  public UnitRowTable(final AtlasSkin ctx, final UnitSlotProvider src) {
    this(ctx, LineupType.DEFAULT, src);
  }

  public UnitRowTable(final AtlasSkin ctx, final LineupType pref, final UnitSlotProvider src) {
    super();
    this.context = ctx;
    this.slotSource = src;
    this.displayMode = pref;
    this.slots = new ArrayList<HeroPortrait>();
  }

  public final void setUnits(final Iterable<UnitData> someUnits, final BattleMode app, final boolean isSelectable, final float slotSize, final float pad) {
    this.slotSize = slotSize;
    // Old cells and the slot list are cleared so each call rebuilds the row from scratch.
    this.clearChildren();
    slots.clear();

    // Copying the units into a list lets them be walked more than once.
    final List<UnitData> sortedUnits = new ArrayList<UnitData>();
    for (UnitData unit : someUnits) {
      sortedUnits.add(unit);
    }
    for (UnitData unit : sortedUnits) {
      if (unit != null) {
        UnitStats.getClassInfo(unit.getUnitType());
        BattleSide defaultFacing = BattleSide.FRONT;
      }
    }

    // Bottom pad is (slotSize * scale - slotSize) / 2; for a slotSize of 100, EXPEDITION (1.3)
    // gives 15, CRYPT (1.2) gives 10, and any other mode (1.1) gives 5.
    float heightPadScale = 1.1f;
    switch (app) {
      case EXPEDITION:
        heightPadScale = 1.3f;
        break;
      case CRYPT:
        heightPadScale = 1.2f;
        break;
      default:
        break;
    }

    for (UnitData ud : sortedUnits) {
      // Null units and units of DEFAULT type are skipped and get no cell.
      if (ud != null && ud.getUnitType() != UnitType.DEFAULT) {
        final HeroPortrait slot = slotSource.createSlot();
        slot.setHero(ud, app, isSelectable);
        if (app == BattleMode.EXPEDITION) {
          // Only in EXPEDITION mode does a zero minimum stat hide the portrait's bars.
          if (ud.getStatMin(BattleMode.EXPEDITION) == 0) {
            slot.hideBars(true);
          }
        }
        // A rank badge, drawn in this table's display mode, is added only for units whose faction
        // is not DEFAULT.
        if (ud.getFaction() != HeroClass.DEFAULT) {
          slot.setRankBadge(true, ud, this.displayMode);
        }
        slots.add(slot);
        this.add(slot).size(slotSize).padRight(pad).padBottom((slotSize * heightPadScale - slotSize) / 2);
      }
    }
  }

  public final void refreshSlots(final boolean isSelectable) {
    for (HeroPortrait slot : slots) {
      // Relies on setHero having given every listed portrait a hero.
      slot.setAspectIcon(true, UnitStats.getUnitGroup(slot.getHero().getUnitType()));
    }
  }
}
