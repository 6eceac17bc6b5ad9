/*
 * Receives the Gravity Engine SDK's initialize result and records it in the shared SdkScope's
 * initialized flag. It then reports the outcome, with the SDK's payloads, as an ad_action_report
 * event. That flag is what ReportableEvent.tryReport reads before tracking anything, so this
 * callback decides when events may start flowing.
 */
package app.sdk.startup;

import report.EventReporter;
import tasks.GravityInitReporter;

import cn.gravity.android.InitializeCallback;

import com.obvavo.core.tool.MapWrapper;

import org.json.JSONObject;

public final class GravityInitCallback implements InitializeCallback {
    public final GravityInitReporter  reporter;
    public final SdkScope gravity;

    public GravityInitCallback(SdkScope sdkScope, GravityInitReporter gravityInitReporter) {
        this.gravity = sdkScope;
        this.reporter = gravityInitReporter;
    }

    @Override // cn.gravity.android.InitializeCallback
    public final void onFailed(String str, JSONObject jSONObject) {
        // Clearing the flag keeps tryReport from calling track on an SDK that failed to start.
        this.gravity.initialized = false;
        this.reporter.getClass();
        StringBuilder sb = new StringBuilder("gravityEngine:init:failed, msg=");
        sb.append(str);
        sb.append(", jsonObject=");
        sb.append(jSONObject);
        MapWrapper mapWrapper = new MapWrapper();
        mapWrapper.put("adAction", sb.toString());
        EventReporter.getInstance().onEventObject("ad_action_report", mapWrapper);
    }

    @Override // cn.gravity.android.InitializeCallback
    public final void onSuccess(JSONObject jSONObject, JSONObject jSONObject2) {
        // Once true, tryReport may track through the sdk that GravityInitCoroutine stored in the
        // same scope.
        this.gravity.initialized = true;
        this.reporter.getClass();
        StringBuilder sb = new StringBuilder("gravityEngine:init:success, jsonObject1=");
        sb.append(jSONObject);
        sb.append(", jsonObject2=");
        sb.append(jSONObject2);
        MapWrapper mapWrapper = new MapWrapper();
        mapWrapper.put("adAction", sb.toString());
        EventReporter.getInstance().onEventObject("ad_action_report", mapWrapper);
    }
}
