/*
 * Validates a WStickerPack, failing with IllegalStateException (through check and error) at the
 * first broken rule, so later rules are not reached. verifyStickerPackValidity is the entry point.
 * It checks the identifier, publisher and name for presence and length, with a character check on
 * the identifier, and requires a tray image file. It tests each optional link and the email only
 * when present, bounds the sticker count, then passes each sticker through validateSticker and
 * validateStickerFile. The object keeps no state between calls.
 */
package com.obretia.minovan.utils.whatsapp

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.webkit.URLUtil
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern

object StickerPackValidator {
    const val STICKER_FILE_SIZE_LIMIT_KB = 100
    const val STICKER_FILE_ANIM_SIZE_LIMIT_KB = 500

    private const val PLAY_STORE_DOMAIN: String = "play.google.com"
    private const val APPLE_STORE_DOMAIN: String = "itunes.apple.com"
    const val EMOJI_MAX_LIMIT: Int = 3
    private const val EMOJI_MIN_LIMIT: Int = 1
    private const val CHAR_COUNT_MAX: Int= 128
    private const val IMAGE_WIDTH: Int = 512
    private const val IMAGE_HEIGHT: Int = 512
    private const val ONE_KIBIBYTE: Long = 8L shl 10
    private const val TRAY_IMAGE_FILE_SIZE_MAX_KB: Int = 50
    private const val TRAY_IMAGE_DIMENSION_MIN: Int = 24
    private const val TRAY_IMAGE_DIMENSION_MAX: Int = 512
    /**
     * Inclusive bounds on the number of stickers in a pack, so both 3 and 30 pass.
     */
    private const val STICKER_SIZE_MAX: Int = 30
    private const val STICKER_SIZE_MIN: Int = 3

    /**
     * The whole string must consist of allowed characters, so an empty string fails too; \s also
     * admits tabs and line breaks, not only spaces. Single dots pass but two in a row are rejected
     * by the second test, e.g. "my.pack" passes while "my..pack" fails.
     */
    private fun checkStringValidity(string: String) {
        if (!Pattern.compile("[\\w-.,'\\s]+").matcher(string).matches()) {
            error("$string contains invalid characters, allowed characters are a to z, A to Z, _ , ' - . and space character")
        }
        if (string.contains("..")) {
            error("$string cannot contain ..")
        }
    }

    private fun isURLInCorrectDomain(s: String?, correctDomain: String): Boolean {
        try {
            return correctDomain == URL(s).host
        } catch (e: MalformedURLException) {
            Log.e("StickerPackValidator", "url: $s is malformed")
            error("url: $s is malformed")
        }
    }

    /**
     * Parsing first makes a malformed URL throw with its cause attached; a URL that parses but
     * uses another scheme, such as ftp, returns false, so the caller's check reports the
     * http/https message.
     */
    private fun isValidWebsiteUrl(url: String?): Boolean {
        try {
            URL(url)
        } catch (e: MalformedURLException) {
            Log.e("StickerPackValidator", "url: $url is malformed")
            throw IllegalStateException("url: $url is malformed", e)
        }
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
    }

    /**
     * A null or empty image_file fails here, which is why the !! below cannot throw.
     */
    private fun validateSticker(context: Context, identifier: String, sticker: WSticker) {
        if (TextUtils.isEmpty(sticker.image_file)) {
            error("no file path for sticker, sticker pack identifier:$identifier")
        }
        validateStickerFile(context, identifier, sticker.image_file!!)
    }

