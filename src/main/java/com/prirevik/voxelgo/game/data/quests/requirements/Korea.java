/*
 * Requirement met when DebugFlags.isEnabled() equals the configured boolean. The 'korea' key
 * defaults to 1, so the data and no-argument constructors both expect it enabled, while 0 expects
 * it disabled.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.combat.DebugFlags;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

public class Korea extends BooleanRequirement
{
	private boolean enabled;
	
	public Korea(QuestDataAccessor data)
	{
		this(data.getInt("korea", 1));
	}
	
	public Korea(int koreanServer)
	{
		this.enabled = koreanServer != 0;
	}
	
	public Korea()
	{
		this.enabled = true;
	}

	@Override
	public final boolean isMet(Player player)
	{
		return DebugFlags.isEnabled() == this.enabled;
	}
}
