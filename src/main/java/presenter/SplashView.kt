package presenter

/**
 * The screen a [SplashPresenter] routes from.
 */
interface SplashView
