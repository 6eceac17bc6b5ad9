/*
 * Holds an immutable snapshot of one motion event's position, timing, modifier state, flags and
 * source, with value equality over all seven fields.
 */
package motion;

public final class MotionEventRecord {

    public final float eventX;
    public final float eventY;
    public final long eventTime;
    public final long downTime;
    public final int metaState;
    public final int flags;
    public final int source;

    public MotionEventRecord(float eventX, float eventY, long eventTime, long downTime, int metaState, int flags, int source) {
        this.eventX = eventX;
        this.eventY = eventY;
        this.eventTime = eventTime;
        this.downTime = downTime;
        this.metaState = metaState;
        this.flags = flags;
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MotionEventRecord))
            return false;

        MotionEventRecord that = (MotionEventRecord) o;

        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, matching the bit
        // patterns hashCode uses, so equal records always hash alike.
        if (Float.compare(that.eventX, eventX) != 0) return false;
        if (Float.compare(that.eventY, eventY) != 0) return false;
        if (eventTime != that.eventTime) return false;
        if (downTime != that.downTime) return false;
        if (metaState != that.metaState) return false;
        if (flags != that.flags) return false;
        return source == that.source;
    }

    @Override
    public int hashCode() {
        // Each field joins the running result as 31 times the previous value plus its own hash, so
        // field order affects the result.
        int result = Float.floatToIntBits(eventX);
        result = 31 * result + Float.floatToIntBits(eventY);
        // A long is folded to an int by xoring its high half into its low half; eventTime 2^32
        // gives 0x100000001 before the cast and 1 after.
        result = 31 * result + (int) (eventTime ^ (eventTime >>> 32));
        result = 31 * result + (int) (downTime ^ (downTime >>> 32));
        result = 31 * result + metaState;
        result = 31 * result + flags;
        result = 31 * result + source;
        return result;
    }

    @Override
    public String toString() {
        return "SysMotionEventRecord(" +
                "eventX=" + eventX +
                ", eventY=" + eventY +
                ", eventTime=" + eventTime +
                ", downTime=" + downTime +
                ", metaState=" + metaState +
                ", flags=" + flags +
                ", source=" + source +
                ")";
    }
}
