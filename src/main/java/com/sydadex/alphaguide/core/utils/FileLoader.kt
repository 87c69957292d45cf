/*
 * Reads a classpath resource as text, returning an empty string when the resource or class loader
 * is absent.
 */
package com.sydadex.alphaguide.core.utils

object FileLoader {
    @Throws(Exception::class)
    fun readResponseFromFile(name: String): String {
        val responseFile = javaClass.classLoader?.getResourceAsStream(name)
        val response = responseFile?.bufferedReader()?.use { it.readText() }

        return response.orEmpty()
    }
}
