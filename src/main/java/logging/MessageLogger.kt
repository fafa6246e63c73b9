/*
 * Forwards messages from the HTTP logging interceptor unchanged to OkHttp's platform logger.
 */
package logging

import okhttp3.internal.platform.Platform as Logger
import okhttp3.logging.HttpLoggingInterceptor as Logging

class MessageLogger : Logging.Logger {
    override fun log(message: String) {
        Logger.get().log(message)
    }
}
