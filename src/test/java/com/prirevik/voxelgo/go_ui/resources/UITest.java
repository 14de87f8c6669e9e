package com.prirevik.voxelgo.go_ui.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import org.junit.Test;

/**
 * Which atlas to unpack a UI image from: every path that the icon tables hand out is known and
 * lies in "ui/" plus the path's first folder plus ".atlas"; an ID is matched whole and exactly,
 * and an unknown one has no atlas.
 */
public class UITest {

    @Test
    public void everyPathOfTheIconTablesLiesInItsFoldersAtlas() {
        final List<EnumMap<?, String>> tables = Arrays.<EnumMap<?, String>>asList(
                new MailMap(UI$mail$fields.class),
                new WarMap(WarFields.class),
                new BuffIconsMap(BuffIconsFields.class),
                new ExternalChestsPaths(ExternalChestsFields.class),
                new ExternalDungeonFieldMap(UI$external_dungeon$fields.class),
                new ExternalPortraitPaths(UI$external_portrait$fields.class),
                new ExternalSkillPaths(UI$external_skills$fields.class),
                new ExternalUnitIconsMap(UI$external_unit_icons$fields.class));
        for (final EnumMap<?, String> table : tables) {
            for (final String path : table.values()) {
                assertEquals(path, "ui/" + path.substring(0, path.indexOf('/')) + ".atlas", UI.getAtlas(path));
            }
        }
    }

    @Test
    public void anIdIsMatchedWholeAndExactly() {
        assertEquals("ui/base.atlas", UI.getAtlas("base/War/Tower_Icon"));
        assertNull(UI.getAtlas("base/war/Tower_Icon"));
        assertEquals("ui/external_items.atlas", UI.getAtlas("external_items/external_items/Copper_Nugget"));
        assertNull(UI.getAtlas("external_items/Copper_Nugget"));
        assertEquals("ui/external_events.atlas", UI.getAtlas("external_events/external_events/trophy"));
        assertNull(UI.getAtlas("base/War/no_such_icon"));
    }
}
