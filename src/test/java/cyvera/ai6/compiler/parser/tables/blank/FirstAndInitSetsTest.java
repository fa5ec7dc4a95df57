/*
 * Checks FIRST sets and initial control sets on the plain LL expression grammar, and that FIRST
 * sets are still computed for a left recursive grammar.
 */
package cyvera.ai6.compiler.parser.tables.blank;

import static cyvera.ai6.compiler.Grammars.NonTerminals.*;
import static cyvera.ai6.compiler.Grammars.Terminals.*;
import static cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar.EMPTY_WORD;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.symbols.Terminal;

class FirstAndInitSetsTest {

	@Test
	void firstSetsAndInitialControlSets() {
		ContextFreeGrammar grammar = Grammars.llExpression(false);

		assertEquals(Set.of(OPEN, ID), FirstAndInitSets.firstSet(grammar, E));
		assertEquals(Set.of(PLUS, EMPTY_WORD), FirstAndInitSets.firstSet(grammar, E_));

		// The values are read by position, so they must come in the order the productions were
		// added: E -> T E', E' -> + T E', E' -> ε.
		List<Collection<Terminal>> controlSets = new ArrayList<>(FirstAndInitSets.initialControlSets(grammar).values());
		assertEquals(Set.of(OPEN, ID), controlSets.get(0));
		assertEquals(Set.of(PLUS), controlSets.get(1));
		assertEquals(Set.of(EMPTY_WORD), controlSets.get(2));
	}

	@Test
	void firstSetOfLeftRecursiveGrammarEnds() {
		// E reaches itself through E -> E + T, so the computation must still end, with ( and id
		// coming from F.
		assertEquals(Set.of(OPEN, ID), FirstAndInitSets.firstSet(Grammars.expression(false), E));
	}
}
