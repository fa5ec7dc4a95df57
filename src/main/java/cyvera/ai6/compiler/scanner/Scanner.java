package cyvera.ai6.compiler.scanner;

import cyvera.ai6.compiler.symbols.Token;

/**
 * A scanner has the task of analyzing a given input text and converting it into a list of tokens. <br>
 * After calling the setInput () method, only getNextToken () needs to be invoked again and again until an exception is thrown or the {@link Token} returned by getTerminal ()
 * returns a terminal symbol {@link Terminal#isEndOfFileSymbol()} is true.
 */
public interface Scanner
{
	/**
	 * With this method you can specify the new input to be scanned. If the scanner has already been assigned an input, it is overwritten.
	 * @param input
	 *            The string which shall be scanned.
	 * 	
	 * @postcondition
	 * 		After calling this method, information about the scanner buffer is overwritten. Specifically, it is not valid
	 * 		to happen that {@code getNextToken()} get new information from last given input.
	 */
	void setInput (final String input);
	
	/**
	 * With this method you can get the current token from current position of the input. Each call of this method increases the position of the scanner.
	 * @return
	 * 		A token of the input given by <code>setInput()</code>.
	 *  
	 * @throws LexicalAnalysisException
	 * 		if the lexical analysis detects an error.
	 */
	Token getNextToken () throws LexicalAnalysisException;
	
	/**
	 * Return whether the scanner has reached the end of the input, i.e. whether there are no more characters left in the input stream.
	 */
	boolean isAtEndOfInput ();
}
