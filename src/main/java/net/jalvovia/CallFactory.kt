/*
 * Turns an OkHttp request plus call options into a response; DEFAULT supplies a shared instance.
 */
package net.jalvovia

import defaults.DefaultDns
import okhttp3.Request
import okhttp3.Response

fun interface CallFactory {
    fun newCall(request: Request, options: CallOptions): Response

    companion object {
        @JvmField
        val DEFAULT: CallFactory = DefaultDns()
    }
}
