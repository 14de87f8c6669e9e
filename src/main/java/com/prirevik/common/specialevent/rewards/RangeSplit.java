/*
 * Carries the pieces left after LongRange.split removes a value; parts is null when nothing
 * remains.
 */
package com.prirevik.common.specialevent.rewards;

import java.util.List;

final class RangeSplit {
    public List<LongRange> parts;
}
