/*
 * Orders segment images by fill fraction from highest to lowest, for use in SegmentedBar's layout.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Comparator;

final class ValueComparator implements Comparator
{
    ValueComparator(SegmentedBar pBar)
    {
        bar = pBar;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        ClippedFillImage image1 = (ClippedFillImage) o1;
        ClippedFillImage image2 = (ClippedFillImage) o2;

        // A higher fill sorts first, so 0.8 comes before 0.3; equal fills return 0 and keep their
        // order under Collections.sort.
        if (image1.getFillFraction() > image2.getFillFraction())
        {
            return -1;
        }
        if (image1.getFillFraction() < image2.getFillFraction())
        {
            return 1;
        }
        return 0;
    }

    private SegmentedBar bar;
}
