/*
 * Checks what the builder yields for the plain LL expression grammar, and that a grammar refuses a
 * second rule for a left-hand side it already has.
 */
package cyvera.ai6.compiler.contextfreegrammar;

import static cyvera.ai6.compiler.Grammars.NonTerminals.*;
import static cyvera.ai6.compiler.Grammars.Terminals.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;

class ContextFreeGrammarTest {

	@Test
	void builderMakesGrammarWithEpsilonProduction() {
		ContextFreeGrammar grammar = Grammars.llExpression(false);

		// EMPTY_WORD is absent from the terminals even though two productions use it; the eight
		// productions are the alternatives of the five rules.
		assertEquals(Set.of(PLUS, TIMES, OPEN, CLOSE, ID), grammar.getTerminals());
		assertEquals(Set.of(E, E_, T, T_, F), grammar.getNonTerminals());
		assertEquals(8, grammar.getNumberOfProductions());
		assertTrue(grammar.toString().contains("E_ -> <epsilon>"), grammar.toString());
	}

	@Test
	void secondRuleForKnownLeftHandSideIsRefused() {
		ContextFreeGrammar grammar = Grammars.llExpression(false);

		assertThrows(IllegalArgumentException.class, () -> grammar.addRule(new ContextFreeRule(E)));
	}
}
