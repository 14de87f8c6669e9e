package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.EpicGearData;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;

import org.junit.Test;

/**
 * A hero's epic gear as the client sees it: the values are the server's gear data (XP in its
 * stars), a rank never set reads as the default grade with no polish or shine, and a copy (the
 * upgrade preview) carries every rank over on data of its own, so changing it leaves the gear as
 * it was.
 */
public class ClientEpicItemTest {

    @Test
    public void aCopyCarriesEveryRankAndChangesOnItsOwn() {
        final EpicGearData data = new EpicGearData();
        final ClientEpicItem gear = new ClientEpicItem(data);
        gear.setKind(HeroType.YODA_EPIC);
        gear.setLevel(4);
        gear.setXp(1200);
        gear.setGrade(GearRank.TWO, BonusType.ATTACK_BONUS);
        gear.setAmount(GearRank.TWO, 40L);
        gear.setCap(GearRank.TWO, 100L);
        assertEquals(1200, data.stars);
        assertSame(BonusType.DEFAULT, gear.getBonus(GearRank.FIVE));
        assertEquals(0L, gear.getAmount(GearRank.FIVE));
        assertEquals(0L, gear.getCap(GearRank.FIVE));

        final ClientEpicItem preview = gear.copy();
        assertSame(HeroType.YODA_EPIC, preview.getKind());
        assertEquals(4, preview.getLevel());
        assertEquals(1200, preview.getXp());
        assertSame(BonusType.ATTACK_BONUS, preview.getBonus(GearRank.TWO));
        assertEquals(40L, preview.getAmount(GearRank.TWO));
        assertEquals(100L, preview.getCap(GearRank.TWO));
        assertSame(BonusType.DEFAULT, preview.getBonus(GearRank.ONE));

        preview.setLevel(5);
        preview.setGrade(GearRank.TWO, BonusType.HEALTH_BONUS);
        preview.setAmount(GearRank.TWO, 90L);
        assertEquals(4, gear.getLevel());
        assertSame(BonusType.ATTACK_BONUS, gear.getBonus(GearRank.TWO));
        assertEquals(40L, gear.getAmount(GearRank.TWO));
    }
}
