package cyvera.ai6.compiler.contextfreegrammar;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * <p>This data structure is used to represent general context-free grammars.</p>
 * <p>The grammar-object can be build empty or with initial rules. Productions with the same left-hand side are
 * collected by a {@link ContextFreeRule}, which holds a reference to the {@link ContextFreeGrammar} it was
 * added to.</p>
 * <p>The {@link ContextFreeGrammar} stores all currently collected rules.</p>
 */
public class ContextFreeGrammar implements Iterable<ContextFreeRule> {
	protected NonTerminal startSymbol;
	/**
	 * A LinkedHashSet, so iterating the grammar, toString and getRules all follow the order in
	 * which rules were added.
	 */
	protected Collection<ContextFreeRule> rules;

	/**
	 * End-of-input marker: its own anonymous instance, reporting end-of-file but not the empty
	 * word. Compare against this constant.
	 */
	public static final Terminal EOF = new Terminal() {

		@Override
		public boolean isEmptyWord() {
			return false;
		}

		@Override
		public boolean isEndOfFileSymbol() {
			return true;
		}

		@Override
		public String toString() {
			return Symbol.END_OF_FILE_STRING;
		}
	};

	/**
	 * Empty-word marker. getTerminals leaves it out, and rightHandSideEvaluatesToEpsilon treats a
	 * right-hand side made only of it as epsilon.
	 */
	public static final Terminal EMPTY_WORD = new Terminal() {
		@Override
		public boolean isEmptyWord() {
			return true;
		}

		@Override
		public boolean isEndOfFileSymbol() {
			return false;
		}

		@Override
		public String toString() {
			return Symbol.EMPTY_WORD_STRING;
		}
	};

	/**
	 * <p>This constructor creates a new, empty {@link ContextFreeGrammar}. No initial rule exists for this grammar.
	 * </p>
	 * @param startSymbol The start-symbol of the new grammar.
	 */
	public ContextFreeGrammar(NonTerminal startSymbol) {
		this.startSymbol = startSymbol;
		rules = new LinkedHashSet<ContextFreeRule>();
	}
	
	/**
	 * <p>This constructor sets initial rules for this grammar.</p>
	 * @param startSymbol The start-symbol of the new grammar.
	 * @param rules The initial rules of this grammar.
	 */
	public ContextFreeGrammar(NonTerminal startSymbol, List<ContextFreeRule> rules) {
		// addRule throws on a second rule with an already used left-hand side. Rules before it in
		// the list stay added.
		this(startSymbol);
		for(ContextFreeRule rule : rules)
			this.addRule(rule);
	}

	/**
	 * <p>Gets/Sets the start-symbol.</p>
	 */
	public NonTerminal getStartSymbol() {
		return startSymbol;
	}

	public void setStartSymbol(NonTerminal startSymbol) {
		this.startSymbol = startSymbol;
	}

	/**
	 * <p>This method gets all rules that were added to this grammar yet.</p>
	 */
	public Collection<ContextFreeRule> getRules() {
		return rules;
	}

	/**
	 * <p>This method adds a new production to this grammar with a given left-hand side.</p>
	 * <p>If this grammar already has a ruler with the given left-hand side then the production will be collected
	 * by that rule. Otherwise if no rule can be found, a new rule will be added and the production will be
	 * collected by that instance.</p>
	 * @param leftHandSide The left-hand side of the new given new production
	 * @param production The new production.
	 */
	public void addProduction(NonTerminal leftHandSide, ContextFreeProduction production) {
		// Reuses the one rule for this left-hand side, so there is never more than one rule per
		// non-terminal.
		ContextFreeRule rule = this.getRuleWithThisLeftHandSide(leftHandSide);
		if(rule == null)
			rule = this.addRule(new ContextFreeRule(leftHandSide));
		rule.addProduction(production);
	}
	
	/**
	 * <p>Adds a new rule to this grammar. If the given rule is already contained in this grammar, it is not added
	 * again; only its grammar reference is set.</p>
	 * <p>If another rule with the same LHS is already known, an {@link IllegalArgumentException} is thrown.</p>
	 * @param rule The new rule.
	 * @return The given rule.
	 */
	public ContextFreeRule addRule(ContextFreeRule rule) {
		// ContextFreeRule does not override equals, so this checks for the same instance.
		// Re-adding it only rebinds its grammar.
		if(this.rules.contains(rule)) {
			rule.setGrammar(this);
			return rule;
		}
		
		// Keeps left-hand sides unique across rules, which getRuleWithThisLeftHandSide depends on.
		if(this.getRuleWithThisLeftHandSide(rule.getLeftHandSide()) != null)
			throw new IllegalArgumentException("rule with left-hand side " + rule.getLeftHandSide() + " is already known!");
		
		this.rules.add(rule);
		rule.setGrammar(this);
		return rule;
	}

	/**
	 * <p>Returns the rule with the given left-hand side.</p>
	 * <p>This method is slow - it lineary searches for that rule.</p>
	 * @param leftHandSide the given LHS of the searched rule.
	 * @return The rule with the given LHS, or <code>null</code> if there is none.
	 */
	public ContextFreeRule getRuleWithThisLeftHandSide(NonTerminal leftHandSide) {
		// Left-hand sides are matched by reference (==), not equals. A distinct but equal
		// NonTerminal instance is not found.
		for(ContextFreeRule rule : this.rules)
			if(rule.leftHandSide == leftHandSide)
				return rule;
		
		return null;
	}

	/**
	 * @return the number of rules, this grammar contains.
	 */
	public int getNumberOfRules() {
		return this.getRules().size();
	}

	/**
	 * @return the number of productions, this grammar contains.
	 */
	public int getNumberOfProductions() {
		int result = 0;
		for(ContextFreeRule rule : this.rules)
			result += rule.getNumberOfProductions();
		return result;
	}

	/**
	 * @return the set of all terminals this grammar can be build of.
	 */
	public Set<Terminal> getTerminals() {
		// A HashSet, so the result has no order. The empty word is skipped, but EOF is included if
		// a production contains it.
		Set<Terminal> terminals = new HashSet<Terminal>();

		for (ContextFreeRule r : this) {
			for (ContextFreeProduction p : r) {
				for (Symbol s : p) {
					if (s.isTerminal() && !((Terminal) s).isEmptyWord()) {
						terminals.add((Terminal) s);
					}
				}
			}
		}

		return terminals;
	}

	/**
	 * @return the set of all non-terminals this grammar can be build of.
	 */
	public Set<NonTerminal> getNonTerminals() {
		// Left-hand sides are added even for rules with no productions, so those non-terminals
		// still appear.
		Set<NonTerminal> nonTerminals = new HashSet<NonTerminal>();

		for (ContextFreeRule r : this) {
			nonTerminals.add(r.getLeftHandSide());
			for (ContextFreeProduction p : r) {
				for (Symbol s : p) {
					if (s.isNonTerminal()) {
						nonTerminals.add((NonTerminal) s);
					}
				}
			}
		}

		return nonTerminals;
	}
	
	public String toString() {
		StringBuilder result = new StringBuilder("start-symbol: " + this.getStartSymbol() + "\n");
		for(ContextFreeRule rule : this.rules)
			result.append(rule.toString()).append("\n");
		return result.toString();
	}
	
    @Override
    public Iterator<ContextFreeRule> iterator() {
        return this.rules.iterator();
    }
}
