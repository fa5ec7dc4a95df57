/*
 * Directed edge between two automaton vertices, labelled with the symbol read on that transition;
 * equality and hashing use only the two endpoints.
 */
package cyvera.ai6.compiler.parser.LR;

import cyvera.ai6.compiler.symbols.Symbol;

public class LRAutomatonEdge<V extends LRAutomatonVertex> {

    protected V from;
    protected V to;
    protected Symbol annotation;

    public LRAutomatonEdge(V from, V to, Symbol annotation) {
	this.from = from;
	this.to = to;
	this.annotation = annotation;
    }

    public V getFrom() {
	return from;
    }

    public V getTo() {
	return to;
    }

    public Symbol getAnnotation() {
	return annotation;
    }

    @Override
    public boolean equals(Object e) {
	if (!(e instanceof LRAutomatonEdge<?>))
	    return false;

	@SuppressWarnings("unchecked")
	LRAutomatonEdge<V> edge = (LRAutomatonEdge<V>) e;

	// The annotation is not compared, so LRAutomaton.addEdge rejects a second edge between the
	// same vertices even when its symbol differs.
	return this.from.equals(edge.from) && this.to.equals(edge.to);
    }

    @Override
    public int hashCode() {
	return this.from.hashCode() + this.getTo().hashCode();
    }
}
