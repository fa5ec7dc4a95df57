package cyvera.ai6.compiler.utils;

import java.util.LinkedList;
import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeRule;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;

/**
 * This is a helper class that can be used to create context free grammars. It uses the builder style to ease the creation of grammars:
 * <pre>
 * {@code
 * ContextFreeGrammar leftRecursiveGrammar = new ContextFreeGrammarBuilder(A)
 * 	.addRule(A)
 * 		.addProduction()
 * 			.addSymbol(A).addSymbol(B).addSymbol(epsilon)
 * 		.addProduction()
 * 			.addSymbol(epsilon)
 * 	.addRule(B)
 * 		.addProduction()
 * 			.addSymbol(A).addSymbol(C)
 * 		.addProduction()
 * 		    .addSymbol(B).addSymbol(D)
 * 		.addProduction()
 * 	    	.addSymbol(E)
 * 	.getGrammar();
 *
 * ContextFreeGrammarBuilder grammarBuilder = new ContextFreeGrammarBuilder(A);
 * grammarBuilder.addRule(A);
 * grammarBuilder.addProduction();
 * grammarBuilder.addSymbol(A);
 * grammarBuilder.addSymbol(B);
 * grammarBuilder.addSymbol(epsilon);
 * grammarBuilder.addProduction();
 * grammarBuilder.addSymbol(epsilon);
 * grammarBuilder.addRule(B);
 * grammarBuilder.addProduction();
 * grammarBuilder.addSymbol(A);
 * grammarBuilder.addSymbol(C);
 * grammarBuilder.addProduction();
 * grammarBuilder.addSymbol(B);
 * grammarBuilder.addSymbol(D);
 * grammarBuilder.addProduction();
 * grammarBuilder.addSymbol(E);
 * ContextFreeGrammar leftRecursiveGrammar = grammarBuilder.getGrammar();
 * }
 * </pre>
 */
public class ContextFreeGrammarBuilder
{
	/**
	 * The next addProduction call extends this rule, and the next addSymbol call extends this
	 * production.
	 */
	protected ContextFreeGrammar grammar;
	protected ContextFreeRule rule;
	protected ContextFreeProduction production;
	/**
	 * The index is shared across all rules, so productions are numbered 1, 2, 3... through the
	 * whole grammar. In the class example A gets 1 and 2, and B gets 3 to 5.
	 */
	protected int productionIndex;
	
	
	/**
	 * Create a new grammar builder. {@link ContextFreeGrammarBuilder#getGrammar} can be used to retrieve the created grammar.
	 * After a call to this method, make sure to start with a call to {@link #addRule (NonTerminal)}.
	 * 
	 * @param startSymbol
	 * 		The start symbol of the created {@link ContextFreeGrammar} instance.
	 */
	public ContextFreeGrammarBuilder (final NonTerminal startSymbol) {
		this.grammar = new ContextFreeGrammar(startSymbol);
		this.productionIndex = 0;
	}
	
	/**
	 * Start a new rule from the given left-hand side.
	 * 
	 * @precondition
	 * 		{@code leftHandSide != null}
	 */
	public ContextFreeGrammarBuilder addRule (final NonTerminal leftHandSide)
	{
		// Replaces only the current rule. The current production stays the previous rule's until
		// addProduction is called, so addSymbol in between extends that production.
		this.rule = new ContextFreeRule(leftHandSide);
		this.grammar.addRule(rule);
		return this;
	}
	
	/**
	 * Start a new production of the current rule.
	 *
	 * @precondition
	 * 		{@code rule != null}
	 */
	public ContextFreeGrammarBuilder addProduction()
	{
		this.production = new ContextFreeProduction(++productionIndex, rule, new LinkedList<>());
		this.rule.addProduction(production);
		return this;
	}
	
	/**
	 * Add a symbol to the current production.
	 *
	 * @precondition
	 * 		{@code production != null}
	 */
	public ContextFreeGrammarBuilder addSymbol(Symbol symbol)
	{
		// Symbols appear on the right-hand side in the order of the calls.
		this.production.getRightHandSide().add(symbol);
		return this;
	}
	
	/**
	 * Add multiple symbols to the current production.
	 *
	 * @precondition
	 * 		{@code production != null}
	 */
	public ContextFreeGrammarBuilder addSymbols(Symbol... symbols)
	{
		List<Symbol> rightHandSide = this.production.getRightHandSide();
		for (Symbol s : symbols)
		{
			rightHandSide.add(s);
		}
		return this;
	}
	
	/**
	 * Get the newly created grammar. Afterwards the builder no longer holds a grammar.
	 */
	public ContextFreeGrammar getGrammar()
	{
		ContextFreeGrammar createdGrammar = this.grammar;
		// With the fields cleared, any further addRule, addProduction or addSymbol call throws
		// NullPointerException, so each builder yields one grammar.
		this.grammar = null;
		this.rule = null;
		this.production = null;
		return createdGrammar;
	}
}
