package app.cropping

// Helper function for performing a no operation action
val NoOpAction: () -> Unit = {}
