package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A picker dialog's text (as the war ranking's tier picker uses it): the lines are the option
 * labels in order, the subtitle is the selected option's label, and choosing a label hands every
 * key with that label to the listener, none for an unknown label.
 */
public class OptionPickerTest {

    @Test
    public void choosingALabelSelectsItsKey() {
        final Map<Integer, CharSequence> tiers = new LinkedHashMap<Integer, CharSequence>();
        tiers.put(1, "Bronze");
        tiers.put(2, "Silver");
        tiers.put(3, "Gold");
        final List<Integer> chosen = new ArrayList<Integer>();
        final OptionPicker<Integer> picker = new OptionPicker<Integer>("Tier", tiers, 2, chosen::add);

        assertEquals("Tier", picker.getText());
        assertEquals("Silver", picker.getSubtitle());
        assertEquals(Arrays.<CharSequence>asList("Bronze", "Silver", "Gold"), picker.getLines());

        picker.setText("Gold");
        assertEquals(Arrays.asList(3), chosen);
        picker.setText("Platinum");
        assertEquals(Arrays.asList(3), chosen);
    }

    @Test
    public void aRepeatedLabelSelectsEveryKeyAndAMissingSelectionHasNoSubtitle() {
        final Map<String, CharSequence> modes = new LinkedHashMap<String, CharSequence>();
        modes.put("easy", "Normal");
        modes.put("std", "Normal");
        modes.put("hard", "Hard");
        final List<String> chosen = new ArrayList<String>();
        final OptionPicker<String> picker = new OptionPicker<String>("Mode", modes, "nightmare", chosen::add);

        assertNull(picker.getSubtitle());
        picker.setText("Normal");
        assertEquals(Arrays.asList("easy", "std"), chosen);
    }
}
