package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The name a tutorial arrow looks its actor up by: the target's name, then "_" and the suffix when
 * there is one, then the index with no separator, as the screens name their actors.
 */
public class TutorialTriggerTest {

    @Test
    public void keyJoinsTargetSuffixAndIndexAsTheScreensNameActors() {
        assertEquals("HERO_LIST_VIEW_HERO", new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO).getKey());
        assertEquals("HERO_LIST_VIEW_HERO1", new TutorialTrigger(TutorialTarget.HERO_LIST_VIEW_HERO).setIndex(1).getKey());
        assertEquals("HERO_MGMT_AVAILABLE_HERO_ANTIHERO", new TutorialTrigger(TutorialTarget.HERO_MGMT_AVAILABLE_HERO).setSuffix("ANTIHERO").getKey());
        assertEquals("VIP_LEVEL_LABEL_a2", new TutorialTrigger(TutorialTarget.VIP_LEVEL_LABEL).setSuffix("a").setIndex(2).getKey());
        assertEquals("VIP_LEVEL_LABEL0", new TutorialTrigger(TutorialTarget.VIP_LEVEL_LABEL).setSuffix(null).setIndex(0).getKey());
    }
}
