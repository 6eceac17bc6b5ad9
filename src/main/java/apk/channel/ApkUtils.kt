/*
 * Reads channel data from an APK through readChannelInfo, which tries readZipComment and then an
 * APK Signing Block entry through ApkZipSections. readZipComment looks for a length-prefixed block
 * before an 8-byte magic at the file end, located with readZipEocd and findEocdRecord. Uploads run
 * sendPost, sendRequest (gzip and optional encryption), doHttpPost, readStreamBytes and
 * parseResponse, and each step reports failure as an ne carrying a numeric code. getRomInfo and
 * readBuildProperty gather device details and cache the result in the top-level deviceInfo. The
 * rest covers Glide image loading, a main-process check, hex and RSA encoding, and the cost-based
 * choice in calcLineBreak.
 */
@file:JvmName("ApkUtils")

package apk.channel

import ads.tasks.ImageCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.widget.ImageView
import channel.ChannelEntry
import channel.ChannelInfo
import channel.SigningBlockEntry
import cn.gravity.android.utils.GELog
import cn.gravity.android.utils.i
import codec.KeyDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.embedapplog.util.TTEncryptUtils
import com.vivo.unionsdk.utils.LOG
import com.xiaomi.ad.mediation.sdk.mw
import com.xiaomi.ad.mediation.sdk.ne
import com.xiaomi.ad.mediation.sdk.oq
import com.xiaomi.ad.mediation.sdk.ow
import exceptions.ApkFormatException
import util.ValueHolder
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlinx.coroutines.CancellableContinuation
import magic.ApkMagic
import org.json.JSONException
import org.json.JSONObject
import util.pair.BufferLongPair
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Properties
import java.util.jar.JarEntry
import java.util.jar.JarFile
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher

/** ID of the APK Signature Scheme v2 block inside the APK Signing Block. */
private const val APK_SIGNATURE_SCHEME_V2_BLOCK_ID = 1896449818

var cachedList: ArrayList<Any?>? = null
var isCached = false

/**
 * getRomInfo stores a new object here before filling its b and c fields, and every later call
 * returns that same instance without reading properties again.
 */
var deviceInfo: i? = null

/**
 * bytesToHex indexes this table with each nibble value from 0 to 15 and takes the char at that
 * index as the digit for the nibble.
 */
val HEX_DIGITS = charArrayOf()

/**
 * Whether the char lies in the range 0x80..0xFF.
 */
fun Char.isExtendedChar() = this in 0x80.toChar()..0xff.toChar()


/**
 * Whether the char is one of `\r * >`, a space, a digit or an upper-case letter.
 */
fun Char.isNarrowChar(): Boolean = this == '\r'
        || this == '*'
        || this == '>' || this == ' ' || this in '0'..'9'
        || this in 'A'..'Z'

/**
 * Returns true at the first key found as a substring of brand or of manufacturer, trying keys in
 * order; with no keys it returns false. The test is case-sensitive, so getRomInfo lowercases both
 * values before calling.
 */
fun containsAny(brand: String, manufacturer: String, vararg keys: String): Boolean {
    for (key in keys) {
        if (brand.contains(key) || manufacturer.contains(key)) {
            return true
        }
    }
    return false
}

/**
 * Accumulates a cost for each of six counters over the characters from [start] on
 * and returns the index (0..5) of the one that comes out cheapest.
 */
