package app.base

/**
 * Marker for a screen (activity or fragment) that shows progress and messages.
 */
interface BaseView
