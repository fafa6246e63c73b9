package api

/**
 * Parameters of one crop upload.
 */
class UploadParams(val key: String, val red: String, val green: String, val blue: String)
