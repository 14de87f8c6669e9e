package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Skins by file name: each skin's suffix is its name after an underscore (none for DEFAULT), and a
 * file whose name ends in a skin's suffix right before the extension, in any case, is that skin;
 * any other file is DEFAULT.
 */
public class UnitTextureTypeTest {

    @Test
    public void fileNameEndingInASuffixNamesThatSkin() {
        assertEquals("", UnitTextureType.DEFAULT.getSuffix());
        assertEquals("_evil", UnitTextureType.EVIL.getSuffix());

        assertSame(UnitTextureType.EVIL, UnitTextureType.getFileSkin("knight_evil.png"));
        assertSame(UnitTextureType.EVIL, UnitTextureType.getFileSkin("units/knight_EVIL.g3db"));
        assertSame(UnitTextureType.SYLVAN_STALKER, UnitTextureType.getFileSkin("ranger_nightelf.png"));
        assertSame(UnitTextureType.DEFAULT, UnitTextureType.getFileSkin("knight.png"));
        assertSame(UnitTextureType.DEFAULT, UnitTextureType.getFileSkin("knight_evil"));
        assertSame(UnitTextureType.DEFAULT, UnitTextureType.getFileSkin("evil_knight.png"));
    }
}
