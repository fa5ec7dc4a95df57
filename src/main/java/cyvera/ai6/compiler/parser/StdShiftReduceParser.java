/*
 * Runs the LR shift-reduce loop over a stack of state IDs, asking the table for an action on each
 * lookahead token. setGrammar or setParseTable, together with setScanner, must come before
 * getProductionSequence. A lexical error from the scanner is turned into a syntax error that
 * carries its line and symbol details when present.
 */
package cyvera.ai6.compiler.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import cyvera.ai6.compiler.contextfreegrammar.ContextFreeGrammar;
import cyvera.ai6.compiler.contextfreegrammar.ContextFreeProduction;
import cyvera.ai6.compiler.parser.LR.LRAutomatonVertex;
import cyvera.ai6.compiler.parser.LR.LRParseAction;
import cyvera.ai6.compiler.parser.LR.LRParseTable;
import cyvera.ai6.compiler.parser.LR.CLR.StdCLRGenerator;
import cyvera.ai6.compiler.scanner.LexicalAnalysisException;
import cyvera.ai6.compiler.scanner.Scanner;
import cyvera.ai6.compiler.symbols.Symbol;
import cyvera.ai6.compiler.symbols.Terminal;
import cyvera.ai6.compiler.symbols.Token;

/**
 * <p>The LR driver: parses the tokens of its {@link Scanner} bottom-up with an LR parse table, by default the
 * CLR(1) table of the grammar it is given.</p>
 */
public class StdShiftReduceParser implements ShiftReduceParser {
	protected Scanner scanner;
	protected ContextFreeGrammar grammar;
	protected LRParseTable<? extends LRAutomatonVertex> parseTable;

	@Override
	public void setScanner(Scanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void setParseTable(LRParseTable<? extends LRAutomatonVertex> parseTable) {
		this.parseTable = parseTable;
	}

	/**
	 * <p>Keeps the augmented grammar and makes its CLR(1) table.</p>
	 * @throws InvalidGrammarException if that table has conflicts.
	 */
	@Override
	public void setGrammar(ContextFreeGrammar grammar) throws InvalidGrammarException {
		// The table is built and checked before any field changes, so a rejected grammar leaves
		// the parser's earlier state as it was.
		LRParseTable<? extends LRAutomatonVertex> table = new StdCLRGenerator().generateCLRParserTable(grammar);
		if(!table.getConflicts().isEmpty())
			throw new InvalidGrammarException("the grammar is not LR(1): " + table.getConflicts());
		this.grammar = grammar;
		this.parseTable = table;
	}

	@Override
	public List<Integer> getProductionSequence() throws SyntaxAnalysisException {
		List<Integer> result = new ArrayList<>();
		// Holds only states, not grammar symbols, so reductions just pop states and follow gotos.
		Deque<Integer> states = new ArrayDeque<>();
		states.push(this.parseTable.getAutomaton().getStartState().getID());
		// The lookahead token, replaced only on a SHIFT.
		Token token = this.nextToken();
		while(true) {
			LRParseAction action = this.parseTable.actionFunction(states.peek(), token.getTerminal());
			switch(action.getType()) {
			case SHIFT:
				states.push(action.getState());
				token = this.nextToken();
				break;
			case REDUCE:
				ContextFreeProduction production = action.getProduction();
				// Pops one state for each right-hand-side symbol other than the empty word. F ->
				// id pops one state, and T' -> ε pops none, so its goto starts from the current
				// state.
				for(Symbol symbol : production)
					if(!(symbol.isTerminal() && ((Terminal) symbol).isEmptyWord()))
						states.pop();
				// The state exposed after the pops decides the goto on the left-hand side.
				states.push(this.parseTable.gotoFunction(states.peek(), production.getLeftHandSide()));
				result.add(production.getIndex());
				break;
			case ACCEPT:
				// The start production is recorded last and ends the parse.
				result.add(action.getProduction().getIndex());
				return result;
			default:
				// ERROR actions carry the text produced by the table, and the current lexem is
				// appended to it.
				throw new SyntaxAnalysisException(action.getErrorText() + " at '" + token.getLexem() + "'");
			}
		}
	}

	private Token nextToken() throws SyntaxAnalysisException {
		try {
			return this.scanner.getNextToken();
		} catch(LexicalAnalysisException e) {
			// Line and symbol details are appended only when the lexical exception reports them.
			throw new SyntaxAnalysisException(e.getMessage()
					+ (e.hasLineInformation() ? " in line " + e.getLine() : "")
					+ (e.hasSymbolInformation() ? " at symbol " + e.getSymbol() : ""));
		}
	}
}
