/*
 * Gives switch statements over ResultType a fixed case number for each ordinal.
 */
package unnamed;

/**
 * Lookup tables that turn enum ordinals into switch case numbers, built once when the class loads.
 */
public final class SwitchMaps {
    /** A successful download is case 1; every other result type is 0 (the default). */
    public static final int[] $SwitchMap$unnamed$ResultType = new int[ResultType.values().length];

    static {
        // Indexing by ordinal keeps the table right even if the enum's constants are reordered.
        $SwitchMap$unnamed$ResultType[ResultType.SUCCESS.ordinal()] = 1;
    }

    private SwitchMaps() {
    }
}
