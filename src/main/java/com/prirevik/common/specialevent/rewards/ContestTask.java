/*
 * Describes one contest task of a special event: a typed goal with a needed count, points earned,
 * optional total and daily caps, visibility flags and an optional start and end time. The
 * constructor reads these from JSON, fills defaults for absent keys, and checks the type and any
 * times against every time range of the event's VisibilityRule. toJson writes the same shape back
 * and leaves out values equal to those defaults. isActive fills a missing start or end from the
 * event's range for a server number and tests whether a user time falls inside.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.rule.VisibilityRule;

public final class ContestTask<C extends Enum<C>> {

    /**
     * Strings from taskItem; an absent key is stored as "" rather than null, and toJson skips them
     * when empty.
     */
    private String taskData;
    private String taskData2;
    private int taskIndex;
    private C type;
    private int countNeeded;
    private int pointsEarned;
    /**
     * Zero when the key is absent; toJson writes each cap only when it is positive.
     */
    private int maxTimes;
    private int maxDailyTimes;

    /**
     * Default to false and are written by toJson only when true.
     */
    private boolean hidden;
    private boolean scoringHidden;

    /**
     * Read with -1 as the default; only values above zero count as set, both in the constructor
     * checks and in isActive and toJson.
     */
    private long startTime;
    private long endTime;
    /**
     * Event whose VisibilityRule supplies the ranges used for validation and by isActive; it is
     * not part of equals or hashCode.
     */
    private SpecialEvent<?> event;


    public ContestTask(SpecialEvent<?> event, JsonValue json, Class<C> taskTypeClass) {
        this.event = event;

        if (json.has("maxTimes")) {
            this.maxTimes = json.getInt("maxTimes");
        } else {
            this.maxTimes = 0;
        }

        if (json.has("maxDailyTimes")) {
            this.maxDailyTimes = json.getInt("maxDailyTimes");
        } else {
            this.maxDailyTimes = 0;
        }

        this.pointsEarned = json.getInt("pointsEarned");
        // -1 marks a task read without an index; setTaskIndex can assign one later.
        this.taskIndex = json.getInt("taskIndex", -1);

        JsonValue taskItem = json.get("taskItem");
        // The nested taskItem holds the data strings, the needed count and the type name; the
        // other fields sit on the outer object.
        SpecialEventRegistry.checkArgument(taskItem.isObject(), "task.taskItem must be an object");

        if (taskItem.has("taskData")) {
            this.taskData = taskItem.getString("taskData");
        } else {
            this.taskData = "";
        }

        if (taskItem.has("taskData2")) {
            this.taskData2 = taskItem.getString("taskData2");
        } else {
            this.taskData2 = "";
        }

        this.countNeeded = taskItem.getInt("countNeeded");
        // A null type, including the null passed here as tryValueOf's last argument, is rejected
        // with the raw type text in the message.
        this.type = AdNetwork.tryValueOf(taskTypeClass, taskItem.getString("type"), null);
        SpecialEventRegistry.checkArgument(this.type != null , "Invalid contest task type: "+taskItem.getString("type"));


        this.hidden = json.getBoolean("hidden", false);
        this.scoringHidden = json.getBoolean("scoringHidden", false);

        this.startTime = json.getLong("startTime", -1L);
        this.endTime = json.getLong("endTime", -1L);

        // Zero and the -1 default both count as no bound.
        boolean hasStart = this.startTime > 0L ? true : false;
        boolean hasEnd = this.endTime > 0L ? true : false;

        if (hasStart || hasEnd) {
            // Each bound is checked against every range, so a timed task has to fit inside all of
            // the event's ranges, not just one. With a range from 1000 to 5000, an endTime of 5000
            // passes and 1000 fails, while a startTime of 1000 passes and 5000 fails.
            for (TimeRange timeRange : event.getComponent(VisibilityRule.class).getTimeRanges()) {
                if (hasEnd) {
                    SpecialEventRegistry.checkArgument((endTime > timeRange.getStart()) && endTime <= timeRange.getEndTime(),
                            "task.taskItem endTime is not within event timing");
                }

                if (hasStart) {
                    SpecialEventRegistry.checkArgument((startTime >= timeRange.getStart()) && (startTime < timeRange.getEndTime()),
                            "task.taskItem startTime is not within event timing");
                }
            }

            if (hasStart && hasEnd) {
                // Ordering is checked only when both bounds are set; with a single bound, isActive
                // takes the other one from the event range.
                SpecialEventRegistry.checkArgument((endTime > startTime), "task.taskItem must not start after it ends");
            }
        }
    }


    private ContestTask() {
    }

    public final JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);

        // Zero caps, empty data strings, false flags and non-positive times are left out, and the
        // constructor fills in its defaults when those keys are absent.
        if (this.maxTimes > 0) {
            json.addChild("maxTimes", new JsonValue(this.maxTimes));
        }

        if (this.maxDailyTimes > 0) {
            json.addChild("maxDailyTimes", new JsonValue(this.maxDailyTimes));
        }

        json.addChild("pointsEarned", new JsonValue(this.pointsEarned));
        // taskIndex is always written, even when it is still -1.
        json.addChild("taskIndex", new JsonValue(this.taskIndex));
        JsonValue item = new JsonValue(ValueType.object);

        if (!this.taskData.isEmpty()) {
            item.addChild("taskData", new JsonValue(this.taskData));
        }

        if (!this.taskData2.isEmpty()) {
            item.addChild("taskData2", new JsonValue(this.taskData2));
        }

        item.addChild("countNeeded", new JsonValue(this.countNeeded));
        item.addChild("type", new JsonValue(this.type.name()));
        json.addChild("taskItem", item);

        if (this.hidden) {
            json.addChild("hidden", new JsonValue(this.hidden));
        }

        if (this.scoringHidden) {
            json.addChild("scoringHidden", new JsonValue(this.scoringHidden));
        }

        if (this.startTime > 0L) {
            json.addChild("startTime", new JsonValue(this.startTime));
        }

        if (this.endTime > 0L) {
            json.addChild("endTime", new JsonValue(this.endTime));
        }

        return json;
    }

    @Override
    public final String toString() {
        return this.toJson().toString();
    }

    public final int getTaskIndex() {
        return this.taskIndex;
    }

    public final C getType() {
        return this.type;
    }

    public final String getTaskData() {
        return this.taskData;
    }

    public final String getTaskData2() {
        return this.taskData2;
    }

    public final int getCountNeeded() {
        return this.countNeeded;
    }

    public final int getPointsEarned() {
        return this.pointsEarned;
    }

    public final int getMaxTimes() {
        return this.maxTimes;
    }

    public final int getMaxDailyTimes() {
        return this.maxDailyTimes;
    }

    /**
     * Combines every field except event, in the same set that equals compares. Long times are
     * folded by XOR of their high and low halves, and booleans use 1231/1237 as Boolean.hashCode
     * does.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + this.countNeeded;
        result = 31 * result + ((int) (this.endTime ^ (this.endTime >>> 32)));
        result = 31 * result + (this.hidden ? 1231 : 1237);
        result = 31 * result + this.maxDailyTimes;
        result = 31 * result + this.maxTimes;
        result = 31 * result + this.pointsEarned;
        result = 31 * result + (this.scoringHidden ? 1231 : 1237);
        result = 31 * result + ((int) (this.startTime ^ (this.startTime >>> 32)));
        result = 31 * result + ((this.taskData == null) ? 0 : this.taskData.hashCode());
        result = 31 * result + ((this.taskData2 == null) ? 0 : this.taskData2.hashCode());
        result = 31 * result + this.taskIndex;
        result = 31 * result + ((this.type == null) ? 0 : this.type.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        ContestTask other = (ContestTask) obj;
        if (this.countNeeded != other.countNeeded) {
            return false;
        }

        if (this.endTime != other.endTime) {
            return false;
        }

        if (this.hidden != other.hidden) {
            return false;
        }

        if (this.maxDailyTimes != other.maxDailyTimes) {
            return false;
        }

        if (this.maxTimes != other.maxTimes) {
            return false;
        }

        if (this.pointsEarned != other.pointsEarned) {
            return false;
        }

        if (this.scoringHidden != other.scoringHidden) {
            return false;
        }

        if (this.startTime != other.startTime) {
            return false;
        }

        if (this.taskData == null) {
            if (other.taskData != null) {
                return false;
            }
        } else if (!this.taskData.equals(other.taskData)) {
            return false;
        }

        if (this.taskData2 == null) {
            if (other.taskData2 != null) {
                return false;
            }
        } else if (!this.taskData2.equals(other.taskData2)) {
            return false;
        }

        if (this.taskIndex != other.taskIndex) {
            return false;
        }

        if (this.type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!this.type.equals(other.type)) {
            return false;
        }

        return true;
    }

    /**
     * taskIndex takes part in equals and hashCode, so changing it on a task already held in a
     * hash-based collection changes its hash.
     */
    public final void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    /**
     * True when no bound is set; otherwise userTime must lie between the resolved start and end.
     */
    public final boolean isActive(long userTime, int serverNumber) {
        boolean hasStartOrEnd = (this.startTime > 0L) || (this.endTime > 0L);
        if (!hasStartOrEnd) {
            return true;
        }
        long actualStartTime;
        // A negative startTime is treated as unset: the start of the range that findRange picks
        // for serverNumber is used, or 0 when no range is found, which lets any non-negative
        // userTime pass this bound.
        if (this.startTime < 0L) {
            TimeRange timeRange = this.event.getComponent(VisibilityRule.class).findRange(serverNumber);
            if (timeRange != null) {
                actualStartTime = timeRange.getStart();
            } else {
                actualStartTime = 0L;
            }
        } else {
            actualStartTime = this.startTime;
        }

        if (userTime >= actualStartTime) {
            long actualEndTime;
            // An unset end likewise takes the range's end; with no range it becomes 0, so only a
            // userTime of 0 or less can still pass.
            if (this.endTime < 0L) {
                TimeRange timeRange = this.event.getComponent(VisibilityRule.class).findRange(serverNumber);
                if (timeRange != null) {
                    actualEndTime = timeRange.getEndTime();
                } else {
                    actualEndTime = 0L;
                }
            } else {
                actualEndTime = this.endTime;
            }

            // Both bounds are inclusive. Example: startTime -1, endTime 3000 and a range of 1000
            // to 5000 for the server give true for userTime 2000 and 3000, and false for 4000.
            if (userTime <= actualEndTime) {
                return true;
            }
        }
        return false;
    }
}
