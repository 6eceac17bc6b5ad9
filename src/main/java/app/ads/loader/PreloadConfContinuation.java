/*
 * Continuation for AdReporter.loadAdIds with slots for a list, a string and a reporter. On resume
 * it records the result, sets the sign bit of label and calls loadAdIds with two nulls and itself.
 */
package app.ads.loader;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreloadConfContinuation extends ContinuationImpl {
    public List savedList;
    public final AdReporter reporter;
    public Object result;
    public String savedString;
    public int label;
    public AdReporter savedReporter;

    public PreloadConfContinuation(final AdReporter reporter, final Continuation continuation) {
        super(continuation);
        this.reporter = reporter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return reporter.loadAdIds(null, null, this);
    }
}
