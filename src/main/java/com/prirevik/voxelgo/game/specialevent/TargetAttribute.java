/*
 * Each constant writes one attribute's lower or upper bound into a TargetProgress by assigning
 * that object's fields directly. Callers pick a constant and call setMinimum or setMaximum with a
 * raw long. Count-like attributes narrow the value to int, while DAYS_SINCE_SPEND and USER_AGE
 * treat it as a day count and store milliseconds.
 */
package com.prirevik.voxelgo.game.specialevent;

import java.util.concurrent.TimeUnit;

/**
 * Attributes of a TargetProgress whose minimum and maximum bounds can be set.
 * Day based attributes are given in days and stored in milliseconds.
 */
enum TargetAttribute {
    SPEND_AMOUNT {
        @Override
        final void setMinimum(TargetProgress targetProgress, long value) {
            // The (int) cast keeps only the low 32 bits, so a value above Integer.MAX_VALUE wraps
            // around instead of clamping. The other int-valued attributes behave the same way.
            targetProgress.minSpendAmount = (int) value;
        }

        @Override
        final void setMaximum(TargetProgress targetProgress, long value) {
            targetProgress.maxSpendAmount = (int) value;
        }
    },
    DAYS_SINCE_SPEND {
        @Override
        final void setMinimum(TargetProgress targetProgress, long value) {
            // For example, 2 days becomes 2 × 86,400,000 = 172,800,000 ms. TimeUnit.convert
            // saturates to Long.MAX_VALUE or Long.MIN_VALUE when the result would overflow.
            targetProgress.minDaysSinceSpend = TimeUnit.MILLISECONDS.convert(value, TimeUnit.DAYS);
        }

        @Override
        final void setMaximum(TargetProgress targetProgress, long value) {
            targetProgress.maxDaysSinceSpend = TimeUnit.MILLISECONDS.convert(value, TimeUnit.DAYS);
        }
    },
    PURCHASE_COUNT {
        @Override
        final void setMinimum(TargetProgress targetProgress, long value) {
            targetProgress.minPurchaseCount = (int) value;
        }

        @Override
        final void setMaximum(TargetProgress targetProgress, long value) {
            targetProgress.maxPurchaseCount = (int) value;
        }
    },
    TEAM_LEVEL {
        @Override
        final void setMinimum(TargetProgress targetProgress, long value) {
            targetProgress.minTeamLevel = (int) value;
        }

        @Override
        final void setMaximum(TargetProgress targetProgress, long value) {
            targetProgress.maxTeamLevel = (int) value;
        }
    },
    USER_AGE {
        @Override
        final void setMinimum(TargetProgress targetProgress, long value) {
            targetProgress.minUserAge = TimeUnit.MILLISECONDS.convert(value, TimeUnit.DAYS);
        }

        @Override
        final void setMaximum(TargetProgress targetProgress, long value) {
            targetProgress.maxUserAge = TimeUnit.MILLISECONDS.convert(value, TimeUnit.DAYS);
        }
    };

    /**
     * Every constant overrides both methods, so each attribute accepts both bounds. The target
     * object is dereferenced directly, so a null target throws NullPointerException.
     */
    abstract void setMinimum(TargetProgress targetProgress, long value);

    abstract void setMaximum(TargetProgress targetProgress, long value);
}
