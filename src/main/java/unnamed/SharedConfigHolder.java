package unnamed;

public final class SharedConfigHolder {
    public static final CanvasHolder sharedConfig;

    static {
        final CanvasHolder holder = new CanvasHolder();
        // The delegate stays null when the platform is unsupported, so callers must handle null.
        holder.delegate = PlatformSupport.isSupported() ? holder.createDelegate() : null;
        sharedConfig = holder;
    }
}
