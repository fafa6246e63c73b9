/*
 * Array-backed binary min-heap of HeapNode elements. Each element stores its own heap and slot
 * index, which add, swap and removeAt keep current, so any element can be removed by index. Slot 0
 * holds the smallest; children of slot i sit at 2i+1 and 2i+2.
 */
package thread.context

import kotlin.jvm.Volatile

public open class MinHeap<T> where T : HeapNode, T : Comparable<in T> {

    @JvmField
    public var items: Array<T?>? = null

    @Volatile
    private var _size = 0

    @Suppress("UNCHECKED_CAST")
    public fun add(q: T) {
        q.setHeap(this)
        var array: Array<T?>? = items
        if (array == null) {
            // Capacity starts at 4 and doubles when full: the fifth add grows the array to 8.
            array = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = array
        } else if (_size >= array.size) {
            array = array.copyOf(_size * 2)
            items = array
        }
        val index = _size++
        array[index] = q
        q.setIndex(index)
        siftUp(index)
    }

    public fun peek(): T? = items?.get(0)

    public fun isEmpty(): Boolean {
        return _size == 0
    }

    /**
     * Moves the last element into the freed slot, then sifts it up if it is smaller than its
     * parent, otherwise down toward the smaller child. The removed node is detached with heap null
     * and index -1.
     */
    public fun removeAt(index: Int): T = items!!.run {
        _size--
        if (index < _size) {
            swap(index, _size)
            val parentIndex = (index - 1) / 2
            // For index 0, (0-1)/2 is 0 in integer division, so the index > 0 test makes the root
            // go down.
            if (index > 0 && this[index]!! < this[parentIndex]!!) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                var current = index
                while (true) {
                    val leftChildIndex = 2 * current + 1
                    if (leftChildIndex >= _size) break
                    val rightChildIndex = leftChildIndex + 1
                    val childIndex = if (rightChildIndex < _size && this[rightChildIndex]!! < this[leftChildIndex]!!) {
                        rightChildIndex
                    } else leftChildIndex
                    if (this[current]!! <= this[childIndex]!!) break
                    swap(current, childIndex)
                    current = childIndex
                }
            }
        }
        this[_size]!!.also {
            it.setHeap(null)
            it.setIndex(-1)
            this[_size] = null
        }
    }

    /**
     * Returns null when empty; only this accessor is synchronized.
     */
    public val poll: T?
        @Synchronized
        get() = if(_size > 0) removeAt(0) else null

    public fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val parent = items!![(i - 1) / 2]!!
            // Equal keys are not swapped, so sifting stops at the first parent that is not larger.
            if (parent <= items!![i]!!) break
            swap(i, (i - 1) / 2)
            i = (i - 1) / 2
        }
    }

    public fun swap(i: Int, j: Int) {
        items!!.run {
            this[j]!!.also { q ->
                this[i]!!.also {
                    this[i] = q
                    this[j] = it
                    q.setIndex(i)
                    it.setIndex(j)
                }
            }
        }
    }


}
