package app.search.query

/*
 * Predefined regular expressions.
 */
object FacetPatterns {
    /**
     * Matches `asc(...)`.
     * Group 1 contains the inner text.
     */
    val ascPattern: Regex = "^asc\\((.*)\\)$".toRegex()

    /**
     * Matches `desc(...)`.
     * Group 1 contains the inner text.
     */
    val descPattern: Regex = "^desc\\((.*)\\)$".toRegex()

    /**
     * Matches `equalOnly(...)`.
     * Group 1 contains the inner text.
     */
    val equalOnlyPattern: Regex = "^equalOnly\\((.*)\\)$".toRegex()

    /**
     * Matches `name:number`.
     * Group 1 contains the name and group 2 the number.
     */
    val fieldWeightPattern: Regex = "^(.*):(\\d+)$".toRegex()

    /**
     * Matches `ordered(...)`.
     * Group 1 contains the inner text.
     */
    private val orderedPattern: Regex = "^ordered\\((.*)\\)$".toRegex()

    /**
     * Matches `unordered(...)`.
     * Group 1 contains the inner text.
     */
    val unorderedPattern: Regex = "^unordered\\((.*)\\)$".toRegex()

    /**
     * Matches `filterOnly(...)`.
     * Group 1 contains the inner text.
     */
    val filterOnlyPattern: Regex = "^filterOnly\\((.*)\\)$".toRegex()

    /**
     * Matches `searchable(...)`.
     * Group 1 contains the inner text.
     */
    val searchablePattern: Regex = "^searchable\\((.*)\\)$".toRegex()

    /**
     * Matches `{facet:...}`.
     * Group 1 contains the text after `facet:`.
     */
    val facetPattern: Regex = "^\\{facet:(.*)\\}$".toRegex()

    /**
     * Matches `<...>`.
     * Group 1 contains the inner text.
     */
    val angleTagPattern: Regex = "^<(.*)>$".toRegex()

    /**
     * Captures the two parts of a value separated by a comma: `part1,part2`.
     * Group 1 contains the first part and group 2 the second part.
     */
    val pointPattern: Regex = "^(.*),(.*)$".toRegex()

    /**
     * Matches a string containing only alphanumerics, underscores,
     * hyphens, dots or colons.  Group 0 will contain the whole match on
     * success.
     */
    val safeNamePattern: Regex = "^[a-zA-Z0-9_\\-\\.\\:]*$".toRegex()
}
