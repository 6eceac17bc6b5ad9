package coroutine.context;

/**
 * Key lookups of a single element that also match polymorphic keys (AbstractKey).
 */
public final class JsHelper {
    private JsHelper() {
    }

    public static Element getPolymorphicElement(Element element, SdkListener key) {
        Preconditions.checkParameterNotNull(element);
        Preconditions.checkParameterNotNull(key);
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            return abstractKey.isSubKey$kotlin_stdlib(element.getKey())
                    ? abstractKey.tryCast$kotlin_stdlib(element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    public static CoroutineContext minusPolymorphicKey(Element element, SdkListener key) {
        Preconditions.checkParameterNotNull(element);
        Preconditions.checkParameterNotNull(key);
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            return abstractKey.isSubKey$kotlin_stdlib(element.getKey())
                    && abstractKey.tryCast$kotlin_stdlib(element) != null
                    ? EmptyCoroutineContext.INSTANCE : element;
        }
        return element.getKey() == key ? EmptyCoroutineContext.INSTANCE : element;
    }

    /** The page script as the body of a function evaluated at once, so that it may return its result. */
    public static String wrapScript(String script) {
        return "(function() {\n" + script + "\n})();";
    }
}
