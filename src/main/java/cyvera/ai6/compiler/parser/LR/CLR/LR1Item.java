/*
 * An LR item that also carries a collection of lookahead tokens.
 */
package cyvera.ai6.compiler.parser.LR.CLR;

import java.util.Collection;

import cyvera.ai6.compiler.parser.LR.Item;
import cyvera.ai6.compiler.symbols.Token;

public interface LR1Item extends Item
{
	public abstract Collection<Token> getLookahead ();
}
