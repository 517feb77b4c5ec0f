/*
 * Continuation for a suspended owner.read call. Resuming stores the result, sets the sign bit of
 * label, and re-enters read(0, this) with this object as its state.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation
{
  public int state;
  public Object result;
  public int label;
  public final SourceReader owner;
  
  public SuspendContinuation3(SourceReader reader, BaseContinuation completion)
  {
    super(completion);
    this.owner = reader;
  }
  
  @Override
  public final Object invokeSuspend(Object resultValue)
  {
    this.result = resultValue;
    this.label |= 0x80000000;
    return this.owner.read(0, this);
  }
}
