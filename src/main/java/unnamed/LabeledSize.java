package unnamed;

public final class LabeledSize {

  public final int width;

  public final int height;

  public final String label;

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
