/*
 * Caches the JVM's available processor count, read once at object initialization.
 */
package thread.context

public object ProcessorInfo {

    @JvmField
    public val processorCount: Int = Runtime.getRuntime().availableProcessors()

}
