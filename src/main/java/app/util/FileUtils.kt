/*
 * File helpers create temp files in a tmp folder under the external cache, sum directory sizes
 * recursively, extract zip archives and copy streams to files. unzip resolves every entry through
 * entryFile, which checks the path before anything is written.
 */
package app.util

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

object FileUtils {
    @Throws(IOException::class)
    fun createTempFile2(context: Context, format: String?): File {
        val tempDir = File(context.externalCacheDir, "tmp")

        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }

        // format is the file suffix; null makes File.createTempFile use .tmp, and the temp_ prefix
        // plus generated digits keeps names unique.
        return File.createTempFile("temp_", format, tempDir)
    }

    fun directorySize(dir: File): Long {
        // A missing path gives 0; a plain file also gives 0, because listFiles returns null for
        // it.
        if (!dir.exists()) return 0

        var size: Long = 0

        dir.listFiles()?.forEach { file ->
            size += if (file.isDirectory) {
                directorySize(file)
            } else {
                file.length()
            }
        }

        return size
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File) {
        ZipFile(zipFile).use { zip ->
            zip.entries().asSequence().forEach { entry ->

                if (entry.isDirectory) {
                    // Directory entries are created even when empty.
                    entryFile(targetDirectory, entry.name).mkdirs()
                } else {
                    val outputFile = entryFile(targetDirectory, entry.name)
                    // Parent folders are created because an entry's directory entry may come later
                    // or not exist.
                    outputFile.parentFile?.mkdirs()
                    // Both streams are closed per entry; an existing file at the path is
                    // overwritten.
                    zip.getInputStream(entry).use { inputStream ->
                        FileOutputStream(outputFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            }
        }
    }

    // Rejects entries whose path would resolve outside the target directory
    private fun entryFile(targetDirectory: File, name: String): File {
        val file = File(targetDirectory, name)
        val targetPath = targetDirectory.canonicalPath
        val filePath = file.canonicalPath
        // Canonical paths resolve .. and symlinks, so for target /data/out the entry ../x becomes
        // /data/x and is rejected. Appending the separator stops a sibling such as /data/out2 from
        // passing the prefix test.
        if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator)) {
            throw IOException("Zip entry outside target directory: $name")
        }
        return file
    }

    @Throws(IOException::class)
    fun copyStreamToFile(file: File, inputStream: InputStream) {
        // Closes the caller's input stream as well as the file stream, even when copying fails.
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
    }
}
