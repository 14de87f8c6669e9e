/*
 * Reads a duration closed by ')' into q.number as milliseconds. Digits and whitespace just
 * advance; each unit letter (d, h, m or s, either case) parses the trimmed text since start,
 * multiplies it by the unit and adds it to the total. E.g. 1h 30m) adds 3,600,000 then 1,800,000
 * for 5,400,000, and digits with no unit before ')' count as plain milliseconds, so 1s500) gives
 * 1,500.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.concurrent.TimeUnit;

final class DurationState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current) || (p.current >= '0' && p.current <= '9')) {
            return; 
        }
        
        final long factor;
        
        switch (p.current) {
            case ')':
                factor = 1L;
                break;
            case 'd':
            case 'D':
                factor = TimeUnit.DAYS.toMillis(1L);
                break;
            case 'h':
            case 'H':
                factor = TimeUnit.HOURS.toMillis(1L);
                break;
            case 'm':
            case 'M':
                factor = TimeUnit.MINUTES.toMillis(1L);
                break;
            case 's':
            case 'S':
                factor = TimeUnit.SECONDS.toMillis(1L);
                break;
            case '\0':
                ParserUtil.fail("Unterminated duration !", p);
                return;
            default:
                ParserUtil.fail("Unrecognized duration unit: '" + p.current + "'", p);
                return;
        }
        
        final ValueParseContext q = (ValueParseContext) p;
        final String durationChunk = q.input.substring(q.start, q.position).trim();
        
        // A ')' right after a unit, with only whitespace since it, adds nothing; a unit letter
        // with no digits before it parses an empty string and fails, e.g. h).
        if (factor != 1L || !durationChunk.isEmpty()) {
            try {
                // Never continue from a negative running total
                final long currentTotal = Math.max(0L, q.number);
                final long newValue = Long.parseLong(durationChunk);
                final long factored = newValue * factor;
                q.number = currentTotal + factored;
            } catch (NumberFormatException e) {
                ParserUtil.failWithCause("Could not parse duration integer '" + durationChunk + "'", p, e);
            }
        }

        // The next number begins just past the unit letter or ')'.
        q.start = q.position + 1;
        if (p.current == ')') {
            q.finishLong(q.number);
        }
    }
}
