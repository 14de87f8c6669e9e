/*
 * Requirement met for every player once the content's highest chapter reaches the given chapter;
 * the player is not consulted.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.Player;

public class ServerHasChapter extends BooleanRequirement
{
	private int chapter;
	
	public ServerHasChapter(int chapter)
	{
		this.chapter = chapter;
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		return (ContentHelper.getContentStats().getMaxChapter() >= this.chapter);
	}
}
