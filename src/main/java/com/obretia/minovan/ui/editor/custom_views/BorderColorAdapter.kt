/*
 * Shows one swatch per ColorModel, draws it from the model's color string, and marks the selected
 * model with a foreground overlay. Taps go through a BorderColorClickListener built at bind time
 * from this adapter, the holder and the position. selectColor reports the color to the listener,
 * rewrites every model's selected flag and rebinds the whole list.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.BorderColorClickListener
import app.listeners2.BaseListAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ColorModel

class BorderColorAdapter(colorsList: MutableList<ColorModel>) : BaseListAdapter<ColorModel, RecyclerView.ViewHolder>() {

  var colors = colorsList
  var listener: ColorSelectedListener? = null

  override fun getItemCount(): Int = colors.size

  override fun getItemId(position: Int): Long = position.toLong()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates TicketViewHolder instances.
    holder as TicketViewHolder
    val model = colors[position]

    holder.color = model.color
    holder.mForeground!!.visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE
    // Strings containing "gradient" pick a gradient drawable with no tint, and "cancel" shows the
    // no-color icon. Anything else tints the body drawable: "#FFFFFF" is left untinted, and other
    // values go to Color.parseColor, which throws on text it cannot parse.
    holder.color?.also { color ->
      if (color.contains("gradient")) {
        holder.mBackground!!.clearColorFilter()
        if (color.contains("gradient1")) {
          holder.mBackground!!.setImageResource(R.drawable.background_gradient_1)
        }
        if (color.contains("gradient2")) {
          holder.mBackground!!.setImageResource(R.drawable.background_gradient_2)
        }
      } else if (color == "cancel") {
        holder.mBackground!!.clearColorFilter()
        holder.mBackground!!.invalidate()
        holder.mBackground!!.setImageResource(R.drawable.ic_no_color)
      } else {
        holder.mBackground!!.setImageResource(R.drawable.background_color_body)
        if (color == "#FFFFFF") {
          holder.mBackground!!.clearColorFilter()
          holder.mBackground!!.invalidate()
        } else {
          holder.mBackground!!.setColorFilter(Color.parseColor(color))
        }
      }
    }

    holder.itemView.setOnClickListener(BorderColorClickListener(this, holder, position))

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color_picker, parent, false))
  }

  fun setColorSelectedListener(colorSelectedListener: ColorSelectedListener?) {
    listener = colorSelectedListener
  }

  interface ColorSelectedListener {
        fun onColorSelected(color: String?)
    }

  /**
   * The listener hears the color before any flag changes. Every model whose color equals the
   * argument becomes selected and all others are cleared, so a color not in the list leaves
   * nothing selected.
   */
  fun selectColor(color: String?) {
    listener?.onColorSelected(color)
    colors.forEach { model ->
      model.isSelected = model.color == color
    }
    notifyDataSetChanged()
  }

  inner class TicketViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    var color: String? = null

    @JvmField
    @BindView(R.id.background)
    var mBackground: ImageView? = null

    @JvmField
    @BindView(R.id.foreground)
    var mForeground: ImageView? = null

    init {
      ButterKnife.bind(this, itemView)
    }

  }

}
