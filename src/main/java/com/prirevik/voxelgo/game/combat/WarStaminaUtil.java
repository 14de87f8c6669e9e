/*
 * Static helpers that check, spend, grant and move guild-war stamina between members, a team's
 * bank and each other. They also compute stamina regeneration, in which the interval per point
 * shrinks after the first and second day of a war, and derive attack costs and attack rewards.
 * Other methods search a team's positions for reachability, move or restore defense lineups stored
 * as flags on heroes while keeping each hero's bonus2 power total in step, and count tower
 * abilities and points. The side is chosen by comparing a guild id with the match's getStartTime
 * (side one) and getEndTime (side two). Stamina changes go through consumeStamina and
 * grantStamina, which call applyLevel with a reason and rethrow checked errors unchanged.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.MessageConverter;
import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.Flag;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.Hero;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.Match;
import com.prirevik.voxelgo.game.objects.match.Team;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.Unit;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.TypeConstants;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.ads.AdNetwork;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * All members are static and share no mutable state apart from the logger.
 */
public final class WarStaminaUtil {

    /**
     * Used by consumeStamina and grantStamina to record a negative amount before it is rejected.
     */
    private static final Log log = Logs.forCaller();

    // Returns the time left until the unit's next stamina point, or -1 when its stamina is already at max
    public static long timeToFullStamina(Unit unit) {
        // Sanity
        if (unit == null) {
            // A null unit gets Long.MAX_VALUE, so a caller sees it as never regenerating rather
            // than as -1, which means already full.
            return Long.MAX_VALUE;
        }
        long time = -1;
        // Regeneration only matters while getStars is below getHp; for example, 3 of 5 goes on to
        // compute a time, while 5 of 5 leaves -1.
        if ((unit.getStars()) < (maxStamina(unit))) { // if stamina is less than max, compute the next regen time
            // The next point lands one interval after the last regen timestamp (getTotalXp), with
            // the interval taken at that timestamp; for example, 1000 plus an interval of 600
            // gives 1600.
            time = unit.getTotalXp() + staminaAtTime(unit, unit.getTotalXp());
        }
        // Converts the absolute time to milliseconds from now, so 1600 at a server time of 1500
        // gives 100 and an overdue point gives a negative value; -1 passes through unchanged.
        return time == -1 ? time : time - TimeUtil.serverNow();
    }
    
    /**
     * A positive getAttack on the receiving unit acts as that unit's own donation cap. Zero or
     * less falls back to the guild's WAR_MAX_DONATED_STAMINA perk level value.
     */
    public static int maxDonation(Guild guild, Unit unit) {
        int maxDonation = unit.getAttack();
        if (maxDonation <= 0) {
            return SupportUtils.getPerkLevelValue(guild, GuildPerk.WAR_MAX_DONATED_STAMINA, false);
        } else {
            return maxDonation;
        }
    }
    
    // Returns the max amount of stamina a unit can donate
    public static int donationLimit(Guild guild, Unit from, Unit to) {
        // Room left below the receiver's maximum; getHp 10 with getStars 7 leaves 3.
        int difference = to.getHp() - to.getStars();
        // Donation allowance still open to the receiver: its cap from maxDonation minus its
        // getSpeed value.
        int maxTotal = maxDonation(guild, to) - to.getSpeed();
        // Takes the smallest of four limits: the sender's stamina, the fixed donation step, the
        // receiver's headroom and its remaining allowance. Sender 5, step 4, headroom 3 and
        // allowance 6 give 3. A receiver already above its maximum gives a negative result.
        return Math.min(Math.min(from.getStars(), WarStats.getStaminaDonationAmount()), Math.min(difference, maxTotal));
    }

