/*
 * Contract for a chat row widget: set a guild entry, optionally animated, then read back its actor
 * and entry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

public interface ChatEntry {
	void setMessage(GuildEntry entry, boolean animate);

	Actor getActor();

	GuildEntry getMessage();
}
