package exceptions;

/** The APK is not laid out as a signed ZIP must be. */
public class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
        super(message);
    }
}
