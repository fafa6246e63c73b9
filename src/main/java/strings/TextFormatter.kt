package strings

object TextFormatter {
    /** The text without surrounding blanks, so padding added around it is not doubled. */
    fun format(text: CharSequence): String = text.toString().trim()
}
