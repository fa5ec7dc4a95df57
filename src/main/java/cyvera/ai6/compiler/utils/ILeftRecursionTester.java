package cyvera.ai6.compiler.utils;

import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;

/**
 * Per the contracts below, isLeftRecursive is true exactly when getWitnessForLeftRecursion returns
 * a non-empty list.
 */
public interface ILeftRecursionTester {

	/**
	 * Determines if the given grammar is left recursive.
	 * 
	 * @param grammar
	 * 		The grammar to test.
	 * 
	 * @return
	 * 		{@code true} if the grammar contains direct or indirect left recursion,
	 * 		{@code false} if the grammar is free from left recursion.
	 */
	boolean isLeftRecursive(ContextFreeGrammar grammar);

	/**
	 * Provide a witness that the grammar is left recursive.
	 * 
	 * @param grammar
	 * 		The grammar to test.
	 * 
	 * @return
	 * 		Returns a non-empty list if the grammar is left recursive.
	 * 		The productions form a cycle of the form {@code A_0 ->* A_1 ->* ... ->* A_0},
	 * 		where each reduction is a left-recursive reduction.
	 * 		Otherwise, the grammar is not left recursive and an empty list is returned.
	 */
	List<ContextFreeProduction> getWitnessForLeftRecursion(ContextFreeGrammar grammar);

}