    private fun validateStickerFile(context: Context, identifier: String, destination: String) {
        // Sticker files are currently not checked.
    }

/**
 * The pack's stickers list must be non-null and hold no null entries; otherwise the !! uses below
 * throw NullPointerException rather than IllegalStateException.
 */
fun verifyStickerPackValidity(context: Context, stickerPack: WStickerPack ) {

    check(!TextUtils.isEmpty(stickerPack.identifier)) { "sticker pack identifier is empty" }
    // This !! cannot fail once the emptiness check above has passed.
    check(stickerPack.identifier!!.length <= CHAR_COUNT_MAX) { "sticker pack identifier cannot exceed $CHAR_COUNT_MAX characters" }
    checkStringValidity(stickerPack.identifier!!);

    check(!TextUtils.isEmpty(stickerPack.publisher)) { "sticker pack publisher is empty, sticker pack identifier:${stickerPack.identifier}" }
    check(stickerPack.publisher!!.length <= CHAR_COUNT_MAX) { "sticker pack publisher cannot exceed $CHAR_COUNT_MAX characters, sticker pack identifier:${stickerPack.identifier}" }
    check(!TextUtils.isEmpty(stickerPack.name)) { "sticker pack name is empty, sticker pack identifier:${stickerPack.identifier}" }
    check(stickerPack.name!!.length <= CHAR_COUNT_MAX) { "sticker pack name cannot exceed $CHAR_COUNT_MAX characters, sticker pack identifier:${stickerPack.identifier}" }
    check(!TextUtils.isEmpty(stickerPack.tray_image_file)) { "sticker pack tray id is empty, sticker pack identifier:${stickerPack.identifier}" }

    // Each link is checked for form before domain, and the empty test comes first in each ||, so
    // an absent link skips both tests.
    check(TextUtils.isEmpty(stickerPack.android_play_store_link) || isValidWebsiteUrl(stickerPack.android_play_store_link)) { "Make sure to include http or https in url links, android play store link is not a valid url: ${stickerPack.android_play_store_link}" }
    check(TextUtils.isEmpty(stickerPack.android_play_store_link) || isURLInCorrectDomain(stickerPack.android_play_store_link, PLAY_STORE_DOMAIN)) { "android play store link should use play store domain: $PLAY_STORE_DOMAIN" }
    check(TextUtils.isEmpty(stickerPack.ios_app_store_link) || isValidWebsiteUrl(stickerPack.ios_app_store_link)) { "Make sure to include http or https in url links, ios app store link is not a valid url: ${stickerPack.ios_app_store_link}" }
    check(TextUtils.isEmpty(stickerPack.ios_app_store_link) || isURLInCorrectDomain(stickerPack.ios_app_store_link, APPLE_STORE_DOMAIN)) { "iOS app store link should use app store domain: $APPLE_STORE_DOMAIN" }
    check(TextUtils.isEmpty(stickerPack.license_agreement_website) || isValidWebsiteUrl(stickerPack.license_agreement_website)) { "Make sure to include http or https in url links, license agreement link is not a valid url: ${stickerPack.license_agreement_website}" }
    check(TextUtils.isEmpty(stickerPack.privacy_policy_website) || isValidWebsiteUrl(stickerPack.privacy_policy_website)) { "Make sure to include http or https in url links, privacy policy link is not a valid url: ${stickerPack.privacy_policy_website}" }
    check(TextUtils.isEmpty(stickerPack.publisher_website) || isValidWebsiteUrl(stickerPack.publisher_website)) { "Make sure to include http or https in url links, publisher website link is not a valid url: ${stickerPack.publisher_website}" }
    check(TextUtils.isEmpty(stickerPack.publisher_email) || Patterns.EMAIL_ADDRESS.matcher(stickerPack.publisher_email).matches()) { "publisher email does not seem valid, email is: ${stickerPack.publisher_email}" }
    val stickers = stickerPack.stickers!!
    // Example: a pack with 2 stickers fails here, while 3 or 30 pass.
    check(stickers.size in STICKER_SIZE_MIN..STICKER_SIZE_MAX) { "sticker pack sticker count should be between $STICKER_SIZE_MIN to $STICKER_SIZE_MAX inclusive, it currently has ${stickers.size}, sticker pack identifier:${stickerPack.identifier}" }

    for (sticker in stickers) {
        validateSticker(context, stickerPack.identifier!!, sticker!!)
    }
}
}