public fun calcLineBreak(s: String, start: Int, keepAllFlag: Int): Int {

    // With nothing left to scan, the caller's current choice is kept. keepAllFlag must be in 0..5
    // because it also indexes counter below.
    if (start >= s.length) return keepAllFlag

    // Each slot holds the running cost of one of six candidates. When keepAllFlag is 0, slot 0
    // starts free and the others start higher. Otherwise the current candidate starts at 0 and
    // every other slot pays a switch cost (1 for slot 0, 2 for slots 1..4, 2.25 for slot 5), so
    // the result favours staying on the current candidate.
    val counter: FloatArray
    if (keepAllFlag == 0) {
        counter = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
    } else {
        counter = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
        counter[keepAllFlag] = 0f
    }

    var step = 0
    while (true) {
        val pos = start + step
        // Reaching the end of the string settles the choice on rounded-up costs. Slot 0 wins
        // whenever it ties for the minimum; next comes a sole minimum among slots 5, 4, 2 and 3 in
        // that order; slot 1 is returned otherwise, including for ties among the other slots.
        if (pos == s.length) {
            val flags = ByteArray(6)
            val mins = IntArray(6)
            val min = findMinimums(counter, mins, flags)
            val minCount = flags.sum()
            if (mins[0] == min) return 0
            if (minCount == 1 && flags[5] > 0) return 5
            if (minCount == 1 && flags[4] > 0) return 4
            if (minCount == 1 && flags[2] > 0) return 2
            if (minCount == 1 && flags[3] > 0) return 3
            return 1
        }
        val c = s[pos]
        step++

        if (c in '0'..'9') {
            counter[0] = (counter[0] + 0.5).toFloat()
        } else if (c.isExtendedChar()) {
            counter[0] = ceil(counter[0].toDouble()).toInt() + 2f
        } else {
            counter[0] = ceil(counter[0].toDouble()).toInt() + 1f
        }

        // Slots 1 and 2 charge two thirds for their own character set (space, digits and upper
        // case for slot 1, lower case for slot 2), eight thirds for 0x80..0xFF and four thirds
        // otherwise. Three favourable chars therefore add exactly 2 units.
        val asciiLit = c == ' ' || c in '0'..'9' || c in 'A'..'Z'
        counter[1] += if (asciiLit) 0.6666667f else if (c.isExtendedChar()) 2.6666667f else 1.3333334f

        val asciiLower = c == ' ' || c in '0'..'9' || c in 'a'..'z'
        counter[2] += if (asciiLower) 0.6666667f else if (c.isExtendedChar()) 2.6666667f else 1.3333334f

        // Slot 3 is cheap only for the chars accepted by isNarrowChar and slot 4 only for the
        // range ' '..'^'. Slot 5 adds one unit per char whatever the char is.
        counter[3] += if (c.isNarrowChar()) 0.6666667f else if (c.isExtendedChar()) 4.3333335f else 3.3333333f

        val asciiAscii = c in ' '..'^'
        counter[4] += if (asciiAscii) 0.75f else if (c.isExtendedChar()) 4.25f else 3.25f

        counter[5] = counter[5] + 1

        // From the fourth scanned char on, costs are rounded and compared after every char, so the
        // function can commit early. For "1234" from start 0 with keepAllFlag 0 the rounded costs
        // are [2, 4, 4, 4, 4, 6]; slot 0 is strictly lowest and 0 is returned at once.
        if (step >= 4) {
            val mins = IntArray(6)
            val flags = ByteArray(6)
            findMinimums(counter, mins, flags)
            val minCount = flags.sum()
            val first = mins[0]
            val last = mins[5]
            if (first < last && first < mins[1] && first < mins[2] && first < mins[3] && first < mins[4]) {
                return 0
            }
            // Slot 5 wins as soon as its rounded cost falls below slot 0's. If instead none of
            // slots 1..4 ties for the minimum, slots 0 and 5 must share it, because slot 0 alone
            // would have returned above. That case also ends at return 5.
            if (last >= first) {
                val flag1 = flags[1]
                val flag2 = flags[2]
                val flag3 = flags[3]
                val flag4 = flags[4]
                // A sole minimum in slot 4, 2 or 3 is taken, in that order of priority. Slot 1
                // needs a margin instead: its cost plus one must be below slots 0, 5, 4 and 2.
                // When no candidate qualifies, or slot 1 costs more than slot 3, scanning
                // continues with the next char.
                if (flag1 + flag2 + flag3 + flag4 != 0) {
                    if (minCount == 1 && flag4 > 0) return 4
                    if (minCount == 1 && flag2 > 0) return 2
                    if (minCount == 1 && flag3 > 0) return 3
                    val second = mins[1]
                    val secondPlusOne = second + 1
                    if (secondPlusOne < first && secondPlusOne < last && secondPlusOne < mins[4] && secondPlusOne < mins[2]) {
                        val third = mins[3]
                        if (second < third) return 1
                        // When slots 1 and 3 cost the same, the lookahead starts two chars past
                        // the current one and runs while chars stay narrow. Meeting '\r', '*' or
                        // '>' in that run picks slot 3; a char that is not narrow, or the end of
                        // the string, picks slot 1.
                        if (second == third) {
                            var index = start + step + 1
                            while (index < s.length) {
                                val next = s[index]
                                if (next == '\r' || next == '*' || next == '>') {
                                    return 3
                                }
                                if (!next.isNarrowChar()) {
                                    break
                                }
                                index++
                            }
                            return 1
                        }
                    }
                    continue
                }
            }
            return 5
        }
    }
}

/** Rounds each counter up into [intCounts], marks the minimal ones in [minCounts] and returns the minimum. */
fun findMinimums(counts: FloatArray, intCounts: IntArray, minCounts: ByteArray): Int {
    Arrays.fill(minCounts, 0.toByte())
    var min = Int.MAX_VALUE
    // Each slot is rounded up before comparing, and a new lower value clears the earlier flags, so
    // in the end the flags mark exactly the slots equal to the minimum. For costs [0.5, 1, 1.5, 1,
    // 1, 1.25] the rounded values are [1, 1, 2, 1, 1, 2], the minimum is 1, and flags are set for
    // slots 0, 1, 3 and 4. All three arrays need at least six elements.
    for (index in 0 until 6) {
        val current = ceil(counts[index].toDouble()).toInt()
        intCounts[index] = current
        if (min > current) {
            Arrays.fill(minCounts, 0.toByte())
            min = current
        }
        if (min == current) {
            minCounts[index]++
        }
    }
    return min
}

fun throwIllegalCharacter(c: Char) {
    val hex = Integer.toHexString(c.code)
    // Left-pads the hex code to four digits, so 'é' (0xE9) appears as 00e9. A Char never needs
    // more than four hex digits, so the substring length is never negative.
    val padded = "0000".substring(0, 4 - hex.length) + hex
    throw IllegalArgumentException("Illegal character: " + c + "" + padded + ")")
}

/** Throws unless the current process is the app's main process. */
fun checkMainProcess(context: Context) {
    var processName: String?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Application.getProcessName exists from API 28 on; older releases and a null result both
        // fall back to reading /proc.
        processName = Application.getProcessName()
        if (processName == null) {
            processName = readProcessName(android.os.Process.myPid())
        }
    } else {
        processName = readProcessName(android.os.Process.myPid())
    }
    val packageName = context.packageName
    // A null process name counts as a match, so this throws only when a name was read and differs
    // from the package name, as for a secondary process such as "com.example:remote".
    if (packageName != (processName ?: packageName)) {
        throw RuntimeException("mast on Main Thread")
    }
}

