package unnamed

/**
 * The size of a Data Matrix symbol: dataCapacity is how many data codewords it holds.
 */
typealias SymbolInfoData = SymbolInfo
