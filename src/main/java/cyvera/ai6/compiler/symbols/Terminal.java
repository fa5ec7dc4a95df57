package cyvera.ai6.compiler.symbols;

/**
 * A terminal is either a terminal symbol of a ContextFreeGrammar, the empty word ("ε") or an end-of-file symbol.
 */
public interface Terminal extends Symbol
{
	/**
	 * By default a Terminal reports itself as a terminal and never as a nonterminal.
	 */
	@Override
	default boolean isTerminal ()
	{
		return true;
	}
	
	@Override
	default boolean isNonTerminal ()
	{
		return false;
	}
	
	/**
	 * Returns whether the terminal represents the empty word ("ε").
	 */
	boolean isEmptyWord ();
	
	/**
	 * Returns whether the terminal represents an end-of-file symbol ("$").
	 */
	boolean isEndOfFileSymbol ();
}
