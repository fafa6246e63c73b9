/*
 * Builds a row of up to four tool buttons (decor, brush, emoji, text). It picks which groups to
 * show from a pipe-separated XML attribute and turns each button tap into an AdditionMenuItem
 * passed to one listener. The constructor must run in order: inflate the layout, read the
 * attribute into visibleItems, bind the buttons, and only then set each group's visibility from
 * visibleItems. With no listener set, taps are dropped.
 */
package com.obretia.minovan.ui.editor.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import app.listeners2.FadeLinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obretia.minovan.R

class AdditionMenuView(context: Context?, attrs: AttributeSet?) : FadeLinearLayout(context, attrs) {

    enum class AdditionMenuItem {
        DECOR, BRUSH, EMOJI, TEXT, NOTHING
    }

    @JvmField
    @BindView(R.id.decor)
    var mDecor: ImageButton? = null

    @JvmField
    @BindView(R.id.brush)
    var mBrush: ImageButton? = null

    @JvmField
    @BindView(R.id.emoji)
    var mEmoji: ImageButton? = null

    @JvmField
    @BindView(R.id.text)
    var mText: ImageButton? = null

    var listener: ItemSelectedListener? = null

    /**
     * Default set used when the attribute is absent: all four items, so every group is shown.
     */
    val visibleItems = mutableListOf(
        AdditionMenuItem.BRUSH,
        AdditionMenuItem.DECOR,
        AdditionMenuItem.EMOJI,
        AdditionMenuItem.TEXT
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_menu_additional, this, true)
        // Throws if context is null. The attribute is read at index 0 of the AdditionMenuView
        // styleable and may be null.
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.AdditionMenuView)
        val items = array.getString(0)
        array.recycle()
        // Tokens must match exactly, and unknown ones are ignored. The list order follows these
        // checks, not the attribute. Example: "text|brush|foo" leaves [BRUSH, TEXT], so the decor
        // and emoji groups become GONE.
        items?.split("|")?.also { itemsList ->
            if (itemsList.isNotEmpty()) {
                visibleItems.clear()
            }
            if (itemsList.contains("decor")) {
                visibleItems.add(AdditionMenuItem.DECOR)
            }
            if (itemsList.contains("brush")) {
                visibleItems.add(AdditionMenuItem.BRUSH)
            }
            if (itemsList.contains("emoji")) {
                visibleItems.add(AdditionMenuItem.EMOJI)
            }
            if (itemsList.contains("text")) {
                visibleItems.add(AdditionMenuItem.TEXT)
            }

        }
        // Binding runs after inflation so the bound ids already exist in this view's hierarchy.
        ButterKnife.bind(this, this)

        // A group missing from the layout is skipped by the safe call.
        findViewById<LinearLayout>(R.id.groupDecor)?.apply {
            visibility = visibilityOf(AdditionMenuItem.DECOR)
        }
        findViewById<LinearLayout>(R.id.groupBrush)?.apply {
            visibility = visibilityOf(AdditionMenuItem.BRUSH)
        }
        findViewById<LinearLayout>(R.id.groupEmoji)?.apply {
            visibility = visibilityOf(AdditionMenuItem.EMOJI)
        }
        findViewById<LinearLayout>(R.id.groupText)?.apply {
            visibility = visibilityOf(AdditionMenuItem.TEXT)
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden groups take no space in the row.
     */
    fun visibilityOf(item: AdditionMenuItem): Int {
        return if (visibleItems.contains(item)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @OnClick(R.id.brush)
    fun onBrushClick() {
        listener?.onItemSelected(AdditionMenuItem.BRUSH)
    }

    @OnClick(R.id.decor)
    fun onDecorClick() {
        listener?.onItemSelected(AdditionMenuItem.DECOR)
    }

    @OnClick(R.id.emoji)
    fun onEmojiClick() {
        listener?.onItemSelected(AdditionMenuItem.EMOJI)
    }

    @OnClick(R.id.text)
    fun onTextClick() {
        listener?.onItemSelected(AdditionMenuItem.TEXT)
    }

    fun setAdditionalMenuViewListener(additionalMenuViewListener: ItemSelectedListener) {
        listener = additionalMenuViewListener
    }

    interface ItemSelectedListener {
        fun onItemSelected(item: AdditionMenuItem)
    }

}
