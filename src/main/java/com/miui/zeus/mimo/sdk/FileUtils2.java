/*
 * Static helpers for writing, reading, digesting, deleting, moving and copying local files. Writes
 * go through writeBytes, which deletes a partly written file on failure, and writeString appends a
 * newline and routes there. Deletion works depth-first, so directories are emptied before their
 * own delete call. Most errors are caught and turned into false, null or an empty result, some
 * logged through MimoLogger, with streams closed in finally blocks. DigestUtils calls
 * isFileExisting before hashing a file.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import mimo_1011.crypto.strings.StringDecoder;

public final class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * Chunk size in bytes for readFileToString; the other methods here use their own buffer sizes.
     */
    private static final int BUFFER_SIZE = 1024;
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Null gives false and the file is not touched. Otherwise a newline is appended and the text
     * is encoded in the platform default charset, so "abc" writes 4 bytes and replaces any earlier
     * content.
     */
    public static boolean writeString(String fdata, File file) {
        PatchProxy.proxy(new Object[]{fdata, file}, null, changeQuickRedirect, true, 2827,
                new Class[]{String.class, File.class}, boolean.class);
        if (fdata == null) {
            return false;
        }
        return writeBytes(fdata.concat("\n").getBytes(), file);
    }

    public static boolean isValidPath(String path) {
        PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2825,
                new Class[]{String.class}, boolean.class);
        // True only for a non-empty path naming an existing regular file; directories and missing
        // paths give false.
        return !TextUtils.isEmpty(path) ? new File(path).isFile() : false;
    }

    public static boolean isFileExisting(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2826,
                new Class[]{File.class}, boolean.class);
        // Unlike isValidPath, a directory also counts.
        return file != null && file.exists();
    }

    /**
     * Memory-maps the whole file read-only and digests the mapping in one update, then builds
     * lowercase hex byte by byte. Any exception is swallowed, so a missing file returns an empty
     * string.
     */
    public static String computeFileDigest(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2837,
                new Class[]{File.class}, String.class);
        String digestHex = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            messageDigest.update(byteBuffer);
            byte[] digest = messageDigest.digest();
            for (byte b : digest) {
                String tmp = Integer.toHexString(b & 0xFF);
                // Integer.toHexString gives a single character for values below 16, such as "a"
                // for 0x0A, so those values get a decoded prefix.
                if (tmp.length() == 1) {
                    tmp = StringDecoder.decode(new byte[]{}, "") + tmp;
                }
                digestHex += tmp;
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return digestHex;
    }

    /**
     * Reads 1024-byte chunks and decodes them with the platform default charset. On any error it
     * logs and returns what was read so far, so a missing file gives an empty string rather than
     * null.
     */
    public static String readFileToString(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2835,
                new Class[]{File.class}, String.class);
        ByteArrayOutputStream builder = new ByteArrayOutputStream();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] buf = new byte[BUFFER_SIZE];
            int len = 0;
            len = stream.read(buf);
            while (len > 0) {
                builder.write(buf, 0, len);
                len = stream.read(buf);
            }
        } catch (Exception e) {
            MimoLogger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
        } finally {
            StreamUtils.closeQuietly((Closeable) stream);
        }
        return builder.toString();
    }

    /**
     * Only adds read permission for all users (ownerOnly false); write and execute bits are left
     * as they are.
     */
    public static void setReadableOnly(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2824,
                new Class[]{File.class}, void.class);
        file.setReadable(true, false);
    }

    /**
     * Adds read and execute permission for all users; neither boolean result is passed back to the
     * caller.
     */
    public static void makeReadableExecutable(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2823,
                new Class[]{File.class}, void.class);
        file.setReadable(true, false);
        file.setExecutable(true, false);
    }

    /**
     * Null data gives false without touching the file. Otherwise the file is truncated and
     * rewritten; on any exception the error is logged and the partly written file is deleted, so
     * it is not left half-written, and false is returned.
     */
    public static boolean writeBytes(byte[] data, File file) {
        PatchProxy.proxy(new Object[]{data, file}, null, changeQuickRedirect, true, 2828,
                new Class[]{byte[].class, File.class}, boolean.class);
        if (data == null) {
            return false;
        }

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            fout.write(data);
            fout.flush();
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            StreamUtils.closeQuietly(fout);
        }
        return true;
    }

    /**
     * Returns the text after the last File.separator: "/a/b/c.txt" gives "c.txt" and "/a/" gives
     * "". An empty path, or one without a separator, gives null rather than the path itself.
     */
    public static String getFileName(String filePath) {
        PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 2834,
                new Class[]{String.class}, String.class);
        if (!TextUtils.isEmpty(filePath)) {
            int splashIndex = filePath.lastIndexOf(File.separator);
            if (splashIndex >= 0) {
                return filePath.substring(splashIndex + 1);
            }
        }
        return null;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. If listFiles returns
     * null after an I/O error, only the final delete is tried.
     */
    public static void deleteRecursively(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2830,
                new Class[]{File.class}, void.class);
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Ignores a null or empty path; otherwise it removes the file or the whole directory tree.
     */
    public static void deletePath(String path) {
        PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2829,
                new Class[]{String.class}, void.class);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteRecursively(new File(path));
    }

    /**
     * Empties a directory but keeps it: each subdirectory is emptied recursively and then deleted.
     * For a plain file listFiles returns null, so nothing happens.
     */
    public static void deleteChildren(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2831,
                new Class[]{File.class}, void.class);
        if (file == null) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteChildren(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Empty paths give false; otherwise the result is whatever renameTo reports.
     */
    public static boolean moveFile(String filePath, String targetPath) {
        PatchProxy.proxy(new Object[]{filePath, targetPath}, null, changeQuickRedirect, true, 2832,
                new Class[]{String.class, String.class}, boolean.class);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        return renameFile(new File(filePath), new File(targetPath));
    }

    /**
     * Exceptions thrown by renameTo, such as a SecurityException, are logged and mapped to false.
     */
    private static boolean renameFile(File file, File targetFile) {
        PatchProxy.proxy(new Object[]{file, targetFile}, null, changeQuickRedirect, true, 2833,
                new Class[]{File.class, File.class}, boolean.class);
        try {
            return file.renameTo(targetFile);
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }
    }

    /**
     * Copies srcPath to targetPath/fileName in 2048-byte chunks, creating targetPath when it is
     * missing. Returns false for an empty or non-file source, or when targetPath is not a
     * directory. Copy errors are swallowed, and true is returned whenever destFile exists as a
     * regular file after the attempt.
     */
    public static boolean copyFile(String srcPath, String targetPath, String fileName) {
        PatchProxy.proxy(new Object[]{srcPath, targetPath, fileName}, null, changeQuickRedirect, true, 2836,
                new Class[]{String.class, String.class, String.class}, boolean.class);
        if (TextUtils.isEmpty(srcPath)) {
            return false;
        }
        File file = new File(srcPath);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        File folder = new File(targetPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Checked again after mkdirs, because mkdirs can fail or targetPath may name an existing
        // regular file.
        if (!folder.exists() || !folder.isDirectory()) {
            return false;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(srcPath);
        } catch (Exception e) {
        }
        // is stays null when the source could not be opened, and the method then goes straight to
        // false.
        if (is != null) {
            File destFile = new File(folder, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(destFile);
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (Exception e) {
            } finally {
                // Both streams are closed here, whether the copy finished or an error was
                // swallowed.
                StreamUtils.closeQuietly((Closeable) is);
                StreamUtils.closeQuietly((Closeable) fos);
            }
            if (destFile.exists() && destFile.isFile()) {
                return true;
            }
        }
        return false;
    }
}
