/*
 * Reacts to an item selection by re-laying out the equipment panel and the scrolled content, then
 * scrolling. During the equip tutorial step it scrolls to the origin, with no slot to the full
 * content height, and with a slot to just short of that height. In the slot case it also tells the
 * tutorial that the equip button is visible. In all three cases the HUD is refreshed afterwards.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.ItemSelectListener;
import com.prirevik.voxelgo.network.messages.SlotNumber;

// VGO
final class ScrollToEquipCallback implements ItemSelectListener {
    private HeroDetailScreen screen;

    ScrollToEquipCallback(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onItemSelected(final UnitData unitData, final SlotNumber sn) {
        // Layout runs before any scroll, so the content height read below reflects the panel's
        // current size.
        final WidgetGroup widgetGroup = (WidgetGroup) this.screen.scrollPane.getWidget();
        this.screen.equipmentPanel.layout();
        widgetGroup.layout();
        this.screen.scrollPane.layout();
        if (TutorialManager.isActive(ActionType.EQUIP_STEP)) {
            this.screen.scrollPane.scrollTo(0.0f, 0.0f, 0.0f, 0.0f);
        } else if (sn == null) {
            this.screen.scrollPane.scrollTo(0.0f, widgetGroup.getHeight(), 0.0f, 0.0f);
        } else {
            this.screen.scrollPane.scrollTo(0.0f, widgetGroup.getHeight() - UiIconPaths.heightPercent(48.0f), 0.0f, 0.0f);
            EventBus.send(EffectFactory.createTutorialEvent(this.screen.player, TutorialEventType.EQUIP_BUTTON_VISIBLE));
        }
        this.screen.refreshHud();
    }
}
