package logging

import nm.Logger

/**
 * Forwards each message unchanged to the shared Logger instance.
 */
class MessageLogger : Logging.LogWriter {
    override fun log(message: String) {
        Logger.instance.log(message)
    }
}