fun readProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // cmdline holds the arguments separated by NUL chars and has no line break, so readLine
        // returns the whole content. The trim predicate it <= ' ' also strips the trailing NULs.
        // An empty file or any read error gives null.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var name = reader.readLine()
        if (!TextUtils.isEmpty(name)) {
            name = name.trim { it <= ' ' }
        }
        return name
    } catch (e: Throwable) {
        e.printStackTrace()
        return null
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

inline fun newArrayList(vararg inputs: Any?): ArrayList<Any?> {
    // Always returns a new mutable list, so later changes to it do not touch the vararg array.
    return if (inputs.isEmpty()) ArrayList() else ArrayList(inputs.toList())
}

fun singletonListOf(left: Any?): List<Any?> {
    // Collections.singletonList is immutable; add or set on the result throws
    // UnsupportedOperationException.
    return Collections.singletonList(left);
}

fun listOf(vararg inputs: Any?): List<Any?> {
    // A non-empty call returns asList, a fixed-size view over the vararg array rather than a copy;
    // an empty call returns the shared empty list.
    return if (inputs.isNotEmpty()) {
        inputs.asList()
    } else {
        emptyList()
    }
}

/** Loads [entity] into [imageView], as a GIF when it is a [String] ending in ".gif". */
public fun loadImage(
    context: Activity,
    imageView: ImageView,
    options: RequestOptions?,
    entity: Any?
) {
    when {
        // The GIF check is case-sensitive and applies only to String sources, so "a.GIF" or a
        // non-String source goes through the normal path. Options are applied only when supplied.
        entity is String && entity.endsWith(".gif") -> {
            if (options != null) {
                Glide
                    .with(context)
                    .asGif()
                    .load(entity)
                    .apply(options)
                    .into(imageView)
            } else {
                Glide.with(context)
                    .asGif()
                    .load(entity)
                    .into(imageView)
            }
        }
        options != null ->
            Glide.with(context)
                .load(entity)
                .apply(options)
                .into(imageView)
        else -> Glide.with(context)
            .load(entity)
            .into(imageView)
    }
}

public fun dpToPx(context: Activity, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example, 10dp
    // at density 2.75 gives 27.5, plus 0.5 is 28.0, so the result is 28. Negative values truncate
    // toward zero instead.
    return (dp * density + 0.5f).toInt()
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

fun createFailure(exception: Throwable): Any {
    return util.Results.createFailure(exception)
}

/** if obj is a kotlin.Result.Failure, rethrow its exception. */
public fun Any?.throwOnFailure() {
    util.Results.throwOnFailure(this)
}

fun addSuppressedSafely(exception: Throwable, suppressed: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress the exception
    // itself, so that case is skipped.
    if (exception !== suppressed) {
        exception.addSuppressed(suppressed)
    }
}

public fun doHttpPost(
    urlStr: String,
    data: ByteArray?,
    contentType: String?,
    contentEncoding: String?,
    useRetry: Boolean
): ne {
    var inputStream: InputStream? = null
    var gzipInputStream: GZIPInputStream? = null
    var conn: HttpURLConnection? = null
    try {
        // When useRetry is set, mw.a supplies the URL to open and receives this list. Each
        // non-null pair is then set as a request header name and value before the fixed headers
        // below, so a fixed header with the same name replaces the pair's value.
        val backups = LinkedList<Pair<String, String>?>()
        val url = if (useRetry) {
            URL(mw.a(urlStr, backups))
        } else {
            URL(urlStr)
        }
        conn = url.openConnection() as HttpURLConnection
        if (useRetry && backups.isNotEmpty()) {
            for (backup in backups) {
                if (backup == null) {
                    continue
                }
                conn.setRequestProperty(backup.first, backup.second)
            }
        }

        conn.doOutput = true
        if (contentType != null) {
            conn.setRequestProperty("Content-Type", contentType)
        }
        if (contentEncoding != null) {
            conn.setRequestProperty("Content-Encoding", contentEncoding)
        }
        // gzip is requested explicitly, so the response branch below must decode it itself
        // whenever the server answers with that encoding.
        conn.setRequestProperty("Accept-Encoding", "gzip")
        conn.requestMethod = "POST"
        // data must not be null; the !! throws, and the outer catch turns that into ne(207). An
        // empty array writes no body.
        if (data!!.isNotEmpty()) {
            var dos: DataOutputStream? = null
            try {
                dos = DataOutputStream(conn.outputStream)
                dos.write(data)
                dos.flush()
            } finally {
                ow.a(dos)
            }
        }

        val responseCode = conn.responseCode
        // Results from this path: parseResponse's codes for a 200 reply, 206 with the status text
        // for any other status, and 207 carrying the throwable for every exception, including
        // malformed URLs and timeouts.
        return if (responseCode == 200) {
            inputStream = conn.inputStream
            val resultData: ByteArray
            val contentEncodingResponse = conn.contentEncoding
            if ("gzip".equals(contentEncodingResponse, ignoreCase = true)) {
                try {
                    // The gzip stream wraps the connection's input stream. It goes to ow.a here,
                    // and the raw stream goes to ow.a again in the outer finally.
                    gzipInputStream = GZIPInputStream(inputStream)
                    resultData = readStreamBytes(gzipInputStream)
                } finally {
                    ow.a(gzipInputStream)
                }
            } else {
                resultData = readStreamBytes(inputStream)
            }
            parseResponse(resultData)
        } else {
            ne(206, "http response code $responseCode")
        }
    } catch (throwable: Throwable) {
        oq.b(throwable)
        return ne(207, throwable)
    } finally {
        // Failures from disconnect are swallowed so they cannot replace the result already
        // produced in try.
        if (conn != null) {
            try {
                conn.disconnect()
            } catch (e: Exception) {
            }
        }
        ow.a(inputStream)
    }
}


public fun sendPost(urlString: String?, json: String?, useRetry: Boolean) =
    try {
        // A null or empty json or URL yields ne(201) without a request. Otherwise the string is
        // sent as UTF-8 bytes, Kotlin's default for toByteArray.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(urlString))
            ne(201)
        else
            sendRequest(urlString!!, json!!.toByteArray(), useRetry)
    } catch (throwable: Throwable) {
        oq.b(throwable)
        ne(207, throwable)
    }

/** Gzips bodies longer than 128 bytes and, when [useRetry] is set, encrypts them before posting. */
@Throws(IOException::class)
public fun sendRequest(urlString: String?, data: ByteArray?, useRetry: Boolean): ne {
    if (urlString == null) {
        return ne(201)
    }
    var url: String = urlString
    var body: ByteArray? = data ?: ByteArray(0)
    var contentEncoding: String? = null
    // A null body becomes empty. Only bodies over 128 bytes are compressed: a 100-byte JSON goes
    // out raw with no Content-Encoding, while a 300-byte one is gzipped and marked gzip.
    if (body!!.size > 128) {
        val byteStream = ByteArrayOutputStream(8192)
        val gzipStream: OutputStream = GZIPOutputStream(byteStream)
        var written = true
        try {
            gzipStream.write(body)
        } catch (throwable: Throwable) {
            try {
                oq.b(throwable)
            } finally {
                gzipStream.close()
            }
            written = false
        }
        if (written) {
            gzipStream.close()
            body = byteStream.toByteArray()
        } else {
            body = null
        }
        contentEncoding = "gzip"
    }
    if (body == null) {
        return ne(202)
    }
    var contentType = "application/json; charset=utf-8"
    // With useRetry, a non-null result from TTEncryptUtils.a replaces the body, switches the
    // content type to octet-stream and appends tt_data=a to the query. A URL without a query gains
    // ?tt_data=a, and one ending in ?x=1 becomes ?x=1&tt_data=a. A null result posts the
    // unencrypted body as JSON, still taking the retry path in doHttpPost.
    if (useRetry) {
        val encrypted = TTEncryptUtils.a(body, body.size)
        if (encrypted != null) {
            if (TextUtils.isEmpty(URL(url).query)) {
                if (!url.endsWith("?")) {
                    url = url + "?"
                }
            } else if (!url.endsWith("&")) {
                url = url + "&"
            }
            url = url + "tt_data=a"
            contentType = "application/octet-stream;tt-data=a"
            body = encrypted
        }
        return doHttpPost(url, body, contentType, contentEncoding, true)
    }
    return doHttpPost(url, body, "application/json; charset=utf-8", contentEncoding, false)
}

fun getSystemProperty(key: String): String? {
    return try {
        // android.os.SystemProperties is a hidden class reached through reflection. get is static,
        // so the Class object passed as receiver is ignored. Any failure, including a missing
        // class, gives null.
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(clazz, key) as String?
    } catch (e: Exception) {
        null
    }
}

fun getSystemProperty(key: String, defaultValue: String): String {
    var value: String?
    try {
        val clazz = Class.forName("android.os.SystemProperties")
        // Unlike the one-argument overload, a failure or a null result both come back as an empty
        // string, not null and not defaultValue. defaultValue is used only by SystemProperties
        // itself when the key is unset.
        value = clazz.getMethod("get", String::class.java, String::class.java)
            .invoke(clazz, key, defaultValue) as String?
    } catch (e: Exception) {
        e.toString()
        value = null
    }
    return value ?: ""
}

fun getSystemPropertyLogged(key: String, defaultValue: String): String {
    var value: String?
    try {
        val clazz = Class.forName("android.os.SystemProperties")
        value = clazz.getMethod("get", String::class.java, String::class.java)
            .invoke(clazz, key, defaultValue) as String?
    } catch (e: Throwable) {
        GELog.e("", e.message)
        value = null
    }
    return value ?: ""
}

/** Encrypts [data] with the RSA public key [publicKey] and returns the encoded result. */
fun encryptWithPublicKey(publicKey: String?, data: ByteArray?): String? {
    // A null or empty key text is logged and gives null. KeyDecoder.decode must yield X.509
    // SubjectPublicKeyInfo bytes for the RSA KeyFactory.
    if (TextUtils.isEmpty(publicKey)) {
        GELog.i("GravityEngine.TAEncryptUtils", "PublicKey is null.")
        return null
    }
    return try {
        val keyBytes = KeyDecoder.decode(publicKey)
        val spec = X509EncodedKeySpec(keyBytes)
        val key: PublicKey = KeyFactory.getInstance("RSA").generatePublic(spec)
        // PKCS#1 v1.5 padding limits one block to the key size minus 11 bytes, so a 2048-bit key
        // accepts at most 245 bytes. Longer data, like any other failure, is logged and returns
        // null. The output is Base64 without line breaks.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val encrypted = cipher.doFinal(data)
        String(Base64.encode(encrypted, Base64.NO_WRAP))
    } catch (e: Exception) {
        GELog.d("GravityEngine.TAEncryptUtils", "" + e.message)
        null
    }
}

public fun ByteArray.bytesToHex(length: Int): String {
    // Only the first length bytes are encoded, two chars per byte with the high nibble first. The
    // mask turns the signed byte into 0..255: byte -89 becomes 167, which gives table indexes 10
    // and 7.
    if (0 + length > size) {
        throw IndexOutOfBoundsException()
    }
    val hex = CharArray(length * 2)
    var index = 0
    var pos = 0
    while (index < length) {
        val b = this[index++].toInt() and 0xff
        hex[pos++] = HEX_DIGITS[b shr 4]
        hex[pos++] = HEX_DIGITS[b and 0xf]
    }
    return String(hex, 0, hex.size)
}

fun isEncryptedPayload(json: JSONObject): Boolean {
    // Exactly three keys are required, so an object with the three expected names plus any extra
    // field is rejected.
    return json.length() == 3 && json.has("ekey") && json.has("") && json.has("payload")
}

@Throws(IOException::class)
fun readStreamBytes(input: InputStream): ByteArray {
    // Reads in 8 KiB chunks until end of stream, then closes input even though the caller opened
    // it. An exception while reading propagates and leaves input open.
    val output = ByteArrayOutputStream()
    val buffer = ByteArray(8192)
    while (true) {
        val read = input.read(buffer)
        if (-1 == read) {
            break
        }
        output.write(buffer, 0, read)
    }
    input.close()
    try {
        return output.toByteArray()
    } finally {
        ow.a(output)
    }
}

public fun digestHex(source: String?): String? {
    try {
        // Null or empty input returns an empty string without hashing. Any exception, such as an
        // unknown algorithm name, and an empty digest both give null; MessageDigest.getInstance
        // throws rather than returning null.
        if (source == null || source.isEmpty()) {
            return ""
        }
        val md = MessageDigest.getInstance("") ?: return null
        md.update(source.toByteArray(charset("UTF-8")))
        val bytes = md.digest()
        if (bytes != null && bytes.size >= 1) {
            return bytes.bytesToHex(bytes.size)
        }
    } catch (e: Throwable) {
    }
    return null
}

fun parseResponse(data: ByteArray?): ne {
    // Codes: 0 with the parsed object for a non-empty JSON object; 204 with the raw text for an
    // empty object or for text that is not a JSON object, a JSON array included; 203 for a null or
    // empty body.
    if (data != null && data.isNotEmpty()) {
        val text = String(data, Charset.forName("utf-8"))
        return try {
            val json = JSONObject(text)
            if (json.length() > 0) {
                ne(0, json)
            } else {
                ne(204, text)
            }
        } catch (e: JSONException) {
            ne(204, text)
        }
    }
    return ne(203)
}

public fun loadImageDefault(
    activity: Activity?,
    imgDrawable: Int?,
    imgUrl: Any?
) {
    // imgUrl is passed in the target slot, so it must be an ImageView or a WeakReference to one.
    // imgDrawable is what gets loaded, with readyIsDefault set to true and no options.
    loadImageWhenReady(activity, imgDrawable, imgUrl, true, null)
}

public fun loadImageWhenReady(
    activity: Activity?,
    imgDrawable: Any?,
    imgTarget: Any?,
    readyIsDefault: Boolean,
    defaultOptions: RequestOptions?,
) {
    // Glide rejects a destroyed Activity with IllegalArgumentException, so finishing or destroyed
    // activities are skipped before anything else.
    if (activity == null
        || activity.isFinishing
        || activity.isDestroyed
    )
        return

    // A WeakReference target is unwrapped; a cleared reference or a null target ends the call.
    // Anything other than an ImageView fails the cast below with ClassCastException.
    val target = ValueHolder.wrap(imgTarget)
        .map {
            if (it is WeakReference<*>) it.get() else it
        }
        .value ?: return

    val imageViewLoader = target as ImageView
    val drawableLoader = ValueHolder.wrap(imageViewLoader.drawable)

    // The source is loaded only when the view shows no drawable at entry. The two checks on
    // optionsHolder exclude each other, so exactly one load runs, with defaultOptions when
    // present.
    if (drawableLoader.value == null) {
        val optionsHolder = ValueHolder.wrap(defaultOptions)
        if (optionsHolder.value != null) {
            loadImage(activity, imageViewLoader, defaultOptions, imgDrawable)
        }
        if (optionsHolder.value == null) {

            loadImage(activity, imageViewLoader, null, imgDrawable)
        }
    }

    // ImageCallback gets the same activity, view, options, source and readyIsDefault. It is handed
    // to ifPresent on the drawable captured before the load above, not on whatever that load sets
    // later.
    drawableLoader.ifPresent(
        ImageCallback(
            activity,
            imageViewLoader,
            defaultOptions,
            imgDrawable,
            readyIsDefault
        )
    )

}

public inline fun resumeSafely(
    cont: CancellableContinuation<Any?>,
    value: Any?,
) {
    // CancellableContinuation.resume throws IllegalStateException on a continuation that was
    // already resumed, so completed or cancelled ones are skipped.
    if (cont.isCompleted ||
        cont.isCancelled
    ) {
        return
    }
    cont.resume(value)

}

public inline fun getDrawableId(context: Context, name: String): Int {
    // getIdentifier returns 0 when no drawable with that name exists in the app package.
    return context.resources.getIdentifier(
        name + "",
        "drawable",
        context.packageName
    )
}

public inline fun getResourceId(context: Activity, name: String): Int {
    // Returns 0 when no resource in the app package matches name with the given type.
    return context.resources.getIdentifier(
        name + "",
        "",
        context.packageName
    )
}

@Throws(PackageManager.NameNotFoundException::class)
public inline fun getMetaDataValue(context: Context, key: String): Any? {
    // getApplicationInfo throws NameNotFoundException for an unknown package. metaData is null
    // when the manifest declares no meta-data, which gives null here, as does a missing key.
    val packageManager = context.packageManager
    val metaData = packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA
    ).metaData
    return metaData?.get(key)
}

public fun getRomInfo(): i {
    var manufacturer = "unknown"
    val cached = deviceInfo
    if (cached != null) {
        return cached
    }
    val info = i()
    deviceInfo = info
    // Missing or failing Build fields fall back to "unknown". Values are lowercased with the
    // default locale because containsAny compares case-sensitively.
    val brand: String = try {
        val value = Build.BRAND
        if (!TextUtils.isEmpty(value)) {
            value.lowercase(Locale.getDefault())
        } else {
            "unknown"
        }
    } catch (e: Throwable) {
        "unknown"
    }
    try {
        val value = Build.MANUFACTURER
        if (!TextUtils.isEmpty(value)) {
            manufacturer = value.lowercase(Locale.getDefault())
        }
    } catch (e: Throwable) {
    }
    // Branches are tried in order and the first match wins. This branch keeps the second
    // underscore-separated piece, so "X_10.1.0" yields "10.1.0". "abc_" loses only its trailing
    // empty piece and is kept whole as "abc_".
    if (containsAny(brand, manufacturer, "")) {
        info.b = ""
        val version = readBuildProperty("ro.build.version.emui")
        val parts = version.split("_".toRegex()).dropLastWhile { it.isEmpty() }
        if (parts.size > 1) {
            info.c = parts[1]
        } else {
            info.c = version
        }
        return info
    }
    if (containsAny(brand, manufacturer, "vivo")) {
        info.b = "vivo"
        info.c = readBuildProperty("ro.vivo.os.build.display.id")
        return info
    }
    if (containsAny(brand, manufacturer, "")) {
        info.b = ""
        info.c = readBuildProperty("ro.build.version.incremental")
        return info
    }
    if (containsAny(brand, manufacturer, "oppo")) {
        info.b = "oppo"
        info.c = readBuildProperty("ro.build.version.opporom")
        return info
    }
    info.b = manufacturer
    info.c = readBuildProperty("")
    return info
}

/**
 * Reads a system property through `getprop`, then build.prop, then SystemProperties,
 * falling back to the build display id and finally "unknown".
 */
public fun readBuildProperty(key: String?): String {
    var value: String? = ""
    // An empty key skips every lookup and goes straight to the Build.DISPLAY fallback.
    if (!TextUtils.isEmpty(key)) {
        var reader: BufferedReader? = null
        var line: String? = null
        try {
            // getprop runs as a child process and only its first output line is read. An
            // IOException while starting it or reading counts as no value.
            val process = Runtime.getRuntime().exec("getprop " + key)
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            line = reader.readLine()
        } catch (e: IOException) {
            line = null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
            }
        }
        if (line == null) {
            line = ""
        }
        // build.prop is consulted only when getprop gave nothing. The hidden SystemProperties
        // class is tried only when build.prop is also empty and the release is below API 28; on
        // API 28 and later the empty file value is kept.
        if (TextUtils.isEmpty(line)) {
            var fromFile: String? = ""
            try {
                val properties = Properties()
                properties.load(FileInputStream(File(Environment.getRootDirectory(), "build.prop")))
                fromFile = properties.getProperty(key, "")
            } catch (e: Exception) {
            }
            if (TextUtils.isEmpty(fromFile) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    value = clazz.getMethod("get", String::class.java, String::class.java)
                        .invoke(clazz, key, "") as String?
                } catch (e: Exception) {
                }
            } else {
                value = fromFile
            }
        } else {
            value = line
        }
    }
    // An empty result or the literal "unknown" is replaced by the lowercased Build.DISPLAY.
    // "unknown" is returned only when that is empty too, so the result is never empty.
    if (TextUtils.isEmpty(value) || value == "unknown") {
        try {
            val display = Build.DISPLAY
            if (!TextUtils.isEmpty(display)) {
                value = display.lowercase(Locale.getDefault())
            }
        } catch (e: Throwable) {
        }
    }
    return if (TextUtils.isEmpty(value)) "unknown" else value!!
}


