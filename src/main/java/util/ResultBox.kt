@file:JvmName("ResultBox")

package util

/**
 * An outcome (a value, or a kotlin.Result.Failure) as a boxed kotlin.Result, the way a suspend
 * function whose type is Result hands it back.
 */
fun box(outcome: Any?): Any = Result.success(outcome)
