package decor

/** Text effects a font offers; the _OPP variants swap the text and effect colours. */
enum class FontDecor {
    NONE, BG, BG_OPP, OUTLINE, OUTLINE_OPP, SHADOW_3D, SHADOW_3D_OPP, SHINE, SHINE_OPP
}
