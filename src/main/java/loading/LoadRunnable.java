package loading;

/**
 * Runs a Loader's onLoaded(kind) (MessageHandler type 4 posts it to the loader's activity).
 */
public final class LoadRunnable implements Runnable {
    public final Loader loader;
    public final int kind;

    public LoadRunnable(Loader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        loader.onLoaded(kind);
    }
}
