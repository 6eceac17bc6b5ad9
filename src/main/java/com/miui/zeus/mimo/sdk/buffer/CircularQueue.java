/*
 * Fixed-capacity ring buffer of 30 non-null elements that, once full, evicts its oldest entry to
 * make room for each new one. head points at the oldest element and tail at the next free slot;
 * full separates the two states in which they are equal, since head == tail means empty unless
 * full is set. add, remove and clear move these three fields, size derives the count from them,
 * and the iterator walks from head to tail and can delete mid-queue by shifting later elements
 * back one slot.
 */
package com.miui.zeus.mimo.sdk.buffer;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;

public final class CircularQueue<E> extends AbstractCollection<E> implements Queue<E>, Serializable {
    public transient int head = 0;
    public transient int tail = 0;
    /**
     * Set when an add makes tail catch up with head; cleared by each removal and by clear, because
     * head == tail alone cannot tell full from empty.
     */
    public transient boolean full = false;
    public final transient E[] elements;
    public final int capacity;

    public CircularQueue() {
        this.capacity = 30;
        this.elements = (E[]) new Object[30];
    }

    @Override
    public final boolean add(E item) {
        if (item != null) {
            // Eviction keeps oldest-first order: with 30 items and head = 0, the 31st add drops
            // slot 0 (head becomes 1), writes the new item into slot 0, and tail = 1 then meets
            // head = 1, so full is set again.
            if (size() == this.capacity) {
                remove();
            }
            E[] eArr = this.elements;
            int i = this.tail;
            this.tail = i + 1;
            eArr[i] = item;
            this.tail %= this.capacity;
            if (this.tail == this.head) {
                this.full = true;
            }
            return true;
        }
        // XOR-decodes the exception message
        byte[] message = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 37; i++, j++) {
            if (j >= 6) {
                j = 0;
            }
            message[i] ^= key[j];
        }
        throw new NullPointerException(new String(message, StandardCharsets.UTF_8));
    }

    @Override
    public final void clear() {
        this.full = false;
        this.head = 0;
        this.tail = 0;
        // Nulls every slot so the array no longer references old elements, beyond resetting the
        // indices.
        Arrays.fill(this.elements, null);
    }

    @Override
    public final E element() {
        if (!isEmpty()) {
            return peek();
        }
        // XOR-decodes the exception message
        byte[] message = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 14; i++, j++) {
            if (j >= 16) {
                j = 0;
            }
            message[i] ^= key[j];
        }
        throw new NoSuchElementException(new String(message, StandardCharsets.UTF_8));
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Iterator<E> iterator() {
        return new Iterator<E>() {
            public int index = head;
            public int lastReturnedIndex = -1;
            // For a full queue index equals tail from the start, so without this flag hasNext
            // would report nothing to iterate.
            public boolean isFirst = full;

            @Override
            public final boolean hasNext() {
                return isFirst || index != tail;
            }

            @Override
            public final E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                isFirst = false;
                int current = index;
                lastReturnedIndex = current;
                int next = current + 1;
                index = next < capacity ? next : 0;
                return elements[current];
            }

            @Override
            public final void remove() {
                int last = lastReturnedIndex;
                if (last == -1) {
                    throw new IllegalStateException();
                }
                // Removing the oldest element needs no shifting; the queue's own remove just
                // advances head.
                if (last == head) {
                    CircularQueue.this.remove();
                    lastReturnedIndex = -1;
                    return;
                }
                // shift the following elements back over the removed slot
                int i = last + 1;
                // Fast path when the elements after last form one unwrapped run: head 2, last 5,
                // tail 9 copies slots 6 to 8 down into 5 to 7.
                if (head < last && i < tail) {
                    System.arraycopy(elements, i, elements, last, tail - i);
                } else {
                    // The wrapped case moves elements back one slot at a time until tail: with
                    // head 28, last 29 and tail 3, slot 0 moves to 29, 1 to 0 and 2 to 1.
                    while (i != tail) {
                        if (i >= capacity) {
                            elements[i - 1] = elements[0];
                            i = 0;
                        } else {
                            int previous = i - 1;
                            if (previous < 0) {
                                previous = capacity - 1;
                            }
                            elements[previous] = elements[i];
                            i++;
                            if (i >= capacity) {
                                i = 0;
                            }
                        }
                    }
                }
                lastReturnedIndex = -1;
                // One slot is now vacated, so tail steps back with wrap-around, the element left
                // at that slot is nulled, and the queue cannot be full.
                int newTail = tail - 1;
                if (newTail < 0) {
                    newTail = capacity - 1;
                }
                tail = newTail;
                elements[newTail] = null;
                full = false;
                int previousIndex = index - 1;
                // The element after the removed one now sits in the removed slot, so the cursor
                // steps back to return it next.
                index = previousIndex < 0 ? capacity - 1 : previousIndex;
            }
        };
    }

    @Override
    public final boolean offer(E item) {
        // Reports success whenever add returns, since add either stores the item (evicting if
        // needed) or throws on null.
        add(item);
        return true;
    }

    @Override
    public final E peek() {
        if (isEmpty()) {
            return null;
        }
        return this.elements[this.head];
    }

    @Override
    public final E poll() {
        if (isEmpty()) {
            return null;
        }
        return remove();
    }

    @Override
    public final E remove() {
        if (!isEmpty()) {
            E t = this.elements[this.head];
            if (t != null) {
                this.elements[this.head] = null;
                this.head++;
                this.head %= this.capacity;
                this.full = false;
                return t;
            }
            return t;
        }
        // XOR-decodes the exception message
        byte[] message = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 14; i++, j++) {
            if (j >= 11) {
                j = 0;
            }
            message[i] ^= key[j];
        }
        throw new NoSuchElementException(new String(message, StandardCharsets.UTF_8));
    }

    @Override
    public final int size() {
        if (this.tail < this.head) {
            // Wrapped contents: with head 25 and tail 5 the count is 30 - 25 + 5 = 10.
            return this.capacity - this.head + this.tail;
        }
        if (this.tail == this.head) {
            return this.full ? this.capacity : 0;
        } else {
            return this.tail - this.head;
        }
    }
}
