/*
 * Pairs a lexeme with its terminal; equality compares both, while hashing uses only the lexeme.
 */
package cyvera.ai6.compiler.symbols;

/**
 * This default implementation for {@link Token} combines a token lexem and its respective terminal node.
 */
public class StdToken implements Token
{
	protected final String lexem;
	protected final Terminal terminal;
	protected final int hashcode;
	
	public StdToken (final String lexem, final Terminal terminal)
	{
		this.lexem = lexem;
		this.terminal = terminal;
		// The hash is computed once from the lexeme, so equal tokens, which need equal lexemes,
		// share a hash.
		this.hashcode = lexem.hashCode();
	}
	
	public Terminal getTerminal()
	{
		return terminal;
	}

	
	public String getLexem()
	{
		return lexem;
	}

	public int hashCode ()
	{
		return hashcode;
	}
	
	public String toString ()
	{
		return lexem;
	}
	
	public boolean equals (final Object o)
	{
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (!(o instanceof StdToken)) {
			return false;
		}
		// Comparing cached hashes first rejects most tokens with different lexemes before the
		// terminal and lexeme checks run.
		if (o.hashCode() != this.hashCode()) {
			return false;
		}
		if (!((StdToken)o).terminal.equals(this.terminal)) {
			return false;
		}
		return o.toString().equals(this.toString());
	}
}
