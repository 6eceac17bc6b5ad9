package apk.channel;

import channel.SigningBlockEntry;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.pair.BufferLongPair;

/**
 * ZIP helpers of the APK channel reader: the End of Central Directory record and the entries of
 * the V2 APK Signing Block.
 */
public final class ApkZipSections {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ApkZipSections() {
    }

    /**
     * Reads the APK Signing Block entry with blockId from apk; errors end up in the result's error.
     * The result's channel is the package it was read for.
     */
    public static SigningBlockEntry readSigningBlockEntry(File apk, String pkgName, int blockId) {
        SigningBlockEntry result;
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            BufferLongPair eocd = ApkUtils.findEocdRecord(raf);
            long cdOffset = ApkUtils.getCentralDirOffset((ByteBuffer) eocd.first, (Long) eocd.second);
            result = ApkUtils.findSigningBlockEntry(raf, cdOffset, blockId);
        } catch (Exception e) {
            result = new SigningBlockEntry();
            result.error = e;
        }
        result.channel = pkgName;
        return result;
    }

    /** Throws unless the buffer reads little-endian, as ZIP records are written. */
    public static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Finds the End of Central Directory record whose comment is at most maxCommentSize bytes long:
     * the record (little-endian, from its signature) and its offset in the file; null if none.
     */
    public static BufferLongPair findEocd(RandomAccessFile raf, int maxCommentSize) throws IOException {
        long fileSize = raf.length();
        if (fileSize < EOCD_SIZE) {
            return null;
        }
        int maxComment = (int) Math.min(maxCommentSize, fileSize - EOCD_SIZE);
        ByteBuffer buf = ByteBuffer.allocate(maxComment + EOCD_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        long bufOffset = fileSize - buf.capacity();
        raf.seek(bufOffset);
        raf.readFully(buf.array(), 0, buf.capacity());
        for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
            int start = buf.capacity() - EOCD_SIZE - commentLength;
            if (buf.getInt(start) == EOCD_SIGNATURE && (buf.getShort(start + 20) & 0xffff) == commentLength) {
                ByteBuffer eocd = ByteBuffer.allocate(EOCD_SIZE + commentLength).order(ByteOrder.LITTLE_ENDIAN);
                System.arraycopy(buf.array(), start, eocd.array(), 0, eocd.capacity());
                return new BufferLongPair(eocd, bufOffset + start);
            }
        }
        return null;
    }
}
