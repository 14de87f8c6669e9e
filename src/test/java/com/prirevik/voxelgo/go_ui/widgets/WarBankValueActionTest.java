package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.hud.EffectShaderProgram;

import app.SupportUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A pooled bar animation, once freed and obtained again without a start value, starts from the
 * bar's current fill and drives the first segment, not from what the previous use left behind.
 */
public class WarBankValueActionTest {

    private GameClient previousGame;

    @Before
    public void setUp() {
        this.previousGame = SupportUtils.game;
        // The bar's images only ask the game for their shader, which is not needed here.
        SupportUtils.game = new GameClient(null, null, null) {
            @Override
            public EffectShaderProgram getEffectShader() {
                return null;
            }
        };
    }

    @After
    public void tearDown() {
        SupportUtils.game = this.previousGame;
    }

    @Test
    public void reusedActionStartsFromCurrentFillOfFirstSegment() {
        SegmentedBar bar = new SegmentedBar(null, null, null, false);
        bar.addSegment(Color.WHITE);
        bar.addSegment(Color.RED);
        bar.setValue(0, 0.3f);
        bar.setValue(1, 0.8f);

        WarBankValueAction first = Actions.action(WarBankValueAction.class);
        first.setStartValue(0.9f);
        first.setEndValue(1.0f);
        first.setSegmentIndex(1);
        first.setDuration(1.0f);
        bar.addAction(first);
        bar.removeAction(first);

        WarBankValueAction second = Actions.action(WarBankValueAction.class);
        assertSame(first, second);
        second.setEndValue(0.5f);
        second.setDuration(1.0f);
        bar.addAction(second);
        bar.act(0.5f);

        assertEquals(0.4f, bar.getSegmentValue(0), 1e-6f);
        assertEquals(0.8f, bar.getSegmentValue(1), 1e-6f);
    }
}
