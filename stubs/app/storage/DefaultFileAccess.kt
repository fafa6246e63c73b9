// Stand-in for okhttp's okhttp3.internal.io.FileSystem.SYSTEM (its class was not recovered) under the code's name:
// each call hands on to FileSystem.SYSTEM. The recovered names don't say which sink is which or what create is, so
// this takes openOutputStream = sink, openFileStream = appendingSink, create = deleteContents (the one member left).
package app.storage

import java.io.File
import okhttp3.internal.io.FileSystem
import sm.b0_2
import sm.z_2

class DefaultFileAccess : FileAccess {
    override fun openInputStream(file: File): b0_2 = FileSystem.SYSTEM.source(file)

    override fun openFileStream(file: File): z_2 = FileSystem.SYSTEM.appendingSink(file)

    override fun create(file: File) = FileSystem.SYSTEM.deleteContents(file)

    override fun exists(file: File): Boolean = FileSystem.SYSTEM.exists(file)

    override fun move(source: File, target: File) = FileSystem.SYSTEM.rename(source, target)

    override fun delete(file: File) = FileSystem.SYSTEM.delete(file)

    override fun openOutputStream(file: File): z_2 = FileSystem.SYSTEM.sink(file)

    override fun size(file: File): Long = FileSystem.SYSTEM.size(file)
}
