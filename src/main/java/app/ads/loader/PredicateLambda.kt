/*
 * Holds shared lambda instances: ten predicates over channel DTOs, one ValueAnimator handler and
 * six Animator handlers that do nothing, a null test for strings, and a string identity function.
 */
package app.ads.loader

import android.animation.Animator
import android.animation.ValueAnimator
import com.obvavo.ads.core.conf.AdChannelGameDTO

object PredicateLambda {
    /**
     * Accepts every DTO, so passing it as a filter keeps all channels.
     */
    val ALWAYS_TRUE_0 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_1 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_2 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_3 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_4 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_5 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_6 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_7 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_8 = { it: AdChannelGameDTO -> true }
    val ALWAYS_TRUE_9 = { it: AdChannelGameDTO -> true }

    /**
     * These return Unit and ignore their argument; they yield no Boolean.
     */
    val ALWAYS_TRUE_10 = { animation: ValueAnimator -> }
    val ALWAYS_TRUE_11 = { animator: Animator -> }
    val ALWAYS_TRUE_12 = { animator: Animator -> }
    val ALWAYS_TRUE_13 = { animator: Animator -> }
    val ALWAYS_TRUE_14 = { animator: Animator -> }
    val ALWAYS_TRUE_15 = { animator: Animator -> }
    val ALWAYS_TRUE_16 = { animator: Animator -> }

    /**
     * True only when the argument is null, false for any non-null string.
     */
    val ALWAYS_TRUE_17 = { it: String? -> it == null }

    /**
     * Returns its argument unchanged.
     */
    val ALWAYS_TRUE_18 = { it: String -> it }

}
