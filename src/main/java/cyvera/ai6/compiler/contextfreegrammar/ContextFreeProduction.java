package cyvera.ai6.compiler.contextfreegrammar;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * <p>A context-free production is a rule in the format  'A -> x' for a non-terminal A
 * and a sequence of terminals and non-terminals.</p>
 * <p>As additional parameter this class holds the rule that collects the productions with same left-hand side.</p>
 * <p>The production has the index {@link #getIndex()}, to identify this production later.</p>
 */
public class ContextFreeProduction implements Iterable<Symbol> {
	protected ContextFreeRule rule;
	protected int index;
	protected List<Symbol> symbols;
	
	/**
	 * getFirstSet returns this live list, so callers fill it. It stays empty until they do.
	 */
	protected Collection<List<Symbol>> firstSet;
	
	/**
	 * @param index the index of the production in the grammar.
	 * @param symbolList the right-hand side of this production
	 */
	public ContextFreeProduction(int index, List<Symbol> symbolList) {
		this.index = index;
		// Stays null until a rule adopts this production. getLeftHandSide and toString dereference
		// it, so they need it set first.
		this.rule = null;
		this.symbols = symbolList;
		this.firstSet = new LinkedList<List<Symbol>>();
	}
	
	/**
	 * @param index the index of the production in the grammar.
	 * @param rule The rule that collects this production.
	 * @param symbolList the right-hand side of this production
	 */
	public ContextFreeProduction(int index, ContextFreeRule rule, List<Symbol> symbolList) {
		this.index = index;
		this.rule = rule;
		this.symbols = symbolList;
		this.firstSet = new LinkedList<List<Symbol>>();
	}

	/**
	 * @return the index of this production in the grammar.
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * @return the rule that collects this production
	 */
	public ContextFreeRule getRule() {
		return rule;
	}
	
	public void setRule(ContextFreeRule rule) {
		this.rule = rule;
	}

	/**
	 * @return the left-hand side of this production.
	 */
	public NonTerminal getLeftHandSide() {
		return this.rule.getLeftHandSide();
	}
	
	/**
	 * <p>Determines if the right-hand side of this production consists only of the empty word epsilon.</p>
	 * @return <code>true</code> if and only if all symbols of the right-hand side of this production are epsilon.
	 */
	public boolean rightHandSideEvaluatesToEpsilon() {
		// A null or empty right-hand side counts as epsilon.
		if(this.symbols == null || this.symbols.size() == 0)
			return true;
		
		for(Symbol s : this.symbols) {
			// Any non-terminal gives false, even one that can derive epsilon. Any other symbol is
			// cast to Terminal and must be the empty word.
			if(!s.isNonTerminal()) {
				if(!((Terminal)s).isEmptyWord()) {
					return false;
				}
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * @return the right-hand side of this production as a list of symbols.
	 */
	public List<Symbol> getRightHandSide() {
		return symbols;
	}
	
	/**
	 * @return the first-set of this production
	 */
	public Collection<List<Symbol>> getFirstSet() {
		return this.firstSet;
	}
	
	/**
	 * @return Whether the first-set is empty. This method should only be called after first-set construction.
	 */
	public boolean firstSetIsEmpty() {
		return this.firstSet.size() == 0;
	}
	
	public String toString() {
		String s = " " + this.rule.getLeftHandSide() + " -> ";
		// For index 3 and right-hand side [a, B] this gives "A -> a B\t(#3)". An empty right-hand
		// side prints the empty-word string.
		if(this.symbols.size() == 0) {
			s += Symbol.EMPTY_WORD_STRING;
		}
		for(Symbol symbol : this.symbols) {
			s += symbol + " ";
		}
		return s.trim() + "\t(#" + this.index + ")";
	}

	@Override
	public Iterator<Symbol> iterator() {
		return this.symbols.iterator();
	}
}
