package oaid;

/** A device-id source that answers at once: whether the device has it, and the OAID. */
public interface IdSource {
    boolean isSupported();

    String getOaid();
}
