package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import devices.DeviceIds;

/**
 * Makes the Robolectric device one of a maker's (-Ddevice.maker=...): Build.MANUFACTURER and
 * BRAND, and that maker's id service (a stand-in in stubs/) installed the way its reader finds
 * it. Makers: xiaomi, huawei, honor, oppo, vivo, meizu, nubia, asus, coolpad, freeme, lenovo,
 * ssui (MSA), samsung, qiku, google; any other name is a device without an id service.
 */
public final class Devices {
    private Devices() {
    }

    public static void setUp(Application app, String maker) {
        if (maker == null || maker.isEmpty()) {
            return;
        }
        // the app as installed on a device: signed
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (self.signatures == null) {
            self.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee".getBytes())};
        }
        switch (maker.toLowerCase()) {
            case "xiaomi":
                // com.android.id.impl.IdProviderImpl is on the class path
                break;
            case "huawei":
                install(app, "com.huawei.hwid");
                Settings.Global.putString(app.getContentResolver(), "pps_oaid", DeviceIds.oaid(app));
                break;
            case "honor":
                Settings.Global.putString(app.getContentResolver(), "oaid", DeviceIds.oaid(app));
                break;
            case "oppo":
                bind(app, "com.heytap.openid", com.heytap.openid.IdentifyService.class);
                break;
            case "vivo":
                ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
                provider(app, "com.vivo.vms", "com.vivo.vms.IdProvider", com.vivo.vms.IdProvider.class);
                break;
            case "meizu":
                provider(app, "com.meizu.flyme.openidsdk", "com.meizu.flyme.openidsdk",
                        com.meizu.flyme.openidsdk.OpenIdProvider.class);
                break;
            case "nubia":
                provider(app, "cn.nubia.identity", "cn.nubia.identity", cn.nubia.identity.IdentityProvider.class);
                break;
            case "asus":
                bind(app, "com.asus.msa.SupplementaryDID", com.asus.msa.SupplementaryDID.SupplementaryDIDService.class);
                break;
            case "coolpad":
                bind(app, "com.coolpad.deviceidsupport", com.coolpad.deviceidsupport.DeviceIdService.class);
                break;
            case "freeme":
                bind(app, "com.android.creator", com.android.creator.IdsSupplierService.class);
                break;
            case "lenovo":
                bind(app, "com.zui.deviceidservice", com.zui.deviceidservice.DeviceidService.class);
                break;
            case "ssui":
                bind(app, "com.mdid.msa", com.mdid.msa.service.MsaIdService.class);
                break;
            case "samsung":
                bind(app, "com.samsung.android.deviceidservice", com.samsung.android.deviceidservice.DeviceIdService.class);
                break;
            case "qiku":
                bind(app, "com.qiku.id", com.qiku.id.QikuIdService.class);
                break;
            case "google":
                install(app, "com.android.vending");
                bind(app, "com.google.android.gms",
                        com.google.android.gms.ads.identifier.service.AdvertisingIdService.class);
                break;
            default:
                break;
        }
        // the maker last, so a reader that looks at it meanwhile finds its service in place
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setBrand(maker);
    }

    static void install(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static void bind(Application app, String pkg, Class<? extends Service> service) {
        install(app, pkg);
        Service s = Robolectric.setupService(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(pkg, service.getName()),
                s.onBind(new Intent()));
    }

    static void provider(Application app, String pkg, String authority, Class<? extends ContentProvider> provider) {
        install(app, pkg);
        Robolectric.setupContentProvider(provider, authority);
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = pkg;
        info.name = provider.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
    }
}
