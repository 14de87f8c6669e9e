/*
 * Lays out up to six item cards for dungeon keys and trackers, rebuilding them from the user's
 * resource counts. rebuild creates every card but records counts only for the boss and epic keys,
 * then adds just the cards with a positive count, three to a row. Registering with the event bus
 * attaches a dungeon state listener and rebuilds the bar; the constructor registers right after
 * its first rebuild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

/**
 * Dungeon key slots; only slots with a positive count are shown, three per row.
 */
public final class KeyBar extends Table {

    private ItemCard bossKeySlot;
    private ItemCard epicKeySlot;
    /**
     * Parallel to slots: counts[i] decides whether slots[i] is shown.
     */
    private long[] counts;
    private ItemCard[] slots;
    private AtlasSkin context;

    public KeyBar(AtlasSkin skin) {
        this.context = skin;
        rebuild();
        updateManagedListeners(true);
    }

    public final void rebuild() {
        // New arrays and new cards are made on every call, so earlier cards are replaced rather
        // than updated.
        slots = new ItemCard[6];
        counts = new long[6];

        for (int i = 0; i < 6; i++) {
            counts[i] = 0;
        }

        bossKeySlot = new BossKeySlot(this, context, ResourceType.DUNGEON_BOSS_KEY);
        bossKeySlot.setCount(SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_BOSS_KEY));
        counts[0] = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_BOSS_KEY);
        slots[0] = bossKeySlot;

        epicKeySlot = new EpicKeySlot(this, context,ResourceType.DUNGEON_EPIC_KEY);
        epicKeySlot.setCount(SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_EPIC_KEY));
        counts[1] = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_EPIC_KEY);
        slots[1] = epicKeySlot;

        // The four tracker cards at indexes 2 to 5 never get a count here, so their counts stay 0
        // and the display loop skips them.
        ItemCard bossTracker = new BossDungeonAction(this, context, ResourceType.DUNGEON_BOSS_KEY);
        slots[2] = bossTracker;
        ItemCard epicTracker = new EpicDungeonAction(this, context, ResourceType.DUNGEON_BOSS_KEY);
        slots[3] = epicTracker;
        ItemCard endlessTracker = new EndlessDungeonAction(this, context, ResourceType.DUNGEON_BOSS_KEY);
        slots[4] = endlessTracker;
        ItemCard roomTracker = new RoomDungeonAction(this, context, ResourceType.DUNGEON_BOSS_KEY);
        slots[5] = roomTracker;

        clearChildren();

        int displayedCount = 0;
        for (int i = 0; i < 6; i++) {
            if (counts[i] > 0) {
                // Example: with both keys positive, displayedCount goes from 0 to 1 and both cards
                // share one row; a card shown when displayedCount is 3 would start a new row.
                if ((displayedCount != 0) && ((displayedCount % 3) == 0)) {
                    row();
                }
                // Each shown card is 39 scaled dp square, and the negative top and bottom pads
                // pull the rows closer together.
                add(slots[i]).size(UiIconPaths.scaleDp(39f)).expandX().padTop(UiIconPaths.scaleDp(-10f)).padBottom(UiIconPaths.scaleDp(-5f));
                displayedCount++;
            }
        }
    }

    @Override
    protected final void updateManagedListeners(boolean add) {
        if (add) {
            EventBus.registerNamed(getEventID(), SlotState.class, new DungeonStateListener(this));
            // Rebuilding on registration makes the cards show the user's current counts.
            rebuild();
        } else {
            // Unregisters the slot-state listener held under this bar's event ID.
            EventBus.unregisterNamed(getEventID(), SlotState.class);
        }
    }
}
