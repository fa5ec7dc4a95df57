package cyvera.ai6.compiler.contextfreegrammar;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * <p>A context-free rule is a set of context-free productions with same left-hand side.</p>
 * <p>This class aims to collect productions with same left-hand side, and it holds an instance
 * to the {@link ContextFreeGrammar}, that is used by this rule.</p>
 */
public class ContextFreeRule implements Iterable<ContextFreeProduction> {
	protected NonTerminal leftHandSide;
	/**
	 * No constructor assigns this, so it is null until something sets it.
	 */
	protected Collection<Terminal> firstSet;
	
	/**
	 * Insertion-ordered. Productions do not override equals, so only the same instance is treated
	 * as a duplicate.
	 */
	protected Collection<ContextFreeProduction> productions;
	protected ContextFreeGrammar grammar;

	/**
	 * @param leftHandSide The left-hand side of this rule.
	 */
	public ContextFreeRule(NonTerminal leftHandSide) {
		this.leftHandSide = leftHandSide;
		this.productions = new LinkedHashSet<ContextFreeProduction>();
		// Stays null until ContextFreeGrammar.addRule binds this rule.
		this.grammar = null;
	}
	
	/**
	 * @param leftHandSide The left-hand side of this rule.
	 * @param initialProductions The initial productions for this rule.
	 */
	public ContextFreeRule(NonTerminal leftHandSide, Collection<ContextFreeProduction> initialProductions) {
		this.leftHandSide = leftHandSide;
		this.productions = new LinkedHashSet<ContextFreeProduction>();
		this.grammar = null;
		
		for(ContextFreeProduction production : initialProductions)
			this.addProduction(production);
	}

	/**
	 * <p>Adds a new production to this rule.</p>
	 * <p>Everytime a production is added to this rule, the rule-reference of the production
	 * is set to <code>this</code>.</p>
	 * @param production The new production.
	 */
	public void addProduction(ContextFreeProduction production) {
		// Rebinds the production to this rule. If it was added to another rule, that rule still
		// holds it.
		this.productions.add(production);
		production.setRule(this);
	}
	
	/**
	 * <p>Removes a given production from this rule.</p>
	 * <p>The rule will not notify changes to the underlying {@link ContextFreeGrammar}.</p>
	 * @param production The production that should be removed from this rule.
	 */
	public void removeProduction(ContextFreeProduction production) {
		// The production's rule reference is left pointing here.
		this.productions.remove(production);
	}
	
	/**
	 * @return the number of productions, that are collected by this rule.
	 */
	public int getNumberOfProductions() {
		return this.productions.size();
	}
	
	/**
	 * @return all productions of this rule.
	 */
	public Collection<ContextFreeProduction> getProductions() {
		return productions;
	}
	
	/**
	 * @return whether this rule has a production that evaluates to an empty word.
	 */
	public boolean hasProductionThatEvaluatesToEmptyWord() {
		// A rule with no productions reports false.
		if(this.productions.size() == 0)
			return false;
		for(ContextFreeProduction production : this.productions)
			if(production.rightHandSideEvaluatesToEpsilon())
				return true;
		return false;
	}
	
	/**
	 * @return the left-hand side of this rule.
	 */
	public NonTerminal getLeftHandSide() {
		return this.leftHandSide;
	}
	
	/**
	 * @param grammar The grammar that should collect this rule.
	 */
	public void setGrammar(ContextFreeGrammar grammar) {
		this.grammar = grammar;
	}
	
	/**
	 * @return the grammar that collects this rule.
	 */
	public ContextFreeGrammar getGrammar() {
		return this.grammar;
	}

	@Override
	public String toString() {
		String result = "Rules with left-hand side " + this.getLeftHandSide() + "\n";
		for(ContextFreeProduction production : this.productions)
			result += production.toString() + "\n";
		return result;
	}
	
    @Override
    public Iterator<ContextFreeProduction> iterator() {
        return productions.iterator();
    }
}
