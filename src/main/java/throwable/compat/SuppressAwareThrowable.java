package throwable.compat;

import coroutine.context.Preconditions;

import util.throwable.SuppressionHelper;

/**
 * Adds a suppressed exception through the platform method where allowed, and through the parent
 * helper otherwise. Both arguments must be non-null.
 */
public class SuppressAwareThrowable extends SuppressionHelper {
    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        Preconditions.checkParameter(throwable);
        Preconditions.checkParameter(suppressed);
        Integer sdkInt = SdkVersionHolder.sdkInt;
        // the platform method is used when the level is unknown or at least 19
        if (sdkInt == null || sdkInt.intValue() >= 19)
        {
            throwable.addSuppressed(suppressed);
        }
        else
        {
            super.addSuppressed(throwable, suppressed);
        }
    }
}
