/*
 * Reads an OAID from one of several vendor identity sources chosen by the vendor number. It works
 * either synchronously, with isSupported as the check for getOaid, or through an IdCallback, with
 * hasNext as the check for visit. The two pairs number vendors differently. isSupported and
 * getOaid only tell 0 and 1 apart, while hasNext and visit handle 3 to 11. Every other value goes
 * to the same content provider gated by a system property. Some sources are content providers
 * queried in place. For service-based ones, visit passes an intent, the callback and a reader
 * object to OaidServiceConnection.bind from the oaid.readers package.
 */
package app.oaid;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import cn.gravity.android.utils.GELog;

import java.util.Objects;

import app.matrix.BitVisitor;
import app.matrix.CodecException;
import apk.channel.ApkUtils;
import callback.IdCallback;
import oaid.IdSource;
import oaid.readers.AsusOaidReader;
import oaid.readers.CoolpadOaidReader;
import oaid.readers.GmsOaidReader;
import oaid.readers.IdsSupplierOaidReader;
import oaid.readers.MsaOaidReader;
import oaid.readers.OaidServiceConnection;
import oaid.readers.SamsungOaidListener;
import oaid.readers.ZuiOaidReader;

public final class VendorIdReader implements IdSource, BitVisitor {
    /**
     * This one number picks the branch in all four switches, so the same value can reach different
     * sources in getOaid and visit.
     */
    public final int vendor;
    public final Context context;

    /**
     * Fixes vendor at 4 and keeps the application context, not the passed one, when the argument
     * is not already an Application.
     */
    public VendorIdReader(Context context) {
        vendor = 4;
        if (context instanceof Application)
            this.context = context;
        else
            this.context = context.getApplicationContext();
    }

    /**
     * Stores the context as given, and it may be null. hasNext and visit check for null, but the
     * getOaid branches do not.
     */
    public VendorIdReader(Context context, int vendor) {
        this.vendor = vendor;
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        switch (vendor) {
            case 0:
                return true;
            case 1:
                // Q is API 29.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            default:
                try {
                    // P is API 28. The property defaults to "0" when unset, so a device without it
                    // reports false. Any failure to read it also gives false.
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                            ApkUtils.getSystemProperty("persist.sys.identifierid.supported", "0").equals("1");
                } catch (Throwable th) {
                    GELog.i("GE.VivoImpl", th);
                    return false;
                }
        }
    }

