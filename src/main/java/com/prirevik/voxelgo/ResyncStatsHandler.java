package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.StatsLoader;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.network.messages.GetUpdatedStats;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.util.UserPreference;

/**
 * Rebuilds the local player from a full server resync and then fires change events for the flags
 * it compared before and after.
 */
final class ResyncStatsHandler implements MessageListener
{
	private GameClient owner;
	
	@Override
	public final void onReceive(Connection connection, Message message)
	{
		ResyncData msg = (ResyncData) message;

		// While a battle screen is on the stack the resync is not applied; the message is dropped
		// here and BattleScreen.dispose asks for it again (suspended).
		if (this.owner.screenManager.hasScreen(BattleScreen.class))
		{
			this.owner.setSuspended(true);
			return;
		}

		// These three values are captured before the player object is replaced, because afterwards
		// only the new state can be read. The first resync builds the first player: none before it.
		final PlayerData oldPlayer = this.owner.player;
		final boolean wasDiamondMember = oldPlayer != null && oldPlayer.getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS) > 0;
		final int oldVip = oldPlayer == null ? msg.userInfo.basicInfo.vipLevel : oldPlayer.getVipLevel();
		final long oldDiamonds = oldPlayer == null ? 0L : oldPlayer.getResource(ResourceType.DIAMONDS);
		
		// This replaces the player object, so any reference to the old player held elsewhere no
		// longer sees updates.
		this.owner.player = MessageConverter.buildBattleState(msg.userInfo, msg.userExtra, "resync");
		this.owner.resyncVersion = msg.resyncVersion;
		this.owner.loginInfo = msg.privateUserInfo;
		this.owner.player.setFacebookId(msg.privateUserInfo.facebookId);
		this.owner.player.applyState(msg.stateData);
		// The player's own settings: the store is "UserPrefs_" + id (as PushNotificationManager reads
		// it), the server's values the resync's state values that SettingsSync reported.
		UserPreference.loadForUser(this.owner.player.getId(), Gdx.app.getPreferences("UserPrefs_" + this.owner.player.getId()), msg.stateData);
		this.owner.player.setMailMessages(msg.mailMessages);

		this.owner.chatManager.updateName(this.owner.player.getDisplayName2());

		this.owner.refreshView();

		MessageConverter.mergeItems(this.owner.player.getItemMaps(), msg.itemMap);
		MessageConverter.mergeCharacters(this.owner.player.getObjectStates(), msg.allContests);
		MessageConverter.mergeHeroes(this.owner.player.getPortalLordsMap(), msg.allFactionEvents);

		EventSchedules.loadEvents(msg.specialEvents, this.owner.player.getShardId());
		DailySignin.resetSigninIfExpired(this.owner.player);
		EventBus.send(EffectFactory.createGlobalEvent());

		this.owner.tournamentResults.clear();
		for (RoyalTournamentResult result : msg.royalTournamentResults)
		{
			this.owner.tournamentResults.put(result.cohortID, result);
		}

		// The event fires only when membership flips between none and some days, not when the
		// count of days changes.
		if (wasDiamondMember != this.owner.player.getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS) > 0)
		{
			EventBus.send(EffectFactory.createSlotState(this.owner.player, BattleFeature.MONTHLY_DIAMONDS));
		}
		
		if (oldVip != this.owner.player.getVipLevel())
		{
			EventBus.send(EffectFactory.createSlotState(this.owner.player, BattleFeature.VIP));
		}
		
		if (oldDiamonds != this.owner.player.getResource(ResourceType.DIAMONDS))
		{
			EventBus.send(EffectFactory.createSlotState(this.owner.player, BattleFeature.DIAMONDS));
		}
		
		// The pending marker is cleared before handle so that code it runs does not see this
		// resync as still outstanding.
		this.owner.fireEvent(ResyncData.class);
		this.owner.handle(msg);

		BaseScreen top = this.owner.screenManager.getTopScreen();
		if (top != null)
		{
			top.refresh();
		}

		// After each resync the client reports its cached stat file versions so that the server
		// can send only the stat files that changed.
		GetUpdatedStats updateMsg = new GetUpdatedStats();
		updateMsg.statVersions.putAll(StatsLoader.getCachedFileVersions());
		this.owner.getNetwork().send(updateMsg);
	}

	ResyncStatsHandler(final GameClient owner)
	{
		this.owner = owner;
	}
}
