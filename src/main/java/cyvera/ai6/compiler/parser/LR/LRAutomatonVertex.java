/*
 * Automaton state holding a collection of items, numbered at construction from a counter shared by
 * every vertex.
 */
package cyvera.ai6.compiler.parser.LR;

import java.util.Collection;
import java.util.Vector;

public class LRAutomatonVertex {

    /**
     * Never reset, so ids keep rising across all automata built in one run.
     */
    private static int nextID = 0;

    protected int id;
    protected Collection<Item> items;

    public LRAutomatonVertex(Collection<Item> items) {
	this.id = nextID++;
	this.items = items;
    }

    public int getID() {
	return this.id;
    }

    public Collection<Item> getItems() {
	// Returns a copy of the collection, so callers cannot alter this vertex's item collection
	// through it.
	return new Vector<Item>(this.items);
    }

    @Override
    public String toString() {
	String result = "[" + this.id + ";";
	for (Item i : this.items)
	    result += i + ",";
	if (!this.items.isEmpty())
	    result = result.substring(0, result.length() - 1);
	return result + "]";
    }
}
