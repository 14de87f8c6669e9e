/*
 * Editable description of one unit in a debug team, holding type, tier, stars, level, skills and
 * equipment choices, and turning them into a UnitData for battle through toBattleUnit. create
 * builds a fresh unit with every slot flag on and a skill list derived from type, tier and level.
 * setUnit and setTier rebuild that list when those inputs change. The copy constructor deep-copies
 * skills but shares the bonus, equipment and flag maps with the source, so edits to those maps
 * show in both.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.debug.DebugUnitSpec;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SimUnit
{
	public UnitType unit;
	public RarityTier tier;
	public int stars;
	public int level;
	public int promotion = 0;
	public boolean starting;
	public LootItemKind item;
	public PrestigeItemType relic;
	public HeroClass subclass = HeroClass.DEFAULT;
	public Tier rarity = Tier.NONE;
	public int skillLevel = 0;
	public HashMap<String, Integer> statBonuses = new HashMap<String, Integer>();
	public ArrayList<DebugSkillEntry> skills = new ArrayList<DebugSkillEntry>();
	public Map<String, BonusType> equipmentBySlot = new HashMap<String, BonusType>();
	
	// The copy constructor shares this map instead of cloning it
	public ObjectMap<String, Boolean> enabledFlags = new ObjectMap<String, Boolean>();
	/**
	 * Passed to the battle unit as the WAR_COMBAT_SIM maximum when toBattleUnit includes HP.
	 */
	public int simScore;
	
	// This is a special HP value that can be used to set a custom HP that the unit will retain.
	public float hp;
	
	public SimUnit()
	{
		
	}
	
	public SimUnit(SimUnit srcUnit)
	{
		this.unit = srcUnit.unit;
		this.tier = srcUnit.tier;
		this.stars = srcUnit.stars;
		this.level = srcUnit.level;
		this.promotion = srcUnit.promotion;
		this.starting = srcUnit.starting;
		this.item = srcUnit.item;
		this.relic = srcUnit.relic;
		this.skillLevel = srcUnit.skillLevel;
		// statBonuses and equipmentBySlot are shared with srcUnit, not copied.
		this.statBonuses = srcUnit.statBonuses;
		this.equipmentBySlot = srcUnit.equipmentBySlot;
		this.subclass = srcUnit.subclass;
		this.rarity = srcUnit.rarity;
		this.hp = srcUnit.hp;
		this.simScore = srcUnit.simScore;
		
		// Skills are copied entry by entry, so editing a level or uses value on the copy leaves
		// srcUnit alone.
		for (DebugSkillEntry entry : srcUnit.skills)
		{
			this.skills.add(new DebugSkillEntry(entry));
		}
		
		// Shared flag map
		this.enabledFlags = srcUnit.enabledFlags;
	}
	
	public final void setUnit(UnitType newUnit)
	{
		this.unit = newUnit;
		this.skills.clear();
		// HP becomes the new type's MAX_HP, truncated to int; building the battle unit here also
		// resets item to DEFAULT if it is a skin for a different unit.
		this.hp = (int)toBattleUnit(true).getStat(ItemStat.MAX_HP);
		refreshSkills(this, true);
	}
	
	public final void setTier(RarityTier newTier)
	{
		this.tier = newTier;
		this.skills.clear();
		refreshSkills(this, true);
	}
	
	public final void setRarity(Tier newRarity)
	{
		this.rarity = newRarity;
		// Only skills matching the subclass's skill type get the new essence-based level and the
		// unit's skillLevel as uses; other skills keep their level.
		int levelVal = HeroEssenceHelper.getEssenceTierValue(this.rarity, this.promotion);
		for (int i = 0; i < this.skills.size(); i++)
		{
			if (SkillRegistry.toSkillType(this.subclass) == this.skills.get(i).skill)
			{
				this.skills.get(i).uses = this.skillLevel;
				this.skills.get(i).level = levelVal;
			}
		}
	}
	
	public final UnitData toBattleUnit(boolean includeHP)
	{
		UnitData u = DebugUnitSpec.createUnitWithOptions(unit, tier, stars, level, promotion, enabledFlags, statBonuses, equipmentBySlot, subclass, rarity, skillLevel);
		
		// Side effect: a null item, or one whose skin belongs to another unit, is replaced by
		// DEFAULT in this object, not only in the battle unit.
		if (item == null || ItemStats.getSkinUnit(item) != unit)
			item = LootItemKind.DEFAULT;
		u.setEquipment(item);
		
		u.setStance(relic);
		u.setBoosted(starting);
		if (includeHP)
		{
			// When HP is included, simScore becomes the WAR_COMBAT_SIM maximum and the stored hp,
			// truncated to int, becomes its minimum.
			u.setStatMax(BattleMode.WAR_COMBAT_SIM, simScore);
			u.setStatMin(BattleMode.WAR_COMBAT_SIM, (int)hp);
		}
		
		// Reset the upgrade level of every rarity
		for (ItemRarity rar : ItemRarity.values())
		{
			// NONE is skipped; every other rarity starts at 0, so rarities with no listed skill
			// stay at 0.
			if (rar == ItemRarity.NONE) continue;
			u.setUpgradeLevel(rar, 0);
		}
		
		// Set skill levels
		for (DebugSkillEntry skill : skills)
		{
			if (SkillRegistry.toSkillType(subclass) == skill.skill)
			{
				// This is a subclass skill. Subclass skills use red rarity.
				u.setUpgradeLevel(ItemRarity.RARITY_RED, skill.level);
			}
			else
			{
				// This is a normal skill, use the normal skill rarity
				ItemRarity skillRarity = SkillStats.getRarityForSkill(skill.skill, u);
				// If two skills map to the same rarity, the later one in the sorted list
				// overwrites the earlier level.
				u.setUpgradeLevel(skillRarity, skill.level);
			}
		}
		
		return u;
	}
	
	/**
	 * unleash is stored as promotion; hp stays -1 until setUnit computes it.
	 */
	public static SimUnit create(UnitType unit, RarityTier tier, int stars, int level, int unleash)
	{
		SimUnit simU = new SimUnit();
		simU.unit = unit;
		simU.tier = tier;
		simU.stars = stars;
		simU.level = level;
		simU.promotion = unleash;
		simU.starting = false;
		simU.item = LootItemKind.DEFAULT;
		simU.hp = -1;
		
		// Called before enabledFlags is set; it reads only unit, tier and level, and each skill
		// starts at the unit's level.
		refreshSkills(simU, true);
		
		// Create enabled flags
		ObjectMap<String, Boolean> flags = new ObjectMap<String, Boolean>();
		for (SlotNumber slot : SlotNumber.values())
		{
			flags.put(slot.name(), true);
		}
		// Each created unit gets its own map, unlike the copy constructor, which shares one.
		simU.enabledFlags = flags;
		
		simU.subclass = HeroClass.DEFAULT;
		simU.rarity = Tier.NONE;
		
		return simU;
	}
	
	/**
	 * Lists every ability except DEFAULT that this unit's type unlocks at its tier, keeps only
	 * those with no class, and orders them by skill tier.
	 */
	private static void refreshSkills(SimUnit u, boolean resetAll)
	{
		u.skills.clear();
		for (AbilityType type : AbilityType.getCachedValues())
		{
			if (type == AbilityType.DEFAULT) continue;
			if (!SkillStats.isSkillUnlockedAtTier(u.unit, u.tier, type)) continue;
			
			// Only skills that don't belong to a subclass are listed here.
			HeroClass classSkill = SkillRegistry.toClassType(type);
			if (classSkill == HeroClass.DEFAULT)
			{
				DebugSkillEntry skill = new DebugSkillEntry(type, u.level);
				u.skills.add(skill);
			}
		}
		
		SkillOrderComparator comparator = new SkillOrderComparator(u);
		// Collections.sort is stable, so skills of equal tier keep the AbilityType order they were
		// added in.
		Collections.sort(u.skills, comparator);
	}
	
	@Override
	public final String toString()
	{
		return "Sim Unit: " + unit + ", HP: " + hp + ", Subclass: " + subclass;
	}
}
