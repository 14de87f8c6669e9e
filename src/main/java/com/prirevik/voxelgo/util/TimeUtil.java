package com.prirevik.voxelgo.util;

import com.prirevik.common.logging.Logs;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.TimestampKey;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * The client never directly handles actual server time. Instead, we keep and
 * adjust an offset between the two times, and all reads of the current server
 * time are relative to the client clock. For example, if the server started at
 * noon and the client started at 12:02, the offset is 2 minutes, meaning 
 * TimeUtil.serverNow() will return 12:00 (or server now minus 2 minutes) when 
 * the client clock is at 12:02. Non-zero offsets reported by server ticks
 * adjust this value to line up with the actual server time.
 * 
 */
public class TimeUtil {

    public static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1),
            MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1),
            DAY_MILLIS = TimeUnit.DAYS.toMillis(1),
            WEEK_MILLIS = TimeUnit.DAYS.toMillis(7),
            MONTH_MILLIS = TimeUnit.DAYS.toMillis(30), // 30 days
            FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5);

    /**
     * Wait after leaving a guild before another can be joined; the same 24 hours GuildPermissions
     * enforces.
     */
    public static final long GUILD_REJOIN_DELAY = TimeUnit.HOURS.toMillis(24L);
    
    private static final Log LOG = Logs.forCaller();

    private static long offset = 0, lastTick = 0;
    private static Clock clock = new SystemClock();
    /**
     * Server day boundaries and parsed date strings use this zone, whatever the device zone is.
     */
    private static final TimeZone SERVER_ZONE = TimeZone.getTimeZone("America/Chicago");
    private static final org.joda.time.DateTimeZone serverDateTimeZone = org.joda.time.DateTimeZone.forTimeZone(SERVER_ZONE);
    /**
     * Shares the clock with TimeUtil, so offset checks and day boundaries follow the same source
     * of time.
     */
    private static final DayBoundaryCache resetOffsetCache = new DayBoundaryCache(serverDateTimeZone, clock);
    
    private static final DateFormat shortTimeFormat = new SimpleDateFormat("h:mm aaa");
    private static final DateFormat timeFormat24 = new SimpleDateFormat("H:mm");
    /**
     * Gives " 05:00:00", appended to date-only strings so they parse at 5 AM.
     */
    private static final String resetTimeSuffix = String.format(" %02d:00:00", 5);
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("M/d/yyyy H:m:s");
    private static final DateFormat guildTimeFormat = new SimpleDateFormat("H:mm");
    static {
        TimeZone defaultZone = TimeZone.getDefault();
        shortTimeFormat.setTimeZone(defaultZone);
        timeFormat24.setTimeZone(defaultZone);
        // Parsed server date strings are read in the server zone, while display formats use the
        // device zone.
        dateTimeFormat.setTimeZone(SERVER_ZONE);
    }
    
    /**
     * Figure out how far off our server time counter was.
     * @return the number of millis we've been off by
     */
    public static long adjustOffset(long serverInitial, long serverCurrent) {
        long oldOffset = offset;
        // offset becomes client time minus server time, so serverNow() is client clock minus
        // offset.
        offset = System.currentTimeMillis() - serverInitial;
        // Records the current gap so the next recordTick measures only drift since now.
        lastTick = System.currentTimeMillis() - serverCurrent;
        return offset - oldOffset;
    }
    
    public static void recordTick(long serverTime) {
        long withoutLatency = System.currentTimeMillis() - serverTime;
        // The first tick only sets the baseline and leaves offset unchanged.
        if (lastTick == 0) {
            lastTick = withoutLatency;
        }
        // Adds only the change since the last tick, for example a gap of 2000 after 1500 raises
        // offset by 500.
        offset += withoutLatency - lastTick;
        lastTick = withoutLatency;
    }

    public static long toServerTime(long localTime) {
        return localTime - offset;
    }
    
    public static long toLocalTime(long serverTime) {
        return serverTime + offset;
    }

    /**
     * Returns the current server time.
     */
    public static long serverNow() {
        return System.currentTimeMillis() - offset;
    }

    /**
     * Returns the start of the day containing serverTime (using the given
     * zone offset to find the day boundary) plus the given time of day.
     * 
     * @param timestamp  the time of day to add
     * @param serverTime the current time
     * @param offset     the zone offset
     */
    private static long alignToDayBoundary(long timestamp, long serverTime, long offset) {
        // Drops the time already past the zone-shifted midnight, then adds the time of day. With
        // offset 0, serverTime 1.5 days and timestamp 1 hour, the result is 1 day plus 1 hour.
        return serverTime - ((serverTime + offset) % DAY_MILLIS) + timestamp;
    }

    /**
     * Returns the given time of day on the current server day.
     */
    public static long nextDailyReset(long timestamp) {
        return alignToDayBoundary(timestamp, serverNow(), resetOffsetCache.getOffset());
    }
    
    /**
     * Returns the given time of day on the current day in the player's
     * time zone.
     */
    public static long nextPlayerReset(Player player, long timestamp) {
        return alignToDayBoundary(timestamp, serverNow(), player.getTimeZoneOffset());
    }

    /**
     * Returns the next event time for a series of events of fixed times of day.
     */
    public static long nextResetAmong(Iterable<Long> list) {
        return nextResetInList(list, serverNow(), resetOffsetCache.getOffset());
    }

    /**
     * Returns the next event time for a series of events of fixed times of day, within the context of a player's timezone.
     */
    public static long nextResetAmongForPlayer(Iterable<Long> list, Player player) {
        return nextResetInList(list, serverNow(), player.getTimeZoneOffset());
    }

    private static long nextResetInList(Iterable<Long> list, long serverTime, long offset) {
        List<Long> timeList = new ArrayList<>();        
        for(long time : list) {
            timeList.add(time);
        }
        // Times are sorted so the first one still ahead of now is the earliest upcoming event.
        Collections.sort(timeList, new LongComparator());
        for(Long time : timeList) {
            long nextReset = alignToDayBoundary(time, serverTime, offset);
            if (nextReset > serverTime) {
                return nextReset;
            }
        }
        
        // Every time today has passed, so the earliest one tomorrow is returned.
        for(Long time : timeList) {
            return alignToDayBoundary(time, serverTime + DAY_MILLIS, offset);
        }
        // An empty list gives 0.
        return 0;
    }
    
    /**
     * Returns the number of millis until the next daily reset.
     */
    public static long timeUntilNextReset() {
        long offset = resetOffsetCache.getOffset();
        // Millis elapsed since the zone-shifted midnight, so the result lies in (0, DAY_MILLIS].
        long timeToday = (serverNow() + offset) % DAY_MILLIS;
        return DAY_MILLIS - timeToday;
    }

    /**
     * Returns the current time of day for a timestamp
     * @param time the timestamp
     */
    public static long timeOfDay(long time) { return (time + resetOffsetCache.getOffset()) % DAY_MILLIS; }
    
    /**
     * Returns true if both timestamps are in the same day according to the
     * server time zone and daily reset time.
     */
    public static boolean sameDay(long ts1, long ts2) {
        long offset = resetOffsetCache.getOffset();
        // Integer division gives a day index after the zone shift; equal indexes mean the same
        // day.
        return (ts1 + offset) / DAY_MILLIS == (ts2 + offset) / DAY_MILLIS;
    }
    
    /**
     * Returns true if both timestamps are in the same day according to the
     * player time zone and daily reset time.
     */
    public static boolean sameDayForPlayer(Player player, long ts1, long ts2) {
        long offset = player.getTimeZoneOffset();
        return (ts1 + offset) / DAY_MILLIS == (ts2 + offset) / DAY_MILLIS;
    }
    
    /**
     * Returns true if both timestamps are in the same day according to the
     * player time zone and daily reset time, but offset by the given period of
     * time.
     */
    public static boolean sameDayWithShift(Player player, long ts1, long ts2, long shift) {
        long offset = player.getTimeZoneOffset();
        // Subtracting shift moves the boundary, so a 5-hour shift makes days start at 5 AM.
        return (ts1 + offset - shift) / DAY_MILLIS == (ts2 + offset - shift) / DAY_MILLIS;
    }
    
    /**
     * Current timezone offset for the client's platform.
     */
    public static long currentTimeZoneOffset() {
        return zoneOffset(TimeZone.getDefault());
    }
    
    public static long zoneOffset(TimeZone zone) {
        Calendar c = Calendar.getInstance(zone);
        // Includes daylight saving, so the value follows the current date.
        return c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
    }
    
    /**
     * Current offset of the server time zone from UTC.
     */
    public static long currentResetOffset() {
        return resetOffsetCache.getOffset();
    }
    
    public static TimeZone getServerTimeZone() {
        return SERVER_ZONE;
    }
    
    /**
     * Number of millis the player's timezone is offset from UTC.
     */
    public static long playerOffset(Player player) {
        return player.getTimeZoneOffset();
    }
    
    public static long playerLocalTime(Player player) {
        // Moves from server-zone time to player-zone time while keeping it as epoch millis.
        return serverNow() + playerOffset(player) - resetOffsetCache.getOffset();
    }
    
    public static String getShortClientTimeString(Player player, long timelessSeconds) {
    	if (ModeHolder.isUnitTest()) {
    		LOG.warn("TimeUtil.getShortClientTimeString is not thread safe!");
    	}
        Date date = new Date(timelessSeconds);
        if (isDayFirstLocale(player.getLanguage())) {
            return timeFormat24.format(date);
        } else {
            // Drops ":00" so whole hours show as, for example, "5 PM".
            return shortTimeFormat.format(date).replace(":00", "");
        }
    }
    
    public static String getClientTimeString(Player player, long timelessSeconds) {
    	if (ModeHolder.isUnitTest()) {
    		LOG.warn("TimeUtil.getClientTimeString is not thread safe!");
    	}
        Date date = new Date(timelessSeconds);
        if (isDayFirstLocale(player.getLanguage())) {
            return timeFormat24.format(date);
        } else {
            return shortTimeFormat.format(date);
        }
    }

    /**
     * Returns guild time string (24 hour format)
     */    
    public static String getGuildTime(String zoneid) {
    	if (ModeHolder.isUnitTest()) {
    		LOG.warn("TimeUtil.getGuildTime is not thread safe!");
    	}
        // Changes the shared format's zone before each use, so concurrent callers can clash.
        guildTimeFormat.setTimeZone(TimeZone.getTimeZone(zoneid));
        return guildTimeFormat.format(new Date(serverNow()));
    }

    public static long parseServerDateTime(String datetime) {
        // A string with no colon is taken as a date alone and given the 5 AM time.
        if (!datetime.contains(":")) { datetime += resetTimeSuffix; }
        try {
            return dateTimeFormat.parse(datetime).getTime();
        } catch (ParseException e) {
            LOG.warn("No known format for DateTime string \"" + datetime + "\"");
            assert false;
        }
        // Returns 0 when the string cannot be parsed.
        return 0;
    }

    @SuppressWarnings("boxing")
    public static int getDayOfWeek(Player player) {
        // The cached weekday is reused while the player's last reset is on the same 5 AM-shifted
        // day as the cached one.
        long thisReset = player.getTimestamp(TimestampKey.LAST_USER_DAILY_RESET);
        if (ModeHolder.isNotModeFour() && sameDayWithShift(player, cachedResetTime, thisReset, TimeUnit.MILLISECONDS.convert(5, TimeUnit.HOURS))) {
            return cachedDayOfWeek;
        }
        
        Calendar cal = Calendar.getInstance(SERVER_ZONE);
        // Uses player-local epoch millis inside a server-zone calendar, so the weekday matches the
        // player's local day.
        cal.setTimeInMillis(playerLocalTime(player));
        cal.add(Calendar.MILLISECOND, -((int) TimeUnit.MILLISECONDS.convert(5, TimeUnit.HOURS))); // the week changes at 5AM
        int day = cal.get(Calendar.DAY_OF_WEEK);
        
        // The cache is only written in the same mode where it is read.
        if (ModeHolder.isNotModeFour()) {
            cachedResetTime = thisReset;
            cachedDayOfWeek = day;
        }
        return day;
    }
    private static long cachedResetTime = 0;
    private static int cachedDayOfWeek = 0;
    
    public static String weekdayName(int day) {
        switch (day) {
            case Calendar.MONDAY:    return UiResources.MONDAY.toString();
            case Calendar.TUESDAY:   return UiResources.TUESDAY.toString();
            case Calendar.WEDNESDAY: return UiResources.WEDNESDAY.toString();
            case Calendar.THURSDAY:  return UiResources.THURSDAY.toString();
            case Calendar.FRIDAY:    return UiResources.FRIDAY.toString();
            case Calendar.SATURDAY:  return UiResources.SATURDAY.toString();
            // Any value outside Calendar's weekday constants is shown as Sunday.
            case Calendar.SUNDAY:
            default:
                return UiResources.SUNDAY.toString();
        }
    }
    
    public static String weekdayNames(int[] days) {
        // Sorts the caller's array in place, so that array changes order.
        Arrays.sort(days);
        List<String> result = new LinkedList<>();
        
        for (int day : days) {
            result.add(weekdayName(day));
        }
        return StringUtils.join(result, ", ");
    }
    
    public static int weekOfYear(long time) {
        Calendar cal = Calendar.getInstance(SERVER_ZONE);
        cal.setTimeInMillis(time);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }
    
    private static boolean isDayFirstLocale(Language language) {
        switch (language) {
            case FRENCH:
            case GERMAN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the server time of the Monday on or after the player's next
     * daily reset.
     */
    public static long mondayOfWeek(Player player, int weekNum) {
        long weekOne = DailyLimits.getNextResetTime(player, false);
        Calendar cal = Calendar.getInstance(SERVER_ZONE);
        cal.setTimeInMillis(weekOne);
        // Calendar gives Sunday 1 to Saturday 7. From Wednesday (4) the result is 5 days ahead;
        // from Monday it is 0.
        return weekOne + ((7 - (cal.get(Calendar.DAY_OF_WEEK) - 2)) % 7) * DAY_MILLIS;
    }

    public static String timeZoneIdForOffset(long offset) {
        // The offset is cast to int and the first matching ID is used; with no match the result is
        // "unknown".
        String[] ids = TimeZone.getAvailableIDs((int) offset);
        return (ids.length > 0) ? ids[0] : "unknown";
    }

    public static long toPlayerTime(Player player, long serverTime) {
        // fromPlayerTime below reverses this conversion.
        return serverTime + player.getTimeZoneOffset() - resetOffsetCache.getOffset();
    }

    public static long fromPlayerTime(Player player, long serverTime) {
        return serverTime + resetOffsetCache.getOffset() - player.getTimeZoneOffset();
    }
}
