/*
 * Gives a rule consumer access to the files in one folder. The file names are listed once, when
 * the object is built, so files added later are not reported by getAvailableFiles, although
 * getInputStream can still open them by name.
 */
package com.talsatra.android.service.offline

import com.torneno.environments.client.RuleFileProvider

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

import timber.log.Timber

/**
 * A utility for fetching an offline System Rule
 */
class ServerRuleFileProvider(private val systemRulesFolder: File) : RuleFileProvider {
    /**
     * Snapshot of the folder's names. It is empty when the listing failed or the folder had no
     * files.
     */
    private val availableFiles: Array<String>

    init {
        val fileNames = try {
            systemRulesFolder.list()
        } catch (e: Exception) {
            Timber.e(e, "Could not load list of System Rule files; all System Rule lookups will fail.")
            null
        }
        if (fileNames == null || fileNames.isEmpty()) {
            Timber.i("No system rules found in folder: " + systemRulesFolder)
        }
        availableFiles = fileNames ?: arrayOf()
    }

    override fun getAvailableFiles(): Array<String> {
        return availableFiles
    }

    @Throws(FileNotFoundException::class)
    override fun getInputStream(fileName: String?): InputStream {
        // A null name raises IllegalArgumentException, not FileNotFoundException.
        if (fileName == null) {
            throw IllegalArgumentException("Could not get System Rule file, no filename provided.")
        }
        // The name is resolved relative to the folder. FileInputStream throws
        // FileNotFoundException if no such file exists.
        val systemRuleFile = File(systemRulesFolder, fileName)
        return FileInputStream(systemRuleFile)
    }
}
