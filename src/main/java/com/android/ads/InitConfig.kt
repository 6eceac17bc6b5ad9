/*
 * Holds the settings used to start the ads layer: an app id string, debug and logging flags, and
 * an optional event receiver. A nested builder collects these values one setter at a time, in any
 * order and with repeats allowed. Its build() turns them into an InitConfig with read-only
 * properties, and refuses a null or empty app id by throwing a RuntimeException. The overridden
 * toString puts its text together from byte arrays decoded on every call, placed between the field
 * values.
 */
package com.android.ads

import com.android.ads.control.AdsEventReceiver

/**
 * As a data class, its equals, hashCode and copy work on all four constructor values, and
 * adsEventReceiver can be left out because it defaults to null.
 */
data class InitConfig(
    val mimoAppId: String,
    val debugMode: Boolean,
    val logEnabled: Boolean,
    val adsEventReceiver: AdsEventReceiver? = null
) {
    /**
     * The result has four decoded labels, each placed before one field value, and ends with ')'.
     * The arrays are rebuilt on each call, so decoding them in place does not affect later calls.
     */
    override fun toString(): String {
        // Each text piece is XOR-decoded with its repeating key before being appended
        return java.lang.StringBuilder().apply {
            val t = kotlin.ByteArray(3)
            t[0] = 0x42; t[1] = 0x50; t[2] = 0x33
            val k = kotlin.ByteArray(12)
            k[0] = 0x6a; k[1] = 0x61; k[2] = 0x0e; k[3] = 0x86.toByte(); k[4] = 0x8f.toByte()
            k[5] = 0xab.toByte(); k[6] = 0xf8.toByte(); k[7] = 0x4d; k[8] = 0xff.toByte(); k[9] = 0x49
            k[10] = 0x2c; k[11] = 0xc6.toByte()
            
            var ki = 0
            for (i in t.indices) {
                // The key index goes back to 0 when it reaches the key length, so byte i uses key
                // byte i mod key size. Here 3 data bytes against a 12-byte key never wrap.
                if (ki >= k.size) ki = 0
                // Each Byte is widened to Int so the standard infix xor applies. toByte then keeps
                // only the low 8 bits, and there the sign extension of negative bytes cancels out.
                t[i] = (t[i].toInt() xor k[ki].toInt()).toByte()
                ki++
            }
            // The decoded bytes are read as UTF-8, so each label must come out as valid UTF-8
            // text.
            append(kotlin.text.String(t, kotlin.text.Charsets.UTF_8))
            append(mimoAppId)
            
            val t2 = kotlin.ByteArray(4)
            t2[0] = 0xa4.toByte(); t2[1] = 0x5b; t2[2] = 0x35; t2[3] = 0x7d
            val k2 = kotlin.ByteArray(5)
            k2[0] = 0x88.toByte(); k2[1] = 0x7b; k2[2] = 0x07; k2[3] = 0x40; k2[4] = 0x0f
            var ki2 = 0
            for (i in t2.indices) {
                if (ki2 >= k2.size) ki2 = 0
                t2[i] = (t2[i].toInt() xor k2[ki2].toInt()).toByte()
                ki2++
            }
            append(kotlin.text.String(t2, kotlin.text.Charsets.UTF_8))
            // A Boolean is appended as the text true or false.
            append(debugMode)
            
            val t3 = kotlin.ByteArray(4)
            t3[0] = 0x1e; t3[1] = 0x48; t3[2] = 0xdd.toByte(); t3[3] = 0x4c
            val k3 = kotlin.ByteArray(10)
            k3[0] = 0x32; k3[1] = 0x68; k3[2] = 0xee.toByte(); k3[3] = 0x71; k3[4] = 0xd2.toByte()
            k3[5] = 0x37; k3[6] = 0x49; k3[7] = 0x30; k3[8] = 0xa0.toByte(); k3[9] = 0x65
            var ki3 = 0
            for (i in t3.indices) {
                if (ki3 >= k3.size) ki3 = 0
                t3[i] = (t3[i].toInt() xor k3[ki3].toInt()).toByte()
                ki3++
            }
            append(kotlin.text.String(t3, kotlin.text.Charsets.UTF_8))
            append(logEnabled)
            
            val t4 = kotlin.ByteArray(4)
            t4[0] = 0xd3.toByte(); t4[1] = 0x41; t4[2] = 0x78; t4[3] = 0x7a
            val k4 = kotlin.ByteArray(19)
            k4[0] = 0xff.toByte(); k4[1] = 0x61; k4[2] = 0x4c; k4[3] = 0x47; k4[4] = 0x48
            k4[5] = 0x9a.toByte(); k4[6] = 0xc6.toByte(); k4[7] = 0xfb.toByte()
            k4[8] = 0x27; k4[9] = 0x2e; k4[10] = 0x53; k4[11] = 0xba.toByte()
            k4[12] = 0xfb.toByte(); k4[13] = 0x7d; k4[14] = 0xb5.toByte(); k4[15] = 0x2f
            k4[16] = 0x83.toByte(); k4[17] = 0xc5.toByte(); k4[18] = 0x5f
            var ki4 = 0
            for (i in t4.indices) {
                if (ki4 >= k4.size) ki4 = 0
                t4[i] = (t4[i].toInt() xor k4[ki4].toInt()).toByte()
                ki4++
            }
            append(kotlin.text.String(t4, kotlin.text.Charsets.UTF_8))
            // A null receiver is appended as the four characters null, not skipped.
            append(adsEventReceiver)
            append(')')
        }.toString()
    }

    companion object {
        class InitConfigBuilder {
            /**
             * The app id is nullable only so that build() can tell it was never set. The flags
             * default to false and the receiver to null.
             */
            private var mimoAppId: String? = null
            private var debugMode: Boolean = false
            private var logEnabled: Boolean = false
            private var adsEventReceiver: AdsEventReceiver? = null

            /**
             * Each setter overwrites the earlier value and returns the same builder, so calls can
             * be chained.
             */
            fun setMimoAppId(mimoAppId: String): InitConfigBuilder {
                this.mimoAppId = mimoAppId
                return this
            }
            fun setDebugMode(debugMode: Boolean): InitConfigBuilder {
                this.debugMode = debugMode
                return this
            }
            fun setLogEnabled(logEnabled: Boolean): InitConfigBuilder {
                this.logEnabled = logEnabled
                return this
            }
            fun setAdsEventReceiver(adsEventReceiver: AdsEventReceiver?): InitConfigBuilder {
                this.adsEventReceiver = adsEventReceiver
                return this
            }

            fun build(): InitConfig {
                // isNullOrEmpty rejects both an unset id and "", but a string of only spaces still
                // passes.
                if (mimoAppId.isNullOrEmpty()) {
                    // The error message is XOR-decoded with a repeating key
                    val errData = kotlin.ByteArray(40)
                    errData[0] = 0x7c; errData[1] = 0x09; errData[2] = 0xae.toByte(); errData[3] = 0x9c.toByte()
                    errData[4] = 0x86.toByte(); errData[5] = 0xee.toByte(); errData[6] = 0xce.toByte(); errData[7] = 0xc3.toByte()
                    errData[8] = 0x4f; errData[9] = 0x42; errData[10] = 0x03
                    errData[11] = 0xa2.toByte(); errData[12] = 0x9a.toByte(); errData[13] = 0x80.toByte()
                    errData[14] = 0xf9.toByte(); errData[15] = 0x8b.toByte(); errData[16] = 0x80.toByte()
                    errData[17] = 0x54; errData[18] = 0x44; errData[19] = 0x00
                    errData[20] = 0xeb.toByte(); errData[21] = 0x90.toByte(); errData[22] = 0x9c.toByte()
                    errData[23] = 0xe6.toByte(); errData[24] = 0x81.toByte(); errData[25] = 0xe1.toByte()
                    errData[26] = 0x50; errData[27] = 0x5c; errData[28] = 0x2c
                    errData[29] = 0xaf.toByte(); errData[30] = 0xdd.toByte(); errData[31] = 0x96.toByte()
                    errData[32] = 0xe4.toByte(); errData[33] = 0x9c.toByte(); errData[34] = 0xd2.toByte()
                    errData[35] = 0x45; errData[36] = 0x4f; errData[37] = 0x11
                    errData[38] = 0xa7.toByte(); errData[39] = 0x84.toByte()
                    
                    val k = kotlin.ByteArray(9)
                    k[0] = 0x2c; k[1] = 0x65; k[2] = 0xcb.toByte(); k[3] = 0xfd.toByte(); k[4] = 0xf5.toByte()
                    k[5] = 0x8b.toByte(); k[6] = 0xee.toByte(); k[7] = 0xa0.toByte(); k[8] = 0x20
                    var ki = 0
                    // With 40 bytes and a 9-byte key the index wraps four times: bytes 9, 18, 27
                    // and 36 use k[0], and byte 39 uses k[3].
                    for (i in errData.indices) {
                        if (ki >= k.size) ki = 0
                        errData[i] = (errData[i].toInt() xor k[ki].toInt()).toByte()
                        ki++
                    }
                    // The throw ends build() before any InitConfig exists and leaves the builder's
                    // fields as they were, so a caller can set an id and call build() again.
                    throw RuntimeException(kotlin.text.String(errData, kotlin.text.Charsets.UTF_8))
                }
                // A mutable property cannot be smart-cast after the null check, so !! is used to
                // get the non-null String.
                return InitConfig(
                    mimoAppId = mimoAppId!!,
                    debugMode = debugMode,
                    logEnabled = logEnabled,
                    adsEventReceiver = adsEventReceiver
                )
            }
        }
    }
}
