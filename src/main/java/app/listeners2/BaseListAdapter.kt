/*
 * Gives adapters a mutable item list, starting empty.
 */
package app.listeners2

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, V : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<V>()
{
    var items: MutableList<T> = ArrayList()
}
