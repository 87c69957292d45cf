/*
 * Adds flatMap, which short-circuits a Failure, and flatten, which merges nested Eithers.
 */
package com.sydadex.alphaguide.common

fun <L, R, C> Either<L, R>.flatMap(f: (R) -> Either<L, C>): Either<L, C> =
    when (this) {
        is Either.Failure -> this
        is Either.Success -> f(data)
    }

fun <A, B> Either<A, Either<A, B>>.flatten(): Either<A, B> =
    flatMap { it }
