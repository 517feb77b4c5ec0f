/*
 * Keeps only the data capacity of the Data Matrix symbol size that the barcode library picks.
 */
package unnamed;

/**
 * The size of a Data Matrix symbol: dataCapacity is how many data codewords it holds. lookup picks
 * the smallest of the served barcode library's symbols that holds a given count.
 */
public final class SymbolInfo {
    public final int dataCapacity;

    public SymbolInfo(int dataCapacity) {
        this.dataCapacity = dataCapacity;
    }

    /** The smallest symbol for dataCodewords (an IllegalArgumentException when none holds them). */
    public static SymbolInfo lookup(int dataCodewords) {
        // The library chooses the symbol; only its capacity is kept, not its other properties such
        // as dimensions.
        return new SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(dataCodewords).getDataCapacity());
    }
}
