package function;

/**
 * The name some callers give to ResultMapper.
 */
public interface Supplier extends ResultMapper {
}
