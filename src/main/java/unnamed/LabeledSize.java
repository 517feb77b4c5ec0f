package unnamed;

public final class LabeledSize {

  public final int width;

  public final int height;

  public final String label;

  /** The items that MediaUtils.wrapArray wraps; a wrapper keeps no size or label. */
  public Object[] items;

  public LabeledSize(Object[] items) {
    this(0, 0, null);
    this.items = items;
  }

  public LabeledSize(int width, int height, String label) {
    this.width = width;
    this.height = height;
    this.label = label;
  }

  /** The last two arguments are ignored. */
  public LabeledSize(int height, String label, int width, int reserved, long reservedTime) {
    this.label = label;
    this.height = height;
    this.width = width;
  }
}
