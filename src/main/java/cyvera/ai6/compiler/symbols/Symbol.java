package cyvera.ai6.compiler.symbols;

/**
 * The main interface for grammar symbols, i.e. terminals and nonterminals.
 */
public interface Symbol
{
	/**
	 * A string that is used to display the empty Word ("ε") on the console or in files in memory.
	 */
	String EMPTY_WORD_STRING = "<epsilon>";
	/**
	 * A string that is used to display an end of file symbol ("$") on the console or in files in memory.
	 */
	String END_OF_FILE_STRING = "$";
	
	/**
	 * Returns whether the symbol represents a terminal.
	 */
	boolean isTerminal ();
	
	/**
	 * Returns whether the symbol represents a nonterminal.
	 */
	boolean isNonTerminal ();
}