    @Override
    public String getOaid() {
        String oaid = null;
        switch (vendor) {
            case 0: {
                Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                Cursor cursor = null;
                try {
                    // The null selection is paired with selection arguments {"oaid"}. The ID comes
                    // from the "value" column of the first row, and an empty cursor leaves oaid
                    // null.
                    cursor = context.getContentResolver().query(uri, null, null,
                            new String[]{"oaid"}, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            oaid = cursor.getString(cursor.getColumnIndex("value"));
                            GELog.i("GE.MeizuImpl", "OAID query success: " + oaid);
                        }
                    }
                } catch (Throwable e) {
                    GELog.e("GE.MeizuImpl", e.getMessage());
                } finally {
                    // The cursor is closed on every path, including after a failed read.
                    if (cursor != null)
                        cursor.close();
                }
                return oaid;
            }
            case 1:
                // For vendor 1 this is the API 29 check, and older devices only log and return
                // null.
                if (isSupported()) {
                    ContentProviderClient client = null;
                    try {
                        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                        client = context.getContentResolver()
                                .acquireContentProviderClient(uri);
                        if (client != null) {
                            BaseBundle b = client.call("getOAID", null, null);
                            // ContentProviderClient.close exists from N (API 24), and earlier
                            // releases use release.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                client.close();
                            else client.release();
                            // Nulling the client after closing it keeps the finally block from
                            // closing it a second time. If call throws, client is still set and
                            // finally releases it.
                            client = null;
                            String log;
                            if (b == null)
                                log = "OAID query failed: bundle is null";
                            else {
                                // Only code 0 yields an ID. A missing code defaults to -1, which
                                // leaves oaid null, and null is returned.
                                if (b.getInt("code", -1) == 0)
                                    oaid = b.getString("id");
                                log = "OAID query success: " + oaid;
                            }
                            GELog.i("GE.NubiaImpl", log);
                        }
                    } catch (Throwable e) {
                        GELog.e("GE.NubiaImpl", e.getMessage());
                    } finally {
                        if (client != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                client.close();
                            else client.release();
                        }
                    }
                } else {
                    GELog.i("GE.NubiaImpl", "Only supports Android 10.0 and above for Nubia");
                }
                return oaid;
            default: {
                Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            oaid = cursor.getString(cursor.getColumnIndex("value"));
                            // An empty result is only logged, and the empty or null value is still
                            // returned to the caller.
                            if (oaid == null || oaid.length() == 0)
                                GELog.i("GE.VivoImpl", "OAID query failed");
                        }
                    }
                } catch (Throwable e) {
                    GELog.e("GE.VivoImpl", e.getMessage());
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                return oaid;
            }
        }
    }

    @Override
    public boolean hasNext() {
        switch (vendor) {
            case 3:
                // getPackageInfo throws when the package is not installed, and the catch turns
                // that into false. A null context also gives false.
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 4:
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 5:
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.android.creator", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 6:
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.android.vending", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 10:
                // Only the API 29 check, with no package probe, because visit repeats this check
                // before querying.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            case 7:
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 11:
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 8:
                if (context != null) {
                    try {
                        // Probes for the content provider authority instead of a package, which
                        // matches the provider query that visit uses for this vendor.
                        return context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            case 9:
                if (context != null) {
                    try {
                        return context.getPackageManager().getPackageInfo("com.mdid.msa", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            default:
                // Same property test as the default branch of isSupported, but without its catch,
                // so a failure reading the property propagates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    return ApkUtils.getSystemProperty("persist.sys.identifierid.supported", "0").equals("1");
                else
                    return false;
        }
    }

    @Override
    public void visit(IdCallback defer) {
        Intent intent;
        switch (vendor) {
            case 3:
                // With a null context, each case ends without calling the callback, so a caller
                // waiting on it gets no answer.
                if (context != null) {
                    intent = new Intent("com.asus.msa.action.ACCESS_DID");
                    intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID",
                            "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
                    OaidServiceConnection.bind(context, intent, defer, new AsusOaidReader());
                }
                break;
            case 4:
                if (context != null) {
                    intent = new Intent();
                    intent.setComponent(new ComponentName("com.coolpad.deviceidsupport",
                            "com.coolpad.deviceidsupport.DeviceIdService"));
                    OaidServiceConnection.bind(context, intent, defer, new CoolpadOaidReader(this));
                }
                break;
            case 5:
                if (context != null) {
                    intent = new Intent("android.service.action.msa");
                    // setPackage lets the system resolve the service by action within that
                    // package, where the other cases name an exact component.
                    intent.setPackage("com.android.creator");
                    OaidServiceConnection.bind(context, intent, defer, new IdsSupplierOaidReader());
                }
                break;
            case 6:
                if (context != null) {
                    intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                    intent.setPackage("com.google.android.gms");
                    OaidServiceConnection.bind(context, intent, defer, new GmsOaidReader());
                }
                break;
            case 7:
                if (context != null) {
                    intent = new Intent();
                    intent.setClassName("com.zui.deviceidservice",
                            "com.zui.deviceidservice.DeviceidService");
                    OaidServiceConnection.bind(context, intent, defer, new ZuiOaidReader());
                }
                break;
            case 8:
                if (context != null) {
                    Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                    // try-with-resources closes the cursor whether the read succeeds or throws.
                    try (Cursor cursor = context.getContentResolver().query(uri, null, null,
                            new String[]{"oaid"}, null)) {
                        // A null cursor becomes a NullPointerException, which the catch hands to
                        // onFailure.
                        Objects.requireNonNull(cursor);
                        // The moveToFirst result is not checked, and any failure while reading the
                        // row ends in onFailure.
                        cursor.moveToFirst();
                        String oaid = cursor.getString(cursor.getColumnIndex("value"));
                        if (oaid == null || oaid.length() == 0)
                            throw new CodecException("OAID query failed");
                        else
                            defer.onSuccess(oaid);
                    } catch (Exception e) {
                        defer.onFailure(e);
                    }
                }
                break;
            case 9:
                if (context != null) {
                    try {
                        // Starts the helper service before binding. From API 26 it starts as a
                        // foreground service. Any failure to start is ignored and binding still
                        // proceeds.
                        intent = new Intent("com.bun.msa.action.start.service");
                        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
                        // The caller's package name is sent with the start intent and again with
                        // the bind intent below.
                        intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                            context.startService(intent);
                        else context.startForegroundService(intent);
                    } catch (Exception ignored) {
                    }
                    // Binding proceeds whether or not the start above succeeded.
                    intent = new Intent("com.bun.msa.action.bindto.service");
                    intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
                    intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
                    OaidServiceConnection.bind(context, intent, defer, new MsaOaidReader());
                }
                break;
            case 10: {
                if (context != null) {
                    // For vendor 10, hasNext is only the API 29 check, so older devices fail here
                    // without touching the provider.
                    if (!hasNext()) {
                        defer.onFailure(new CodecException(
                                "Only supports Android 10.0 and above for Nubia"));
                        break;
                    }
                    ContentProviderClient client = null;
                    try {
                        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                        client = context.getContentResolver()
                                .acquireContentProviderClient(uri);
                        // If no client can be acquired, the failure goes to onFailure.
                        if (client != null) {
                            String oaid = null;
                            BaseBundle b = client.call("getOAID", null, null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                client.close();
                            else client.release();
                            // As in getOaid, the client is closed and nulled before the bundle is
                            // checked, so exceptions thrown below do not close it again in
                            // finally.
                            client = null;
                            if (b == null)
                                throw new CodecException("OAID query failed: bundle is null");
                            else {
                                // Code 0 is required, and a missing or nonzero code leaves oaid
                                // null. The bundle's "message" is put into the exception text.
                                if (b.getInt("code", -1) == 0)
                                    oaid = b.getString("id");
                                if (oaid == null || oaid.length() == 0)
                                    throw new CodecException("OAID query failed: " +
                                            b.getString("message"));
                                else
                                    defer.onSuccess(oaid);
                            }
                        } else
                            throw new CodecException("OAID query failed: client is null");
                    } catch (Exception e) {
                        defer.onFailure(e);
                    } finally {
                        // Reached with a non-null client only when call itself threw before the
                        // client was closed.
                        if (client != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                client.close();
                            else client.release();
                        }
                    }
                }
                break;
            }
            case 11:
                if (context != null) {
                    intent = new Intent();
                    intent.setClassName("com.samsung.android.deviceidservice",
                            "com.samsung.android.deviceidservice.DeviceIdService");
                    OaidServiceConnection.bind(context, intent, defer, new SamsungOaidListener());
                }
                break;
            default:
                if (context != null) {
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    // Mirrors case 8 against the property-gated provider, with no selection
                    // arguments. A null cursor or a failed read goes to onFailure.
                    try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                        Objects.requireNonNull(cursor);
                        cursor.moveToFirst();
                        String oaid = cursor.getString(cursor.getColumnIndex("value"));
                        if (oaid == null || oaid.length() == 0)
                            throw new CodecException("OAID query failed");
                        else
                            defer.onSuccess(oaid);
                    } catch (Exception e) {
                        defer.onFailure(e);
                    }
                }
                break;
        }
    }
}
