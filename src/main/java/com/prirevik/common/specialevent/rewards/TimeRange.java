/*
 * Describes one availability window of a special event: which server numbers it covers, when it
 * starts, when it becomes visible and when it ends. The constructor parses the server filter and
 * reads the end either as a fixed time or as a duration added to start. toJson writes a duration
 * end back as a duration and every other end as a fixed time. unbounded builds a range whose
 * filter was added with 0 to Integer.MAX_VALUE and whose endTime is Long.MAX_VALUE. ContestTask
 * uses these ranges to validate and resolve its own start and end.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.util.StringParser;

import java.util.concurrent.TimeUnit;

/**
 * A time range within an event.
 */
public final class TimeRange {

    private NumberRanges serverFilter;

    /**
     * Time that the TimeRange starts being available
     */
    private long start;

    /**
     * Time after which the SpecialEvent is visible / enabled
     */
    private long visibleAfter;

    /**
     * Time after which the SpecialEvent is no longer available for use;
     * either read from end.endTime or computed from start plus the end's days and hours
     */
    private long endTime;

    /**
     * Days of the duration, if the end is given as a duration
     */
    private int days;

    /**
     * Hours and minutes ("HH:MM") of the duration, if the end is given as a duration
     */
    private String hours;


    public TimeRange(JsonValue json) {
        SpecialEventRegistry.checkArgument(json.isObject(), "specialevent.timeRange.[] must be an object");
        this.serverFilter = new NumberRanges();

        String rangeText = json.getString("serverFilter");

        try {
            // A NumberFormatException from parse is turned into a checkArgument failure that
            // quotes the raw filter text.
            this.serverFilter.parse(rangeText);
        } catch (NumberFormatException ex) {
            SpecialEventRegistry.checkArgument(false, "Improperly formatted specialevent::timeRange.serverFilter: "+rangeText);
        }

        this.start = json.getLong("start");

        if(json.has("visibleAfter")) {
            this.visibleAfter = json.getLong("visibleAfter");
        } else {
            // visibleAfter defaults to start, and toJson leaves it out again when the two are
            // equal.
            this.visibleAfter = this.start;
        }


        JsonValue end = json.get("end");
        String endType;

        // end may be an object of kind TIME or DURATION, or a bare number; toJson writes a bare
        // number back as a TIME object.
        if(end.isObject()) {

            endType = end.getString("kind");

            if("TIME".equals(endType)) {
                this.endTime = end.getLong("endTime");
            } else if("DURATION".equals(endType)) {
                this.days   = end.getInt("days", 0);
                this.hours  = end.getString("hours", "00:00");

                // Missing parts stay "0" and unparsable parts become 0 through parseIntOr, so "5"
                // means 5 hours and no minutes.
                String[] hours = this.hours.split(":");
                String h = "0", m = "0";
                if (hours.length > 0) {
                    h = hours[0];
                }

                if (hours.length > 1) {
                    m = hours[1];
                }

                // Example: start 1,000,000 with days 1 and hours "02:30" adds 86,400,000 +
                // 7,200,000 + 1,800,000 = 95,400,000 ms, giving an endTime of 96,400,000.
                long sum = TimeUnit.MILLISECONDS.convert(this.days, TimeUnit.DAYS) + TimeUnit.MILLISECONDS.convert(StringParser.parseIntOr(h, 0), TimeUnit.HOURS) + TimeUnit.MILLISECONDS.convert(StringParser.parseIntOr(m, 0), TimeUnit.MINUTES);
                this.endTime  = this.start+sum;
            }
        } else if(end.isNumber()) {
            this.endTime = end.asLong();
        } else {
            throw new IllegalArgumentException("Invalid end time: " + end);
        }

    }

    /**
     * Creates a range with no limits
     */
    public static TimeRange unbounded() {
        // Built through the private constructor, so start and visibleAfter stay 0 and hours stays
        // null; toJson therefore writes a TIME end holding Long.MAX_VALUE.
        TimeRange result = new TimeRange();
        result.serverFilter = new NumberRanges();
        result.serverFilter.addRange(0L, Integer.MAX_VALUE);
        result.endTime = Long.MAX_VALUE;
        return result;
    }


    private TimeRange() {

    }

    /**
     * Range of server numbers this range applies to
     */
    public final NumberRanges getServerFilter() {
        return this.serverFilter;
    }

    public final long getVisibleAfter() {
        return this.visibleAfter;
    }

    /**
     * Get start time in Ms
     *
     */
    public final long getStart() {
        return this.start;
    }

    /**
     * Get end time
     * @return end time in ms
     */
    public final long getEndTime() {
        return this.endTime;
    }

    public final JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        json.addChild("serverFilter", new JsonValue(this.serverFilter.toString()));
        json.addChild("start", new JsonValue(this.start));

        if (this.visibleAfter != this.start) {
            json.addChild("visibleAfter", new JsonValue(this.visibleAfter));
        }

        JsonValue end = new JsonValue(ValueType.object);

        // hours is set only by the DURATION branch, where it defaults to "00:00", so whether it is
        // present decides which end form is written.
        if (this.hours != null) {
            end.addChild("kind", new JsonValue("DURATION"));
            end.addChild("days", new JsonValue(this.days));
            end.addChild("hours", new JsonValue(this.hours));
        } else {
            end.addChild("kind", new JsonValue("TIME"));
            end.addChild("endTime", new JsonValue(this.endTime));
        }

        json.addChild("end", end);

        return json;
    }

    @Override
    public final String toString() {
        return this.toJson().toString();
    }

   /**
    * Uses the same fields as equals, so a duration range and a TIME range with the same endTime
    * still differ, because days and hours are compared too.
    */
   @Override
   public final int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + days;
      result = prime * result + (int) (endTime ^ (endTime >>> 32));
      result = prime * result + ((hours == null) ? 0 : hours.hashCode());
      result = prime * result + ((serverFilter == null) ? 0 : serverFilter.hashCode());
      result = prime * result + (int) (start ^ (start >>> 32));
      result = prime * result + (int) (visibleAfter ^ (visibleAfter >>> 32));
      return result;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      TimeRange other = (TimeRange) obj;
      if (days != other.days)
         return false;
      if (endTime != other.endTime)
         return false;
      if (hours == null) {
         if (other.hours != null)
            return false;
      } else if (!hours.equals(other.hours))
         return false;
      if (serverFilter == null) {
         if (other.serverFilter != null)
            return false;
      } else if (!serverFilter.equals(other.serverFilter))
         return false;
      if (start != other.start)
         return false;
      if (visibleAfter != other.visibleAfter)
         return false;
      return true;
   }

}
