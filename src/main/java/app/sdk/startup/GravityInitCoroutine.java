/*
 * Coroutine body that starts the Gravity Engine SDK. It builds a GEConfig for the context and app
 * id, picks debug or normal mode, starts the SDK and stores the instance in the shared SdkScope.
 * Only then does it call initialize with a GravityInitCallback, which later sets the scope's
 * initialized flag. Storing the sdk before initialize means tryReport finds a non-null sdk by the
 * time the flag turns true. The body has no suspension point and runs in one step.
 */
package app.sdk.startup;

import android.content.Context;

import apk.channel.ApkUtils;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;

import kotlin.coroutines.Continuation;
import coroutine.context.Preconditions;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tasks.GravityInitReporter;

public final class GravityInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String appId;
    public final boolean autoTrack;
    public final boolean debugMode;
    public final GravityInitReporter reporter;

    public final String  channel;

    public final String  serverUrl;
    public final SdkScope gravityHolder;

    public final String appSecret;
    public final Context  context;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies every captured argument into a new instance bound to the given completion, so
        // each launch runs with its own continuation.
        return new GravityInitCoroutine(this.context, this.appId, this.debugMode, this.gravityHolder, this.channel, this.appSecret, this.serverUrl, this.autoTrack, this.reporter, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend yields.
        final GravityInitCoroutine gravityInitCoroutine = (GravityInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        final Unit unit = Unit.INSTANCE;
        gravityInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        final GEConfig geConfig = GEConfig.getInstance(this.context, this.appId);
        if (this.debugMode) {
            geConfig.setMode(GEConfig.ModeEnum.DEBUG);
        } else {
            geConfig.setMode(GEConfig.ModeEnum.NORMAL);
        }
        GravityEngineSDK gravityEngineSDK = GravityEngineSDK.setupAndStart(geConfig);
        Preconditions.checkResultNotNull(gravityEngineSDK);
        this.gravityHolder.sdk = gravityEngineSDK;
        // The callback gets the same scope object, so its success or failure lands where tryReport
        // reads it.
        gravityEngineSDK.initialize(this.appId, this.channel, this.appSecret, this.serverUrl, new GravityInitCallback(this.gravityHolder, this.reporter), this.autoTrack);
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives; create repeats this
     * argument order exactly.
     */
    public GravityInitCoroutine(Context context, String str, boolean z, SdkScope gravityHolder,
 String str1, String str2, String str3, boolean z3,
 GravityInitReporter gravityInitReporter, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.appId = str;
        this.debugMode = z;
        this.gravityHolder = gravityHolder;
        this.channel = str1;
        this.appSecret = str2;
        this.serverUrl = str3;
        this.autoTrack = z3;
        this.reporter = gravityInitReporter;
    }
}
