package cyvera.ai6.compiler.symbols;

/**
 * Pairs a lexeme from the input with the terminal it stands for.
 */
public interface Token
{
	/**
	 * Return the terminal that this token represents.
	 */
	Terminal getTerminal ();
	
	/**
	 * Return the lexem of the token.
	 */
	String getLexem ();
}
