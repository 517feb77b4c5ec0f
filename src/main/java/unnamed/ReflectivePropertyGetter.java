/*
 * Property reference whose get calls the reference's getter with the given receiver and returns
 * the value.
 */
package unnamed;

public class ReflectivePropertyGetter extends PropertyReference {
   /**
    * Passes ReceiverType.NO_RECEIVER, so this reference has no bound receiver; the second
    * constructor binds the one given.
    */
   public ReflectivePropertyGetter(Class owner, String methodName, String retType, int argType) {
      super(ReceiverType.NO_RECEIVER, owner, methodName, retType, argType);
   }

   public ReflectivePropertyGetter(Object paramName, Class whichMethod, String methodName, String retType, int argType) {
      super(paramName, whichMethod, methodName, retType, argType);
   }

   @Override
   public Object get(Object thisRef) {
      return this.getGetter().call(thisRef);
   }
}
