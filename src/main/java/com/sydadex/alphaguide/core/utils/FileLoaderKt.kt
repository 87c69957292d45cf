/*
 * Adds reified Gson fromJson overloads that build the target type from a TypeToken, so generic
 * types like lists keep their element type.
 */
@file:JvmName("FileLoaderKt")

package com.sydadex.alphaguide.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T> Gson.fromJson(json: BufferedReader): T = fromJson(json, object : TypeToken<T>() {}.type)
