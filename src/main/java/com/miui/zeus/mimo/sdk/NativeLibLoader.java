/*
 * Locates, checks and loads a set of native video-player libraries kept in a directory under the
 * app's files dir. For video ads that use the player, preloadVideoPlayer schedules a background
 * check through the cache service when files are missing. Once all files exist,
 * ensureVideoPlayerLoaded installs the directory into the app class loader, loads each library and
 * records success in a static flag shared by every caller.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.File;

import mimo_1011.crypto.XorCodec;

public final class NativeLibLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    public static final String libDir = XorCodec.decodeXor(new byte[]{}, "");
    public static final String CHECK_SUFFIX = XorCodec.decodeXor(new byte[]{}, "");
    public static final String MARKER_NAME = XorCodec.decodeXor(new byte[]{}, "");
    public static final String STATUS_NAME = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * These names serve as file names in the library directory and as cache-service keys. After
     * two regex removals, they also serve as System.loadLibrary names.
     */
    private static final String[] LIB_NAMES = {XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, "")};
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile NativeLibLoader instance;
    /**
     * Static and not volatile. It is set true only after every library has loaded, and reset to
     * false at the start of each attempt.
     */
    private static boolean loaded;

    private NativeLibLoader() {
    }

    public static NativeLibLoader getInstance() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1952, new Class[0], NativeLibLoader.class);
        if (instance == null) {
            synchronized (NativeLibLoader.class) {
                if (instance == null) {
                    instance = new NativeLibLoader();
                }
            }
        }
        return instance;
    }

    public boolean ensureVideoPlayerLoaded(BaseAdInfo baseAdInfo) {
        PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 1954, new Class[]{BaseAdInfo.class}, boolean.class);
        // Returns false for a null ad or one not using the player, even when the libraries are
        // already loaded.
        if (baseAdInfo == null || !baseAdInfo.isUseXiaomiVideoPlayer()) {
            return false;
        }
        if (loaded) {
            return true;
        }
        File file = new File(getLibraryDir(AppContext.getContext()));
        // A missing file, or an entry that is a directory rather than a file, gives false without
        // any load attempt.
        if (!allLibrariesPresent(file)) {
            return false;
        }
        // Reached only when every file is present; on success, later calls return early through
        // loaded.
        return loadLibraries(file);
    }

    public void preloadVideoPlayer(BaseAdInfo baseAdInfo) {
        PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 1953, new Class[]{BaseAdInfo.class}, void.class);
        if (baseAdInfo == null || !baseAdInfo.isUseXiaomiVideoPlayer()) {
            return;
        }
        String videoUrl = baseAdInfo.getVideoUrl();
        boolean isVideoAd = baseAdInfo.isVideoAd();
        // Only video ads with a non-empty video URL trigger the check; all others return at once.
        if (TextUtils.isEmpty(videoUrl) || !isVideoAd) {
            return;
        }
        final File file = new File(getLibraryDir(AppContext.getContext()));
        if (allLibrariesPresent(file)) {
            return;
        }
        // The check runs on the single low-priority scheduler thread, so the caller is not
        // blocked.
        ThreadPools.SCHEDULER.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1962, new Class[0], void.class);
                if (verifyLibraryFiles(file)) {
                    MimoLogger.debug(NativeLibLoader.TAG, XorCodec.decodeXor(new byte[]{}, ""));
                    return;
                }
                MimoLogger.info(NativeLibLoader.TAG, XorCodec.decodeXor(new byte[]{}, ""));
            }
        });
    }

    private boolean loadLibraries(File file) {
        PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1955, new Class[]{File.class}, boolean.class);
        try {
            // Cleared first, so a failure part-way through leaves loaded false even after an
            // earlier success.
            loaded = false;
            // The dex is installed before any native library, and libraries then load in LIB_NAMES
            // order; the first throw ends the attempt.
            ClassLoaderInjector.installDex(AppContext.getContext().getClassLoader(), file);
            for (String libName : LIB_NAMES) {
                System.loadLibrary(libName.replaceAll(XorCodec.decodeXor(new byte[]{}, ""), "").replaceAll(XorCodec.decodeXor(new byte[]{}, ""), ""));
            }
            loaded = true;
            MimoLogger.error(TAG, XorCodec.decodeXor(new byte[]{}, ""));
            return true;
        } catch (Throwable throwable) {
            loaded = false;
            MimoLogger.errorWithThrowable(TAG, XorCodec.decodeXor(new byte[]{}, ""), throwable);
            return false;
        }
    }

    private boolean allLibrariesPresent(File file) {
        PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1956, new Class[]{File.class}, boolean.class);
        for (String libName : LIB_NAMES) {
            File libFile = new File(file, libName);
            if (!libFile.exists() || !libFile.isFile()) {
                return false;
            }
        }
        return true;
    }

    private boolean verifyLibraryFiles(File file) {
        boolean allPassed;
        PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1957, new Class[]{File.class}, boolean.class);
        // The directory is wiped before any library is checked.
        FileUtils2.deleteRecursively(file);
        String[] libNames = LIB_NAMES;
        int length = libNames.length;
        int index = 0;
        while (true) {
            // Passes only when every name returns code 0. The first non-zero code ends the loop;
            // for example, codes 0 then 3 stop at the second name with false.
            if (index >= length) {
                allPassed = true;
                break;
            } else if (checkLibraryStatus(libNames[index]) != 0) {
                allPassed = false;
                break;
            } else {
                index++;
            }
        }
        if (!allPassed) {
            // On failure the directory is wiped again, so allLibrariesPresent will not find
            // partial results.
            FileUtils2.deleteRecursively(file);
        }
        return allPassed;
    }

    private int checkLibraryStatus(String libName) {
        PatchProxy.proxy(new Object[]{libName}, this, changeQuickRedirect, false, 1958, new Class[]{String.class}, int.class);
        // A new cache-service instance is made for each call. A code of 0 counts as passed; any
        // other value is logged and returned as a failure.
        int code = new MsaDiskLruCacheProxyService(AppContext.getContext()).checkFile(libName);
        if (code == 0) {
            StringBuilder builder = new StringBuilder();
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(new byte[]{}, "", builder, libName);
            MimoLogger.debug(TAG, builder.append(XorCodec.decodeXor(new byte[]{}, "")).toString());
        } else {
            StringBuilder builder = new StringBuilder();
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(new byte[]{}, "", builder, libName);
            MimoLogger.debug(TAG, builder.append(XorCodec.decodeXor(new byte[]{}, "")).append(code).toString());
        }
        return code;
    }

    public boolean isLibraryName(String name) {
        PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 1960, new Class[]{String.class}, boolean.class);
        for (String libName : LIB_NAMES) {
            // Exact, case-sensitive comparison against each library file name.
            if (TextUtils.equals(name, libName)) {
                return true;
            }
        }
        return false;
    }

    private String getLibraryDir(Context context) {
        PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1959, new Class[]{Context.class}, String.class);
        // Resolved under Context.getFilesDir(). mkdirs is attempted when the directory is absent,
        // and its result is ignored.
        File file = new File(context.getFilesDir(), libDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
