/*
 * Stand-in for the game server's side of the hero and item commands that the client applies
 * itself and sends without waiting (CommandDispatcher.processPlayerCommand): the gear tab's equip,
 * auto-equip and promotions, the stats tab's level-ups, evolve and skill upgrades, a skin put on,
 * the Items screen's sale and use of an item, and a guild shop donation, and a booth's stocking,
 * purchase, refresh, upgrade and removal, and an account flag set (SET_FLAG, kept in the record's
 * UserExtra). The stand-in runs the
 * client's own rules (the helpers that CommandDispatcher calls, from the same tables) on the
 * client's PlayerData built over its record (the heroes as MessageConverter converts a resync's,
 * the record's own UserExtra; the guild's shop as GuildShopInfoHandler wraps it), then keeps the
 * command's hero as MessageConverter sends one and the diamonds and stamina that UserInfo carries,
 * so the next resync agrees. A command the rules refuse is logged; the client
 * refused it too.
 */
package com.prirevik.voxelgo.standin;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.SlotNumber;

final class StandInHeroes {
    private static final Log LOG = LogFactory.getLog(StandInHeroes.class);
    static final Set<Command> COMMANDS = EnumSet.of(Command.EQUIP_ITEM, Command.AUTO_EQUIP_GEAR, Command.PROMOTE_HERO,
            Command.AUTO_PROMOTE, Command.MAX_AUTO_PROMOTE_HERO, Command.ADD_HERO_EXP, Command.BUY_MAX_HERO_EXP,
            Command.EVOLVE_HERO, Command.UPGRADE_SKILL, Command.SET_SKIN, Command.SELL_ITEM, Command.USE_ITEM,
            Command.GUILD_SHOP_DONATE_GEAR, Command.GUILD_SHOP_RESTOCK_ITEM, Command.GUILD_SHOP_BUY_ITEM, Command.REFRESH_GUILD_SHOP_BOOTH,
            Command.GUILD_SHOP_UPGRADE_BOOTH, Command.GUILD_SHOP_REMOVE_ITEM, Command.SET_FLAG);

    private StandInHeroes() {
    }

