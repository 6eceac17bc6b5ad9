/*
 * A lazily created, process-wide singleton that fetches the market float-card manager once, when
 * it is constructed. It forwards download, pause, resume and cancel requests for a package to that
 * manager and returns the manager's Boolean answer. Alongside this, it keeps a map from package
 * name to Cell: updatePosX and updatePosY create or change entries, and getCell and removeCell
 * read or drop them. Every forwarding method except downloadByFloat uses !! on the manager, so the
 * manager must be non-null before any of them runs.
 */
package com.miui.zeus.mimo.sdk

import com.market.sdk.FloatCardManager
import com.market.sdk.MarketManager
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect
import com.xiaomi.gamecenter.sdk.robust.PatchProxy
import java.lang.reflect.InvocationTargetException

/**
 * Wraps the market [FloatCardManager] and keeps a [Cell] per package name.
 *
 * Every method first reports itself to the Robust [PatchProxy]; the result is not used.
 */
open class FloatCardHelper private constructor() {

    /**
     * Set only by initFloatCardManager. If MarketManager returns no manager, it stays null and the
     * !! wrappers below throw NullPointerException.
     */
    private var floatCardManager: FloatCardManager? = null

    /**
     * One Cell per package name. The updatePos methods change the stored instance in place rather
     * than replacing it.
     */
    private val cells: HashMap<String, Cell> = HashMap()

    init {
        // Runs during construction, inside getInstance's lock, so the manager is fetched once per
        // singleton unless initFloatCardManager is called again.
        initFloatCardManager()
    }

    companion object {

        /**
         * Volatile, so a thread that sees a non-null value on the unlocked check in getInstance
         * also sees a fully constructed object.
         */
        @Volatile
        private var instance: FloatCardHelper? = null

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getInstance(): FloatCardHelper {
            PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 2129, arrayOf<Class<*>>(), FloatCardHelper::class.java).isSupported
            // The first check skips the lock once the instance exists. The second check, inside
            // the lock, stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized(FloatCardHelper::class.java) {
                    if (instance == null) {
                        instance = FloatCardHelper()
                    }
                }
            }
            // Cannot throw here: the field is only ever assigned a freshly built, non-null
            // instance.
            return instance!!
        }
    }

    fun cancelByFloat(packageName: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2138, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType).isSupported
        // Returns the manager's answer unchanged.
        return floatCardManager!!.cancelByFloat(packageName)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun downloadByFloat(packageName: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2131, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType).isSupported
        // Unlike the other wrappers, this hands the manager, even when null, to FloatCardCalls.downloadByFloat and casts
        // the result; the cast throws if that result is null or not a Boolean.
        return FloatCardCalls.downloadByFloat(floatCardManager, packageName) as Boolean
    }

    /**
     * Same as downloadByFloat's direct counterpart, but trackInfo is passed through to the
     * manager's V2 call.
     */
    fun downloadByFloatV2(packageName: String, trackInfo: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName, trackInfo), this, changeQuickRedirect, false, 2132, arrayOf<Class<*>>(String::class.java, String::class.java), Boolean::class.javaPrimitiveType).isSupported
        return floatCardManager!!.downloadByFloatV2(packageName, trackInfo)
    }

    fun downloadOnly(packageName: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2133, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType).isSupported
        return floatCardManager!!.downloadOnly(packageName)
    }

    fun getCell(packageName: String): Cell? {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2139, arrayOf<Class<*>>(String::class.java), Cell::class.java).isSupported
        // Returns null for an unknown package. Otherwise it returns the stored instance itself, so
        // changes made to it show up in later lookups.
        return cells.get(packageName)
    }

    /**
     * Can be called again to replace the manager; the cell map is left untouched.
     */
    fun initFloatCardManager() {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2130, arrayOf<Class<*>>(), Void.TYPE).isSupported
        floatCardManager = MarketManager.getManager().getFloatCardManager()
    }

    fun pauseByFloat(packageName: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2134, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType).isSupported
        return floatCardManager!!.pauseByFloat(packageName)
    }

    fun pauseByFloatV2(packageName: String, trackInfo: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName, trackInfo), this, changeQuickRedirect, false, 2135, arrayOf<Class<*>>(String::class.java, String::class.java), Boolean::class.javaPrimitiveType).isSupported
        return floatCardManager!!.pauseByFloatV2(packageName, trackInfo)
    }

    fun removeCell(packageName: String) {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2142, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
        // Does nothing for a package with no cell.
        cells.remove(packageName)
    }

    fun resumeByFloat(packageName: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName), this, changeQuickRedirect, false, 2136, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType).isSupported
        return floatCardManager!!.resumeByFloat(packageName)
    }

    fun resumeByFloatV2(packageName: String, trackInfo: String): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(packageName, trackInfo), this, changeQuickRedirect, false, 2137, arrayOf<Class<*>>(String::class.java, String::class.java), Boolean::class.javaPrimitiveType).isSupported
        return floatCardManager!!.resumeByFloatV2(packageName, trackInfo)
    }

    fun updatePosX(packageName: String, posX: Int) {
        val cell: Cell
        PatchProxy.proxy(arrayOf<Any?>(packageName, posX), this, changeQuickRedirect, false, 2141, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported
        // Example: on an empty map, updatePosX("a", 10) stores Cell(10, 3). A later
        // updatePosY("a", 5) then changes only posY, leaving posX at 10.
        val existing = getCell(packageName)
        // A new cell starts its other coordinate at 3; an existing cell keeps its posY.
        if (existing == null) {
            cell = Cell(posX, 3)
        } else {
            existing.setPosX(posX)
            cell = existing
        }
        // For an existing key this puts back the same instance, so the map's size does not change.
        cells.put(packageName, cell)
    }

    fun updatePosY(packageName: String, posY: Int) {
        val cell: Cell
        PatchProxy.proxy(arrayOf<Any?>(packageName, posY), this, changeQuickRedirect, false, 2140, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported
        val existing = getCell(packageName)
        if (existing == null) {
            // Unlike updatePosX, a new cell here starts posX at 0. So updatePosY("b", 7) on an
            // empty map stores Cell(0, 7).
            cell = Cell(0, posY)
        } else {
            existing.setPosY(posY)
            cell = existing
        }
        cells.put(packageName, cell)
    }
}
