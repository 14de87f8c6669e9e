/*
 * Bundles a player's account, world, name, title, level, rank and VIP data with mail slots,
 * notification values, localized texts and action errors into one object filled by the
 * constructor. Only formatVipLevel computes anything: it turns the current VIP stats into display
 * text. The next-VIP stats and formatter are exposed as public fields for callers to use
 * themselves.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.NotificationType;
import com.prirevik.voxelgo.errors.ActionError;

public final class PlayerSummary {
	public final ArenaType account;
	public final ResourceType world;
	public final String name;
	public final String title;
	private String tag;
	private MailType slotOne;
	private MailType slotTwo;
	private MailType slotThree;
	private MailType slotFour;
	private MailType slotFive;
	private NotificationType startTime;
	private NotificationType endTime;
	private LocalizedText coinsText;
	private LocalizedText gemsText;
	private LocalizedText energyText;
	public final ActionError lineOne;
	public final ActionError lineTwo;
	public final ActionError lineThree;
	public final ActionError lineFour;
	public final UnlockFeature level;
	public final AttackType rank;
	public final BonusType vipStats;
	/**
	 * Private and set from the constructor's vip argument; it is reached only through
	 * formatVipLevel.
	 */
	private final LocalizedText vipFormatter;
	public final BonusType nextVipStats;
	public final LocalizedText nextFormatter;

	private BattleMode session;	
	private ScreenId view;

	/**
	 * Finds the first level of vipStats with VIPStats.findFirstLevel, reads that level's value for
	 * the same stats, and passes the int to vipFormatter. nextVipStats is not consulted.
	 */
	public final String formatVipLevel() {
		int val = VIPStats.getValue(VIPStats.findFirstLevel(vipStats), vipStats);
		return this.vipFormatter.format(val);
	}

	/**
	 * Parameter names differ from the fields they fill, so the assignments below are the only
	 * guide to which argument lands where.
	 */
	public PlayerSummary(ArenaType account, BattleMode view, ScreenId arena, ResourceType world, String name, String title,
			String tag, UnlockFeature level, AttackType rank, BonusType vipStats, LocalizedText vip,
			BonusType nextVipStats, LocalizedText nextVip, MailType one, MailType two, MailType three, MailType four,
			MailType five, NotificationType caption, NotificationType expQty, LocalizedText expDesc, LocalizedText hpPercent,
			LocalizedText hpDesc, ActionError custom, ActionError equip, ActionError items, ActionError spells) {
		this.account = account;
		// The view argument goes to session, and arena goes to view.
		this.session = view;
		this.view = arena;
		this.world = world;
		this.name = name;
		this.title = title;
		this.tag = tag;
		this.level = level;
		this.rank = rank;
		this.vipStats = vipStats;
		this.vipFormatter = vip;
		this.nextVipStats = nextVipStats;
		this.nextFormatter = nextVip;
		this.slotOne = one;
		this.slotTwo = two;
		this.slotThree = three;
		this.slotFour = four;
		this.slotFive = five;
		// caption and expQty fill startTime and endTime.
		this.startTime = caption;
		this.endTime = expQty;
		// expDesc, hpPercent and hpDesc fill coinsText, gemsText and energyText, in that order.
		this.coinsText = expDesc;
		this.gemsText = hpPercent;
		this.energyText = hpDesc;
		// custom, equip, items and spells fill lineOne to lineFour, in that order.
		this.lineOne = custom;
		this.lineTwo = equip;
		this.lineThree = items;
		this.lineFour = spells;
	}

}
