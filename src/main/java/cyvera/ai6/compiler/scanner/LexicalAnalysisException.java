package cyvera.ai6.compiler.scanner;

/**
 * Reports a scanner error, optionally with a line and a symbol position. -1 marks either as
 * unknown.
 */
public class LexicalAnalysisException extends Exception
{
	/**
	 * The line in the input string that describes the error. A value of -1 means that this information can not be provided.
	 */
	protected int line;
	/**
	 * The symbol in the line that describes the error. A value of -1 means that this information can not be provided.
	 */
	protected int symbol;
	
	public LexicalAnalysisException (final String description)
	{
		super(description);
		this.symbol = -1;
		this.line = -1;
	}
	
	/**
	 * Only the line is known; the symbol position is set to unknown.
	 */
	public LexicalAnalysisException (final int line, final String description)
	{
		super(description);
		this.line = line;
		this.symbol = -1;
	}
	
	public LexicalAnalysisException (final int line, final int symbol, final String description)
	{
		super(description);
		this.line = line;
		this.symbol = symbol;
	}
	
	/**
	 * Check, if this exception has information about the line in the inputstring of the exception.
	 */
	public boolean hasLineInformation ()
	{
		// A line of -1 passed in by a caller cannot be told apart from missing line information.
		return line != -1;
	}
	
	/**
	 * Check, if this exception has information about the symbol in the inputstring of the exception.
	 */
	public boolean hasSymbolInformation ()
	{
		return symbol != -1;
	}
	
	/**
	 * Return, which line of the inputstring caused the exception.
	 * @return
	 * 		The number of the line. Needs <code>hasLineInformation == true</code>
	 */
	public int getLine ()
	{
		return line;
	}
	
	/**
	 * Return, which symbol of the inputstring caused the exception.
	 * @return
	 * 		The number of the symbol. Needs <code>hasSymbolInformation == true</code>
	 */
	public int getSymbol ()
	{
		return symbol;
	}
}
