/*
 * Checks that the left-recursion tester finds left recursion and gives its witness as production
 * indices, and gives an empty witness for a grammar without it.
 */
package cyvera.ai6.compiler.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import cyvera.ai6.compiler.Grammars;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;

class LeftRecursionTesterTest {

	private final ILeftRecursionTester tester = new LeftRecursionTester();

	/**
	 * Maps the witness to production indices so it can be compared with plain integer lists.
	 */
	private List<Integer> witness(ContextFreeGrammar grammar) {
		return tester.getWitnessForLeftRecursion(grammar).stream()
				.map(ContextFreeProduction::getIndex).collect(Collectors.toList());
	}

	@Test
	void witnessesOfLeftRecursion() {
		assertEquals(List.of(1), witness(Grammars.expression(false)));
		// An indirect cycle needs two productions in its witness, indices 1 and 3.
		assertEquals(List.of(1, 3), witness(Grammars.indirectlyLeftRecursive()));
		assertTrue(tester.isLeftRecursive(Grammars.leftRecursiveBehindVanishingPrefix()));
		assertEquals(List.of(1), witness(Grammars.leftRecursiveBehindVanishingPrefix()));

		assertFalse(tester.isLeftRecursive(Grammars.llExpression(false)));
		// A grammar that is not left-recursive yields an empty witness.
		assertEquals(List.of(), witness(Grammars.llExpression(false)));
	}
}
