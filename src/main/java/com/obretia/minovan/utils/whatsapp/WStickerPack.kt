package com.obretia.minovan.utils.whatsapp

/**
 * A sticker pack as WhatsApp reads it from the content provider. Field names are the JSON keys of
 * the saved contents file.
 */
class WStickerPack(
    var identifier: String?,
    var name: String?,
    var publisher: String?,
    var tray_image_file: String?,
    var publisher_email: String?,
    var publisher_website: String?,
    var privacy_policy_website: String?,
    var license_agreement_website: String?,
    var image_data_version: String?,
    var avoid_cache: Boolean,
    var animated_sticker_pack: Boolean
) {
    var android_play_store_link: String? = null
    var ios_app_store_link: String? = null
    var stickers: MutableList<WSticker>? = null
}
