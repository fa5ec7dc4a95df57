/*
 * Declares one operation that maps a right-hand-side symbol sequence to a collection of terminals.
 */
package cyvera.ai6.compiler.parser.LR.CLR;

import java.util.Collection;
import java.util.List;

import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

public interface SimpleFirstSetGenerator
{
	public abstract Collection<Terminal> SimpleFirst (List<Symbol> rightHandSide);
}
