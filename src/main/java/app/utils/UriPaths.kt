package app.utils

import android.content.Context
import android.net.Uri

/**
 * The file path behind [uri]: a file URI's own path, or a content URI's "_data" column; null when
 * there is none.
 */
fun getPathFromUri(context: Context, uri: Uri?): String? {
    if (uri == null) return null
    if (uri.scheme == null || uri.scheme == "file") return uri.path
    context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val column = cursor.getColumnIndex("_data")
            if (column >= 0) return cursor.getString(column)
        }
    }
    return null
}
