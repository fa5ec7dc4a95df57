package cyvera.ai6.compiler.parser.LR;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.symbols.Symbol;

/**
 * An item in an LR-parser, that consists of a production and a marker.
 */
public interface Item {

    public ContextFreeProduction getProduction();

    /**
     * Number of right-hand-side symbols before the marker, from 0 to the right-hand-side size.
     */
    public Integer getMarkerPosition();

    /**
     * @return <code>true</code> if and only if the item has the marker at the end, e.g. A -> alpha 'marker'.
     */
    public default boolean isReducible() {
        // AbstractItem overrides this to also treat epsilon productions as reducible.
        return this.getProduction().getRightHandSide().size() == this.getMarkerPosition();
    }

    /**
     * @return the symbol of the right-hand side of production of this item at 'marker' position.
     */
    public Symbol getSymbolAfterMarker();
}