public fun getApkSigningMode(apkFile: File, pkgName: String): Int {
    try {
        // A v2 signature counts only when the entry is found at a positive offset without an
        // error. Any exception is printed and the v1 check still runs. The result is 2, then 1,
        // else -1.
        val block = ApkZipSections.readSigningBlockEntry(apkFile, pkgName, APK_SIGNATURE_SCHEME_V2_BLOCK_ID)
        if (block.entryOffset > 0 && block.error == null) {
            LOG.d(
                "ChannelUnit",
                "getMode pkg $pkgName, type V2"
            )
            return 2
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    var isV1 = false
    // v1 needs both META-INF/MANIFEST.MF and at least one entry whose name passes the suffix test.
    // The enumeration stops at the first such entry.
    try {
        val jarFile = JarFile(apkFile)
        val manifestEntry = jarFile.getJarEntry("META-INF/MANIFEST.MF")
        val enumeration = jarFile.entries()
        var matchedEntry: JarEntry? = null
        while (enumeration.hasMoreElements()) {
            val je = enumeration.nextElement()
            if (je.name.endsWith("")) {
                matchedEntry = jarFile.getJarEntry(je.name)
                break
            }
        }
        if (manifestEntry != null && matchedEntry != null) {
            isV1 = true
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    if (isV1) {
        LOG.d(
            "ChannelUnit",
            "getMode pkg $pkgName, type V1"
        )
        return 1
    }

    LOG.d(
        "ChannelUnit",
        "getMode pkg $pkgName, cannot find mode"
    )

    return -1
}

/** Reads the channel block stored in front of the 8-byte magic at the end of the APK. */
public fun readZipComment(apkFile: File, pkgName: String): ChannelEntry {
    // channel starts as pkgName. error stays null unless an IOException or ApkFormatException is
    // caught. A missing file leaves every other field unset because readZipEocd returns null.
    val result = ChannelEntry()
    result.channel = pkgName
    var magisAZip: RandomAccessFile? = null
    try {

        val eocdAndOffsetInFile = readZipEocd(apkFile)
        if (eocdAndOffsetInFile != null) {
            // Offset 20 inside the End of Central Directory record is its two-byte comment length
            // field, so offset points at that field in the file.
            result.offset = (eocdAndOffsetInFile.second as Long) + 20


            val eocd = eocdAndOffsetInFile.first as ByteBuffer

            (eocd as Buffer).position(20) // comment length
            val commentLength = eocd.getShort()

            magisAZip = RandomAccessFile(apkFile, "")
            // The last 8 bytes must equal ApkMagic.bytes. The 2-byte little-endian length sits
            // just before them and the block just before that. In a 1000-byte file the magic fills
            // 992..999 and the length 990..991, and a length of 30 places the block at 960..989.
            val magisStartOffset = magisAZip.length() - 8
            magisAZip.seek(magisStartOffset)
            val magis = ByteArray(8)
            magisAZip.readFully(magis)

            val isFullMagis = (0 until 8).all { index ->
                magis[index] == ApkMagic.bytes[index]
            }

            if (isFullMagis) {
                val idsBlockLengthStartOffset = magisStartOffset - 2
                magisAZip.seek(idsBlockLengthStartOffset)
                val idsBlockLengthVal = magisAZip.readShortLE()
                // The length is a signed short, so values of 0x8000 and above read negative and,
                // like zero, leave comment unset.
                if (idsBlockLengthVal > 0) {
                    val idsBlockStartOffset = idsBlockLengthStartOffset - idsBlockLengthVal
                    magisAZip.seek(idsBlockStartOffset)


                    val idsBlockVal = ByteArray(idsBlockLengthVal.toInt())
                    magisAZip.readFully(idsBlockVal)
                    val comment = String(idsBlockVal, Charsets.UTF_8)
                    result.comment = comment
                    // Subtracts the block's char count, the 2-byte length and the 8-byte magic
                    // from the EOCD comment length. A field of 40 with a 30-char block gives 0.
                    result.commentLength = (commentLength - comment.length - 2 - 8).toShort()
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        result.error = e
    } catch (e: ApkFormatException) {
        e.printStackTrace()
        result.error = e
    } finally {
        if (magisAZip != null) {
            try {
                magisAZip.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    return result
}

/** Searches the APK Signing Block that ends at [cdStartOffset] for the entry with [blockId]. */
@Throws(ApkFormatException::class, IOException::class)
public fun findSigningBlockEntry(apk: RandomAccessFile, cdStartOffset: Long, blockId: Int): SigningBlockEntry {
    val result = SigningBlockEntry()
    // 32 bytes is the smallest possible block: the 8-byte leading size plus the 24-byte footer
    // read below.
    if (cdStartOffset < 32L) {
        throw ApkFormatException(
            "APK too small for APK Signing Block. ZIP Central Directory offset: "
                    + cdStartOffset
        )
    }
    // footer: block size (8 bytes) followed by the 16-byte magic
    val sig = ByteBuffer.allocate(24)
    val order = ByteOrder.LITTLE_ENDIAN
    sig.order(order)
    // The footer sits directly before the Central Directory. Its two 8-byte magic halves are
    // compared as little-endian longs at offsets 8 and 16.
    apk.seek(cdStartOffset - sig.capacity())
    apk.readFully(sig.array(), sig.arrayOffset(), sig.capacity())
    if (sig.getLong(8) != 2334950737559900225L || sig.getLong(16) != 3617552046287187010L) {
        throw ApkFormatException("No APK Signing Block before ZIP Central Directory")
    }

    val signSize = sig.getLong(0)
    // The footer size excludes the leading 8-byte size field and must at least cover the footer.
    // The upper bound keeps size + 8 within Int range (2147483639 + 8 is Int.MAX_VALUE), so toInt
    // below cannot overflow. A Central Directory at 10000 with size 4088 puts the block at 5904.
    if (signSize < sig.capacity() || signSize > 2147483639L) {
        throw ApkFormatException("APK Signing Block size out of range: $signSize")
    }
    val blockOffset = cdStartOffset - (signSize + 8L).toInt()
    if (blockOffset < 0L) {
        throw ApkFormatException("APK Signing Block offset out of range: $blockOffset")
    }
    result.blockOffset = blockOffset

    val lengthAndMagic = ByteBuffer.allocate(12)
    lengthAndMagic.order(order)
    apk.seek(blockOffset)
    apk.readFully(lengthAndMagic.array(), lengthAndMagic.arrayOffset(), lengthAndMagic.capacity())

    // The header's 8-byte size must equal the footer's; only the first 8 of the 12 bytes read are
    // checked here.
    val blockSizeFromHeader = lengthAndMagic.getLong(0)
    if (blockSizeFromHeader != signSize) {
        throw ApkFormatException(
            "APK Signing Block sizes in header and footer do not match: " + blockSizeFromHeader + "" + signSize
        )
    }
    // walk the id-value pairs until the requested id is found
    var offset = blockOffset + 8L
    // Each pair holds an 8-byte length covering the 4-byte id and the value, then the id. A
    // non-matching pair advances by length + 8: from a block at 5904 the first pair starts at
    // 5912, and a length of 1000 moves to 6920. If no id matches, the result keeps its default
    // fields.
    while (offset <= cdStartOffset) {
        (lengthAndMagic as Buffer).clear()
        apk.seek(offset)
        apk.readFully(lengthAndMagic.array(), lengthAndMagic.arrayOffset(), lengthAndMagic.capacity())
        val size = lengthAndMagic.getLong()
        if (lengthAndMagic.getInt() != blockId) {
            offset += size + 8L
            continue
        }
        result.entryOffset = offset
        // For ids other than v2, the value is read as length - 4 bytes after the 12-byte pair
        // header and decoded as UTF-8, Kotlin's default for String(ByteArray). For the v2 id only
        // entryOffset is recorded.
        if (APK_SIGNATURE_SCHEME_V2_BLOCK_ID != blockId) {
            val value = ByteBuffer.allocate((size - 4L).toInt())
            lengthAndMagic.order(ByteOrder.LITTLE_ENDIAN)
            apk.seek(offset + 12L)
            apk.readFully(value.array(), value.arrayOffset(), value.capacity())
            result.content = String(value.array())
            val entryLength = size + 8L
            result.valueOffset = entryLength
            result.valueLength = signSize - entryLength
            result.remaining = cdStartOffset - entryLength
        }
        break
    }
    return result
}

/** Returns the start offset of the ZIP Central Directory described by [eocd]. */
@Throws(ApkFormatException::class)
public fun getCentralDirOffset(eocd: ByteBuffer, eocdOffset: Long): Long {
    ApkZipSections.checkLittleEndian(eocd)
    // Field offsets follow the ZIP EOCD layout: the Central Directory size at +12 and its start
    // offset at +16, both unsigned 32-bit. The mask turns an int of -1 into 4294967295.
    val cdOffset = eocd.getInt(eocd.position() + 16).toLong() and 0xffffffffL
    if (cdOffset >= eocdOffset) {
        throw ApkFormatException(
            "ZIP Central Directory offset out of range: " + cdOffset
                    + ". ZIP End of Central Directory offset: " + eocdOffset
        )
    }
    ApkZipSections.checkLittleEndian(eocd)
    // The Central Directory must end exactly where the EOCD record begins: offset 9000 with size
    // 1000 is accepted only for an EOCD at 10000.
    if ((0xffffffffL and eocd.getInt(eocd.position() + 12).toLong()) + cdOffset != eocdOffset) {
        throw ApkFormatException("ZIP Central Directory is not immediately followed by End of Central Directory")
    }
    return cdOffset
}

@Throws(ApkFormatException::class, IOException::class)
public fun readZipEocd(apkFile: File): BufferLongPair? {
    // A missing path or a directory returns null rather than throwing; `or` evaluates both checks.
    val noneZip = !apkFile.exists() or !apkFile.isFile
    if (noneZip) {
        return null
    }
    val apk = RandomAccessFile(apkFile, "")
    try {
        val eocdWithOffset = apk.findEocdRecord()
        // ZIP64 is not supported
        val zip64ScibgEocd = (eocdWithOffset.second as Long) - 20

        // When present, the ZIP64 locator takes the 20 bytes just before the EOCD record, so its
        // signature is read there. RandomAccessFile.readInt is big-endian, so the constant is
        // compared in that byte order. An EOCD less than 20 bytes from the file start skips the
        // check.
        if (zip64ScibgEocd >= 0) {
            apk.seek(zip64ScibgEocd)
            //ZIP64 Signature
            val zip64_EOCD_Signature = 1347094023
            val readInt = apk.readInt()
            if (readInt == zip64_EOCD_Signature) {
                throw ApkFormatException("ZIP64 APK not supported")
            }
        }
        return eocdWithOffset
    } finally {
        try {
            // The file is closed in every case. The returned pair holds the EOCD buffer and its
            // offset, both read before closing.
            apk.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/**
 * Returns the End of Central Directory record of the APK together with its offset,
 * looking first for a record without comment and then for one with a comment of up to 0xFFFF bytes.
 */
@Throws(ApkFormatException::class, IOException::class)
public fun RandomAccessFile.findEocdRecord(): BufferLongPair {
    // 22 bytes is the size of an EOCD record without comment, so shorter files cannot be ZIP
    // archives. The wider search, up to the 16-bit maximum comment length of 65535, runs only when
    // the search without comment fails.
    val eocdWithOffset = if (length() < 22) null else {
        ApkZipSections.findEocd(this, 0) ?: ApkZipSections.findEocd(this, 65535)
    }

    return eocdWithOffset
        ?: throw ApkFormatException("Not an APK file: ZIP End of Central Directory record not found")
}

@Throws(IOException::class)
public fun RandomAccessFile.readShortLE(): Short {
    // The two bytes are combined low byte first: 0x1E then 0x00 gives 30, while 0x00 then 0x80
    // gives -32768 because Short is signed. readFully throws EOFException if fewer than two bytes
    // remain.
    val buf = byteArrayOf(0, 0)
    readFully(buf, 0, 2)
    return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).short
}

public fun readChannelInfo(apkFile: File, pkgName: String): ChannelInfo {
    val result = ChannelInfo()
    try {
        // The tail block is tried first and returned when valid. An exception records its error
        // and pkgName on the fallback result, and control moves on to the signing block entry.
        val entry = readZipComment(apkFile, pkgName)
        if (entry.isValid()) {
            return entry
        }
    } catch (e: Exception) {
        result.error = e
        result.channel = pkgName
    }
    try {
        // The second source is the APK Signing Block entry with this fixed id. When both sources
        // fail with exceptions, the later error replaces the earlier one. When both just come back
        // invalid, the returned object carries neither error nor channel.
        val entry2 = ApkZipSections.readSigningBlockEntry(apkFile, pkgName, -2012129793)
        if (entry2.isValid()) {
            return entry2
        }

    } catch (e: Exception) {
        result.error = e
        result.channel = pkgName
    }

    LOG.d(
        "ChannelUnit",
        "read channel $pkgName, info EmptyChannel"
    )
    return result
}
