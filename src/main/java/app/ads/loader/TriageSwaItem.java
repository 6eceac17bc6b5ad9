/*
 * Pairs an int rate with a ChannelQueue value. equals and hashCode use both fields.
 */
package app.ads.loader;


import kotlin.jvm.internal.Intrinsics;

public final class TriageSwaItem {
    public final int rate;
    public final ChannelQueue swa;

    public TriageSwaItem(final int rate, final ChannelQueue swa) {
        this.rate = rate;
        this.swa = swa;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof TriageSwaItem)) return false;
        final TriageSwaItem item = (TriageSwaItem) other;
        return rate != item.rate ?
                false :
                Intrinsics.areEqual(swa, item.swa);
    }

    @Override
    public final int hashCode() {
        // swa must be non-null when the object is hashed. For example, rate 2 contributes 62 plus
        // the queue's hash.
        return rate * 31 + swa.hashCode();
    }

    @Override
    public final String toString() {
        return "TriageSWAItem(rate=" + rate + ", swa=" + swa + ")";
    }
}
