package shared;

import util.StringBuilderFactory;

/**
 * The names OaidDispatcher gives to StringBuilderFactory's builder and join.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static StringBuilder builderOf(String text) {
        return StringBuilderFactory.create(text);
    }

    public static String concat(Object first, Object second) {
        return StringBuilderFactory.concat(first, second);
    }
}
