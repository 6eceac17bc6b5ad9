/*
 * Reads the channel string embedded in the installed APK, off the main thread, and hands it to a
 * callback. The static entry posts a task to a worker thread. The task locates the APK, checks its
 * signing mode, and reads the channel from the zip comment, from a signing block entry, or with
 * the default reader. Failed reads and exceptions deliver an empty string rather than an error.
 */
package com.vivo.unionsdk.channel

import android.content.Context
import apk.channel.getApkSigningMode
import apk.channel.readChannelInfo
import apk.channel.readZipComment
import apkresult.ReadResult
import com.vivo.unionsdk.config.UnionConfig
import com.vivo.unionsdk.open.ChannelInfoCallback
import com.vivo.unionsdk.utils.LOG
import com.vivo.unionsdk.utils.SafetyTask
import com.vivo.unionsdk.utils.ThreadUtils
import java.io.File
import apk.channel.ApkZipSections

/**
 * Log tag shared by every message the task writes.
 */
private const val TAG = "ChannelInfoUtils"

class ChannelInfoReader {

    companion object {
        /**
         * 读取渠道包渠道号信息
         *
         * @param context  上下文
         * @param callback 渠道信息读取回调
         */
        @JvmStatic
        fun readChannelInfo(context: Context, callback: ChannelInfoCallback?) {
            ThreadUtils.runOnWorkerThread(
                ChannelInfoTask(context, context.packageName, callback))
        }
    }

    /**
     * 渠道信息读取Task
     */
    class ChannelInfoTask(
        private val context: Context,
        private val packageName: String,
        private val callback: ChannelInfoCallback?
    ) : SafetyTask() {

        /**
         * 【业务逻辑】任务具体执行动作
         */
        override fun doTask() {
            // Without a callback there is nobody to deliver to, so the APK is not read at all.
            if (callback == null) {
                return
            }
            try {
                val appInfo =
                    context.packageManager.getApplicationInfo(packageName, 0)
                // sourceDir is the path of the installed base APK.
                val apkFile = File(appInfo.sourceDir)
                val signingMode = getApkSigningMode(apkFile, packageName)

                // The default reader always runs first; its result is kept only when the signing
                // mode is neither 1 nor 2.
                var infoResult: ReadResult = readChannelInfo(apkFile, packageName)
                if (signingMode == 1) {
                    infoResult = readZipComment(apkFile, packageName)
                } else if (signingMode == 2) {
                    // signing mode 2: look the channel up by its block ID
                    infoResult = ApkZipSections.readSigningBlockEntry(apkFile, packageName, -2012129793)
                }
                // An empty string is delivered only when the read failed and channel checking is
                // enabled; with checking disabled, a failed result still goes through content()
                // below.
                if (!infoResult.isSuccess() && UnionConfig.getInstance().isChannelCheckEnabled()) {
                    // error may be absent, so the log falls back to a message without a throwable.
                    val failError = infoResult.error as Exception?
                    if (failError != null) {
                        LOG.i(TAG, "Channel info read exception.", failError)
                    } else {
                        LOG.i(TAG, "Channel info read wrong, but can't load exception.")
                    }
                    callback.onReadResult("")
                } else {
                    val channelInfoStr = infoResult.content()
                    LOG.i(TAG, "channelInfoStr = " + channelInfoStr)
                    callback.onReadResult(channelInfoStr)
                }
            } catch (e: Exception) {
                // Any exception, such as NameNotFoundException from getApplicationInfo, is logged
                // and still answered, with an empty string.
                LOG.e(TAG, "ReadTask, apk file read exception.", e)
                callback.onReadResult("")
            }
        }
    }
}
