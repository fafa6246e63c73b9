/*
 * Holds two separate mutable maps of nullable values, keyed by string.
 */
package storage

class ParamBag {
    val params: MutableMap<String, Any?> = mutableMapOf()
    val extras: MutableMap<String, Any?> = mutableMapOf()
}
