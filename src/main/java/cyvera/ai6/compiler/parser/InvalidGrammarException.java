package cyvera.ai6.compiler.parser;

/**
 * An exception that can be thrown by several parsers, if they cannot handle the set grammar.
 */
public class InvalidGrammarException extends Exception {
	/**
	 * Keep this value fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 8593764445323553458L;

	public InvalidGrammarException(String txt) {
		super(txt);
	}
}
