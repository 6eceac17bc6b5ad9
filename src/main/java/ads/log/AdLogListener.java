package ads.log;

/**
 * Registers with AdLogger (AdLogger.listeners) to switch its error logging on.
 */
public interface AdLogListener {
}
