/*
 * Unchecked exception built from a message or wrapping another exception.
 */
package app.matrix;

public final class CodecException extends RuntimeException {
    public CodecException(String str) {
        super(str);
    }

    public CodecException(Exception exc) {
        super(exc);
    }
}
