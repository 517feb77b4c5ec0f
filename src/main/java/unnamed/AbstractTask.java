/*
 * name and cancelable are fixed once by the constructor, and subclasses supply execute. toString
 * returns the name alone, so a printed task shows just its name.
 */
package unnamed;

/**
 * One unit of work for an HTTP connection's task queue: its name, whether it may be canceled, and
 * execute, which runs it once and returns the delay in nanoseconds before it runs again, or -1 to
 * run no more.
 */
public abstract class AbstractTask {
    public final String name;
    public final boolean cancelable;

    public AbstractTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();

    @Override
    public String toString() {
        return name;
    }
}
