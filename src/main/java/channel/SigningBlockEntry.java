package channel;

/**
 * An id-value entry of a V2 APK Signing Block: where the block and the entry start, the value as
 * text, and the offsets past the entry.
 */
public class SigningBlockEntry extends ChannelInfo {
    public long blockOffset;
    public long entryOffset;
    public long valueOffset;
    public long valueLength;
    public long remaining;
}
