package com.miui.zeus.mimo.sdk.webview

import android.graphics.RectF
import android.webkit.WebView
import com.obvavo.core.component.GameCoreActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The landing page's download-button rectangle, read by a page script: a RectF, or null on a bad answer. */
@RunWith(RobolectricTestRunner::class)
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class WebViewBoundsLoaderTest {

    private fun load(answer: String?): RectF? {
        val game = Robolectric.buildActivity(GameCoreActivity::class.java).setup().get()
        val web = WebView(game)
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            WebViewBoundsLoader(web).load()
        }
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(answer)
        return result.getCompleted()
    }

    @Test
    fun readsTheRectangleOrNothing() {
        assertEquals(RectF(10f, 20f, 110f, 70f), load("[10,20,110,70]"))
        assertNull(load("null"))
        assertNull(load("[10,20,110]"))
        assertNull(load("{\"left\":1}"))
    }
}
