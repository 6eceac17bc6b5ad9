package util;

/**
 * Builders and joins of text.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    /** The parts one after the other ("null" for a null part). */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** A builder that already holds the parts. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String process(Object value) {
        return String.valueOf(value);
    }

    /** Each line of text with indent in front. */
    public static String indent(String indent, String text) {
        StringBuilder builder = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(indent).append(lines[i]);
        }
        return builder.toString();
    }
}
