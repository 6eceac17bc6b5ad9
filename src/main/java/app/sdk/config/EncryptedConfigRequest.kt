/*
 * Builds the strategy request body and sends it. The project and version ids are serialized to
 * JSON and encrypted with a freshly generated IV. The ciphertext is Base64-encoded and joined to
 * the IV with '&'. The result is posted through ProjectStrategyRequest under a ten-second timeout
 * and parsed by InitConfig2.fromReply.
 */
package app.sdk.config

import com.google.gson.Gson
import java.util.Base64
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import app.sdk.startup.InitConfig2
import util.StringUtils

internal object EncryptedConfigRequest {
    suspend fun run(m: AdSdkManager, projectId: String, versionId: String): Result<InitConfig2?> {
        // LinkedHashMap keeps project_id ahead of version_id in the serialized JSON.
        val data = LinkedHashMap<String, String>()
        data["project_id"] = projectId
        data["version_id"] = versionId
        val json = Gson().toJson(data)
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val sb = StringBuffer()
        val random = SecureRandom()
        // The IV is DEFAULT_LIMIT characters, each picked by SecureRandom from the 62
        // alphanumerics; the same string feeds the cipher and is appended to the body.
        for (i in 0 until StringUtils.DEFAULT_LIMIT) sb.append(chars[random.nextInt(chars.length)])
        var enc: String? = null
        // AES-encrypt the payload; the random IV is sent after the '&'
        if (!StringUtils.isEmpty(json) && !StringUtils.isEmpty("") && !StringUtils.isEmpty(sb.toString())) {
            try {
                val cipher = Cipher.getInstance("")
                val key = SecretKeySpec(StringUtils.toUtf8Bytes(""), "AES")
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(StringUtils.toUtf8Bytes(sb.toString())))
                val bytes = cipher.doFinal(StringUtils.toUtf8Bytes(json))
                enc = Base64.getEncoder().encodeToString(bytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val encrypt = enc + "&" + sb.toString()
        return try {
            // The bound is 10000 ms; on expiry withTimeout throws TimeoutCancellationException,
            // which the catch turns into a failed Result.
            val config = withTimeout(10000L) {
                ProjectStrategyRequest.run(m, encrypt)
            }
            Result.success(InitConfig2.fromReply(config as String?))
        } catch (e: Throwable) {
            // Any other cancellation is rethrown so that cancelling the caller still propagates
            // instead of becoming a failure value.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Result.failure(e)
        }
    }
}
