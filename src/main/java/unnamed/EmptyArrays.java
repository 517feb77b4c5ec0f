package unnamed;

public abstract class EmptyArrays {
   public static final long[] EMPTY_LONGS;

   static {
      // the created list is not kept
      new LongArrayList(0);
      EMPTY_LONGS = new long[0];
   }
}
