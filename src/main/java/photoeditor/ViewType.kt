package photoeditor

/** The kinds of view the editor places over the image. */
enum class ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI, DECOR_IMAGE
}
