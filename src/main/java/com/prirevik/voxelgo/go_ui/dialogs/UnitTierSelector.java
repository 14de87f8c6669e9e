/*
 * Dialog listing, for one unit type, each rarity tier the player can still reach and the gear stat
 * needed in each slot with the owned count. refresh() clears and rebuilds the whole content table
 * from the current selection fields. StarSelectListener writes those fields and then calls
 * refresh(), which adds a stat detail table directly under the tier that was clicked. When the
 * owned unit is already at the highest available rarity, only a message is shown.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.CryptSquadTable;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class UnitTierSelector extends BaseDialog {

    public UnitTierSelector(UnitType type) {
        super(UiResources.unitTiersTitleFormat.format(DisplayStringUtil.unitName(type)));
        this.unitType = type;

        refresh();

        this.selectedStat = null;
        this.selectedSlot = null;
    }

    /**
     * Package-private so StarSelectListener can trigger a rebuild after changing the selection.
     */
    final void refresh() {
        // Everything is rebuilt on each call, so old tier tables and any detail table are dropped
        // first.
        this.contentTable.clearChildren();

        UnitData ownedUnit = SupportUtils.game.getUser().getUnitData(this.unitType);

        // Tiers above this ordinal are never listed.
        RarityTier rarityFilter = ContentHelper.getContentStats().getMaxRarity();
        // The owned unit already has the highest available rarity
        if (ownedUnit != null && ownedUnit.getRarity().ordinal() >= rarityFilter.ordinal()) {
            Table ontBigT = new Table();
            ontBigT.add(WidgetFactory.contentLabelSized(UiResources.maxRarityReachedText, 18)).center().expand().fill();
            this.contentTable.add(ontBigT);
            this.contentTable.row();
            return;
        }

        RarityTier[] values = RarityTier.getCachedValues();
        int index = 0;

        for (RarityTier rarity : values) {
            // Skips DEFAULT, tiers above the maximum, and tiers below the owned rarity; with no
            // owned unit, every non-DEFAULT tier up to the maximum is listed.
            if (rarity != RarityTier.DEFAULT && rarity.ordinal() <= rarityFilter.ordinal()
                    && (ownedUnit == null || ownedUnit.getRarity().ordinal() <= rarity.ordinal())) {
                Table tierTable = this.buildTierTable(this.unitType, rarity, index);
                this.contentTable.add(tierTable).expandX().fillX();
                this.contentTable.row();
                // index counts only listed tiers, matching the index given to StarSelectListener;
                // for example, if the listed tiers have ordinals 2, 3 and 4, they get indices 0, 1
                // and 2.
                if (this.selectedStat != null && index == this.selectedStar) {
                    CryptSquadTable statTable = new CryptSquadTable(this.skin, this.selectedStat, ownedUnit, this.selectedSlot, true);
                    // Both tables get the wider of their two preferred widths.
                    this.contentTable.add(statTable).expandX().fillX().width(Math.max(tierTable.getPrefWidth(), statTable.getPrefWidth()));
                    this.contentTable.row();
                }

                index++;
            }
        }
    }

    private Table buildTierTable(UnitType unitType, RarityTier tier, int index) {
        Table stackTable = new Table();
        Table itemTable = new Table();

        for (SlotNumber slot : SlotNumber.cachedValues()) {
            LootItemKind stat = UnitStats.getGearStat(unitType, tier, slot);
            ItemSlot2 itemSlot = new ItemSlot2(this.skin, stat);
            // Empty and placeholder kinds are not allowed to show a zero count.
            itemSlot.setAllowZero(stat != LootItemKind.emptyKind && stat != LootItemKind.placeholderKind);
            itemSlot.setAllowOne(true);
            itemSlot.setCount(SupportUtils.game.getUser().getItemCount(stat));
            itemSlot.setDetailsEnabled(true);
            // Highlighting also matches by stat, so a stat that appears in several tiers is
            // highlighted in each of them.
            itemSlot.updateHighlight(this.selectedStat == stat);
            itemSlot.setTouchable(Touchable.enabled);
            itemSlot.addListener(new StarSelectListener(this, stat, slot, index));
            itemTable.add(itemSlot).size(UiIconPaths.widthPercent(10F)).expandX().pad(UiIconPaths.scaleDp(3F)).padLeft(UiIconPaths.scaleDp(15F)).padRight(UiIconPaths.scaleDp(15F));
            // Breaks only when the table has exactly three children, so the first three slots fill
            // one row and all later slots share the second row.
            if (itemTable.getChildren().size == 3) {
                itemTable.row();
            }
        }

        Stack itemStack = WidgetFactory.sunkenPanel(this.skin);
        itemStack.add(itemTable);
        Label starName = WidgetFactory.buttonLabelColored("", 16, "white");
        starName.setText(DisplayStringUtil.unitRarityName(tier));
        // The label colour is looked up in libGDX Colors under the tier's rarity name.
        starName.setColor(Colors.get(UiIconPaths.getRarityName(tier)));
        stackTable.add(starName).expandX();
        stackTable.row();
        stackTable.add(itemStack).expandX();
        return stackTable;
    }

    /**
     * Index among the listed tiers of the clicked slot; it is only read while selectedStat is
     * non-null.
     */
    int selectedStar;
    private UnitType unitType;
    LootItemKind selectedStat;
    SlotNumber selectedSlot;
}
