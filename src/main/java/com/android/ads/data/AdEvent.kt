/*
 * Builds ad events and their text form. An AdEvent holds a placement id, a channel, an action code
 * and free-form extra text, and its toString joins them with label strings rebuilt at run time by
 * XOR-ing stored byte arrays with per-label keys. The Factory companion creates an event from a
 * BaseAdInfo in four steps. It rebuilds nine label strings into a list and hands that list to a
 * b_2 instance, then feeds that instance nine label/Boolean pairs taken from the ad info. It looks
 * up a weight in the ad's DSP weight data. Finally it concatenates labels, what flagBuilder.b()
 * and flagBuilder.a() return, the weight, the price and the ecpm into the extra string. No state
 * is shared between calls, and every call rebuilds every label from its bytes again.
 */
package com.android.ads.data

import com.android.ads.common.AdAction
import com.android.ads.common.Channel
import com.miui.zeus.mimo.sdk.k.b_2
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo
import com.xiaomi.ad.mediation.internal.DspWeight
import com.xiaomi.ad.mediation.sdk.qq
import kotlin.experimental.xor

data class AdEvent(
    val placementId: String,
  @Channel  val channel: Int,
    @AdAction val adAction: Int,
    val extra: String = "",
) {
    // Each label is XOR-decoded with a repeating key before it is appended.
    override fun toString(): String {
        // The result is plain left-to-right concatenation: label, placementId, label, channel,
        // label, adAction, label, extra and a literal ")". The Int properties are appended in
        // decimal. Each label block allocates a zero-filled array of exactly the label's length,
        // decodes into a separate enc array, copies the bytes across with set, and turns the array
        // into a UTF-8 String.
        return "" + ByteArray(3).apply {
                // enc is a fresh local array on every call, so the in-place XOR below never alters
                // shared data and repeated toString calls give identical text.
                val enc = byteArrayOf(-6, -46, -12)
                val key = byteArrayOf(-46, -29, -55, -85, -109, -57, -9, -128, 95, -112, 101, 87, -31, 66, -48, -32)
                // With 3 encoded bytes and a 16-byte key, i % 16 equals i for i = 0, 1, 2, so byte
                // i is XOR-ed with key[i]. The modulo only wraps when enc is longer than key.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
            }.let { it.toString(charset = Charsets.UTF_8) } + placementId + ByteArray(4).apply {
                // The receiving ByteArray size must equal enc's length. If it were larger, the
                // untouched zero bytes would reach the string as NUL characters. If it were
                // smaller, the last set call would throw IndexOutOfBoundsException.
                val enc = byteArrayOf(-29, -75, -99, -86)
                val key = byteArrayOf(-49, -107, -81, -105, 37, -9, -15, 117, 36, -74, 46)
                // The key has 11 bytes, so indices 0 to 3 use key[0] to key[3] without wrapping.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
            }.let { it.toString(charset = Charsets.UTF_8) } + channel + ByteArray(4).apply {
                // This label sits between channel and adAction in the output.
                val enc = byteArrayOf(-53, -99, -109, -56)
                val key = byteArrayOf(-25, -67, -96, -11, -34, 31, 106, 62, -2, 115, -22, -42, 84, -10, 80, -56, -33)
                // With a 17-byte key and 4 encoded bytes, only key[0] to key[3] take part.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
            }.let { it.toString(charset = Charsets.UTF_8) } + adAction + ByteArray(4).apply {
                // This is the last label, placed between adAction and extra. The closing
                // parenthesis after extra is a plain literal, not decoded.
                val enc = byteArrayOf(111, -82, -27, 4)
                val key = byteArrayOf(67, -114, -47, 57, 66, 80, 43, 63, -85, -77, 48, -35, 122)
                // With a 13-byte key, the four indices map to key[0] to key[3].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
            }.let { it.toString(charset = Charsets.UTF_8) } + extra + ")"
    }

    /**
     * Because the companion is named Factory, the builder can be called as AdEvent.fromAdInfo or
     * as AdEvent.Factory.fromAdInfo.
     */
    companion object Factory {
        /**
         * Reads adPassBack, isAppDownloadAd, the view, click, play, stop and finish monitor URL
         * collections, dspWeight, upId, price and ecpm from adInfo, which is non-null by type.
         * placementId and adAction pass straight into the result.
         */
        fun fromAdInfo(placementId: String, adAction: Int, adInfo: BaseAdInfo): AdEvent {
            // keys is a read-only list of nine decoded strings, in that order, with byte lengths
            // 5, 11, 13, 18, 19, 18, 18, 20 and 3. That order is the order in which b_2 receives
            // them.
            val keys = listOf(ByteArray(5).apply {
                val enc = byteArrayOf(-75, 111, 25, -72, 4)
                val key = byteArrayOf(-58, 27, 120, -54, 112, -15, 95, -4, 84, 76, 12, 64, -19, 29, -97, 115, 65, -69, -72)
                // Only 5 of the 19 key bytes are used, since i never reaches 5.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(11).apply {
                val enc = byteArrayOf(79, 117, 98, 41, 33, -23, 54, -79, -63, 59, 47)
                val key = byteArrayOf(39, 20, 17, 121, 64, -102, 69, -13, -96, 88, 68, 38, -76, -68, 114)
                // enc has 11 bytes and key has 15, so no index wraps.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(13).apply {
                val enc = byteArrayOf(23, 84, -16, 95, 32, -113, -69, 36, 82, -100, -105, -64, -55)
                val key = byteArrayOf(126, 39, -79, 47, 80, -53, -44, 83, 60, -16, -8, -95, -83)
                // enc and key both have 13 bytes, so each key byte is used exactly once and i % 13
                // is always i.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
                set(11, enc[11])
                set(12, enc[12])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(18).apply {
                // This label is 18 bytes long with an 8-byte key.
                val enc = byteArrayOf(57, -96, 112, 124, -94, -51, -128, -91, 62, -81, 106, 94, -92, -38, -94, -102, 61, -78)
                val key = byteArrayOf(81, -63, 3, 42, -53, -88, -9, -24)
                // The key wraps twice. i = 8 and i = 16 both use key[0], and i = 17 uses key[1].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
                set(11, enc[11])
                set(12, enc[12])
                set(13, enc[13])
                set(14, enc[14])
                set(15, enc[15])
                set(16, enc[16])
                set(17, enc[17])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(19).apply {
                val enc = byteArrayOf(-55, 60, 66, 10, -119, -50, -63, -54, 16, 94, 39, -116, -45, -51, -45, 8, 67, 37, -106)
                val key = byteArrayOf(-95, 93, 49, 73, -27, -89, -94)
                // With 19 bytes and a 7-byte key, i = 7 and i = 14 use key[0], and the last byte,
                // i = 18, uses key[4].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
                set(11, enc[11])
                set(12, enc[12])
                set(13, enc[13])
                set(14, enc[14])
                set(15, enc[15])
                set(16, enc[16])
                set(17, enc[17])
                set(18, enc[18])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(18).apply {
                val enc = byteArrayOf(-60, 14, 57, -47, 117, 61, 109, 115, 15, -121, -35, 7, -59, -124, 22, 47, 103, -33)
                val key = byteArrayOf(-84, 111, 74, -127, 25, 92, 20, 62, 96, -23, -76, 115, -86, -10, 67, 93, 11)
                // With 18 bytes against 17 key bytes, only the final index 17 wraps, back to
                // key[0].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
                set(11, enc[11])
                set(12, enc[12])
                set(13, enc[13])
                set(14, enc[14])
                set(15, enc[15])
                set(16, enc[16])
                set(17, enc[17])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(18).apply {
                val enc = byteArrayOf(120, 5, 80, -105, -42, 63, 96, 41, 76, -86, -53, 36, 127, 22, 118, -74, -50, 35)
                val key = byteArrayOf(16, 100, 35, -60, -94, 80)
                // The 6-byte key is applied three times over the 18 bytes. For example, i = 12
                // uses key[0] and i = 17 uses key[5].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
                set(11, enc[11])
                set(12, enc[12])
                set(13, enc[13])
                set(14, enc[14])
                set(15, enc[15])
                set(16, enc[16])
                set(17, enc[17])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(20).apply {
                val enc = byteArrayOf(112, 101, -17, -18, -30, 111, 10, 51, 84, 85, 107, -14, -63, -1, 110, 17, 21, 78, 116, 119)
                val key = byteArrayOf(24, 4, -100, -88, -117, 1, 99, 64, 60)
                // With 20 bytes and a 9-byte key, i = 9 and i = 18 use key[0], and i = 19 uses
                // key[1].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
                set(11, enc[11])
                set(12, enc[12])
                set(13, enc[13])
                set(14, enc[14])
                set(15, enc[15])
                set(16, enc[16])
                set(17, enc[17])
                set(18, enc[18])
                set(19, enc[19])
            }.let { it.toString(charset = Charsets.UTF_8) }, ByteArray(3).apply {
                val enc = byteArrayOf(-30, 110, -4)
                val key = byteArrayOf(-121, 0, -104, -107, 87, 4, -113, -90, 103, -116, -70)
                // With 3 bytes and an 11-byte key, there is no wrap.
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
            }.let { it.toString(charset = Charsets.UTF_8) })

            // Records one boolean per key describing which fields the ad info carries.
            val flagBuilder = b_2(keys).apply {
                // The nine a calls pass labels whose byte lengths, 5, 11, 13, 18, 19, 18, 18, 20
                // and 3, match the keys list position by position, and each label is paired with a
                // Boolean. The first and last calls pass a constant true, and the seven in between
                // depend on adInfo. They run in this order inside apply, so flagBuilder is the b_2
                // instance after all nine calls.
                a(ByteArray(5).apply {
                    val enc = byteArrayOf(-127, -68, -35, 36, 93)
                    val key = byteArrayOf(-14, -56, -68, 86, 41, -55, 77, -7, -126, -88, -125, 4, 106, 106, 12, 100, -29, 22, -100)
                    // With 5 bytes against a 19-byte key, only key[0] to key[4] apply.
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                }.let { it.toString(charset = Charsets.UTF_8) }, true)

                a(ByteArray(11).apply {
                    val enc = byteArrayOf(120, -52, 31, -67, 17, 119, 112, -94, 21, 117, -89)
                    val key = byteArrayOf(16, -83, 108, -19, 112, 4, 3, -32, 116, 22, -52)
                    // The Boolean is true only when adPassBack has content. A null value and an
                    // empty value both give false.
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                }.let { it.toString(charset = Charsets.UTF_8) }, !adInfo.adPassBack.isNullOrEmpty())

                a(ByteArray(13).apply {
                    val enc = byteArrayOf(43, -84, -33, 26, 41, 4, -73, -80, -121, -107, 126, 78, -79)
                    val key = byteArrayOf(66, -33, -98, 106, 89, 64, -40, -57, -23, -7, 17, 47, -43)
                    // isAppDownloadAd is passed through unchanged. The 13-byte enc and key line up
                    // one to one.
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                    set(11, enc[11])
                    set(12, enc[12])
                }.let { it.toString(charset = Charsets.UTF_8) }, adInfo.isAppDownloadAd)

                a(ByteArray(18).apply {
                    val enc = byteArrayOf(-76, -56, -98, 72, -40, 65, -27, 11, 73, 40, 70, 98, -77, -37, -72, 108, -35, 87)
                    val key = byteArrayOf(-36, -87, -19, 30, -79, 36, -110, 70, 38, 70, 47, 22)
                    // A null or empty viewMonitorUrls gives false. With 18 bytes and a 12-byte
                    // key, i = 12 wraps to key[0] and i = 17 uses key[5].
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                    set(11, enc[11])
                    set(12, enc[12])
                    set(13, enc[13])
                    set(14, enc[14])
                    set(15, enc[15])
                    set(16, enc[16])
                    set(17, enc[17])
                }.let { it.toString(charset = Charsets.UTF_8) }, !adInfo.viewMonitorUrls.isNullOrEmpty())

                a(ByteArray(19).apply {
                    val enc = byteArrayOf(-43, -87, 87, -60, 112, 65, 35, 29, 122, -73, 35, -123, -77, -62, -49, -99, 86, -21, 111)
                    val key = byteArrayOf(-67, -56, 36, -121, 28, 40, 64, 118, 55, -40, 77, -20, -57, -83)
                    // The same null-or-empty rule applies to clickMonitorUrls. With a 14-byte key,
                    // i = 14 uses key[0] and i = 18 uses key[4].
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                    set(11, enc[11])
                    set(12, enc[12])
                    set(13, enc[13])
                    set(14, enc[14])
                    set(15, enc[15])
                    set(16, enc[16])
                    set(17, enc[17])
                    set(18, enc[18])
                }.let { it.toString(charset = Charsets.UTF_8) }, !adInfo.clickMonitorUrls.isNullOrEmpty())

                a(ByteArray(18).apply {
                    val enc = byteArrayOf(-49, -81, 109, -7, 126, -64, -15, -126, 19, 116, -56, 15, -64, -12, 118, -43, -94, 109)
                    val key = byteArrayOf(-89, -50, 30, -87, 18, -95, -120, -49, 124, 26, -95, 123, -81, -122, 35)
                    // The same rule applies to playMonitorUrls. With 18 bytes and a 15-byte key, i
                    // = 15 to 17 reuse key[0] to key[2].
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                    set(11, enc[11])
                    set(12, enc[12])
                    set(13, enc[13])
                    set(14, enc[14])
                    set(15, enc[15])
                    set(16, enc[16])
                    set(17, enc[17])
                }.let { it.toString(charset = Charsets.UTF_8) }, !adInfo.playMonitorUrls.isNullOrEmpty())

                a(ByteArray(18).apply {
                    val enc = byteArrayOf(-78, -97, -79, 5, -47, 42, 112, 59, 59, -116, -60, 58, 30, 113, -58, -88, -110, -79)
                    val key = byteArrayOf(-38, -2, -62, 86, -91, 69, 0, 118, 84, -30, -83, 78, 113, 3, -109)
                    // The same rule applies to stopMonitorUrls, with the same 18-byte label
                    // against a 15-byte key as the previous call.
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                    set(11, enc[11])
                    set(12, enc[12])
                    set(13, enc[13])
                    set(14, enc[14])
                    set(15, enc[15])
                    set(16, enc[16])
                    set(17, enc[17])
                }.let { it.toString(charset = Charsets.UTF_8) }, !adInfo.stopMonitorUrls.isNullOrEmpty())

                a(ByteArray(20).apply {
                    val enc = byteArrayOf(-9, -92, 52, -22, 5, -105, -70, 63, -54, 12, 27, 47, -114, -21, -86, 53, -7, 30, -107, -96)
                    val key = byteArrayOf(-97, -59, 71, -84, 108, -7, -45, 76, -94, 65, 116, 65, -25)
                    // The same rule applies to finishMonitorUrls. With a 13-byte key for 20 bytes,
                    // i = 13 uses key[0] and i = 19 uses key[6].
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                    set(3, enc[3])
                    set(4, enc[4])
                    set(5, enc[5])
                    set(6, enc[6])
                    set(7, enc[7])
                    set(8, enc[8])
                    set(9, enc[9])
                    set(10, enc[10])
                    set(11, enc[11])
                    set(12, enc[12])
                    set(13, enc[13])
                    set(14, enc[14])
                    set(15, enc[15])
                    set(16, enc[16])
                    set(17, enc[17])
                    set(18, enc[18])
                    set(19, enc[19])
                }.let { it.toString(charset = Charsets.UTF_8) }, !adInfo.finishMonitorUrls.isNullOrEmpty())

                a(ByteArray(3).apply {
                    val enc = byteArrayOf(77, -80, 105)
                    val key = byteArrayOf(40, -34, 13, 119, 98, -27, 80)
                    // The last pair again passes a constant true. Its 3-byte label uses only the
                    // first three of the seven key bytes.
                    for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                    set(0, enc[0])
                    set(1, enc[1])
                    set(2, enc[2])
                }.let { it.toString(charset = Charsets.UTF_8) }, true)

            }
            
            // weight falls back to 0 in three cases. The first case is a null dspWeight, handled
            // by the outer Elvis operator.
            val weight = adInfo.dspWeight?.let { dspWeight ->
                ArrayList<DspWeight>().apply {
                    // qq.a receives the new, empty list together with dspWeight, and the search
                    // below then runs over whatever that list holds afterwards.
                    qq.a(this, dspWeight)
                }.find {
                    // The == comparison uses equals, not identity. find stops at the first match,
                    // so with duplicate placement ids the earliest entry wins. No match, or a null
                    // weight on the match, yields 0 through the inner Elvis operator.
                    it.getPlacementId() == adInfo.upId
                }?.weight ?: 0
            } ?: 0
            // price and ecpm are read once each and appended at the end of extra with their
            // default string conversion; their types are those BaseAdInfo declares.
            val price = adInfo.price
            val ecpm = adInfo.ecpm

            // The operands are evaluated left to right, so flagBuilder.b() is called before
            // flagBuilder.a(). The full layout is label, b() result, label, a() result, label,
            // weight, label, price, label, ecpm. The 8 bytes here use the first 8 of 13 key bytes.
            val extra =  ByteArray(8).apply {
                val enc = byteArrayOf(44, -74, -104, 48, 36, -8, -46, 25)
                val key = byteArrayOf(65, -39, -10, 89, 80, -105, -96, 36, -38, -128, 52, 54, -88)
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
            }.let { it.toString(Charsets.UTF_8) } + flagBuilder.b() + ByteArray(8).apply {
                val enc = byteArrayOf(-121, 41, 114, 127, 79, -39, 50, 38)
                val key = byteArrayOf(-85, 75, 27, 17, 46)
                // With 8 bytes and a 5-byte key, i = 5, 6 and 7 wrap to key[0], key[1] and key[2].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
            }.let { it.toString(Charsets.UTF_8) } + flagBuilder.a() + ByteArray(11).apply {
                // This label sits between the flagBuilder.a() result and weight.
                val enc = byteArrayOf(76, -81, 89, 119, 119, -2, 70, 7, -93, 94, 58)
                val key = byteArrayOf(96, -53, 42, 7, 32, -101, 47)
                // With 11 bytes and a 7-byte key, i = 7 to 10 reuse key[0] to key[3].
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
                set(7, enc[7])
                set(8, enc[8])
                set(9, enc[9])
                set(10, enc[10])
            }.let { it.toString(Charsets.UTF_8) } + weight + ByteArray(7).apply {
                // This label precedes price. Its 7 bytes stay within the 10-byte key.
                val enc = byteArrayOf(18, -39, 66, -89, 83, -75, 121)
                val key = byteArrayOf(62, -87, 48, -50, 48, -48, 68, -115, 119, -71)
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
                set(6, enc[6])
            }.let { it.toString(Charsets.UTF_8) } + price + ByteArray(6).apply {
                // The final label precedes ecpm, so ecpm is the last text in extra. The 6 bytes
                // use half of the 12-byte key.
                val enc = byteArrayOf(-51, 88, 114, 119, 31, 45)
                val key = byteArrayOf(-31, 61, 17, 7, 114, 16, 113, 32, 63, -99, -115, 5)
                for (i in enc.indices) enc[i] = (enc[i] xor key[i % key.size])
                set(0, enc[0])
                set(1, enc[1])
                set(2, enc[2])
                set(3, enc[3])
                set(4, enc[4])
                set(5, enc[5])
            }.let { it.toString(Charsets.UTF_8) } + ecpm

            // The channel argument is the literal 1 whatever the ad info holds. The generated
            // extra replaces the empty default.
            return AdEvent(placementId, 1, adAction, extra)
        }
    }
}
