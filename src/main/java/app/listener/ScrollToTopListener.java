package app.listener;

/**
 * A screen or page whose list can be scrolled back to the top (tapping the title bar or the
 * current tab again), or whose current page can be reloaded.
 */
public interface ScrollToTopListener {

	default void scrollToTop() {
	}

	default void refreshCurrentPage() {
	}
}
