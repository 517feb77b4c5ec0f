/*
 * Value key that pairs a type with a qualifier class, with Unqualified.class standing for no
 * qualifier. Equality and hashing use both classes, so two pairs built from the same classes act
 * as the same hash key.
 */
package unnamed;

public final class ClassPair {
    final public Class qualifier;
    final public Class type;
    public ClassPair(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
    final public static ClassPair of(Class type){
        return new ClassPair(Unqualified.class, type);
    }

    @Override
    public final boolean equals(Object object){
        if(this == object) return true;
        // Compares exact classes rather than using instanceof, and a null argument falls through
        // to false.
        if(object != null && ClassPair.class == object.getClass()){
            ClassPair pair = (ClassPair)object;
            return type.equals(pair.type) && qualifier.equals(pair.qualifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Weighting the type by 31 makes a swapped pair usually hash differently from the
        // original.
        return qualifier.hashCode() + type.hashCode() * 31;
    }

    @Override
    public final String toString(){
        final Class type = this.type, qual = qualifier;
        // An unqualified pair prints as the bare type name, and any other pair prints in the form
        // "@a.Q b.T".
        return qual == Unqualified.class ? type.getName() : ("@" + qual.getName() + ' ' + type.getName());
    }

}
