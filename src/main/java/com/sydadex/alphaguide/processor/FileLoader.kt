/*
 * Loads a classpath resource as text, or returns an empty string if it is absent.
 */
package com.sydadex.alphaguide.processor

object FileLoader {

    fun readResponseFromFile(name: String): String {
        return FileLoader::class.java.classLoader?.getResourceAsStream(name)?.bufferedReader()
            ?.use { it.readText() } ?: ""
    }
}
