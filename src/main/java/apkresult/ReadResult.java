package apkresult;

/**
 * What reading the channel out of an APK gave: the content read, or the error that stopped it.
 */
public class ReadResult {
    public Exception error;
    public String content;

    public String content() {
        return content;
    }

    /** True when nothing failed and some content was read. */
    public boolean isSuccess() {
        String c = content();
        return error == null && c != null && !c.isEmpty();
    }
}
