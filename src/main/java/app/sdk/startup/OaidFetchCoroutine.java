/*
 * Coroutine body that returns the device's open advertising identifier from the Gravity OAID
 * helper for the given context. invoke builds a fresh instance for the continuation and hands back
 * the helper's result directly.
 */
package app.sdk.startup;

import android.content.Context;

import apk.channel.ApkUtils;

import cn.gravity.android.oaid.OaidHelper;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class OaidFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context  context;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new OaidFetchCoroutine(this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike GravityInitCoroutine, the value of invokeSuspend is returned, so the caller
        // receives the identifier.
        return ((OaidFetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        return OaidHelper.getOpenAdIdentifier(this.context);
    }

    public OaidFetchCoroutine(Context context, Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair passed to invoke.
        super(2, completion);
        this.context = context;
    }
}
