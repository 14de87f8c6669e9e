/*
 * Vertical table for a list of loot item kinds whose first entry is the defending hero passed to
 * setData. setData and addHeroes replace that list and call rebuild, which clears all children and
 * recreates a detail header plus one panel per item, with dark spacer squares between them. Items
 * that have a crafting recipe get a CraftPanel, which is tracked in stacks; the other items get an
 * ItemSourcePanel. The table acts as the CraftSelectionHost for those panels, exposing the item
 * list, the craft panels, the unit type and the target slot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CryptSquadTable extends Table implements CraftSelectionHost {
    private UnitData owner;
    private CryptSquadListener listener;
    private GearDetailPanel header;
    private boolean compact;
    private AtlasSkin screen;
    /**
     * The first entry is the item given to setData; addHeroes keeps it and appends the new items
     * after it.
     */
    private LinkedList<LootItemKind> heroes;
    /**
     * Holds only the panels for items that have a recipe. It is cleared on each rebuild and read
     * by getSelectedItems.
     */
    private List<CraftPanel> stacks;
    private SlotNumber cryptInfo;
    public CryptSquadTable(AtlasSkin viewContext, LootItemKind defendingHero, UnitData battleState, SlotNumber cryptInfo, boolean compact) {
        this.screen = viewContext;
        this.compact = compact;
        this.heroes = new LinkedList<>();
        this.stacks = new ArrayList<>();

        // This first rebuild runs before any listener can be set, so it never calls onRefresh and
        // the first header gets a null listener.
        this.setData(defendingHero, battleState, cryptInfo);
    }
    public final void setData(LootItemKind defendingHero, UnitData battleState, SlotNumber cryptInfo) {
        // the listener is only notified when the unit or the slot really changed
        boolean hadBattleState = this.owner == null || this.cryptInfo == null || battleState == null || cryptInfo == null || this.owner.getUnitType() != battleState.getUnitType() || this.cryptInfo != cryptInfo;
        this.heroes.clear();
        if (defendingHero != null) {
            this.heroes.add(defendingHero);
        }

        this.owner = battleState;
        this.cryptInfo = cryptInfo;
        this.rebuild(false, hadBattleState);
    }

    private void rebuild(boolean animatePopIn, boolean hadBattleState) {
        this.stacks.clear();
        this.clearChildren();
        // With no items the table is left empty, and the header field keeps whatever the previous
        // rebuild made, or null if none was made.
        if (this.heroes.size() == 0) {
            return;
        }

        this.defaults().expandX().fillX();

        // The header is built with the listener current at this moment; a listener set later only
        // reaches a header made by a later rebuild. In compact mode the header is built but not
        // added, yet the craft panels still receive it.
        this.header = new GearDetailPanel(this.screen, this.owner, this.cryptInfo, this.heroes.getFirst(), this.listener, this);
        if (!this.compact) {
            this.add(this.header).padTop(UiIconPaths.scaleDp(10.0F)).expandX().fillX();
        }

        this.row();
        this.add(WidgetFactory.whiteSquareRgba(this.screen, 0.0F, 0.0F, 0.0F, 0.5F)).size(UiIconPaths.scaleDp(10.0F), UiIconPaths.scaleDp(20.0F)).space(0.0F).padTop(0.0F);
        this.row();
        int i = 0;

        for (LootItemKind hero : this.heroes) {
            Stack itemStack;
            if (CraftingStats.hasRecipe(hero)) {
                itemStack = new CraftPanel(this.screen, this, hero, i, this.header, !this.compact);
                this.stacks.add((CraftPanel) itemStack);
            } else {
                itemStack = new ItemSourcePanel(this.screen, hero);
            }

            this.add(itemStack).padTop(UiIconPaths.scaleDp(-2.0F));
            this.row();
            // Spacers go only between items, never after the last one.
            if (i < this.heroes.size() - 1) {
                this.add(WidgetFactory.whiteSquareRgba(this.screen, 0.0F, 0.0F, 0.0F, 0.5F)).size(UiIconPaths.scaleDp(10.0F), UiIconPaths.scaleDp(20.0F)).space(0.0F).padTop(0.0F);
                this.row();
            }

            ++i;
            // Only the last item's panel is animated, and only when animatePopIn is set.
            if (i >= this.heroes.size() && animatePopIn) {
                UiIconPaths.animatePopIn(itemStack);
            }
        }

        // The empty expanding cell takes the leftover height so the content sits at the top.
        this.add().expandY();
        CryptSquadListener listener = this.listener;
        if (listener != null && hadBattleState) {
            listener.onRefresh();
        }

    }

    public final void setListener(CryptSquadListener listener) {
        this.listener = listener;
    }

    public final ItemSlot2 getHeaderState() {
        // Returns the icon from the header built by the last rebuild that had items.
        return this.header.getItemIcon();
    }

    @Override
    public final LinkedList<LootItemKind> getSelectedHeroes() {
        // Returns the live list, not a copy, so changing it changes what the next rebuild draws.
        return this.heroes;
    }

    @Override
    public final void setSelectionLocked(boolean locked) {
        // The locked flag is passed on as the pop-in animation flag, and the refresh callback is
        // always requested.
        this.rebuild(locked, true);
    }

    @Override
    public final List<CraftPanel> getCraftPanels() {
        return this.stacks;
    }

    /**
     * Collects the chosen item of each craft panel in panel order and skips panels with no
     * selection; items shown in an ItemSourcePanel never appear here.
     */
    public final List<LootItemKind> getSelectedItems() {
        List<LootItemKind> ret = new ArrayList<>();

        for (CraftPanel iis : this.stacks) {
            LootItemKind selected = iis.getSelectedItem();
            if (selected != null) {
                ret.add(selected);
            }
        }

        return ret;
    }

    public final void addHeroes(List<LootItemKind> newHeroes) {
        // An empty list leaves the table untouched and does not rebuild.
        if (newHeroes.isEmpty()) {
            return;
        }

        LinkedList<LootItemKind> addedHeroes = new LinkedList<>();
        // If the table had no items, the first new item becomes the header item. Example: [A] plus
        // [B, C] gives [A, B, C], while [A, X] plus [B] gives [A, B] and drops X.
        if (!this.heroes.isEmpty()) {
            addedHeroes.add(this.heroes.getFirst());
        }

        for (LootItemKind hero : newHeroes) {
            addedHeroes.add(hero);
        }

        // This assigns a new list object, so a list obtained earlier from getSelectedHeroes no
        // longer reflects the table.
        this.heroes = addedHeroes;
        this.setSelectionLocked(false);
    }

    @Override
    public final UnitType getUnitType() {
        return this.owner.getUnitType();
    }

    @Override
    public final SlotNumber getTargetSlot() {
        return this.cryptInfo;
    }
}
