/*
 * Rolls the loot for one campaign stage by filling in the hooks of BaseLootGenerator: which items
 * can drop, how often, and how each drop is recorded in the player's loot memory. Stages with no
 * stamina cost get fixed rolls: in chapter 0 they give one of each primary item and no
 * secondaries, and in later chapters three primary and two secondary rolls. getBonusRewards also
 * draws chunks from the account's campaign exp pool and turns them into hero XP. The drawn total
 * is kept in counter, and applyRewardBonuses debits the pool only if getBonusRewards ran before
 * it; reset clears counter between uses.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.BaseLootGenerator;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public final class CampaignLevelDrops extends BaseLootGenerator {

  public CampaignLevelDrops(Player gameState, Guild guild, BattleMode dungeonMode, int chapterNum, int levelNum, EventBonusManager bonusManager) {
    this.gameState = gameState;
    this.dungeonMode = dungeonMode;
    this.chapterNum = chapterNum;
    this.levelNum = levelNum;
    this.bonusManager = bonusManager;
    // Stats are chosen by dungeonMode. noStaminaCost is derived from them: a stage whose stamina
    // cost is 0 or less counts as free.
    this.levelStats = CampaignStats.getLevelStats(dungeonMode);
    this.noStaminaCost = this.levelStats.getStaminaCost(chapterNum, levelNum) <= 0;
    this.guild = guild;
  }

  @Override
  public final void reset() {
    super.reset();
    // counter holds the exp drawn by the last getBonusRewards. Clearing it stops a reused
    // generator from debiting the pool a second time.
    counter = 0;
  }

  @Override
  protected final Random getRandom() {
    // Every draw uses the player's seeded LOOT stream, so the exp rolls in rollExpRemainder
    // consume from the same sequence as the item rolls.
    return gameState.getSeedRandom(LootSource.LOOT);
  }

  @Override
  protected final int getMaxPrimaryDrops() {
    return CampaignStats.constants.LOOT_LIMIT;
  }

  @Override
  protected final Collection<LootItemKind> getPrimaryItems() {
    Array<LootItemKind> lootItems = new Array<>();
    levelStats.fillPrimaryLoot(chapterNum, levelNum, lootItems);
    // Arrays.asList gives a fixed-size list view of the copied array, so callers cannot add to or
    // remove from it.
    return java.util.Arrays.asList(lootItems.toArray(LootItemKind.class));
  }

  @Override
  protected final Collection<LootItemKind> getSecondaryItems() {
    return levelStats.getSecondaryLoot(chapterNum, levelNum);
  }

  @Override
  protected final LootItemKind mapPrimaryItem(LootItemKind item) {
    // An item with a shard form drops as that shard. DEFAULT from getShardForItem means it has
    // none, so the item itself is kept.
    LootItemKind alternate = ItemStats.getShardForItem(item);
    return alternate != LootItemKind.DEFAULT ? alternate : item;
  }

  @Override
  protected final LootItemKind mapSecondaryItem(LootItemKind item) {
    // Same shard substitution as for primary drops.
    LootItemKind alternate = ItemStats.getShardForItem(item);
    return alternate != LootItemKind.DEFAULT ? alternate : item;
  }

  @Override
  protected final float getDropChance(LootItemKind item) {
    // The factors multiply. For example, a perk value of 0.25, an event drop count of 2 and a
    // double-drop multiplier of 1 give 1.25 × 2 × 1 = 2.5.
    float dropBonus = 1.0f;
    // Guild perk that raises the purple drop rate
    if (guild != null && ItemStats.getRarity(item) == RarityTier.PURPLE) {
      dropBonus += SupportUtils.getPerkValue(guild, GuildPerk.CAMPAIGN_PURPLE_DROP_RATE);
    }
    return dropBonus
        * bonusManager.getDungeonDropCount(dungeonMode, item)
        * ItemUsage.getDoubleDropsMultiplier(gameState, dungeonMode, bonusManager);
  }

  @Override
  protected final float getItemLevel(LootItemKind item) {
    // Level and rarity both read the same loot-memory value for the item, which is the value that
    // grantItem adds to.
    return gameState.getLootMemory(item);
  }

  @Override
  protected final float getItemRarity(LootItemKind item) {
    return gameState.getLootMemory(item);
  }

  @Override
  protected final void grantItem(LootItemKind item, float color) {
    // The color value is added to the player's loot memory, so it feeds later getItemLevel and
    // getItemRarity results for that item.
    gameState.addLootMemory(item, color);
  }

  @Override
  protected final void grantSecondaryItem(LootItemKind item, float color) {
    gameState.addLootMemory(item, color);
  }

  @Override
  protected final boolean shouldApplyBonuses() {
    // Free stages skip bonuses.
    return !noStaminaCost;
  }

  @Override
  protected final boolean isLootAllowed(LootItemKind item) {
    // An active lucky charm for the item makes it disallowed as loot.
    return !ResourceHelper.isLuckyCharmActive(item, gameState);
  }

  @Override
  public final void applyRewardBonuses() {
    super.applyRewardBonuses();
    // The pool is debited only when the last getBonusRewards drew something. For example, a pool
    // of 500 with 120 drawn leaves 380.
    if (counter > 0) {
      gameState.setAccountFlagValue(AccountFlag.CAMPAIGN_EXP_POOL, gameState.getAccountFlagValue(AccountFlag.CAMPAIGN_EXP_POOL) - counter);
    }
  }
  
  @Override
  protected final Collection<RewardDrop> getBonusRewards() {
    // weights is replaced with a fresh map on each call and handed to rollLootRewards to fill.
    weights = new LinkedHashMap<>();
    List<RewardDrop> rewards = CampaignStats.rollLootRewards(gameState, dungeonMode, chapterNum, levelNum, weights, bonusManager);
    // Each roll may take a chunk out of the campaign exp pool; the amount taken is granted as hero XP
    int pool = gameState.getAccountFlagValue(AccountFlag.CAMPAIGN_EXP_POOL);
    int rem = pool;
    // The four tiers run in order, A to D, on the shrinking remainder. For example, take a pool of
    // 100 and amounts of 50, 30, 40 and 10. If A and B succeed, 20 is left. C (40) is skipped as
    // too large, and D can take the remainder to 10, which makes counter 90.
    rem = rollExpRemainder(rem, CampaignStats.constants.EXP_AMOUNT_A, CampaignStats.constants.EXP_CHANCE_A);
    rem = rollExpRemainder(rem, CampaignStats.constants.EXP_AMOUNT_B, CampaignStats.constants.EXP_CHANCE_B);
    rem = rollExpRemainder(rem, CampaignStats.constants.EXP_AMOUNT_C, CampaignStats.constants.EXP_CHANCE_C);
    rem = rollExpRemainder(rem, CampaignStats.constants.EXP_AMOUNT_D, CampaignStats.constants.EXP_CHANCE_D);
    // counter is the total drawn, not what remains.
    counter = pool - rem;
    // The drawn exp is scaled by the event hero-XP drop count and the hero-XP bonus multiplier,
    // then rounded. For example, 90 × 1 × 1.5 gives 135.
    int heroExp = Math.round(counter * bonusManager.getDungeonDropCount(dungeonMode, ResourceType.HERO_XP) * ItemUsage.getBonusHeroXpMultiplier(gameState, dungeonMode, bonusManager));
    // No reward entry is added when nothing was drawn or when rounding gives 0.
    if (heroExp > 0) {
      RewardDrop drop = new RewardDrop();
      drop.resourceType = ResourceType.HERO_XP;
      drop.quantity = heroExp;
      rewards.add(drop);
    }
    return rewards;
  }

  /**
   * Returns the pool minus amount with probability chance, otherwise the pool unchanged. An amount
   * larger than the pool is not rolled at all, so no random number is consumed for that tier.
   */
  private int rollExpRemainder(int pool, int amount, float chance) {
    if (amount > pool) {
      return pool;
    }
    return getRandom().nextFloat() < chance ? pool - amount : pool;
  }

  @Override
  protected final int rollPrimaryCount(LootItemKind item) {
    // A free chapter-0 stage gives exactly one of each primary item, with no random count.
    if (noStaminaCost && chapterNum == 0) {
      return 1;
    }
    // Charmed items are capped at one.
    if (ResourceHelper.isLuckyCharmActive(item, gameState)) {
      return 1;
    }
    return super.rollPrimaryCount(item);
  }

  @Override
  protected final int rollSecondaryCount(LootItemKind item) {
    // A free chapter-0 stage gives no secondary drops.
    if (noStaminaCost && chapterNum == 0) {
      return 0;
    }
    return super.rollSecondaryCount(item);
  }

  @Override
  protected final int getPrimaryRolls() {
    // Free stages past chapter 0 roll primaries three times and secondaries twice; every other
    // stage rolls each once.
    return noStaminaCost && chapterNum > 0 ? 3 : 1;
  }

  @Override
  protected final int getSecondaryRolls() {
    return noStaminaCost && chapterNum > 0 ? 2 : 1;
  }

  public final EventBonusManager getBonusManager() {
    return bonusManager;
  }

  private final Player gameState;
  private final BattleMode dungeonMode;
  private final int chapterNum;
  private final int levelNum;
  private final EventBonusManager bonusManager;
  private final CampaignStats$CampaignLevelStats levelStats;
  /**
   * True when the stage's stamina cost is zero or less.
   */
  private final boolean noStaminaCost;
  private final Guild guild;
  /**
   * Exp drawn from the pool by the last getBonusRewards, debited in applyRewardBonuses.
   */
  private int counter = 0;

}
