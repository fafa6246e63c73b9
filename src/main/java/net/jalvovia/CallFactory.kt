package net.jalvovia

import defaults.DefaultDns

fun interface CallFactory {
    fun newCall(request: Request, options: CallOptions): Response

    companion object {
        @JvmField
        val DEFAULT: CallFactory = DefaultDns()
    }
}
