/*
 * Draws each category as a rounded chip filled with the category's own color. The chip whose id
 * equals selectedCategoryId gets a darker stroke, a lighter fill, bold text and elevation.
 * onCreateViewHolder inflates item_category into a CategoryViewHolder whose views ButterKnife
 * fills, and onBindViewHolder styles each chip and wires its tap to ClickHandler. Callers set
 * categories and selectedCategoryId directly and must refresh the adapter themselves.
 */
package com.obretia.minovan.ui.home.search_packs.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.BaseListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Category
import app.download.AppUtils
import app.ui.ClickHandler

class CategoriesAdapter(private val context: Context) : BaseListAdapter<Category, RecyclerView.ViewHolder>() {
    @JvmField
    var listener: CategoryClickListener? = null
    /**
     * This is a plain property, so assigning a new list does not notify the adapter; getItemCount
     * and bind read it directly.
     */
    var categories: List<Category> = ArrayList()
    val featuredCategory: Category = Category.Companion.featured
    /**
     * Compared with == against each category id at bind time, so after changing it the items must
     * be rebound for the highlight to move.
     */
    @JvmField
    var selectedCategoryId: String? = null

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the outer edges get a 16dp margin, and every branch sets both margins because
        // recycled holders keep old ones. With one category, position 0 is also the last, but the
        // first branch wins, so only the start margin is set.
        if (position == 0) {
            layoutParams.marginStart = AppUtils.dpToPx(context, 16)
            layoutParams.marginEnd = 0
        } else if (position == categories.size - 1) {
            layoutParams.marginEnd = AppUtils.dpToPx(context, 16)
            layoutParams.marginStart = 0
        } else {
            layoutParams.marginEnd = 0
            layoutParams.marginStart = 0
        }
        // Reassigning the params makes the view apply the new margins.
        holder.itemView.layoutParams = layoutParams
        val categoryHolder = holder as CategoryViewHolder
        val category = categories[position]
        val name = category.name
        val color1 = category.color
        // A tap selects the category (or clears it when it is the selected one), then calls the
        // listener. With no listener set, the click does nothing.
        categoryHolder.itemView.setOnClickListener(ClickHandler(this, category, 0))
        categoryHolder.categoryName!!.text = name
        // A null color falls back to colorMainBlue, and a non-null string must be one that
        // Color.parseColor accepts or it throws.
        val color =
            if (color1 != null) Color.parseColor(color1) else ContextCompat.getColor(context, R.color.colorMainBlue)
        val gradientDrawable = GradientDrawable()
        var typeface: Typeface? = null
        var elevation = 0
        // The selected category gets a darker stroke, a lighter fill, bold text and elevation
        if (selectedCategoryId == category.id) {
            // blendARGB mixes each channel and truncates: a channel of 204 becomes 163 in the
            // stroke (204 × 0.8) and 209 in the fill (204 × 0.9 + 255 × 0.1).
            gradientDrawable.setStroke(
                AppUtils.dpToPx(context, 4),
                ColorUtils.blendARGB(color, Color.BLACK, 0.2f)
            )
            gradientDrawable.setColor(ColorUtils.blendARGB(color, Color.WHITE, 0.1f))
            typeface = ResourcesCompat.getFont(context, R.font.inter_bold)
            elevation = AppUtils.dpToPx(context, 6)
        } else {
            // Both branches set the typeface and elevation, so a recycled chip that was selected
            // loses its highlight.
            gradientDrawable.setColor(color)
            typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
            elevation = AppUtils.dpToPx(context, 0)
        }
        categoryHolder.categoryName!!.typeface = typeface
        val radius = AppUtils.dpToPx(context, 20)
        gradientDrawable.cornerRadius = radius.toFloat()
        categoryHolder.categoryBg!!.background = gradientDrawable
        categoryHolder.categoryBg!!.elevation = elevation.toFloat()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface CategoryClickListener {
        fun onCategoryClick()
    }

    /**
     * The fields are nullable and set by ButterKnife.bind in init, which is why bind reads them
     * with !!.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        @BindView(R.id.categoryName)
        var categoryName: TextView? = null

        @JvmField
        @BindView(R.id.categoryBg)
        var categoryBg: RelativeLayout? = null

        companion object {
            const val VIEW_TYPE = 0
        }

        init {
            // ButterKnife.bind finds the binding class by the holder's JVM name plus _ViewBinding,
            // which is the class that assigns categoryName and categoryBg.
            ButterKnife.bind(this, view)
        }
    }
}
