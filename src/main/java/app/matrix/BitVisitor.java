/*
 * Declares hasNext to test for more input and visit, which takes an IdCallback.
 */
package app.matrix;

import callback.IdCallback;

public interface BitVisitor {
    boolean hasNext();

    void visit(IdCallback callback);
}
