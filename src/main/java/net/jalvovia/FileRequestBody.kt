/*
 * Streams a file as an OkHttp request body, with its length taken from the file. Each writeTo
 * opens a fresh stream and closes it, so the body can be sent again.
 */
package net.jalvovia

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.FileInputStream

class FileRequestBody(
    val file: File,
    val mediaType: MediaType?,
) : RequestBody() {

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        FileInputStream(file).source().use(sink::writeAll)
    }
}
