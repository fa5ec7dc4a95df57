/*
 * An LR(0) item extended with one lookahead terminal. Equality and hashing include the lookahead,
 * so two items with the same core but different lookaheads stay distinct in item sets and states.
 */
package cyvera.ai6.compiler.parser.LR.CLR;

import java.util.Collection;
import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.LR.SLR.LR0Item;
import cyvera.ai6.compiler.symbols.StdToken;
import cyvera.ai6.compiler.symbols.Terminal;
import cyvera.ai6.compiler.symbols.Token;

/**
 * An LR(1) item: an LR(0) core with its lookahead terminal.
 */
public class StdLR1Item extends LR0Item implements LR1Item
{
	protected final Terminal lookahead;
	
	public StdLR1Item (final ContextFreeProduction production, final Integer marker, final Terminal lookahead)
	{
		super(production, marker);
		this.lookahead = lookahead;
	}
	
	@Override
	public Collection<Token> getLookahead ()
	{
		// Builds a new one-token list on each call, using the terminal's text as the lexem.
		return List.of(new StdToken(lookahead.toString(), lookahead));
	}
	
	@Override
	public boolean equals (final Object o)
	{
		// The instanceof check guards the cast, so a plain LR0Item with an equal core is not equal
		// to this item.
		return super.equals(o) && o instanceof StdLR1Item && ((StdLR1Item) o).lookahead.equals(lookahead);
	}
	
	@Override
	public int hashCode ()
	{
		// Mixes the core's hash with the lookahead's hash, consistent with equals.
		return 31 * super.hashCode() + lookahead.hashCode();
	}
	
	@Override
	public String toString ()
	{
		return "[" + super.toString() + ", " + lookahead + "]";
	}
}
