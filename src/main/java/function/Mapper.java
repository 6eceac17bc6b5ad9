package function;

/**
 * The name some callers give to ResultMapper.
 */
public interface Mapper extends ResultMapper {
}
