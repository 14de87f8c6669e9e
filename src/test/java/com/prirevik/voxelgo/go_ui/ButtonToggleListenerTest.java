package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * A settings checkbox: each change of the button tells the listener the button's new state.
 */
public class ButtonToggleListenerTest {

    /** A table's cell defaults are made once per Gdx.files; none is read. */
    @BeforeClass
    public static void files() {
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> null);
    }

    @AfterClass
    public static void noFiles() {
        Gdx.files = null;
    }

    @Test
    public void eachChangeReportsTheNewState() {
        final Button checkbox = new Button();
        final List<Boolean> states = new ArrayList<Boolean>();
        checkbox.addListener(new ButtonToggleListener(states::add, checkbox));

        checkbox.toggle();
        checkbox.toggle();
        checkbox.setChecked(true);
        assertEquals(Arrays.asList(true, false, true), states);
    }
}
