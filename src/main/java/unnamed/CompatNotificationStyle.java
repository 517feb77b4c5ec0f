/*
 * An abstract base: each style supplies apply, which receives the builder accessor, and
 * getClassName; the summary fields are public state they read.
 */
package unnamed;

/**
 * A notification style that applies itself to the platform builder; summary text is applied only
 * once set.
 */
public abstract class CompatNotificationStyle {
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public abstract void apply(NotificationBuilderAccessor builderAccessor);

    public abstract String getClassName();
}
