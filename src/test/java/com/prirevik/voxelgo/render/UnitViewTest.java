/*
 * Checks that a kaiju-staged unit's view can refresh its health bars before any bar exists, with
 * no window behind the graphics globals. The test swaps Gdx.files and Gdx.graphics for desktop
 * file handles and a proxy, then prepares the client. It marks BLUE_MAGE as kaiju in the helper's
 * cache, builds a full-health unit holding a two-stage kaiju status, and calls updateHealthBars on
 * a bare view. The finally block clears the cache and restores both globals for later tests.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuPassiveSkill;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuPassiveSkill$KaijuPassiveStatus;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuSkillHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

/**
 * A staged (kaiju) unit's view: its bars are built only once it is hit or buffed.
 */
public class UnitViewTest {

    /** A staged unit at full health, never hit, updates without its bars. */
    @Test
    public void aStagedUnitUpdatesBeforeItsBarsAreBuilt() throws Exception {
        Files files = Gdx.files;
        Graphics graphics = Gdx.graphics;
        Gdx.files = new Lwjgl3Files();
        // Each Graphics call that returns float answers 1, each one that returns int answers 0,
        // and any other method gets null.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
                (proxy, method, args) -> method.getReturnType() == float.class ? (Object) 1f : method.getReturnType() == int.class ? (Object) 0 : null);
        GameClient.prepare();
        set(KaijuSkillHelper.class, null, "kaijuCache", Collections.singletonMap(UnitType.BLUE_MAGE, true));
        try {
            UnitData data = new UnitData();
            data.setUnitType(UnitType.BLUE_MAGE);
            BattleUnit unit = new BattleUnit();
            set(BattleUnit.class, unit, "unitInfo", data);
            unit.setHealthOverride(100f);
            KaijuPassiveSkill skill = new KaijuPassiveSkill();
            skill.owner = unit;
            set(KaijuPassiveSkill.class, skill, "stageCount", 2);
            unit.getBuffs().add(new KaijuPassiveSkill$KaijuPassiveStatus(skill));

            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            // allocateInstance makes the view without running a constructor, so every field keeps
            // its default and only unit is set before the update.
            UnitView view = (UnitView) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(UnitView.class);
            view.unit = unit;
            view.updateHealthBars();
        } finally {
            set(KaijuSkillHelper.class, null, "kaijuCache", null);
            Gdx.files = files;
            Gdx.graphics = graphics;
        }
    }

    /**
     * getDeclaredField finds only fields declared on type itself, not inherited ones, and target
     * is null for the static cache field.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
