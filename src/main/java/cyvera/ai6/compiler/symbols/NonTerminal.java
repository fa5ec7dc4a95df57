/*
 * Marks a grammar symbol as a nonterminal through default classification methods.
 */
package cyvera.ai6.compiler.symbols;

public interface NonTerminal extends Symbol
{
	default boolean isTerminal ()
	{
		return false;
	}
	default boolean isNonTerminal ()
	{
		return true;
	}
}
