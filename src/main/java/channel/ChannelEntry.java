package channel;

/**
 * The channel block of a V1-signed APK, stored before the magic at the end of the ZIP comment:
 * where the comment starts, the block text and the comment length left besides it.
 */
public class ChannelEntry extends ChannelInfo {
    public long offset;
    public String comment;
    public short commentLength;

    @Override
    public String content() {
        return comment;
    }
}
