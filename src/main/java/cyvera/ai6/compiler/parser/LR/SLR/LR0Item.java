/*
 * Renders an LR(0) item, which is a production plus a marker position, as text with a bullet at
 * the marker.
 */
package cyvera.ai6.compiler.parser.LR.SLR;

import java.util.List;
import java.util.Vector;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.LR.AbstractItem;
import cyvera.ai6.compiler.symbols.Symbol;

public class LR0Item extends AbstractItem
{
	public LR0Item (final ContextFreeProduction production, final Integer marker)
	{
		super(production, marker);
	}
	
	public String toString ()
	{
		// The marker splits the right-hand side into the part before and the part after the
		// bullet; for A -> B c with marker 1 this gives "A->B • c ".
		final List<Symbol> known = production.getRightHandSide().subList(0, marker);
		final List<Symbol> unknown;
		// A marker at the end leaves nothing after the bullet, so the part after it is an empty
		// list.
		if (marker.intValue() == production.getRightHandSide().size()) {
			unknown = new Vector<>();
		} else {
			unknown = production.getRightHandSide().subList(marker, production.getRightHandSide().size());
		}
		String sKnown = "";
		String sUnknown = "";
		for (final Symbol s : known) {
			sKnown = sKnown + s + " ";
		}
		for (final Symbol s : unknown) {
			sUnknown = sUnknown + s + " ";
		}
		return String.format("%s->%s\u2022 %s", production.getLeftHandSide(), sKnown, sUnknown);
	}
}
