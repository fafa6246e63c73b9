package app.download

object Languages {
     /**
      * Maps display name to language code; a HashMap keeps no iteration order.
      */
     val LANGUAGES = hashMapOf(
         "Bahasa Indonesia" to "in",
     "English" to "en")

    /** Locale codes indexed by UserPrefs.intLanguage. */
    val localeCodes = arrayOf("in", "en")
}