    // Moves stamina from one unit to another
    public static void donateStamina(Guild guild, Unit from, Unit to, int amount) throws ClientErrorException {
        // All three checks run before anything changes, so a rejected donation leaves both units
        // untouched.
        if (amount > from.getStars()) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_WAR_STAMINA);
        }
        if (to.getStars() + amount > maxStamina(to)) {
            throw new ClientErrorException(ActionError.TOO_MUCH_WAR_STAMINA, -1);
        }
        if (to.getSpeed() + amount > maxDonation(guild, to)) {
            throw new ClientErrorException(ActionError.WAR_STAMINA_DONATIONS_MAXED);
        }

        // A negative amount passes the three checks above but is rejected here by consumeStamina's
        // sign check, before grantStamina runs.
        consumeStamina(from, amount, "donation");
        grantStamina(to, amount, false, "donation");

        from.setStars(from.getDefense() + amount);
        to.setRank(to.getSpeed() + amount);
    }

    // Moves stamina from the team's bank to a unit
    public static void bankDonate(Match match, Guild guild, Unit from, int amount) throws ClientErrorException {
        // The unit receiving stamina must belong to the guild on one of the match's two sides.
        Team team;
        // Is the user in the match, and on which side?
        if (match.getStartTime() == guild.getGuildId()) {
            team = match.getSideOne();
        } else if (match.getEndTime() == guild.getGuildId()) {
            team = match.getSideTwo();
        } else {
            team = null;
        }

        if (team == null) {
            throw new ClientErrorException(ActionError.NOT_IN_WAR);
        }
        // Rejects the request when the team's getMaxEnergy is below the requested amount.
        if (team.getMaxEnergy() < amount) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_WAR_STAMINA);
        }
        // The receiving unit may not go above its maximum from maxStamina.
        if (from.getStars() + amount > maxStamina(from)) {
            throw new ClientErrorException(ActionError.TOO_MUCH_WAR_STAMINA, -1);
        }

        team.setEnergy(team.getScore() - amount);
        grantStamina(from, amount, false, "bank donation");

        from.setRank(from.getSpeed() + amount);
    }

    /**
     * Compares the enum group that UnitStats assigns to the unit type with the given power type; a
     * type with a different group gives false.
     */
    public static boolean isUnitOfClass(UnitType unitType, PowerType powerType) {
    	return powerType == UnitStats.getUnitGroup(unitType);
    }
        
    // Moves stamina from a unit to the team's bank
    public static void transferStamina(Team toTeam, Unit from, int amount, String reason) throws ClientErrorException {
        // Checked before consumeStamina so the error carries no shortfall argument; consumeStamina
        // would also reject it.
        if (amount > from.getStars()) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_WAR_STAMINA);
        }

        // Stamina is taken from the unit before the bank grows, so if consumeStamina throws (for
        // example on a negative amount) the bank is unchanged.
        consumeStamina(from, amount, reason);
        toTeam.setEnergy(toTeam.getScore() + amount);

        from.setStars(from.getDefense() + amount);
    }

    // Donates the newly regenerated stamina of locked units to the team
    public static void autoDonateStamina(Team team) {
        // Only locked units are processed, and only the stamina they regenerated since the last
        // update moves to the bank.
        for (Unit unit : team.getUnits().values()) {
            if (unit.isLocked()) {
                int preStamina = unit.getRank();
                // Passing updateTime false skips the locked-unit early return in updateStamina, so
                // locked units still regenerate here. fill true stores the new level and regen
                // time. For example, rank 3 that becomes 5 yields a difference of 2.
                int postStamina = updateStamina(unit, TimeUtil.serverNow(), true, false);
                
                int difference = postStamina - preStamina;
                if (difference > 0) {
                    try {
                        // A failure is printed and the loop moves on, so one unit's error does not
                        // stop donations from the other locked units.
                        transferStamina(team, unit, difference, "auto donate stamina");
                    } catch (ClientErrorException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Spends stamina through applyLevel with a reason. Zero is allowed and rewrites the same
     * value; stars 5 with amount 2 becomes 3.
     */
    private static void consumeStamina(Unit from, int amount, String reason) {
        try {
            if (amount < 0) {
                // A fresh exception is logged only to capture the stack trace; the one actually
                // thrown is created separately on the next line.
                log.error("costs should be positive", new ClientErrorException(ActionError.ERROR));
                throw new ClientErrorException(ActionError.ERROR, -1);
            }

            int current = from.getStars();
            // The shortfall goes with the error; 7 requested of 5 passes 2.
            if (amount > current) {
                throw new ClientErrorException(ActionError.NOT_ENOUGH_WAR_STAMINA, amount - current);
            }

            from.applyLevel(current - amount, reason);
        } catch (Throwable e) {
            // Any throwable, including the checked ClientErrorException, leaves unchanged through
            // sneakyThrow, so this method needs no throws clause while callers still receive the
            // original error.
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds stamina without any upper cap; callers such as donateStamina and bankDonate check
     * maxStamina before calling. Negative amounts are logged and rejected.
     */
    public static void grantStamina(Unit from, int amount, boolean maxed, String reason) {
        try {
            if (amount < 0) {
                log.error("amounts should be positive", new ClientErrorException(ActionError.ERROR));
                throw new ClientErrorException(ActionError.ERROR, -1);
            }

            // The new value is the current getStars plus the amount; 3 plus 2 is applied as 5.
            from.applyLevel(from.getStars() + amount, reason);

            // The display effect is sent only in this mode and only when the resource has a feature
            // code (non-zero). It runs after the stamina is already applied.
            if (ModeHolder.isModeFour()) {
                int toDisplay = BattleFeature.forResource(ResourceType.WAR_STAMINA);
                if (toDisplay != 0) {
                    // The slot-state effect is sent for the user held by SupportUtils.game, not
                    // for the unit that was passed in.
                    EventBus.send(EffectFactory.createSlotState(SupportUtils.game.getUser(), toDisplay));
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the interval per stamina point. getPower is the base interval and a positive
     * getMaxXp marks the war start. After more than one day the interval is divided by the day-two
     * divisor, and after more than two days by the day-three divisor. For example, power 600
     * thirty hours into a war with a day-two divisor of 2 gives 300.
     */
    public static long staminaAtTime(Unit unit, long time) {
        long stamina = unit.getPower();
        if (unit.getMaxXp() > 0) {
            long statTime = time - unit.getMaxXp();
            // DAY_MILLIS shifted left once is two days. Because the tests are strict, exactly one
            // day elapsed still uses the base interval.
            if (statTime > TimeUtil.DAY_MILLIS << 1) {
                stamina = Math.round(stamina / WarStats.getDayThreeStaminaGenIntervalDivisor());
            } else if (statTime > TimeUtil.DAY_MILLIS) {
                stamina = Math.round(stamina / WarStats.getDayTwoStaminaGenIntervalDivisor());
            }
        }
        return stamina;
    }

    /**
     * Public entry point that always passes updateTime true, so locked units return their stored
     * rank without regenerating.
     */
    public static int computeStamina(Unit unit, long time, boolean fill) {
        return updateStamina(unit, time, fill, true);
    }
    
    /**
     * Steps stamina up one point at a time from the last regen timestamp until the next point
     * would not land before time or the maximum is reached. With fill true it stores the result on
     * the unit.
     */
    private static int updateStamina(Unit unit, long time, boolean fill, boolean updateTime) {
        int maxLevel = unit.getMaxLevel();
        // A getMaxLevel of 2 disables regeneration and returns the stored rank as is.
        if (maxLevel == 2) {
            return unit.getRank();
        }
        
        int level = unit.getRank();
        // Locked units are frozen unless the caller passes updateTime false, as autoDonateStamina
        // does.
        if (unit.isLocked() && updateTime) {
            return level;
        }
        
        long xp = unit.getTotalXp();
        long baseRegen = unit.getPower();

        // With no war both thresholds stay 0 and both faster rates equal baseRegen, so the rate
        // choice below yields baseRegen for any non-negative timestamp.
        long xpHalfRegen = 0;
        long xpDoubleRegen = 0;
        long halfRegen = baseRegen;
        long doubleRegen = baseRegen;

        // If this unit has been involved in a war, determine how its regen has been altered since then.
        if (unit.getMaxXp() > 0) {
            // The thresholds are one and two days after the war start (getMaxXp). After the first
            // the day-two interval applies; after the second the day-three interval applies.
            halfRegen = Math.round(baseRegen / WarStats.getDayTwoStaminaGenIntervalDivisor());
            doubleRegen = Math.round(baseRegen / WarStats.getDayThreeStaminaGenIntervalDivisor());
            xpHalfRegen = unit.getMaxXp() + TimeUtil.DAY_MILLIS;
            xpDoubleRegen = TimeUtil.DAY_MILLIS + xpHalfRegen;
        }

        int maxAvalible = maxStamina(unit);
        while (level < maxAvalible) {
            // The rate is chosen by where the previous point landed, so a point started before a
            // threshold keeps the older interval. With base 600, a faster rate of 300 and a
            // threshold at 10000, xp 9800 steps to 10400 and then to 10700.
            long next = xp + (xp >= xpDoubleRegen ? doubleRegen : xp >= xpHalfRegen ? halfRegen : baseRegen);
            // Can we gain another level?
            if (next < time) {
                // Update to the next level
                level += 1;
                xp = next;
            } else {
                break;
            }
        }
        // Fields are written only when the level changed, so the stored regen time is kept when no
        // point was gained; the returned level is the same either way.
        if (fill) {
            if (level != unit.getRank()) {
                unit.setXp(xp);
                unit.setLevel(level);
            }
        }
        return level;
    }
    
    /**
     * Computes the rank at time regen without storing it. The regen timestamp is reset to regen
     * when the unit reaches its maximum from below, or when ranks was already at the maximum, so
     * regeneration counts from that moment. For example, max 5, ranks 4 and newRank 5 sets xp.
     */
    public static void applyRegen(Unit unit, int ranks, long regen) {
        final int newRank = updateStamina(unit, regen, false, true);
        final int maxStamina = maxStamina(unit);
        
        if ((newRank >= maxStamina && ranks < maxStamina) || ranks >= maxStamina) {
            unit.setXp(regen);
        }
    }

    /**
     * The maximum is the unit's getHp; a null unit yields 0.
     */
    public static int maxStamina(Unit unit) {
        return unit != null ? unit.getHp() : 0;
    }

    // How much time is left until a unit's stamina is full
    public static long staminaRecoveryTime(Guild guild, Match match, Unit unit) {
        int max = maxStamina(unit);
        int currentStamina = unit.getStars();

        // Stamina already above the maximum needs no time.
        if (currentStamina > max) {
            return 0;
        } else if (max > maxStamina(unit)) {
            return Long.MAX_VALUE;
        }

        int maxLevel = unit.getMaxLevel();
        // Units with getMaxLevel 2 never regenerate, matching updateStamina.
        if (maxLevel == 2) {
            return Long.MAX_VALUE;
        }

        // The rate thresholds are built the same way as in updateStamina so both methods follow
        // one schedule.
        long baseRegen = unit.getPower();
        
        long xpHalfRegen = 0;
        long xpDoubleRegen = 0;
        long halfRegen = baseRegen;
        long doubleRegen = baseRegen;

        // If this unit has been involved in a war, determine how its regen has been altered since then.
        if (unit.getMaxXp() > 0) {
            halfRegen = Math.round(baseRegen / WarStats.getDayTwoStaminaGenIntervalDivisor());
            doubleRegen = Math.round(baseRegen / WarStats.getDayThreeStaminaGenIntervalDivisor());
            xpHalfRegen = unit.getMaxXp() + TimeUtil.DAY_MILLIS;
            xpDoubleRegen = TimeUtil.DAY_MILLIS + xpHalfRegen;
        }

        long regen = unit.getTotalXp();
        // Adds one interval per missing point, starting from the last regen timestamp. With stars
        // 3, max 5, getTotalXp 1000 and base 600 with no war, the result is 2200.
        while (currentStamina < max) {
            regen = regen + (regen >= xpDoubleRegen ? doubleRegen : regen >= xpHalfRegen ? halfRegen : baseRegen);
            currentStamina++;
        }
        // The result is relative to now and can be negative when regeneration is overdue. At
        // exactly the maximum it is getTotalXp minus now.
        return regen - TimeUtil.serverNow();
    }

    // Checks whether a position can be reached from the start through defeated positions
    public static boolean isPositionAvailable(Team team, WarLineupSlot keep, boolean defending) {
        Hero keepHero = team.getHero(keep);
        // A target whose hero is already dead cannot be chosen.
        if (keepHero.isDead()) {
            return false;
        }
        if (defending) {
            // For a defender any live position counts as available, with no path needed.
            return true;
        } else {
            // DEFAULT seeds both the visited set and the first frontier, so it is never expanded
            // twice.
            Set<WarLineupSlot> deadChecked = EnumSet.of(WarLineupSlot.DEFAULT);
            Set<WarLineupSlot> thisCheck = EnumSet.copyOf(deadChecked);
            Set<WarLineupSlot> nextCheck = EnumSet.noneOf(WarLineupSlot.class);

            while (!thisCheck.isEmpty()) {
                for (WarLineupSlot position : thisCheck) {
                    for (WarLineupSlot check : WarStats.getAdjacentNodes(position)) {
                    	// Only the positions passed through must be dead; the target itself is
                    	// live here and is reached as soon as it is adjacent to any expanded
                    	// position.
                    	if (check == keep) {
                    		return true;
                    	}
                        if (!deadChecked.contains(check)) {
                            Hero hero = team.getHero(check);
                            // An empty or live position blocks the path, so only dead heroes grow
                            // the next frontier.
                            if (hero != null && hero.isDead()) {
                                deadChecked.add(check);
                                nextCheck.add(check);
                            }
                        }
                    }
                }
                // The frontier just expanded is emptied and swapped in as the collector for the
                // following round. Because visited positions are never added again, the loop ends
                // once no new dead position is reached.
                thisCheck.clear();
                
                // Swap the sets so the next round checks the newly reached positions
                Set<WarLineupSlot> temp = nextCheck;
                nextCheck = thisCheck;
                thisCheck = temp;
            }
        }
        return false;
    }

    /** How far from the play area's centre, on the x/z plane, a defender counts as near it. */
    private static final float CENTER_RADIUS = 100.0f;

    /**
     * Whether a position lies within CENTER_RADIUS of the centre, on the world x/z plane; the
     * middle tower buffs reach only the defenders standing there.
     */
    public static boolean isNearCenter(com.badlogic.gdx.math.Vector3 position, com.badlogic.gdx.math.Vector3 center) {
        // Compares squared distances so no square root is needed, and the edge counts: dx 60 and
        // dz 80 give 10000, equal to 100 squared, so the position is near.
        float dx = position.x - center.x;
        float dz = position.z - center.z;
        return dx * dx + dz * dz <= CENTER_RADIUS * CENTER_RADIUS;
    }

    /**
     * The stamina a member's next attack costs, as the member's war data holds it.
     */
    public static int getAttackCost(Guild guild, Unit unit) {
        return unit.getCost();
    }

    // How much it costs to attack a position
    public static int staminaCost(Guild guild, Match match, WarLineupSlot node) {
        // Spar wars always cost 1. A side one with morale 2 uses the per-node v2 table. Otherwise
        // the base node cost applies, plus any suppression bonus.
        if (match.getKind() == WarType.SPAR) {
            return 1;
        } else if (match.getSideOne().getMorale() == 2) {
            return WarStats.getV2AttackCost(node);
        } else {
            int cost = WarStats.getBaseAttackStaminaCost(node);
            Team defendingTeam;
    		// Is the user in the match, and on which side?
    		if (match.getStartTime() == guild.getGuildId()) {
    			defendingTeam = match.getSideTwo();
    		} else if (match.getEndTime() == guild.getGuildId()) {
    		    defendingTeam = match.getSideOne();
    		} else {
    			// Unlike the other side checks in this class, this one throws an unchecked
    			// exception.
    			throw new IllegalArgumentException("Your guild is not in the war provided!");
    		}
            // The first live, occupied mage tower with the SUPPRESSION_STAMINA role adds its level
            // bonus and the loop breaks, so several such towers do not stack. A base of 2 with a
            // bonus of 1 costs 3.
            for (WarLineupSlot restTower : WarStats.getMageTowers()) {
                Hero hero = defendingTeam.getHero(restTower);
                if (hero != null && !hero.isDead() && hero.getSlots().size() > 0) {
                    if (hero.getRole() == WarBuffType.SUPPRESSION_STAMINA) {
                        cost += WarStats.getBonusValue(WarBuffType.SUPPRESSION_STAMINA, hero.getLevel());
                        break;
                    }
                }
            }
            return cost;
        }
    }

    public static void rewardAttack(final Player player, Guild guild, Match match, int totalStamina, EventBonusManager trackedEventBonus, CombatOutcome outcome, List<? extends com.prirevik.voxelgo.game.objects.Hero> enemyTeam, Collection<UnitType> flippedEnemyTeam, WarLineupSlot slot) throws ClientErrorException {
        // Counters for battles and kills advance on every outcome; only wins earn resources, and
        // only in NORMAL wars.
        player.incrementStringCounter("war_attack_any");

        BattleMode mode = BattleMode.CASTLE_WAR;

        player.setBattleCount(mode, player.getBattleCount(mode) + 1);
        // Kills rise by the number of enemy heroes in the fight, whatever the outcome.
        player.setKills(mode, player.getKills(mode) + enemyTeam.size());

        if (outcome == CombatOutcome.WIN) {
            player.incrementStringCounter("war_attack_win");
            player.setBattlesWon(mode, player.getBattlesWon(mode) + 1);
            if (match.getKind() == WarType.NORMAL) {
	            // Each flipped enemy hero type gets the same amount of experience, taken from the
	            // player's level; null and DEFAULT entries are skipped.
	            int heroXpAmt = ArenaStats.getHeroExp(player.getLevel());
	            for (UnitType heroType : flippedEnemyTeam) {
	                if (heroType != null && heroType != UnitType.DEFAULT) {
	                    HeroProgression.buyHeroExp(heroType, heroXpAmt, player, mode.name());
	                }
	            }
	
	            RewardDrop goldDrop = new RewardDrop();
	            goldDrop.resourceType = ResourceType.GOLD;
	            for (com.prirevik.voxelgo.game.objects.Hero h : enemyTeam) {
	                // Gold from every enemy hero is summed into a single drop.
	                goldDrop.quantity += SupportUtils.getDungeonGold(mode, h, trackedEventBonus);
	            }
	            AdNetwork.giveReward(player, goldDrop, mode, trackedEventBonus, true, false, mode.name());
	
	            Team friendlyTeam;
	    		// Is the user in the match, and on which side?
	    		if (match.getStartTime() == player.getGuildId()) {
	    			friendlyTeam = match.getSideOne();
	    		} else {
	    		    friendlyTeam = match.getSideTwo();
	    		}
	            		    		
    			Map<ResourceType, Integer> extraTokens = new HashMap<ResourceType, Integer>();
    			// WAR_TOKENS is seeded with 0 so the lookup below never unboxes null.
    			extraTokens.put(ResourceType.WAR_TOKENS, 0);
    			// In round 2 rewards come from the v2 table, keyed on the team's lives, count, the
    			// player's team level and this attack's number (battle count plus one); putAll can
    			// replace the seeded token count. Other rounds use the fixed victory reward.
    			if (match.getRound() == 2) {
    				extraTokens.putAll(WarStats.getV2BattleRewards(friendlyTeam.getLives(), friendlyTeam.getCount(), player.getTeamLevelRaw(), friendlyTeam.getUnit(player.getId()).getBattleCount() + 1));
    			} else {
    				extraTokens.put(ResourceType.WAR_TOKENS, WarStats.getBattleVictoryTokenReward());
    			}
	
	            // Without a guild the perk bonus is 0.
	            int guildPerkBonus = guild != null ? GuildPerkStats.getIntValue(GuildPerk.WAR_ATTACK_TOKEN_BONUS, guild.getStat(GuildPerk.WAR_ATTACK_TOKEN_BONUS)) : 0;
	            // Applies the VIP percentage: 10 tokens at a 20 percent bonus gives 10 times 1.2,
	            // rounded to 12.
	            Integer extraWarTokens = Math.round(extraTokens.get(ResourceType.WAR_TOKENS) * (VIPStats.getValue(player.getVipLevel(), BonusType.WAR_TOKEN_BONUS) / 100f + 1));
	
	            // Base tokens
	            AdNetwork.giveReward(player, WarStats.getV2BaseReward(friendlyTeam.getLives(), friendlyTeam.getCount(), friendlyTeam.getUnit(player.getId()).getBattleCount() + 1), false, mode.name());
	
	            RewardDrop drop = new RewardDrop();
	            drop.resourceType = ResourceType.WAR_TOKENS;
	            // The guild perk bonus is added after VIP scaling and is not itself scaled, so 12
	            // plus 3 gives 15.
	            drop.quantity = extraWarTokens + guildPerkBonus;
	            AdNetwork.giveReward(player, drop, mode, trackedEventBonus, true, false, mode.name());
	
	            // All other rewards
	            for (Map.Entry<ResourceType, Integer> entry : extraTokens.entrySet()) {
	                if (entry.getKey() != ResourceType.WAR_TOKENS) {
	                    RewardDrop xDrop = new RewardDrop();
	                    xDrop.resourceType = entry.getKey();
	                    xDrop.quantity = entry.getValue();
	                    AdNetwork.giveReward(player, xDrop, mode, trackedEventBonus, true, false, mode.name());
	                }
	            }
            }
        }

        // Built for every outcome so the event results always receive the enemy lineup.
        List<UnitType> heroNameList = new ArrayList<UnitType>();
        for (com.prirevik.voxelgo.game.objects.Hero hero : enemyTeam) {
            heroNameList.add(hero.getUnitType());
        }

        // Event rewards see the total stamina spent and the summed power of the enemy heroes.
        EventRewards.processCastleWarResults(player, outcome, flippedEnemyTeam, totalStamina, UnitStats.sumPower(enemyTeam), heroNameList);

        WarStatsTracker.recordWarTowerAttack(player, slot, outcome);
    }

    public static void refreshHeroes(Player player, Guild guild, Match match, Collection<UnitType> heroes) throws ClientErrorException {
    	// The size limit is checked before emptiness, so an oversized request reports the limit
    	// passed with the error.
    	if (heroes.size() > WarStats.getMaxHeroesRefresh(guild)) {
        	throw new ClientErrorException(ActionError.TOO_MANY_HEROES_FOR_REFRESH, WarStats.getMaxHeroesRefresh(guild));
        }

        if (heroes.isEmpty()) {
            throw new ClientErrorException(ActionError.MISSING_HEROES);
        }

        long guildId = player.getGuildId();

        Team friendlyTeam;
        Team enemyTeam;
        if (match.getStartTime() == guildId) {
            friendlyTeam = match.getSideOne();
            enemyTeam = match.getSideTwo();
        } else if (match.getEndTime() == guildId) {
            friendlyTeam = match.getSideTwo();
            enemyTeam = match.getSideOne();
        } else {
            throw new ClientErrorException(ActionError.ERROR);
        }
        
        // Refreshing is refused once every occupied enemy position is defeated.
        if (isLineupDefeated(enemyTeam)) {
        	throw new ClientErrorException(ActionError.ALL_ENEMY_LINEUPS_DEFEATED);
        }
        
        Unit local = friendlyTeam.getUnit(player.getId());
        // The member must exist on the friendly side and its getUnitType must be ACTIVE.
        if (local == null || local.getUnitType() != GuildMemberStatus.ACTIVE) {
            throw new ClientErrorException(ActionError.NOT_IN_WAR);
        }

        StringBuilder reason = new StringBuilder();
        String sep = "";
        // Every hero is validated before any stamina is spent, so one unknown type rejects the
        // whole request with nothing charged. Valid names join as "A,B" for the reason text.
        for (UnitType heroType : heroes) {
            if (!local.getEquipment().contains(heroType)) {
                throw new ClientErrorException(ActionError.CANNOT_REFRESH_HERO);
            }
            reason.append(sep).append(heroType.name());
            sep = ",";
        }

        int amt = WarStats.getV2RefreshHeroesCost();
        // The cost is charged once per request, not per hero. A shortfall throws here, before any
        // hero is removed.
        consumeStamina(local, amt, "refresh heroes: " + reason.toString());
        WarStatsTracker.recordEvent(player, FactionEventTaskType.WAR_STAMINA_SPENT, "", amt);
        
        for (UnitType heroType : heroes) {
            // Each hero leaves the member's war equipment and loses its castle-war stat record.
            local.removeEquipment(heroType);
            player.getHero(heroType).removeStat(BattleMode.CASTLE_WAR);
        }
    }

    public static void resetLineup(Player player, Match match) throws ClientErrorException {
        long guildId = player.getGuildId();
        Team team;
        if (match.getStartTime() == guildId) {
            team = match.getSideOne();
        } else if (match.getEndTime() == guildId) {
            team = match.getSideTwo();
        } else {
            throw new ClientErrorException(ActionError.ERROR);
        }

        Unit local = team.getUnit(player.getId());
        if (local == null || local.getUnitType() != GuildMemberStatus.ACTIVE) {
            throw new ClientErrorException(ActionError.NOT_IN_WAR);
        }

        // An empty lineup returns early without charging any stamina.
        if (local.getEquipment().isEmpty()) {
            return;
        }

        // Uses a different cost getter than refreshHeroes and clears all equipment at once.
        int amt = WarStats.getRefreshHeroesCost();
        consumeStamina(local, amt, "refresh heroes");
        WarStatsTracker.recordEvent(player, FactionEventTaskType.WAR_STAMINA_SPENT, "", amt);
        
        local.clearEquipment();
    }

    public static void surrenderWar(Player player, Match match) throws ClientErrorException {
        if (!GuildPermissions.canSurrenderWar(player.getGuildRole())) {
            throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
        }
        // The elapsed time is measured from match.getId() and must reach the minimum surrender
        // duration.
        if (TimeUtil.serverNow() - match.getId() < WarStats.getMinDurationForSurrender()) {
            throw new ClientErrorException(ActionError.CANT_SURRENDER_WAR_YET);
        }
        long guildId = player.getGuildId();
        Team team;
        if (match.getStartTime() == guildId) {
            team = match.getSideOne();
        } else if (match.getEndTime() == guildId) {
            team = match.getSideTwo();
        } else {
            throw new ClientErrorException(ActionError.ERROR);
        }
        Hero keep = team.getHero(WarLineupSlot.KEEP);
        if (keep == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // Surrender is recorded by calling setUnlocked(true) on the player's own KEEP hero.
        keep.setUnlocked(true);
    }

    public static boolean setTowerFlag(Player player, Match match, WarLineupSlot slot, boolean enable) throws ClientErrorException {
        if (!GuildPermissions.canFlagTower(player.getGuildRole())) {
            throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
        }
        if (match.isFinished()) {
            throw new ClientErrorException(ActionError.WAR_ENDED);
        }
        Team team = null;
        if (match.getStartTime() == player.getGuildId()) {
            // Flags are set on the opposing team, because the attacked positions belong to it.
            team = match.getSideTwo();
        } else if (match.getEndTime() == player.getGuildId()) {
            team = match.getSideOne();
        }
        if (team == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        Hero spot = team.getHero(slot); // The team being attacked
        if (spot == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        // Writes only when isInjured differs from enable, so repeating the same request returns
        // false.
        if (spot.isInjured() != enable) {
            spot.setSelected(enable);
            return true;
        }
        return false;
    }

    public static void assignAbility(Player player, Guild guild, Team myTeam, WarLineupSlot position, WarBuffType abilityType, int morale) throws ClientErrorException {
        // Checks run in order: morale 2 forbids MAGE_MIDDLE, the position must be a TYPE_THREE
        // tower, and the ability must be allowed for that tower and morale. Permission is checked
        // only after that.
        if (morale == 2 && position == WarLineupSlot.MAGE_MIDDLE) {
            throw new ClientErrorException(ActionError.ERROR);
        } else if (WarStats.getTowerCategory(position) != TypeConstants.TYPE_THREE) {
            throw new ClientErrorException(ActionError.ERROR);
        } else if (!WarStats.getTowerBonuses(position, morale).contains(abilityType)) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (!GuildPermissions.canSetWarBonuses(player.getGuildRole())) {
            throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
        }

        Hero hero = myTeam.getHero(position);
        if (hero == null) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        GuildPerk key = WarStats.getWarBonusKey(abilityType);
        if (key == null) {
        	throw new ClientErrorException(ActionError.ERROR);
        }
        
        hero.setRole(abilityType);
        // The bonus comes from the guild's perk level for the ability's perk key.
        hero.setBonus(SupportUtils.getPerkLevelValue(guild, key, false));
    }

    public static boolean moveHero(TeamImpl team, long time, LineupType role, WarLineupSlot from, WarLineupSlot to) {
        // Finds the hero holding the role's lineup at time, preferring from and otherwise
        // searching every position.
        HeroImpl source = (HeroImpl)findLineupSlot(team, time, role, from);
        if (source != null ) {
            FlagImpl fromSlot = source.getSlot2(time, role);
            HeroImpl dest = team.findHero(to);
            if (dest != null) {
                FlagImpl toSlot = dest.getOrAddSlot(time, role);
                // The old slot powers are subtracted before being overwritten, so bonus2 stays
                // equal to the sum of the powers of the hero's slots.
                dest.setBonus2(dest.getBonus2() - toSlot.getData().stage1.power - toSlot.getData().stage2.power);
                toSlot.getData().stage1.lineup.clear();
                toSlot.getData().stage1.power = 0;
                // The source's summary object is assigned, not copied.
                toSlot.getData().stage2 = fromSlot.getData().stage2;
                WarBuffType role2 = dest.getRole();
                int morale = team.getMorale();
                LineupSummary lineup = toSlot.getData().stage2;
                int optimal = dest.getLevel();

                // These floors give at least level 1, count 1 and WHITE rarity when the summary
                // holds only empty entries.
                int level = 1;
                int count = 1;
                RarityTier tier = RarityTier.WHITE;
                
                // Collects the highest level, stars and rarity among the non-empty entries; levels
                // 30 and 45 give 45.
                for (ExtendedHeroSummary ehs : lineup.lineup) {
                	HeroSummary hs = ehs.summary;
                	if (hs.unitType != UnitType.DEFAULT) {
                		if (hs.level > level) {
                			level = hs.level;
                		}
                		
                		if (hs.stars > count) {
                			count = hs.stars;
                		}
                		
                		if (hs.rarity.ordinal() > tier.ordinal()) {
                			tier = hs.rarity;
                		}
                	}
                }
                
                // A minion formation for the destination is built from its role, the team's
                // morale, those maxima, the summary's power and the destination's level.
                Formation enemyTeam = WarStats.createMinionLineup(to, role2, morale, level, lineup.power, tier, count, optimal);            
                // Adds one entry per line slot, with an empty summary for each gap, so lineup
                // positions stay aligned with the formation.
                for (int slot = 0; slot < FormationUtil.getLineSize(enemyTeam.layout); slot++) {
                    UnitData heroData = enemyTeam.units.get(slot);
                    if (heroData != null && heroData.getUnitType() != UnitType.DEFAULT) {
                        ExtendedHeroSummary ehsData = new ExtendedHeroSummary();
                        ehsData.summary = MessageConverter.toGameData(heroData); 
                        ehsData.health = -1;
                        toSlot.getData().stage1.lineup.add(ehsData);
                        toSlot.getData().stage1.power += UnitStats.getHeroPower((com.prirevik.voxelgo.game.objects.Hero) heroData);
                    } else {
                        toSlot.getData().stage1.lineup.add(new ExtendedHeroSummary());
                    }
                }
                dest.setBonus2(dest.getBonus2() + toSlot.getData().stage1.power + toSlot.getData().stage2.power);
                // The source slot is removed after copying, and fromSlot is still held so its
                // powers can be subtracted from the source's bonus2.
                source.removeSlot(time, role);
                source.setBonus2(source.getBonus2() - fromSlot.getData().stage1.power - fromSlot.getData().stage2.power);
                return true;
            }
        }
        // Nothing changes when no source lineup or destination hero is found.
        return false;
    }
    
    public static boolean removeHero(TeamImpl team, long time, LineupType role, WarLineupSlot pos) {
        HeroImpl source = (HeroImpl)findLineupSlot(team, time, role, pos);
        if (source != null ) {
            FlagImpl fromSlot = source.getSlot2(time, role);
            source.removeSlot(time, role);
            // Keeps bonus2 equal to the sum of the remaining slots' powers.
            source.setBonus2(source.getBonus2() - fromSlot.getData().stage1.power - fromSlot.getData().stage2.power);
            return true;
        }
        return false;
    }
    
    public static boolean restoreLineup(TeamImpl myTeam, WarLineupInfo mostRecent) {
        // A restored lineup always goes on the DEFAULT hero, keyed by the member id and lineup
        // type from the saved info.
        HeroImpl dest = myTeam.findHero(WarLineupSlot.DEFAULT);
        if (dest != null) {
            FlagImpl toSlot = dest.getOrAddSlot(mostRecent.memberId, mostRecent.lineupType);
            dest.setBonus2(dest.getBonus2() - toSlot.getData().stage1.power - toSlot.getData().stage2.power);
            toSlot.getData().stage1.lineup.clear();
            toSlot.getData().stage1.power = 0;
            toSlot.getData().stage2 = mostRecent.stage2;
            // stage1.power was just zeroed, so only the restored summary's power is added
            // back.
            dest.setBonus2(dest.getBonus2() + toSlot.getData().stage1.power + toSlot.getData().stage2.power);
            return true;
        }
        
        return false;
    }

    public static WarLineupSlot findHeroPosition(Team team, long time, LineupType role) {
        // DEFAULT is checked first, then the other positions in map order; null means no position
        // holds the role.
        WarLineupSlot index = WarLineupSlot.DEFAULT;
        Hero hero = team.getHero(index);
        if (hero != null && hero.getSlot(time, role) != null) {
            return index;
        }
        for (Map.Entry<WarLineupSlot, ? extends Hero> entry : team.getHeroes().entrySet()) {
            if (entry.getKey() == index) {
                continue;
            }
            hero = entry.getValue();
            if (hero.getSlot(time, role) != null) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static Hero findLineupSlot(Team team, long time, LineupType lineupType, WarLineupSlot pos) {
        // The requested position wins when it holds the lineup; otherwise the first match in map
        // order is returned.
        Hero hero = team.getHero(pos);
        if (hero != null && hero.getSlot(time, lineupType) != null) {
            return hero;
        }
        for (Map.Entry<WarLineupSlot, ? extends Hero> entry : team.getHeroes().entrySet()) {
            if (entry.getKey() == pos) {
                continue;
            }
            hero = entry.getValue();
            if (hero.getSlot(time, lineupType) != null) {
                return entry.getValue();
            }
        }
        return null;
    }
    
    /**
     * Same search order as findHeroPosition, but returns the flag itself rather than its position.
     */
    private static Flag findHeroSlot(Team team, long time, LineupType role) {
        WarLineupSlot index = WarLineupSlot.DEFAULT;
        Hero hero = team.getHero(index);
        if (hero != null) {
            Flag slot = hero.getSlot(time, role);
            if (slot != null) {
        		return slot;
            }
        }
		for (Map.Entry<WarLineupSlot, ? extends Hero> entry : team.getHeroes().entrySet()) {
        	if (entry.getKey() == index) {
        		continue;
        	}
        	hero = entry.getValue();
            Flag slot = hero.getSlot(time, role);
            if (slot != null) {
        		return slot;
            }
		}
        return null;
    }

	// Maps each lineup type to the position holding it
	public static Map<LineupType, WarLineupSlot> mapHeroPositions(Team myTeam, long time) {
		// Insertion order follows getCastleDefenseTypes; roles held nowhere are left out.
		Map<LineupType, WarLineupSlot> map = new LinkedHashMap<LineupType, WarLineupSlot>();
        for (LineupType role : WarStats.getCastleDefenseTypes()) {
            WarLineupSlot position = findHeroPosition(myTeam, time, role);
            if (position != null) {
                map.put(role, position);
            }
        }
		return map;
	}

    // Maps each lineup type to its lineup slot, skipping empty lineups
	public static Map<LineupType, FlagImpl> mapHeroSlots(TeamImpl team, long time, boolean enemy) {
		Map<LineupType, FlagImpl> map = new LinkedHashMap<LineupType, FlagImpl>();
        for (LineupType role : WarStats.getCastleDefenseTypes()) {
            FlagImpl position = (FlagImpl)findHeroSlot(team, time, role);
            // Flags whose stage2 lineup is empty are left out as well as missing ones.
            if (position != null && !position.getData().stage2.lineup.isEmpty()) {
                map.put(role, position);
            }
        }
		return map;
	}

    public static boolean areAllSlotsFilled(Team team) {
        // Each non-DEFAULT position needs at least getBonus slots; bonus 2 with 1 slot gives
        // false.
        for (WarLineupSlot tier : team.getHeroes().keySet()) {
            if (tier != WarLineupSlot.DEFAULT) {
                Hero hero = team.getHero(tier);
                if (hero.getSlots().size() < hero.getBonus()){
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean areMageTowersValid(Team team) {
    	// Only the bottom and top mage towers are checked, and NONE always passes.
    	WarBuffType inTower = team.getHero(WarLineupSlot.MAGE_BOTTOM).getRole();
    	if (inTower != WarBuffType.NONE && !WarStats.getTowerBonuses(WarLineupSlot.MAGE_BOTTOM, team.getMorale()).contains(inTower)) {
            return false;
    	}
    	
    	inTower = team.getHero(WarLineupSlot.MAGE_TOP).getRole();
    	if (inTower != WarBuffType.NONE && !WarStats.getTowerBonuses(WarLineupSlot.MAGE_TOP, team.getMorale()).contains(inTower)) {
            return false;
    	}
    	return true;
    }
    
	public static boolean areAllTiersFilled(Team team) {
		// Goes over every enum value rather than the team's map, skipping positions with no hero.
		// A position with a positive bonus needs at least one slot.
		for (WarLineupSlot tier : WarLineupSlot.values()) {
			if (tier != WarLineupSlot.DEFAULT) {
				Hero hero = team.getHero(tier);
				if (hero != null && hero.getBonus() > 0 && hero.getSlots().isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}

	public static int countActiveHeroes(TeamImpl team) {
    	int active = 0;
        HeroImpl primaryHero = team.findHero(WarLineupSlot.DEFAULT);
        // Counts slots on the DEFAULT hero with a non-zero id and a non-empty stage2 lineup.
        for (FlagImpl hero : primaryHero.getSlots2()) {
        	if (hero.getId() != 0 && !hero.getData().stage2.lineup.isEmpty()) {
        		++active;
        	}
        }
        return active;
    }
    
    public static int countOpenSlots(TeamImpl team) {
    	int open = 0;
        for (WarLineupSlot index : WarLineupSlot.getValues()) {
            if (index != WarLineupSlot.DEFAULT) {
                HeroImpl hero = team.findHero(index);
                if (hero != null) {
                	// Can go negative when a position holds more slots than its bonus; bonus 3
                	// with 1 slot adds 2.
                	open += hero.getBonus() - hero.getSlots2().size();
                }
            }
        }
    	return open;
    }

    // Counts the assigned lineup slots whose lineup holds no heroes
    public static int countDeployedHeroes(TeamImpl team) {
    	int deployed = 0;
        HeroImpl primaryHero = team.findHero(WarLineupSlot.DEFAULT);
        for (FlagImpl hero : primaryHero.getSlots2()) {
        	if (hero.getId() != 0) {
            	boolean empty = true;
                // Only slots with a non-zero id are counted, and an empty lineup list also counts
                // as holding no heroes.
                for (ExtendedHeroSummary unit : hero.getData().stage2.lineup) {
                    if (unit.summary.unitType != UnitType.DEFAULT) {
                    	empty = false;
                    	break;
                    }
                }
            	if (empty) {
            		++deployed;
            	}
        	}
        }
        return deployed;
    }
    
    public static List<WarBuffType> getAvailableAbilities(WarLineupSlot type, Team myTeam) {
        List<WarBuffType> types = new ArrayList<WarBuffType>(4);
        // Keeps only abilities whose level in the remaining-bonus map is positive.
        for (Map.Entry<WarBuffType, Integer> entry : getRemainingBonuses(type, myTeam).entrySet()) {
            if (entry.getValue() > 0) {
                types.add(entry.getKey());
            }
        }
        return types;
    }
    
    // What nodes are adjacent to this position
    private static Set<WarLineupSlot> getAdjacentPositions(WarLineupSlot numba) {
        switch(numba) {
            case MAGE_TOP:
                return EnumSet.of(WarLineupSlot.MAGE_TOP, WarLineupSlot.TIER_1_TOP, WarLineupSlot.TIER_2_TOP, WarLineupSlot.TIER_3_TOP, WarLineupSlot.KEEP, WarLineupSlot.MAGE_MIDDLE, WarLineupSlot.MAGE_BOTTOM);
                
            case MAGE_MIDDLE:
                return EnumSet.of(WarLineupSlot.MAGE_MIDDLE, WarLineupSlot.MAGE_TOP, WarLineupSlot.MAGE_BOTTOM, WarLineupSlot.KEEP, WarLineupSlot.TIER_1_MIDDLE);
                
            case MAGE_BOTTOM:
                return EnumSet.of(WarLineupSlot.MAGE_BOTTOM, WarLineupSlot.TIER_1_BOTTOM, WarLineupSlot.TIER_2_BOTTOM, WarLineupSlot.TIER_3_BOTTOM, WarLineupSlot.KEEP, WarLineupSlot.MAGE_MIDDLE, WarLineupSlot.MAGE_TOP);
                
            default:
                return EnumSet.noneOf(WarLineupSlot.class);
        }
    }
    
    // Gets a mapping from WarBuffType to both the base and refreshed levels of the mage towers affecting the given position.
    // For v2 teams, defeated towers are counted too.
    public static Map<WarBuffType, Integer> getAbilityBonuses(WarLineupSlot from, Team team) {
    	return collectAbilityCounts(from, team, true);
    }
    
    // This is like getAbilityBonuses, except that it only counts towers that are not defeated
    public static Map<WarBuffType, Integer> getRemainingBonuses(WarLineupSlot from, Team team) {
    	return collectAbilityCounts(from, team, false);
    }
    
    private static Map<WarBuffType, Integer> collectAbilityCounts(WarLineupSlot from, Team team, boolean includeDead) {
		// Create empty mapping
		Map<WarBuffType, Integer> bonusMap = new HashMap<WarBuffType, Integer>();
        // With morale 2, occupied towers count when alive, or dead when includeDead is set, and
        // when next to from or when the global v2 effect flag is on. Both the current and base
        // role are recorded. Otherwise from and includeDead are ignored and only live, occupied
        // towers count.
        if (team.getMorale() == 2) {
            for (WarLineupSlot node : WarStats.getMageTowers()) {
                Hero hero = team.getHero(node);
                if (hero != null && !hero.getSlots().isEmpty() && (!hero.isDead() || includeDead) && (getAdjacentPositions(node).contains(from) || WarStats.isV2MageTowersEffect())) {
                    // The same key is overwritten by later towers in getMageTowers order, and a
                    // base role equal to the current role replaces its level with the base level.
                    bonusMap.put(hero.getRole(), hero.getLevel());
                    bonusMap.put(hero.getBaseRole(), hero.getBaseLevel());
                }
            }
        } else {
        	for (WarLineupSlot node : WarStats.getMageTowers()) {
        		Hero hero = team.getHero(node);
        		if (hero != null && !hero.isDead() && hero.getSlots().size() > 0) {
    				bonusMap.put(hero.getRole(), hero.getLevel());
        		}
        	}
        }
		return bonusMap;
	}

    /** Checks if every occupied position of the team is defeated */
    private static boolean isLineupDefeated(Team team) {
        // Empty positions are ignored, so a team with no occupied positions counts as defeated.
        for (Hero hero : team.getHeroes().values()) {
            if (!hero.getSlots().isEmpty() && !hero.isDead()) {
                return false;
            }
        }
        return true;
    }

    /** Counts the points earned against the given team in the current battle state */
    public static int countStaminaRewards(Match match, Team myTeam, Team enemyTeam) {
        // Points are summed into energy; stamina only collects the round-2 bonus that is added to
        // it.
        int stamina = 0;
        int energy = 0;
        
        for (Map.Entry<WarLineupSlot, ? extends Hero> entry : myTeam.getHeroes().entrySet()) {
            if (!entry.getValue().getSlots().isEmpty()) {
	        	// Each defeated occupied position is worth per-tower points for the round. In
	        	// round 2 a position counts only if the enemy's same position is occupied.
	        	if (entry.getValue().isDead()) {
	        		if (match.getRound() == 2) {
	        			Hero enemy = enemyTeam.getHero(entry.getKey());
	        			if (enemy == null || enemy.getSlots().isEmpty()) {
	        				continue;
	        			}
	        		}
	                energy += WarStats.getPointsPerTower(entry.getKey(), match.getRound());
	            }
        		
        		// With morale 2 the defeated keep adds points based on hero.getXp() minus
        		// match.getId(). Otherwise every active flag on an occupied position adds per-line
        		// points, whether or not the position is defeated.
        		if (myTeam.getMorale() == 2) {
        			if (entry.getKey() == WarLineupSlot.KEEP) {
        				Hero hero = myTeam.getHero(WarLineupSlot.KEEP);
        				if (hero.isDead()) {
        					energy += WarStats.getKeepPointsForDuration(hero.getXp() - match.getId());
        				}
        			}
        		} else {
	                for (Flag flag : entry.getValue().getSlots()) {
	                    if (flag.isActive()) {
	                        energy += WarStats.getPointsPerLineDefeated(match.getRound());
	                    }
	                }
        		}
            }
        }

        // In round 2, when every occupied position is defeated, the enemy members' stamina and the
        // enemy's getMaxEnergy are added as extra points.
        if (isLineupDefeated(myTeam) && match.getRound() == 2) {
            for (Unit hero : enemyTeam.getUnits().values()) {
                stamina += hero.getStars();
            }
            stamina += enemyTeam.getMaxEnergy();
            energy += stamina;
        }

        return energy;
    }
    
    
    public static void setLineupLocked(Player player, Guild guild, boolean locked) throws ClientErrorException {
    	// Locking and unlocking require different guild permissions.
    	if (locked && !GuildPermissions.canQueueWar(player.getGuildRole())) {
    		throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
    	}
    	if (!locked && !GuildPermissions.canManageWarQueue(player.getGuildRole())) {
    		throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
    	}
    	guild.setWarAutoQueue(locked);
    }

    public static int getStaminaAt(Team team, long memberId) {
    	Unit unit = team.getUnit(memberId);
    	if (unit == null) {
    		// A non-member counts as having no stamina.
    		return 0;
    	}
		return unit.getStars();
	}

	public static Collection<UnitType> getHeroesAt(Team team, long memberId) {
		Unit unit = team.getUnit(memberId);
		if (unit == null) {
			// A non-member yields an empty set; otherwise the unit's own equipment collection is
			// returned.
			return EnumSet.noneOf(UnitType.class);
		}
		return unit.getEquipment();
	}

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler requires no throws
        // clause. The cast is erased at runtime, so the original throwable is thrown. The return
        // type lets callers write throw sneakyThrow(e) so the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }
}
