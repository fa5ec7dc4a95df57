package cyvera.ai6.compiler.parser.LR.SLR;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeRule;
import cyvera.ai6.compiler.parser.LR.Item;
import cyvera.ai6.compiler.parser.LR.LRAutomaton;
import cyvera.ai6.compiler.parser.LR.LRAutomatonEdge;
import cyvera.ai6.compiler.parser.LR.LRAutomatonVertex;
import cyvera.ai6.compiler.parser.LR.LRParseTable;
import cyvera.ai6.compiler.parser.LR.StdLRParseTable;
import cyvera.ai6.compiler.parser.tables.blank.FirstAndInitSets;
import cyvera.ai6.compiler.symbols.NonTerminal;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;

/**
 * The default implementation of {@link SLRGenerator}. The grammar given to it must be augmented.
 */
public class StdSLRGenerator implements SLRGenerator
{
	@Override
	public Collection<NonTerminal> computeVanishingSymbols (final ContextFreeGrammar grammar)
	{
		final Collection<NonTerminal> result = new LinkedHashSet<>();
		for (final Map.Entry<NonTerminal, Set<Terminal>> entry : FirstAndInitSets.firstSets(grammar).entrySet()) {
			if (FirstAndInitSets.containsEpsilon(entry.getValue())) {
				result.add(entry.getKey());
			}
		}
		return result;
	}
	
	@Override
	public Map<NonTerminal, Collection<Terminal>> computeFollow1Sets (final ContextFreeGrammar grammar, final Collection<NonTerminal> vanishingSymbols)
	{
		final Map<NonTerminal, Set<Terminal>> firstSets = FirstAndInitSets.firstSets(grammar);
		final Map<NonTerminal, Collection<Terminal>> result = new LinkedHashMap<>();
		for (final NonTerminal nonTerminal : grammar.getNonTerminals()) {
			result.put(nonTerminal, new LinkedHashSet<>());
		}
		result.get(grammar.getStartSymbol()).add(ContextFreeGrammar.EOF);
		
		boolean changed = true;
		while (changed) {
			changed = false;
			for (final ContextFreeRule rule : grammar) {
				for (final ContextFreeProduction production : rule) {
					final List<Symbol> rightHandSide = production.getRightHandSide();
					for (int i = 0; i < rightHandSide.size(); i++) {
						if (!rightHandSide.get(i).isNonTerminal()) {
							continue;
						}
						final Collection<Terminal> follow = result.get(rightHandSide.get(i));
						final Set<Terminal> first = FirstAndInitSets.firstOfSequence(rightHandSide.subList(i + 1, rightHandSide.size()), firstSets);
						changed |= follow.addAll(FirstAndInitSets.removeEpsilon(first));
						if (FirstAndInitSets.containsEpsilon(first)) {
							changed |= follow.addAll(result.get(rule.getLeftHandSide()));
						}
					}
				}
			}
		}
		return result;
	}
	
	@Override
	public Collection<LR0Item> closure (final Collection<LR0Item> LR0Items)
	{
		return closure(LR0Items, (item, rule) -> {
			final Collection<LR0Item> added = new ArrayList<>();
			for (final ContextFreeProduction production : rule) {
				added.add(new LR0Item(production, 0));
			}
			return added;
		});
	}
	
	@Override
	public <V extends LRAutomatonVertex> LRAutomaton<V> generateSLRGraph (final ContextFreeGrammar grammar)
	{
		final Collection<LR0Item> startItems = new ArrayList<>();
		for (final ContextFreeProduction production : grammar.getRuleWithThisLeftHandSide(grammar.getStartSymbol())) {
			startItems.add(new LR0Item(production, 0));
		}
		return generateGraph(startItems, this::closure, item -> new LR0Item(item.getProduction(), item.getMarkerPosition() + 1));
	}
	
	@Override
	public <V extends LRAutomatonVertex> LRParseTable<V> generateSLRParseTable (final LRAutomaton<V> slrGraph, final Map<NonTerminal, Collection<Terminal>> followMap)
	{
		return new StdLRParseTable<>(slrGraph, item -> followMap.get(item.getProduction().getLeftHandSide()));
	}
	
	/**
	 * Compute the closure of LR(0) and LR(1) items alike: for an item with the nonterminal B after its marker, the
	 * items that <code>expand</code> gives for it and the rule of B are added, until nothing is new. The grammar is
	 * the one the items' productions belong to.
	 * 
	 * @param expand
	 * 		Gives the items, with marker 0, that an item adds for the rule of the nonterminal after its marker.
	 */
	public static <I extends Item> Collection<I> closure (final Collection<I> items,
			final BiFunction<I, ContextFreeRule, Collection<I>> expand)
	{
		final Set<I> result = new LinkedHashSet<>(items);
		final Deque<I> unvisited = new ArrayDeque<>(items);
		while (!unvisited.isEmpty()) {
			final I item = unvisited.remove();
			if (item.isReducible() || !item.getSymbolAfterMarker().isNonTerminal()) {
				continue;
			}
			final ContextFreeRule rule = item.getProduction().getRule().getGrammar()
					.getRuleWithThisLeftHandSide((NonTerminal) item.getSymbolAfterMarker());
			for (final I added : expand.apply(item, rule)) {
				if (result.add(added)) {
					unvisited.add(added);
				}
			}
		}
		return result;
	}
	
	/**
	 * Generate an LR automaton, for LR(0) and LR(1) items alike. The start state is the closure of the given start
	 * items; for each symbol after a marker in a state, the closure of those items with the marker moved past it is
	 * the target of an edge annotated with that symbol. Equal item sets are one state.
	 * 
	 * @param closure
	 * 		Computes the closure of a collection of items.
	 * @param moveMarker
	 * 		Gives an item with its marker moved past the next symbol.
	 */
	@SuppressWarnings("unchecked")
	public static <V extends LRAutomatonVertex, I extends Item> LRAutomaton<V> generateGraph (final Collection<I> startItems,
			final Function<Collection<I>, Collection<I>> closure, final Function<I, I> moveMarker)
	{
		final LRAutomaton<V> automaton = new LRAutomaton<>();
		final Map<Set<I>, V> states = new HashMap<>();
		final Deque<Set<I>> unvisited = new ArrayDeque<>();
		final Function<Collection<I>, V> state = items -> {
			final Set<I> itemSet = new LinkedHashSet<>(closure.apply(items));
			V vertex = states.get(itemSet);
			if (vertex == null) {
				vertex = (V) new LRAutomatonVertex(new ArrayList<Item>(itemSet));
				states.put(itemSet, vertex);
				automaton.addState(vertex);
				unvisited.add(itemSet);
			}
			return vertex;
		};
		
		automaton.setStartState(state.apply(startItems));
		while (!unvisited.isEmpty()) {
			final Set<I> items = unvisited.remove();
			final Map<Symbol, Collection<I>> moved = new LinkedHashMap<>();
			for (final I item : items) {
				if (!item.isReducible()) {
					moved.computeIfAbsent(item.getSymbolAfterMarker(), symbol -> new ArrayList<>()).add(moveMarker.apply(item));
				}
			}
			for (final Map.Entry<Symbol, Collection<I>> step : moved.entrySet()) {
				automaton.addEdge(new LRAutomatonEdge<>(states.get(items), state.apply(step.getValue()), step.getKey()));
			}
		}
		return automaton;
	}
}
