/*
 * Lets a MinHeap element record which heap holds it and its slot.
 */
package thread.context

public interface HeapNode {

    public fun getHeap(): MinHeap<*>?

    public fun setIndex(index: Int)

    public fun getIndex(): Int

    public fun setHeap(heap: MinHeap<*>?)

}
