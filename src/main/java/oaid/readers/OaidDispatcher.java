/*
 * One class serving three unrelated roles, each of which casts the shared delegate to the type it
 * expects. readOaid forwards an OAID read to a reader chosen by mode. The encode methods turn 11-
 * or 12-digit UPC-A contents into an EAN-13 barcode through an EAN13Writer delegate. The vivo
 * data-load callbacks report a channel string, or an empty string, to a ChannelInfoCallback
 * delegate. The constructor used decides which role an instance can actually serve, because each
 * method casts delegate without checking its type.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import app.matrix.CodecException;

import barcode.parts.CodeElement;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import shared.StringHelpers;

public final class OaidDispatcher implements OaidReader, Writer, com.vivo.unionsdk.r.b_2 {
    /**
     * Read only by readOaid: 0 picks BinderOaidReader and every other value picks AdReporter.
     */
    public int mode;
    /**
     * Its runtime type must match the role in use, because each method casts it directly.
     */
    public final Object delegate;

    public OaidDispatcher(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public String readOaid(IBinder binder) throws RemoteException {
        int mode = this.mode;
        Object delegate = this.delegate;
        // the mode selects which reader the delegate is
        switch (mode) {
            case 0:
                try {
                    return ((BinderOaidReader) delegate).fetchOaid(binder);
                } catch (CodecException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new CodecException(e);
                }
            default:
                try {
                    return ((AdReporter) delegate).fetchOaid(binder);
                } catch (CodecException | RemoteException e) {
                    throw e;
                } catch (Exception e) {
                    throw new CodecException(e);
                }
        }
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hashtable) {
        // Only UPC-A is accepted. The format given to the EAN-13 writer is always EAN_13.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        EAN13Writer writer = (EAN13Writer) this.delegate;
        int length = contents.length();
        // Eleven digits get a computed check digit appended; twelve are used as given; any other
        // length is rejected.
        if (length == 11) {
            int checksum = 0;
            for (int index = 0; index < 11; index++) {
                // Subtracting 48 turns an ASCII digit into its value. Even positions count three
                // times and odd positions once. For 03600029145 the sum is 3×14 + 16 = 58.
                checksum += (contents.charAt(index) - 48) * (index % 2 == 0 ? 3 : 1);
            }
            // (1000 − 58) % 10 = 2, so 03600029145 becomes 036000291452. The largest possible sum,
            // 207, keeps 1000 − sum positive.
            contents = StringHelpers.builderOf(contents).append((1000 - checksum) % 10).toString();
        } else if (length != 12) {
            throw new IllegalArgumentException(
                    "Requested contents should be 11 or 12 digits long, but got " + contents.length());
        }
        // A leading 0 turns the 12-digit UPC-A into the 13-digit EAN-13 form, for example
        // 0036000291452.
        return writer.encode(StringHelpers.concat("0", contents), BarcodeFormat.EAN_13, width, height, hashtable);
    }

    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.r.a_2 error) {
        // The error is logged only when present; the callback is notified either way.
        if (error != null) {
            LOG.e("NetChannelReader", "requestChannelInfo, error = " + error.OooO0O0() + ", error code = "
                    + error.OooO00o());
        }
        ChannelInfoCallback callback = (ChannelInfoCallback) this.delegate;
        if (callback != null) {
            // A failure is reported as an empty channel string rather than an exception.
            callback.onReadResult("");
        }
    }

    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.r.h entity) {
        String channel;
        // Only the expected channel entity type is read. Any other entity, including null, is
        // logged and reported as an empty channel.
        if (entity instanceof com.vivo.unionsdk.channel.e_2) {
            com.vivo.unionsdk.channel.e_2 channelEntity = (com.vivo.unionsdk.channel.e_2) entity;
            channel = channelEntity.OooO0OO();
            boolean hasChannel = !TextUtils.isEmpty(channel);
            LOG.i("NetChannelReader", "requestChannelInfo, msg = " + channelEntity.OooO0Oo()
                    + ", code = " + channelEntity.OooO00o() + ", hasChannel = " + hasChannel);
        } else {
            LOG.d("NetChannelReader", "requestChannelInfo, entity parse error!");
            channel = "";
        }
        ChannelInfoCallback callback = (ChannelInfoCallback) this.delegate;
        if (callback != null) {
            // The channel goes to the callback as read from the entity, so it may be empty, as the
            // hasChannel log shows.
            callback.onReadResult(channel);
        }
    }

    public OaidDispatcher(int length) {
        delegate = new byte[length];
        mode = 0;
    }

    /**
     * Mode 2 with an EAN-13 writer delegate, which is the type encode casts to.
     */
    public OaidDispatcher() {
        mode = 2;
        delegate = new EAN13Writer();
    }

    public OaidDispatcher(int mode, CodeElement... delegates) {
        this.mode = mode;
        this.delegate = delegates;
    }
}
