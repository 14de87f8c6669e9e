/*
 * Static rules for the in-game traders, driven by state stored on the Player. The black market and
 * peddler appear by chance as stamina is spent: updateMerchants rolls each one and, on a find,
 * opens an expiry window and a cooldown, and for diamond-unlocked ones arms a one-hour free
 * refresh that refreshTrader's VIP mode later uses up. refreshTrader lets a due refresh through at
 * no cost and otherwise charges currency, an item or that free refresh. Five daily trader types
 * carry hero slots, checked against the eligible heroes, heroes already placed and a per-slot
 * cooldown.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.DebugUtil;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MerchantSettingType;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.PairState;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MerchantManager {
    
    /**
     * Instances only hold these two strings; the static methods below read neither.
     */
    public final String refreshKey;
    public final String displayName;
    
    public MerchantManager(final String refreshKey, final String displayName) {
        this.refreshKey = refreshKey;
        this.displayName = displayName;
    }
    
    /**
     * Key of the player's string counter that numbers paid refreshes for this type; WAR_SHOP and
     * any other unlisted type fall to the default key, so they share one counter.
     */
    public static String getRefreshKey(final MerchantType type) {
        switch(type) {
            case CRYPT: {
                return "refresh_cryptTrader";
            }
            case BATTLE_ARENA: {
            	return "refresh_battleTrader";
            }
            case EXPEDITION: {
            	return "refresh_expeditionTrader";
            }
            case BLACK_MARKET: {
                return "refresh_blackMarketTrader";
            }
            case PEDDLER: {
                return "refresh_peddlerTrader";
            }
            case ROYAL_TOURNAMENT: {
            	return "refresh_royalTTrader";
            }
            case EPIC_GEAR: {
            	return "refresh_epicGearTrader";
            }
            case DIAMOND_SHOP: {
                return "refresh_diamondShop";
            }
            default: {
                return "refresh_trader";
            }
        }
    }
    
    /**
     * returns true if the type is timed based on a daily cadence
     */
    public static boolean isDailyTrader(final MerchantType type) {
        switch(type) {
            case CRYPT:
            case BATTLE_ARENA:
            case EXPEDITION:
            case ROYAL_TOURNAMENT:
            case EPIC_GEAR:
            case WAR_SHOP:
                return true;
            case BLACK_MARKET:
            case DIAMOND_SHOP:
            case PEDDLER:
            default:
                return false;
        }
    }
    
    /**
     * return true if the type of shop will have timers
     */
    public static boolean isPaidMerchant(final MerchantType type) {
        switch(type) {
            case BLACK_MARKET:
            case PEDDLER:
                return true;
            default: 
                return false;
        }
    }
    
    /**
     * Returns true if a refresh is due.
     */
    public static boolean isRefreshDue(final MerchantType type, final Player player) {
    	// Strictly earlier than now: a next-refresh time equal to the current server time is not
    	// yet due.
    	return player.getNextAutoRefresh(type) < TimeUtil.serverNow();
    }
    
    /**
     * Checks and pays for a trader refresh in the given mode.
     * @throws ClientErrorException
     */
    public static boolean refreshTrader(final MerchantType type, final RefreshMode mode, final Player player, EventBonusManager bonusManager)
            throws ClientErrorException {
        // if we don't have the trader and we are a paid merchant, don't let them refresh
    	if (!isTraderAvailable(player, type)) {
            // An unavailable trader fails the request, except an AUTO refresh in mode four, which
            // returns false without an error.
            if (!ModeHolder.isModeFour() || mode != RefreshMode.AUTO) {
                throw new ClientErrorException(ActionError.TRADER_NOT_AVAILABLE);
            }
            return false;
    	}
    	// When a refresh is already due it costs nothing and the method returns true; only an
    	// early refresh goes through one of the payments below.
    	if (!isRefreshDue(type, player)) {
    		switch(mode) {
                case PAID: {
                    final String refreshKey = getRefreshKey(type);
                    final int refreshNum = player.getStringCounter(refreshKey);
                    // The price comes from the number of earlier paid refreshes and is then scaled
                    // by event bonuses; the counter rises after the burn, so the first paid
                    // refresh is priced at count 0 and logged as refresh 1.
                    int cost = MerchantStats.getRefreshCost(type, refreshNum);
                    cost = bonusManager.applyScale(cost, type);
                    ResourceHelper.burnResource(player, MerchantStats.getRefreshResourceType(type), cost, type.name() + " merchant refresh", Integer.toString(refreshNum + 1));
                    player.incrementStringCounter(refreshKey);
                    return true;
                }
                case ITEM: {
                    // A count of zero or below is rejected before burnItem is reached.
                    if (player.getItemCount(LootItemKind.MERCHANT_REFRESH_ITEM) <= 0) {
                        throw new ClientErrorException(ActionError.DONT_HAVE_ITEM);
                    }
                    ResourceHelper.burnItem(player, LootItemKind.MERCHANT_REFRESH_ITEM, 1, "use item", type.name());
                    return true;
                }
                case VIP_FREE_REFRESH: {
                	// This only clears a timestamp that is still in the future, and it refuses
                	// the refresh when none is set.
                	if (player.getTimestamp(getFreeRefreshKey(type)) > TimeUtil.serverNow()) {
                		// Zeroing the timestamp uses up the free refresh; updateSingleMerchant
                		// sets it one hour ahead again when an unlocked trader is found.
                		player.setTimestamp(getFreeRefreshKey(type), 0L);
                	} else {
                		throw new ClientErrorException(ActionError.CLIENT_OUT_OF_SYNC);
                	}
                    return true;
                }
                case AUTO: {
                    // Outside mode four an early AUTO refresh drops into the default case and is
                    // rejected as out of sync; in mode four it returns false.
                    if (ModeHolder.isModeFour()) {
                        return false;
                    }
                    // falls through
                }
                default: {
                    throw new ClientErrorException(ActionError.CLIENT_OUT_OF_SYNC);
                }
            }
    	}
    	return true;
    }
    
    public static int getRefreshCost(final MerchantType type, final CurrencyStack cost, final EventBonusManager bonusManager) {
        return bonusManager.applyModifier(type, cost.getItem().itemType, cost.getItem().resourceType, cost.getCategory(), cost.getCount());
    }
    
    /**
     * A paid merchant is available if it was unlocked with diamonds or its timer has not run out.
     */
    public static boolean isTraderAvailable(final Player store, final MerchantType type) {
    	// Non-paid types other than EPIC_GEAR are always available; EPIC_GEAR follows the content
    	// switch.
    	if (isPaidMerchant(type)) {
    		if (store.isMerchantUnlocked(type)) {
    		    return true;
    		}
    		return store.getMerchantExpiration(type) > TimeUtil.serverNow();
    	} else if (type == MerchantType.EPIC_GEAR) {
    	    return ContentHelper.getContentStats().isEpicGearShopEnabled();
    	} else {
    	    return true;
    	}
    }
    
    /**
     * Only the two paid traders have a free-refresh timestamp; DEFAULT is the no-key answer, which
     * updateSingleMerchant compares against before writing.
     */
    public static TimestampKey getFreeRefreshKey(final MerchantType type) {
    	switch(type) {
    	case BLACK_MARKET: 
    		return TimestampKey.FREE_BLACK_MARKET_REFRESH;
    	case PEDDLER:
    		return TimestampKey.FREE_PEDDLER_REFRESH;
    	default:
    		return TimestampKey.DEFAULT;
    	}
    }
    
    /**
     * Ticks the counter on each merchant
     * @param player the player to update
     * @param staminaAmount the stamina amount to add to the counters
     */
	public static void updateMerchants(final Player player, final int staminaAmount) {
		// Both free-refresh timestamps are read before the rolls, so a change made during them,
		// such as the one-hour free refresh, still sends a state event even when no new trader
		// appeared.
		final long blackMarketRefresh = player.getTimestamp(TimestampKey.FREE_BLACK_MARKET_REFRESH);
		final long peddlerRefresh = player.getTimestamp(TimestampKey.FREE_PEDDLER_REFRESH);
		final boolean blackMarketFound = updateSingleMerchant(player, staminaAmount, MerchantType.BLACK_MARKET, false);
    	// The black market is rolled first and its result passed in, so a peddler cannot be found
    	// on the same tick that a black market newly appears.
    	final boolean peddlerFound = updateSingleMerchant(player, staminaAmount, MerchantType.PEDDLER, blackMarketFound);

    	// Send actions for merchants that were found
    	if (blackMarketFound || blackMarketRefresh != player.getTimestamp(TimestampKey.FREE_BLACK_MARKET_REFRESH)) {
    	    EventBus.send(new PairState(MerchantType.BLACK_MARKET, player));
    	}
    	if (peddlerFound || peddlerRefresh != player.getTimestamp(TimestampKey.FREE_PEDDLER_REFRESH)) {
    	    EventBus.send(new PairState(MerchantType.PEDDLER, player));
    	}
	}

	private static boolean updateSingleMerchant(final Player player, final int staminaAmount, final MerchantType type, final boolean isMerchantFound) {
		// If the merchant hasn't been unlocked by the player, we do nothing
		if (!UnlockableStats.isUnlocked(UnlockableStats.fromShopType(type), player)) {
		    return false;
		}
	    
    	// Availability is captured before any change so the return value can tell a new appearance
    	// from a trader already present.
    	final boolean wasAvailable = isTraderAvailable(player, type);
    	
    	final long instant = TimeUtil.serverNow();
        DebugUtil.check();
    	
    	// Nothing is rolled or stored until the cooldown from the last find has passed.
    	if (instant > player.getMerchantCooldown(type)) {
    		// The chance is the stamina just spent over the stamina still needed, with at least 1
    		// needed: a requirement of 100 with 40 recorded leaves 60, and spending 15 gives 0.25;
    		// once the recorded amount reaches the requirement, any positive spend gives a chance
    		// of 1 or more, a certain find.
    		final int staminaReq = getStaminaRequirement(type) - player.getMerchantStamina(type);
    		final float chance = (float)staminaAmount / Math.max(1, staminaReq);
    		// When the other trader was just found the condition short-circuits, so no seeded
    		// random is drawn and no seed is returned on either path.
    		if (!isMerchantFound && player.getSeedRandom(LootSource.MERCHANT).nextFloat() < chance) {
    			// Reset the stamina counter
    			player.setMerchantDeadline(type, 0);
    			// When the trader will leave the area
    			player.setMerchantExpiration(type, instant + MerchantStats.getConstant(MerchantSettingType.FOUND_DURATION));
    			// When the next one will show up
    			player.setMerchantCooldown(type, player.getMerchantExpiration(type) + MerchantStats.getConstant(MerchantSettingType.COOLDOWN_DURATION));
    			if (!player.isMerchantUnlocked(type)) {
    				// Reset the refresh time for a merchant that isn't permanently unlocked
    				player.resetMerchantRefresh(type, 0L);
    			}
    			// Each draw from the merchant seed is matched by one returnSeed, here after a find
    			// and below after a miss.
    			player.returnSeed(LootSource.MERCHANT);
    			
    			// Only a permanently unlocked paid trader gets the free refresh, valid for one
    			// hour from the find.
    			if (isPaidMerchant(type) && player.isMerchantUnlocked(type)) {
    				final TimestampKey freeKey = getFreeRefreshKey(type);
    				if (freeKey != TimestampKey.DEFAULT) {
    					player.setTimestamp(freeKey, TimeUtil.serverNow() + TimeUnit.HOURS.toMillis(1));
    				}
    			}
    			// True only when the trader was not available before, so a find while unlocked or
    			// still inside an earlier window reports false.
    			return !wasAvailable; 
    		}
    		// Not found: add the stamina to the counter
    		player.setMerchantDeadline(type, player.getMerchantStamina(type) + staminaAmount);
    		if (!isMerchantFound) {
    			player.returnSeed(LootSource.MERCHANT);
    		}
    	}
    	return false;
	}

	private static int getStaminaRequirement(final MerchantType type) {
	    switch(type) {
	    case BLACK_MARKET: 
	        return MerchantStats.getConstant(MerchantSettingType.BLACK_MARKET_STAMINA_REQ);
	    case PEDDLER: 
	        return MerchantStats.getConstant(MerchantSettingType.PEDDLER_STAMINA_REQ);
	    default:
	        // Types without a stamina requirement get Integer.MAX_VALUE, which puts the chance
	        // near zero.
	        return Integer.MAX_VALUE;
	    }
	}

	public static void unlockMerchant(final Player player, final MerchantType type) throws ClientErrorException {
		// If the merchant is blocked by the team level requirement, we fail
        if (!UnlockableStats.isUnlocked(UnlockableStats.fromShopType(type), player)) {
            throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockableStats.fromShopType(type)));
        }

        // The VIP gate checks the peddler bonus for PEDDLER and the black market bonus for every
        // other type.
        if (VIPStats.findFirstLevel(type == MerchantType.PEDDLER ? BonusType.PEDDLER_PERM : BonusType.BLACK_MARKET_PERM) > player.getVipLevel()) {
        	throw new ClientErrorException(ActionError.FEATURE_NOT_UNLOCKED);
		}
		// If the merchant is already unlocked, we fail
		if (player.isMerchantUnlocked(type)) {
			throw new ClientErrorException(ActionError.TRADER_ALREADY_UNLOCKED);
		}
		// Perform the unlock
		int cost;
        // Only the black market and peddler have an unlock cost; any other type reaches the
        // default and fails with a generic error after the earlier checks pass.
        switch(type) {
        case BLACK_MARKET: 
            cost = MerchantStats.getConstant(MerchantSettingType.BLACK_MARKET_UNLOCK_COST);
            break;
        case PEDDLER: 
            cost = MerchantStats.getConstant(MerchantSettingType.PEDDLER_UNLOCK_COST);
            break;
        default:
            throw new ClientErrorException(ActionError.ERROR);
        }
        // If the burn throws, the unlock flag and refresh time stay unchanged.
        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, cost, "unlock merchant", type.name());
        player.setMerchantUnlocked(type, true);
        
        // Reset the refresh time
        player.resetMerchantRefresh(type, 0L);
	}

	public static ResourceType getRefreshCurrency(final MerchantType type) {
		switch(type) {
			case CRYPT:
				return ResourceType.CRYPT_TOKENS;
			case BATTLE_ARENA:
				return ResourceType.BATTLE_TOKENS;
			case EXPEDITION:
				return ResourceType.EXPEDITION_TOKENS;
			case ROYAL_TOURNAMENT:
				return ResourceType.ROYAL_T_TOKENS;
			case EPIC_GEAR:
				return ResourceType.EXOTIC_TOKENS;
			case DIAMOND_SHOP:
				return ResourceType.DIAMONDS;
			case WAR_SHOP:
				return ResourceType.WAR_TOKENS;
			default:
				// BLACK_MARKET, PEDDLER and any other unlisted type refresh with gold, which is
				// what usesGold tests.
				return ResourceType.GOLD;
		}

	}
	
	public static boolean usesGold(final MerchantType type) {
		return getRefreshCurrency(type) == ResourceType.GOLD;
	}

    public static long getSlotCooldownEnd(final Player player, final MerchantType merchantType, final HeroSlot heroSlot) {
        // A slot stays locked until its selection time plus the HERO_COOLDOWN constant.
        return addHeroCooldown(player.getSelectionTime(merchantType, heroSlot));
    }

    public static long addHeroCooldown(final long currentTime) {
        return currentTime + MerchantStats.getConstant(MerchantSettingType.HERO_COOLDOWN);
    }
    
    public static Set<MerchantType> getMerchantTypes() {
        return EnumSet.of(MerchantType.BATTLE_ARENA, MerchantType.CRYPT, MerchantType.EXPEDITION, MerchantType.ROYAL_TOURNAMENT, MerchantType.WAR_SHOP);
    }
    
    /**
     * Returns the heroes eligible for being a merchant hero.
     */
    public static List<UnitType> getAvailableHeroes() {
        final List<UnitType> rval = new ArrayList<>();
        // A positive content override lists every available hero. Otherwise the current sign-in
        // hero and the first two other expansion heroes in newest-first order are held back: for
        // [E1, A, E2, E3, B] with E1 to E3 expansion heroes and A the sign-in hero, the result is
        // [E3, B].
        if (ContentHelper.getContentStats().getAllHeroesOverride() > 0) {
            rval.addAll(ContentHelper.getContentStats().getAvailableHeroesNewestFirst());
        } else {
            UnitType currentHero = ContentHelper.getContentStats().getSigninHero(TimeUtil.serverNow());
            int numExpansionHeroes = 0;
            for (final UnitType type : ContentHelper.getContentStats().getAvailableHeroesNewestFirst()) {
                if (currentHero != type) {
                    // the first two expansion heroes are left out
                    if (numExpansionHeroes < 2 && ContentHelper.getContentStats().getExpansionHeroes().contains(type)) {
                        numExpansionHeroes += 1;
                    } else {
                        rval.add(type);
                    }
                }
            }
        }
        return rval;
    }
    
    public static Set<UnitType> getEquippedHeroes(final Player player) {
        // Collects heroes across the five slot-carrying types, skipping the DEFAULT slot and empty
        // DEFAULT heroes; the set drops repeats.
        final Set<UnitType> rval = EnumSet.noneOf(UnitType.class);
        for (final MerchantType merchantType : getMerchantTypes()) {
            for (final HeroSlot slot : HeroSlot.getValues()) {
                if (slot == HeroSlot.DEFAULT) continue;
                final UnitType heroType = player.getMerchantSlotHero(merchantType, slot);
                if (heroType == UnitType.DEFAULT) continue;
                rval.add(heroType);
            }
        }
        return rval;
    }
    
    /**
     * Sets a hero to the given slot.
     * 
     * @throws ClientErrorException
     */
    public static void setMerchantHero(final Player player, final MerchantType type, final HeroSlot slot, final UnitType heroType, final long timestamp) throws ClientErrorException {
        // Checks run in order, each with its own error: a slot-carrying type, a real slot, an
        // eligible hero, not already in this slot, not placed in any merchant slot, and the slot's
        // cooldown over. The same-slot test comes before the broader placed test, so re-picking
        // the current hero reports HERO_ALREADY_IN_SLOT.
        if (!getMerchantTypes().contains(type)) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (slot == HeroSlot.DEFAULT) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        if (!getAvailableHeroes().contains(heroType)) {
            throw new ClientErrorException(ActionError.INVALID_MERCHANT_HERO);
        }
        if (player.getMerchantSlotHero(type, slot) == heroType) {
            throw new ClientErrorException(ActionError.HERO_ALREADY_IN_SLOT);
        }
        if (getEquippedHeroes(player).contains(heroType)) {
            throw new ClientErrorException(ActionError.HERO_ALREADY_USED_IN_MERCHANT);
        }
        if (getSlotCooldownEnd(player, type, slot) > TimeUtil.serverNow()) {
            throw new ClientErrorException(ActionError.MERCHANT_HERO_SLOT_IS_LOCKED);
        }
        player.setMerchantSlot(type, slot, heroType, timestamp);
    }
    
    public static boolean hasUnlockedSlot(final Player player) {
        for (final MerchantType merchantType : getMerchantTypes()) {
            for (final HeroSlot slot : HeroSlot.getValues()) {
                if (slot == HeroSlot.DEFAULT) continue;
                // True at the first non-DEFAULT slot, across the five types, whose cooldown ended
                // before now; false when every slot is still locked.
                if (getSlotCooldownEnd(player, merchantType, slot) < TimeUtil.serverNow()) {
                    return true;
                }
            }
        }
        return false;
    }
}
