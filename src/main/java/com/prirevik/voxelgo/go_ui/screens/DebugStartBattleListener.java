/*
 * Builds a sample hero and a preview essence progression in memory, then shows the essence choice
 * dialog for them. The dialog's click listener is DebugBattleDialogListener, so the sample data
 * never reaches the server.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.EssenceChoiceDialog;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DebugStartBattleListener extends ChangeListener {

    private DebugScreen screen;

    DebugStartBattleListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Sample hero: DARK_MAGICAL_GIRL at level 1, GREEN rarity and 2 stars, with white and
        // green upgrade levels both set to 1.
        UnitData unitData = new UnitData();
        unitData.setUnitType(UnitType.DARK_MAGICAL_GIRL);
        unitData.setLevel(1);
        unitData.setRarity(RarityTier.GREEN);
        unitData.setStars(2);
        unitData.setUpgradeLevel(ItemRarity.RARITY_WHITE, 1);
        unitData.setUpgradeLevel(ItemRarity.RARITY_GREEN, 1);
        EssenceProgression essenceProgression = new EssenceProgression();
        // Marks the progression as a preview before it is handed to the dialog.
        essenceProgression.preview = true;
        // One boxed Integer of 1 is reused as the count for all three items.
        Integer num = 1;
        // Items are found by constant name through EnumParser.lookup, so a renamed LootItemKind is
        // only seen at run time.
        essenceProgression.itemCounts.put(EnumParser.lookup(LootItemKind.class, "ADVENTURERS_MORSEL"), num);
        essenceProgression.itemCounts.put(EnumParser.lookup(LootItemKind.class, "ALCHEMY_COST_RESET"), num);
        essenceProgression.itemCounts.put(EnumParser.lookup(LootItemKind.class, "ALTHEYAS_BLESSING"), num);
        // The sample progression costs 1000 gold, the only resource entry.
        essenceProgression.resourceCosts.put(ResourceType.GOLD, 1000);
        // Uses the owning screen's skin, passes false, and hands in a DebugBattleDialogListener
        // that points back to this listener.
        new EssenceChoiceDialog(this.screen.skin, unitData, essenceProgression, false, new DebugBattleDialogListener(this)).show();
    }
}
