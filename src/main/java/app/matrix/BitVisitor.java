package app.matrix;

import ids.IdCallback;

/**
 * Pairs a hasNext check with a visit that reports through IdCallback.
 */
public interface BitVisitor {
    boolean hasNext();

    void visit(IdCallback callback);
}
