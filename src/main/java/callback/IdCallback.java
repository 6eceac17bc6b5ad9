package callback;

/** Answer of an id reader: the id, or why there is none. */
public interface IdCallback {
    void onSuccess(String id);

    void onFailure(Exception e);
}
