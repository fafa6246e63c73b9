/*
 * Routes a choice from the addition menu to the editor activity. Decor, brush and emoji each show
 * their own picker view. Text switches the activity's menu and then opens the text input dialog.
 */
package app.editor

import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.custom_views.AdditionMenuView
import com.obretia.minovan.ui.editor.custom_views.BrushPickerView
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView
import com.obretia.minovan.ui.editor_gif.EditorGifActivity

class AdditionMenuListener(private val activity: EditorGifActivity) : AdditionMenuView.ItemSelectedListener {

    override fun onItemSelected(additionMenuItem: AdditionMenuView.AdditionMenuItem) {
        // Any other menu item reaches the empty else branch and does nothing.
        when(additionMenuItem){

            AdditionMenuView.AdditionMenuItem.DECOR -> {
                // The !! throws if the activity's layout has no view with this id. The same holds
                // for the brush and emoji pickers below.
                activity.findViewById<DecorPickerView>(R.id.decorPickerView)!!.show2()
            }
            AdditionMenuView.AdditionMenuItem.BRUSH -> {
                activity.findViewById<BrushPickerView>(R.id.brushPickerView)!!.show2()
            }

            AdditionMenuView.AdditionMenuItem.EMOJI -> {
                activity.findViewById<EmojiPickerView>(R.id.emojiPickerView)!!.show2()
            }
            AdditionMenuView.AdditionMenuItem.TEXT -> {
                // The menu switch is made before the dialog opens.
                activity.showMenu(2)
                activity.openTextInputDialog()
            }
            else -> {}
        }
    }
}
