/*
 * A reward summary for a hero XP grant: getRewards reports a single HERO_XP entry taken from the
 * stored hero, getTitle returns a fixed title, and close passes the stored hero and callback to
 * ServerRequests.maxAscendHeroes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.QuestProgress;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;
import java.util.Map;

final class HeroXpGrant implements RewardSummary {

	private QuestProgress hero;
	private GameCallback amount;

	HeroXpGrant(QuestProgress heroToLevel, GameCallback amount2) {
		this.hero = heroToLevel;
		this.amount = amount2;
	}

	@Override
	public final void close() {
		ServerRequests.maxAscendHeroes(this.hero, this.amount);
	}

	@Override
	public final Map<ResourceType, Integer> getRewards() {
		Map map = new EnumMap<>(ResourceType.class);
		// The (int) cast narrows the hero's timestamp so it fits the map's Integer value.
		map.put(ResourceType.HERO_XP, (int) this.hero.timestamp);
		return map;
	}

	@Override
	public final CharSequence getTitle() {
		return UiResources.heroXpTitle;
	}
}
