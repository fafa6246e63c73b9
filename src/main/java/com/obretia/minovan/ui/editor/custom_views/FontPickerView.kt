/*
 * A sliding panel that shows fonts in a horizontal row. A tap marks the matching font as selected
 * and all others as not selected, refreshes the row, and reports the font to FontPickerListener.
 * setFonts replaces the list and makes the first font selectedFont, without touching the
 * isSelected flags. The init block builds the layout manager, the adapter and its listener in
 * order over the shared fonts list.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.SlidingRelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R
import com.obretia.minovan.models.local.FontModel

class FontPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : SlidingRelativeLayout(context, attrs) {

    var listener: FontPickerListener? = null
    /**
     * FontSelectorAdapter holds this same list, so setFonts changes it in place.
     */
    private val fonts = mutableListOf<FontModel>()
    private var adapter: FontSelectorAdapter? = null
    /**
     * This is the last tapped font, or the first font after setFonts. It is null before either
     * happens.
     */
    var selectedFont: FontModel? = null

    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    /**
     * The constructor's context, used for the layout manager and the adapter.
     */
    private var mContext: Context

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_font_picker, this, true)
        ButterKnife.bind(this, view)
        this.mContext = context
        val manager = LinearLayoutManager(this.mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = manager
        adapter = FontSelectorAdapter(fonts, this.mContext)
        adapter!!.setHasStableIds(true)
        adapter!!.listener = object : FontSelectorAdapter.FontItemListener {
            // selectedFont is set before the listener is told, so a listener that reads
            // selectedFont sees the new choice.
            override fun onFontClick(font: FontModel) {
                selectedFont = font
                listener?.onFontSelected(selectedFont!!)
                // Fonts are matched by fontPath. Two entries with the same path would both become
                // selected.
                for (mFont in fonts) {
                    mFont.isSelected = mFont.fontPath == font.fontPath
                }
                // A full refresh is needed because both the old and the new tile change their
                // background.
                adapter!!.notifyDataSetChanged()
            }
        }
        mRecyclerView!!.adapter = adapter
    }

    @OnClick(R.id.hide)
    fun onHideClick() {
        this.hide()
    }

    fun setFontPickerViewListener(listener: FontPickerListener?) {
        this.listener = listener
    }

    /**
     * An empty list clears the row but keeps the previous selectedFont. A non-empty list selects
     * its first font without calling the listener or setting isSelected.
     */
    fun setFonts(fonts : MutableList<FontModel>?) {
        this.fonts.clear()
        this.fonts.addAll(fonts!!)
        adapter?.notifyDataSetChanged()
        if(fonts.isEmpty())
            return
        selectedFont = fonts.get(0)
    }

    interface FontPickerListener {
        fun onFontSelected(selectedFont : FontModel)
    }
}
