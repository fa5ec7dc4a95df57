package cyvera.ai6.compiler.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeRule;
import cyvera.ai6.compiler.parser.tables.blank.FirstAndInitSets;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * <p>Tests grammars for left recursion: a production A -> X1 ... Xn leads from A to the nonterminal Xi when
 * X1 ... X(i-1) all vanish, and the grammar is left recursive when such steps lead from a nonterminal back to
 * itself.</p>
 */
public class LeftRecursionTester implements ILeftRecursionTester {

	@Override
	public boolean isLeftRecursive(ContextFreeGrammar grammar) {
		return !this.getWitnessForLeftRecursion(grammar).isEmpty();
	}

	@Override
	public List<ContextFreeProduction> getWitnessForLeftRecursion(ContextFreeGrammar grammar) {
		Map<NonTerminal, Set<Terminal>> firstSets = FirstAndInitSets.firstSets(grammar);
		Set<NonTerminal> visited = new HashSet<>();
		for(ContextFreeRule rule : grammar) {
			List<ContextFreeProduction> cycle = this.findCycle(grammar, firstSets, rule.getLeftHandSide(),
					new ArrayList<>(), visited);
			if(!cycle.isEmpty())
				return cycle;
		}
		return new ArrayList<>();
	}

	/**
	 * <p>Depth-first search for a cycle of left-recursive steps.</p>
	 * @param steps The productions that lead, one step each, to <code>nonTerminal</code>.
	 * @param visited The nonterminals that were searched already.
	 * @return the productions of the cycle found, or an empty list.
	 */
	private List<ContextFreeProduction> findCycle(ContextFreeGrammar grammar, Map<NonTerminal, Set<Terminal>> firstSets,
			NonTerminal nonTerminal, List<ContextFreeProduction> steps, Set<NonTerminal> visited) {
		for(int start = 0; start < steps.size(); start++)
			if(steps.get(start).getLeftHandSide().equals(nonTerminal))
				return new ArrayList<>(steps.subList(start, steps.size()));
		ContextFreeRule rule = grammar.getRuleWithThisLeftHandSide(nonTerminal);
		if(!visited.add(nonTerminal) || rule == null)
			return new ArrayList<>();

		for(ContextFreeProduction production : rule) {
			for(Symbol symbol : production) {
				if(symbol.isTerminal()) {
					if(((Terminal) symbol).isEmptyWord())
						continue;
					break;
				}
				steps.add(production);
				List<ContextFreeProduction> cycle = this.findCycle(grammar, firstSets, (NonTerminal) symbol, steps, visited);
				if(!cycle.isEmpty())
					return cycle;
				steps.remove(steps.size() - 1);
				if(!FirstAndInitSets.containsEpsilon(firstSets.get(symbol)))
					break;
			}
		}
		return new ArrayList<>();
	}
}