    /** Applies the command to the player as CommandDispatcher applies it to the client's. */
    static void apply(final StandInPlayer player, final ActionMessage request, final StandInGuild guild) {
        // Not marked loaded, as the client's player is while it loads: its setters tell no screen.
        final PlayerData data = new PlayerData() {
            /** No faction task counts these commands (StandInPortalLords), as with no guild event. */
            @Override
            public long getPortalLordsEventId() {
                return 0L;
            }
        };
        data.setPlayerId(player.getId());
        data.setShardId(player.getShardId());
        data.setVipLevel(player.userInfo.basicInfo.vipLevel);
        data.setResource(ResourceType.DIAMONDS, player.userInfo.diamonds);
        for (HeroData hero : player.userExtra.heroes.values()) {
            data.addUnit(MessageConverter.toBattleUnitData(hero));
        }
        data.loadFromExtra(player.userExtra, "stand-in");
        // The guild shop's rules read the member's role, which the stand-in keeps in its basic info.
        data.setUserGuildRole(player.userInfo.basicInfo.guildRole);
        final UnitData hero = data.getUnitData(request.heroType);
        final Map<ClientEventParam, String> params = request.extra;
        try {
            switch (request.command) {
                case EQUIP_ITEM:
                    HeroProgression.equipItem(hero, request.itemType, SlotNumber.valueOf(params.get(ClientEventParam.SLOT)), data);
                    break;
                case AUTO_EQUIP_GEAR:
                    HeroProgression.autoEquipHero(request.heroType, data);
                    break;
                case AUTO_PROMOTE:
                    HeroProgression.autoEquipAllSlots(request.heroType, data);
                    HeroProgression.promoteHero(hero, data);
                    break;
                case MAX_AUTO_PROMOTE_HERO:
                    final RarityTier target = AdNetwork.tryValueOf(RarityTier.class, params.get(ClientEventParam.LEVEL), RarityTier.DEFAULT);
                    while (hero.getRarity().compareTo(target) < 0) {
                        HeroProgression.autoEquipAllSlots(request.heroType, data);
                        HeroProgression.promoteHero(hero, data);
                    }
                    break;
                case PROMOTE_HERO:
                    HeroProgression.promoteHero(hero, data);
                    break;
                case ADD_HERO_EXP:
                    HeroProgression.buyHeroExpMax(request.heroType, data, "buy hero exp");
                    break;
                case BUY_MAX_HERO_EXP:
                    HeroProgression.buyHeroLevels(request.heroType, data, "buy hero exp max");
                    break;
                case EVOLVE_HERO:
                    HeroProgression.evolveHero(hero, data);
                    break;
                case UPGRADE_SKILL:
                    HeroProgression.upgradeSkill(hero, ItemRarity.valueOf(params.get(ClientEventParam.SKILL)), data,
                            Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case SET_SKIN:
                    HeroProgression.setEquippedItem(data, request.heroType, request.itemType);
                    break;
                case SELL_ITEM:
                    ResourceHelper.sellItem(request.itemType, Integer.parseInt(params.get(ClientEventParam.COUNT)), data);
                    break;
                case GUILD_SHOP_DONATE_GEAR:
                    GuildShopHelper.donateItem(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.TYPE), LootItemKind.DEFAULT),
                            Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case SET_FLAG:
                    final AccountFlag flag = AccountFlag.valueOf(params.get(ClientEventParam.TYPE));
                    data.setAccountFlag(flag, Integer.parseInt(params.get(ClientEventParam.COUNT)) != 0);
                    player.userExtra.flagSettings.put(flag.name(), data.hasAccountFlag(flag));
                    break;
                case GUILD_SHOP_UPGRADE_BOOTH:
                    GuildShopHelper.upgradeShopStat(data, new GuildWrapper(guild.toGuildInfo()), new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE), ShopCategory.DEFAULT),
                            AdNetwork.tryValueOf(GuildShopStat.class, params.get(ClientEventParam.SLOT), GuildShopStat.DEFAULT));
                    break;
                case GUILD_SHOP_BUY_ITEM:
                    GuildShopHelper.purchaseItem(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo), AdNetwork.tryValueOf(ShopCategory.class,
                            params.get(ClientEventParam.TYPE)), shopDrop(params), Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case GUILD_SHOP_REMOVE_ITEM:
                    GuildShopHelper.removeItem(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo), AdNetwork.tryValueOf(ShopCategory.class,
                            params.get(ClientEventParam.TYPE)), shopDrop(params));
                    break;
                case GUILD_SHOP_RESTOCK_ITEM:
                    GuildShopHelper.restockItem(data, new GuildWrapper(guild.toGuildInfo()), new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)), shopDrop(params),
                            Integer.parseInt(params.get(ClientEventParam.COUNT)),
                            AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.MODE), ResourceType.DEFAULT));
                    break;
                case REFRESH_GUILD_SHOP_BOOTH:
                    GuildShopHelper.refreshShop(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)));
                    break;
                default: // USE_ITEM
                    ItemUsage.useItem(data, null, request.itemType, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
            }
        } catch (ClientErrorException e) {
            LOG.info(request.command + " refused for player " + player.getId() + ": " + e.getErrorCode());
        }
        if (hero != null) {
            player.userExtra.heroes.put(request.heroType, MessageConverter.toNetworkUnitData(hero));
        }
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        player.userInfo.basicInfo.stamina = player.userExtra.resourceAmounts.getOrDefault(ResourceType.STAMINA, 0L);
        LOG.info("Player " + player.getId() + " " + request.command + " " + request.heroType + " " + request.itemType
                + (hero != null ? ": level " + hero.getLevel() + " (" + hero.getExperience() + " XP), " + hero.getRarity() : ""));
    }

    /** The guild shop's item or resource that the command names in SLOT, as CommandDispatcher reads it. */
    private static RewardDrop shopDrop(final Map<ClientEventParam, String> params) {
        final RewardDrop drop = new RewardDrop();
        drop.itemType = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.SLOT), LootItemKind.DEFAULT);
        drop.resourceType = AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.SLOT), ResourceType.DEFAULT);
        return drop;
    }
}
