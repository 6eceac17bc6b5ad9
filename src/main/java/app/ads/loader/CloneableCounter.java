/*
 * Mutable count and total tagged with a fixed id, copyable through clone().
 */
package app.ads.loader;

public final class CloneableCounter implements Cloneable {
    public int count;
    public int total;
    public final int id;

    public CloneableCounter(int id) {
        this.id = id;
    }

    @Override
    public final Object clone() {
        // Object.clone copies count and total; the fallback instance keeps only the id, with both
        // counts at 0.
        try {
            Object clone = super.clone();
            return (CloneableCounter) clone;
        } catch (CloneNotSupportedException e) {
            return new CloneableCounter(this.id);
        }
    }
}
