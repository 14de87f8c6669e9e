package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.DungeonDisabledSkill;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The order of a dungeon's disabled skills: by unit, and within one unit by skill.
 */
public class MessageKeyComparatorTest {

    @Test
    public void disabledSkillsSortByUnitThenBySkill() {
        final DungeonDisabledSkill yodaBlue = skill(UnitType.YODA, ItemRarity.RARITY_BLUE);
        final DungeonDisabledSkill yodaWhite = skill(UnitType.YODA, ItemRarity.RARITY_WHITE);
        final DungeonDisabledSkill defaultGreen = skill(UnitType.DEFAULT, ItemRarity.RARITY_GREEN);
        final DungeonDisabledSkill defaultPurple = skill(UnitType.DEFAULT, ItemRarity.RARITY_PURPLE);

        final List<DungeonDisabledSkill> skills = new ArrayList<>(Arrays.asList(yodaBlue, defaultPurple, yodaWhite, defaultGreen));
        Collections.sort(skills, new MessageKeyComparator());
        assertEquals(Arrays.asList(defaultGreen, defaultPurple, yodaWhite, yodaBlue), skills);
    }

    private static DungeonDisabledSkill skill(final UnitType unit, final ItemRarity skill) {
        final DungeonDisabledSkill disabled = new DungeonDisabledSkill();
        disabled.unit = unit;
        disabled.skill = skill;
        return disabled;
    }
}
