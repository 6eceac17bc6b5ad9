/*
 * Stores a context of two or more elements as a left-leaning chain, where each node keeps one
 * element on the right and the rest of the context on the left, down to a non-combined context.
 * Lookup walks from the right end, fold recurses to the left end first so elements are visited
 * left to right, and removal rebuilds only the nodes in front of the removed element. Equality and
 * hashing ignore element order.
 */
package coroutine.context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

/**
 * A part of the implementation of the [CoroutineContext] interface.
 */
public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final Element element;

    public CombinedContext(CoroutineContext left, Element element) {
        Preconditions.checkParameterNotNull(left);
        Preconditions.checkParameterNotNull(element);
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends Element> E get(SdkListener key) {
        Preconditions.checkParameterNotNull(key);
        CombinedContext cur = this;
        // Iterates instead of recursing so long chains don't grow the stack; the rightmost element
        // matching the key is returned first.
        while (true) {
            E e = cur.element.get(key);
            if (e != null) {
                return e;
            }
            CoroutineContext next = cur.left;
            if (next instanceof CombinedContext) {
                cur = (CombinedContext) next;
            } else {
                // The innermost left is not a CombinedContext, so its own get ends the search.
                return next.get(key);
            }
        }
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        Preconditions.checkParameterNotNull(operation);
        return (R) operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(SdkListener key) {
        Preconditions.checkParameterNotNull(key);
        Element r = element;
        Element rGet = r.get(key);
        CoroutineContext l = left;
        // A match in this node drops just this element and keeps the whole left side unchanged.
        if (rGet != null) return l;
        CoroutineContext newLeft = l.minusKey(key);
        // Returns this when nothing was removed to the left, collapses to the bare element when
        // the left became empty, and otherwise builds one new node over the shortened left; the
        // emptiness check compares against the EmptyCoroutineContext singleton by identity.
        return newLeft == l ? this :
                newLeft == EmptyCoroutineContext.INSTANCE ? r :
                        new CombinedContext(newLeft, r);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Preconditions.plusContexts(this, context);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof CombinedContext) {
            CombinedContext otherContext = (CombinedContext) other;
            // count the elements of both contexts
            int otherSize = 2;
            CombinedContext cur = otherContext;
            while (cur.left instanceof CombinedContext) {
                cur = (CombinedContext) cur.left;
                otherSize++;
            }
            // Counting starts at 2 because the innermost node holds two elements, its own element
            // and its left, which the loop below casts to Element; a chain of three nodes counts
            // four.
            int size = 2;
            cur = this;
            while (cur.left instanceof CombinedContext) {
                cur = (CombinedContext) cur.left;
                size++;
            }
            if (otherSize == size) {
                // every element of this context must be found in the other one
                cur = this;
                while (true) {
                    Element current = cur.element;
                    if (!Preconditions.areEqual(otherContext.get(current.getKey()), current)) {
                        return false;
                    }
                    CoroutineContext next = cur.left;
                    if (!(next instanceof CombinedContext)) {
                        Element last = (Element) next;
                        return Preconditions.areEqual(otherContext.get(last.getKey()), last);
                    }
                    cur = (CombinedContext) next;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold("", ContextFunctions.APPEND_ELEMENT) + "]";
    }

}
