/*
 * Assigns a CategoryViewHolder's categoryName and categoryBg from its item view, looking each up
 * by id and casting it with Utils.castView to the field's type, when ButterKnife.bind runs in the
 * holder's init.
 */
package com.obretia.minovan.ui.home.search_packs.adapters

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.internal.Utils
import butterknife.Unbinder
import com.obretia.minovan.R.id as Ids

class `CategoriesAdapter$CategoryViewHolder_ViewBinding`(
    target: CategoriesAdapter.CategoryViewHolder,
    source: View
) : Unbinder {

    /**
     * Any unbind call throws, so the bound views stay on the holder.
     */
    override fun unbind() {
        throw IllegalStateException("Binding cannot be unbound")
    }

    init
    {
        target.categoryName = Utils.castView(
            source.findViewById<View>(Ids.categoryName),
            Ids.categoryName,
            "field 'categoryName'",
            TextView::class.java
        )
        target.categoryBg = Utils.castView(
            source.findViewById<View>(Ids.categoryBg),
            Ids.categoryBg,
            "field 'categoryBg'",
            RelativeLayout::class.java
        )
    }
}
