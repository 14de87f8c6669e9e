package com.prirevik.common.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A drop table choice prints as its value, then its weight after a star unless it is 1 (whole
 * weights without a decimal point), then each attribute in braces.
 */
public class ChoiceTest {

    @Test
    public void printsItsValueWeightAndAttributes() {
        final Choice choice = new Choice();
        choice.setValue("gold");
        assertEquals("gold", choice.toString());
        choice.setWeight(2f);
        assertEquals("gold*2", choice.toString());
        choice.setWeight(2.5f);
        choice.putAttribute("tier", "3");
        assertEquals("gold*2.5{tier=3}", choice.toString());
        choice.removeAttribute("tier");
        choice.setWeight(1f);
        assertEquals("gold", choice.toString());
    }
}
