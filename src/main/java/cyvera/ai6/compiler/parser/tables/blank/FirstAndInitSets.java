/*
 * Computes FIRST1 sets of a grammar: firstSets iterates to a fixpoint, applying firstOfSequence to
 * every right-hand side with the sets built so far, and initialControlSets reuses the finished
 * sets to map each production to the FIRST1 of its right-hand side. The empty-word terminal inside
 * a set marks vanishing, which containsEpsilon tests for and removeEpsilon strips.
 */
package cyvera.ai6.compiler.parser.tables.blank;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeRule;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

public class FirstAndInitSets {

	/**
	 * Recomputes every FIRST1 set on each call and returns only the set for the given nonterminal.
	 */
	public static Collection<Terminal> firstSet(ContextFreeGrammar grammar, NonTerminal nonTerminal) {
		return firstSets(grammar).get(nonTerminal);
	}
	
	/**
	 * A production whose whole right-hand side can vanish gets a set that includes the empty word.
	 */
	public static Map<ContextFreeProduction,Collection<Terminal>> initialControlSets(ContextFreeGrammar grammar) {
		Map<NonTerminal, Set<Terminal>> firstSets = firstSets(grammar);
		Map<ContextFreeProduction, Collection<Terminal>> result = new LinkedHashMap<>();
		for(ContextFreeRule rule : grammar)
			for(ContextFreeProduction production : rule)
				result.put(production, firstOfSequence(production.getRightHandSide(), firstSets));
		return result;
	}
	
	public static boolean containsEpsilon(Collection<Terminal> terminals) {
		for(Terminal terminal : terminals)
			if(terminal.isEmptyWord())
				return true;
		return false;
	}
	
	public static Collection<Terminal> removeEpsilon(Collection<Terminal> terminals) {
		// Builds a new ordered set, so the input is left unchanged and duplicates collapse.
		Collection<Terminal> result = new LinkedHashSet<>();
		for(Terminal terminal : terminals)
			if(!terminal.isEmptyWord())
				result.add(terminal);
		return result;
	}

	/**
	 * <p>Computes FIRST1 of every nonterminal of the grammar by iterating over all rules until nothing changes.</p>
	 * @return the FIRST1 sets; a set holds {@link ContextFreeGrammar#EMPTY_WORD} iff its nonterminal derives ε.
	 */
	public static Map<NonTerminal, Set<Terminal>> firstSets(ContextFreeGrammar grammar) {
		Map<NonTerminal, Set<Terminal>> result = new LinkedHashMap<>();
		for(NonTerminal nonTerminal : grammar.getNonTerminals())
			result.put(nonTerminal, new LinkedHashSet<>());
		// Sets only grow and are bounded by the grammar's terminals, so the loop ends; with A -> B
		// c listed before B -> ε, pass one adds ε to B, pass two adds c to A, and pass three
		// changes nothing.
		boolean changed = true;
		while(changed) {
			changed = false;
			for(ContextFreeRule rule : grammar)
				for(ContextFreeProduction production : rule)
					changed |= result.get(rule.getLeftHandSide()).addAll(firstOfSequence(production.getRightHandSide(), result));
		}
		return result;
	}

	/**
	 * <p>Computes FIRST1 of a sequence of symbols from the FIRST1 sets of its nonterminals.</p>
	 * @return the FIRST1 set; it holds {@link ContextFreeGrammar#EMPTY_WORD} iff the whole sequence vanishes.
	 */
	public static Set<Terminal> firstOfSequence(List<Symbol> symbols, Map<NonTerminal, ? extends Collection<Terminal>> firstSets) {
		Set<Terminal> result = new LinkedHashSet<>();
		// Explicit empty-word symbols are skipped; an empty or fully vanishing sequence falls
		// through the loop and gets the empty word.
		for(Symbol symbol : symbols) {
			if(symbol.isTerminal()) {
				if(((Terminal) symbol).isEmptyWord())
					continue;
				result.add((Terminal) symbol);
				return result;
			}
			Collection<Terminal> first = firstSets.get(symbol);
			result.addAll(removeEpsilon(first));
			if(!containsEpsilon(first))
				return result;
		}
		result.add(ContextFreeGrammar.EMPTY_WORD);
		return result;
	}
	
}
