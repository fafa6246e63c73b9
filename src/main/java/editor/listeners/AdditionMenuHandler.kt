/*
 * Routes a choice from the addition menu to the editor. Emoji, brush and decor each look up their
 * picker view by id in the activity and call show2 on it. Text switches the editor into its
 * text-edit mode and then opens the text editor, and any other item is ignored.
 */
package editor.listeners

import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.EditorActivity
import com.obretia.minovan.ui.editor.custom_views.AdditionMenuView
import com.obretia.minovan.ui.editor.custom_views.BrushPickerView
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView

class AdditionMenuHandler(private val editor: EditorActivity) : AdditionMenuView.ItemSelectedListener {
    override fun onItemSelected(item: AdditionMenuView.AdditionMenuItem) {
        when (item) {
            AdditionMenuView.AdditionMenuItem.EMOJI -> editor.findViewById<EmojiPickerView>(R.id.emojiPickerView)!!.show2()
            AdditionMenuView.AdditionMenuItem.BRUSH -> editor.findViewById<BrushPickerView>(R.id.brushPickerView)!!.show2()
            AdditionMenuView.AdditionMenuItem.DECOR -> editor.findViewById<DecorPickerView>(R.id.decorPickerView)!!.show2()
            AdditionMenuView.AdditionMenuItem.TEXT -> {
                editor.switchMenu(editor.modeTextEdit)
                editor.showTextEditor()
            }
            else -> return
        }
    }
}
