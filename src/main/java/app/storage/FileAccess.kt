/*
 * Wraps file operations on java.io.File behind an interface that returns the b0_2 and z_2 stream
 * types. Callers can use the shared DEFAULT instance or supply another implementation.
 */
package app.storage

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import sm.b0_2
import sm.z_2

/**
 * Basic file operations; [DEFAULT] is the standard implementation.
 */
interface FileAccess {

    /**
     * Declared to throw FileNotFoundException when the file cannot be opened, so Java callers must
     * handle it.
     */
    @Throws(FileNotFoundException::class)
    fun openInputStream(file: File): b0_2

    @Throws(FileNotFoundException::class)
    fun openFileStream(file: File): z_2

    @Throws(IOException::class)
    fun create(file: File)

    fun exists(file: File): Boolean

    fun move(source: File, target: File)

    fun delete(file: File)

    @Throws(FileNotFoundException::class)
    fun openOutputStream(file: File): z_2

    fun size(file: File): Long

    companion object {
        /** The default file access provider */
        val DEFAULT: FileAccess = DefaultFileAccess()
    }
}
