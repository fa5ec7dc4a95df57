package cyvera.ai6.compiler.parser.LR;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.symbols.Symbol;

public abstract class AbstractItem implements Item {
    protected ContextFreeProduction production;
    /**
     * Ranges from 0 to the right-hand-side size. It is unboxed when compared, so it must not be
     * null.
     */
    protected Integer marker;

    /**
     * @param marker The current marker position, e.g. the production 'A -> x . y z' is represented by
     * 'A->x.yz' and thus has the marker position 1 (because x is the first element in the rhs).
     */
    public AbstractItem(ContextFreeProduction production, Integer marker) {
        this.production = production;
        this.marker = marker;
    }

    @Override
    public Integer getMarkerPosition() {
        return this.marker;
    }

    @Override
    public ContextFreeProduction getProduction() {
        return this.production;
    }

    @Override
    public boolean equals(Object i) {
        if (!(i instanceof Item)) {
            return false;
        }

        Item item = (Item) i;
        // Matches any Item implementation with the same production (same instance, as equals is
        // not overridden) and marker.
        return this.production.equals(item.getProduction()) && this.marker.equals(item.getMarkerPosition());
    }

    @Override
    public int hashCode() {
        // Index plus 1024 times marker: index 5, marker 2 gives 2053. Equal items share a
        // production, so the hash agrees with equals.
        return this.production.getIndex() + (1 << 10) * marker;
    }

    /**
     * The item is reducable if the marker position is the last element in the production which has this
     * item.
     */
    @Override
    public boolean isReducible() {
        // Synonym of 'evaluates to epsilon'. In that case the item is always reducable.
        return this.production.rightHandSideEvaluatesToEpsilon()
                || this.production.getRightHandSide().size() == this.marker;
    }

    @Override
    public Symbol getSymbolAfterMarker() {
        // Epsilon productions count as reducible at any marker, so they always throw here.
        if (this.isReducible()) {
            throw new RuntimeException("Asked for the 'next' symbol of a reducible item.");
        } else {
            return this.production.getRightHandSide().get(this.marker);
        }
    }

}
