/*
 * Pair of a ByteBuffer and a Long, stored as Object fields, with value equality and a hash built
 * from both parts.
 */
package util.pair;

import java.nio.ByteBuffer;

public final class BufferLongPair {

    public final Object first;
    public final Object second;

    public BufferLongPair(ByteBuffer bb, Long time) {
        this.first = bb;
        this.second = time;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BufferLongPair other = (BufferLongPair) obj;
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first))
            return false;
        if (second == null) {
            if (other.second != null)
                return false;
        } else if (!second.equals(other.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // With both fields null, the hash is 31 * (31 * 1 + 0) + 0 = 961.
        int result = 1;
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "first = " + first + " , second = " + second;
    }
}
