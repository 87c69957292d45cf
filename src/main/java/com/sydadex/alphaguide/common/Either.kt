package com.sydadex.alphaguide.common

/**
 * Represents a value of one of two possible types. An instance of [Either] is either an instance of [Failure]
 * or [Success]. FP Convention dictates that [Failure] is used for failure and [Success] is used for success.
 *
 * Example
 * ```
 * fun compute(): Either<Failure, Int> {
 *     val result = Random(Date().time).nextInt()
 *     return if (result % 2 == 1) return Success(result) else Failure(Error())
 * }
 *
 * when (compute()) {
 *     is Success -> Log.d("Result", response.data.toString())
 *     is Failure -> Log.d("Result", "Failure")
 * }
 * ```
 */
sealed class Either<out L, out R> {
    /**
     * Represents the failure.
     */
    data class Failure<out L>(val error: L) : Either<L, Nothing>()

    /**
     * Represents the success.
     */
    data class Success<out R>(val data: R) : Either<Nothing, R>()

    fun <A> identity(a: A) = a

    /**
     * Runs exactly one of the two functions, chosen by the subtype; the result is typed Any.
     */
    fun either(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Failure -> fnL(error)
            is Success -> fnR(data)
        }

    /**
     * Same as either, but both functions may suspend and may return null.
     */
    suspend fun eitherAsync(fnL: suspend (L) -> Any?, fnR: suspend (R) -> Any?): Any? =
        when (this) {
            is Failure -> fnL(error)
            is Success -> fnR(data)
        }

    /**
     * Prints only the wrapped value, so Failure("x") and Success("x") give the same text.
     */
    override fun toString(): String {
        return when (this) {
            is Failure -> error.toString()
            is Success -> data.toString()
        }
    }

    /**
     * Applies [ifLeft] if this is a [Failure] or [ifRight] if this is a [Success].
     */
    fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C =
        when (this) {
            is Success -> ifRight(data)
            is Failure -> ifLeft(error)
        }

    /**
     * Maps the values of the [Failure].
     */
    fun <C> mapLeft(f: (L) -> C): Either<C, R> =
        fold({ Failure(f(it)) }, ::Success)

    /**
     * Maps the values of the [Success].
     *
     * _See [flatMap]_
     */
    fun <C> map(f: (R) -> C): Either<L, C> =
        flatMap { Success(f(it)) }

    /**
     * Whether this is a [Failure].
     */
    val isFailure: Boolean get() = this is Failure

    /**
     * Whether this is a [Success].
     */
    val isSuccess: Boolean get() = this is Success

    /**
     * Returns the error if this either is [Failure], or null. No exception is
     * thrown on the wrong side and instead it returns [Success] as a `null`.
     */
    fun left(): L? = when (this) {
        is Failure -> error
        is Success -> null
    }

    /**
     * Returns the data if this is Success, or null. A Success holding null also gives null, so
     * null alone does not mean Failure.
     */
    fun right(): R? = when (this) {
        is Failure -> null
        is Success -> data
    }
}
