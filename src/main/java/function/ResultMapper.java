package function;

/**
 * Turns one value into another (null for none); used by ValueHolder.map.
 */
public interface ResultMapper {
    Object apply(Object value);
}
