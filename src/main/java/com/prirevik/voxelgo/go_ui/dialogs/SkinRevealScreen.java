/*
 * Hero reveal variant for a skin. It swaps the title, labels the screen with the skin item's name,
 * and builds the preview from UnitData that carries the skin as equipment.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class SkinRevealScreen extends HeroRevealScreen {

    private LootItemKind skinItem;

    public SkinRevealScreen(LootItemKind skin, UnitType unitType, String unlocker) {
        // Passes null as the title, so HeroRevealScreen builds no subtitle row.
        this(skin, unitType, null, false);
    }

    private SkinRevealScreen(LootItemKind skin, UnitType unitType, String unlocker, boolean addCancelButton) {
        super("NewSkinScreen", unitType, unlocker, false);
        this.skinItem = skin;
    }

    @Override
    protected final LocalizedText getTitleText() {
        return UiResources.spriteSlot378;
    }

    @Override
    protected final HeroPreview createHeroCard(UnitType hero) {
        // Called from buildUi after the constructor has stored skinItem, so the equipment is set
        // when the preview is created.
        UnitData data = new UnitData();
        data.setUnitType(hero);
        data.setEquipment(this.skinItem);
        return new HeroPreview(skin, data, 0.5f);
    }

    @Override
    protected final String getHeroName(UnitType hero) {
        return DisplayStringUtil.itemNamePlain(this.skinItem);
    }
}
