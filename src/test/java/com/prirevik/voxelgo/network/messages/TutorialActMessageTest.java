package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The player's tutorial acts travel inside UserExtra, the state a login or resync hands to
 * MessageConverter.buildBattleState: each act comes back, in order, with its own type, version,
 * step and max step.
 */
public class TutorialActMessageTest {

    private static TutorialActMessage act(final TutorialType type, final int version, final int step, final int maxStep) {
        final TutorialActMessage act = new TutorialActMessage();
        act.type = type;
        act.version = version;
        act.step = step;
        act.maxStep = maxStep;
        return act;
    }

    @Test
    public void eachTutorialActComesBackWithItsOwnProgress() throws IOException {
        final UserExtra sent = new UserExtra();
        sent.tutorialActs.add(act(TutorialType.INTRO, 2, 5, 9));
        sent.tutorialActs.add(act(TutorialType.CRAFTING, 1, 0, 3));
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.write(out);

        final UserExtra read = (UserExtra) MessageFactory.getInstance().readMessage(new MarkableInputStream(out.toByteArray()));
        assertEquals(2, read.tutorialActs.size());
        final TutorialActMessage intro = read.tutorialActs.get(0);
        assertEquals(TutorialType.INTRO, intro.type);
        assertEquals(2, intro.version);
        assertEquals(5, intro.step);
        assertEquals(9, intro.maxStep);
        final TutorialActMessage crafting = read.tutorialActs.get(1);
        assertEquals(TutorialType.CRAFTING, crafting.type);
        assertEquals(1, crafting.version);
        assertEquals(0, crafting.step);
        assertEquals(3, crafting.maxStep);
    }
}
