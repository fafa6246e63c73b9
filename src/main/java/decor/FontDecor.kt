package decor

/**
 * Text decoration of the editor's text layers. The _OPP variants swap the text colour and the
 * effect colour.
 */
enum class FontDecor {
    NONE, NORMAL, BG, BG_OPP, SHADOW_3D, SHADOW_3D_OPP, SHINE, SHINE_OPP, OUTLINE, OUTLINE_OPP
}
