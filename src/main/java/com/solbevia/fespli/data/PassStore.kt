package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.model.Pass
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import serialization.appJson
import util.logError
import util.readText
import util.writeText

/**
 * This class handles passes.json and used_passes.json on Android side.
 *
 * @property prefix The prefix put in front of the file names
 */
@Serializable
data class PassStore(
    val prefix: String?
) {

    /** The file name for state of passes. */
    val fileName: String = "passes.json"

    /** The file name for state of used passes. */
    val usedFileName: String = "used_passes.json"

    /**
     * Any failure, such as a missing file or bad JSON, is logged and gives an empty list, so an
     * absent file reads the same as no passes.
     */
    fun loadPasses(context: Context): List<Pass> {
        return try {
            // With prefix "a" this reads "a_passes.json"; with a null prefix it reads
            // "passes.json".
            val json = context.readText(withPrefix(fileName))
            appJson().decodeFromString<List<Pass>>(json!!)
        } catch (e: Throwable) {
            logError(e)
            emptyList()
        }
    }

    /**
     * Same fallback as loadPasses: any error is logged and gives an empty list.
     */
    fun loadUsedPasses(context: Context): List<Pass> {
        return try {
            val json = context.readText(withPrefix(usedFileName))
            appJson().decodeFromString<List<Pass>>(json!!)
        } catch (e: Throwable) {
            logError(e)
            listOf()
        }
    }

    /**
     * Unlike the loads, write errors are not caught and reach the caller.
     */
    fun savePasses(context: Context, data: List<Pass>) {
        context.writeText(withPrefix(fileName), appJson().encodeToString(data))
    }

    /** Passes used offline, kept until PassUpdater reports them. */
    fun saveUsedPasses(context: Context, data: List<Pass>) {
        context.writeText(withPrefix(usedFileName), appJson().encodeToString(data))
    }

    /**
     * Puts the prefix and an underscore in front of the key, if a prefix is set
     */
    fun withPrefix(key: String) = prefix?.let { "${it}_${key}" } ?: key
}
