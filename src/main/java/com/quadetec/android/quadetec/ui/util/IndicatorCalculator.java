/*
 * Evaluates screener formulas, given as lists of parsed Instruction tokens, over a list of price
 * bars and reports a value per bar to a listener. calculate compiles up to three formulas into
 * infix strings whose operands are placeholder symbols. collectOperands then computes one per-bar
 * double[] or boolean[] series for each distinct symbol. emitResults walks the bars from the
 * highest index down, substitutes each bar's values, evaluates the string with ExpressionEvaluator
 * and reports panes 1 to 3, then calls notifyFinished. Result arrays are indexed by bar position,
 * with Double.MIN_VALUE as the no-value marker.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.TrendAngleCalculator;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ConditionFactory;
import com.quadetec.android.quadetec.data.equationscreener.ExpressionEvaluator;
import com.quadetec.android.quadetec.data.equationscreener.ExpressionParser;
import com.quadetec.android.quadetec.data.equationscreener.Instruction;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.FloatPairRecord;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;
import com.quadetec.android.quadetec.ui.ta.TradeMarkPainter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * All methods read the bars, period, data source and stock entry fixed by the constructor; the
 * calculating and cancelled flags are plain fields shared by every call, with no locking.
 */
public class IndicatorCalculator {
	Context context;

	/**
	 * Primary bars, each a BarData; every index passed to notifyValue and every position of a
	 * primary-length result array refers to this list.
	 */
	List bars;

	/**
	 * Receives each resolved infix string; its results are strings that checkBooleanValue
	 * classifies as boolean or numeric.
	 */
	ExpressionEvaluator evaluator;

	/**
	 * When null, notifyValue returns false and notifyFinished does nothing, so a run still
	 * completes but reports nothing.
	 */
	IndicatorListener listener;
	/**
	 * Indexed by a token's period index to prefix operand symbols in operatorToken; a period index
	 * above 4 throws ArrayIndexOutOfBoundsException.
	 */
	private String[] periodCodes = { "D", "W", "M", "Q", "Y" };
	String name = "Indicators";
	/**
	 * Set by cancel and read once per bar by emitResults; calculate and the end of emitResults
	 * reset it to false.
	 */
	boolean cancelled = false;
	/**
	 * True from the start of calculate until emitResults finishes; the early return for empty
	 * formulas also clears it.
	 */
	boolean calculating = false;
	/**
	 * Cached entry for the data source's full code, possibly null; evalDoubleOp returns an
	 * all-marker array when it is null, and barsForPeriod reads its quote bars in multi-period
	 * mode.
	 */
	StockEntry stockData;

	private Period period;

	private Commodity dataSource;
	/**
	 * When false, every operand reads the primary bars; when true, operands use the bars of their
	 * own period and are converted back onto the primary bars by date.
	 */
	boolean multiPeriod = false;

	/**
	 * US symbols force '.' as the decimal separator whatever the device locale, so the evaluator
	 * always receives the same number syntax; the pattern has no grouping and drops trailing
	 * zeros, e.g. 12.50 becomes "12.5" and 3.0 becomes "3".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.###########",
			DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * Copies the caller's bar references into a new ArrayList, so later changes to the caller's
	 * list do not alter the bars read here; each instance gets its own ExpressionEvaluator.
	 */
	public IndicatorCalculator(Context context, List bars, Period period,
			Commodity dataSource, boolean multiPeriod) {
		super();
		this.context = context;
		if (this.bars == null)
			this.bars = new ArrayList(bars);
		else {
			this.bars.clear();
			this.bars.addAll(bars);
		}
		this.period = period;
		this.dataSource = dataSource;
		cancelled = false;
		calculating = false;
		evaluator = new ExpressionEvaluator();
		// The cast assumes the cache holds a StockEntry under this key; a missing key leaves
		// stockData null.
		this.stockData = (StockEntry) PortfolioManager.itemCache.get(dataSource
				.getFullCode());
		this.multiPeriod = multiPeriod;
	}

	/**
	 * Returns the listener's answer, or false when no listener is set; emitResults passes pane 1,
	 * 2 or 3 for the first, second or third formula.
	 */
	public boolean notifyValue(int ruleId, int paneId, Commodity dataSource,
			Period period, int barIndex, int date, int time, double value) {
		if (listener != null)
			return listener.notifyValue(ruleId, paneId, dataSource, period,
					barIndex, date, time, value);
		return false;
	}

	public void notifyFinished() {
		if (listener != null)
			listener.notifyFinished();
	}

	public void setListener(IndicatorListener listener) {
		this.listener = listener;
	}

	public List getBars() {
		return bars;
	}

	/**
	 * Only raises the flag; emitResults checks it before each bar, so the current bar finishes,
	 * the symbol lists are cleared and notifyFinished still runs.
	 */
	public void cancel() {
		cancelled = true;
	}

	public boolean isCalculating() {
		return calculating;
	}

	/**
	 * True only for the daily period; the operand types read from the stock entry's detail records
	 * (50 to 65) are filled only then.
	 */
	private boolean hasData() {
		return this.period.isDaily();
	}

	/**
	 * Returns an array of at least length entries with every entry, including any beyond length,
	 * set to Double.MIN_VALUE; an array already long enough is reused and overwritten, not copied.
	 */
	private double[] ensureDoubleArray(double[] values, int length) {
		if (values.length < length)
			values = new double[length];

		Arrays.fill(values, Double.MIN_VALUE);
		return values;
	}

	/**
	 * Boolean counterpart of ensureDoubleArray, filling with false; every caller here passes a new
	 * empty array, so a fresh array of exactly length entries comes back.
	 */
	private boolean[] ensureBooleanArray(boolean[] values, int length) {
		if (values.length < length)
			values = new boolean[length];

		Arrays.fill(values, false);
		return values;
	}

	/**
	 * f1, f2 and f3 are the token lists for panes 1, 2 and 3; minStartIndex to maxEndIndex is the
	 * bar range reported and expectedValues sizes the arrays built from sub-formulas. All formulas
	 * are compiled first, then their operands are computed into one shared list, so an operand key
	 * appearing in several formulas is computed once.
	 */
	public void calculate(List f1, List f2, List f3, int expectedValues,
			int minStartIndex, int maxEndIndex, int ruleID) {

		this.calculating = true;
		this.cancelled = false;

		// A list counts as empty when null, of size zero or holding any type 0 token; if all three
		// are empty nothing is reported, not even notifyFinished.
		if (isNoOp(f1) && isNoOp(f2) && isNoOp(f3)) {
			this.calculating = false;
			this.cancelled = false;
			return;
		}

		// Shared by the three collectOperands calls; keys of bracketed operands carry the "f1",
		// "f2" or "f3" suffix and stay apart per formula, while plain operand keys are reused
		// across formulas.
		List operators = new ArrayList();
		ArrayList lhsSymbols = new ArrayList();
		ArrayList rhsSymbols = new ArrayList();
		ArrayList rhs2Symbols = new ArrayList();

		CompiledExpression lhsExpr = null;
		CompiledExpression rhsExpr = null;
		CompiledExpression rhs2Expr = null;

		if (!isNoOp(f1)) {
			lhsExpr = compileExpression(f1, lhsSymbols, "f1");
		}

		if (!isNoOp(f2)) {
			rhsExpr = compileExpression(f2, rhsSymbols, "f2");
		}

		if (!isNoOp(f3)) {
			rhs2Expr = compileExpression(f3, rhs2Symbols, "f3");
		}

		// The symbol lists are already built, and the operands computed here must carry the same
		// key text, since substituteValues looks them up by exact string.
		if (!isNoOp(f1)) {
			collectOperands(f1, expectedValues, minStartIndex, maxEndIndex,
					"f1", operators);
		}

		if (!isNoOp(f2)) {
			collectOperands(f2, expectedValues, minStartIndex, maxEndIndex,
					"f2", operators);
		}

		if (!isNoOp(f3)) {
			collectOperands(f3, expectedValues, minStartIndex, maxEndIndex,
					"f3", operators);
		}

		emitResults(lhsExpr, rhsExpr, rhs2Expr, expectedValues, minStartIndex,
				maxEndIndex, ruleID, operators);
		// Operand series are dropped after reporting, so the next call recomputes everything.
		operators.clear();
	}

	/**
	 * Public entry also used by collectOperands for the body of a type 20 token: compiles with an
	 * empty suffix, computes operands into a private list and returns one flag per bar, false
	 * wherever the formula could not be resolved. An empty formula gives an all-false array of
	 * expectedValues entries.
	 */
	public boolean[] evaluateBooleans(List tokens, int expectedValues,
			int minStartIndex, int maxEndIndex) {
		boolean[] result;
		if (isNoOp(tokens)) {
			result = ensureBooleanArray(new boolean[0], expectedValues);
			return result;
		}
		List symbolNames = new ArrayList();
		List operands = new ArrayList();
		CompiledExpression compiledExpr = compileExpression(tokens, symbolNames,
				"");

		if (compiledExpr != null) {
			collectOperands(tokens, expectedValues, minStartIndex, maxEndIndex,
					"", operands);
			result = computeBooleanSeries(compiledExpr.getExpression(),
					compiledExpr.getSymbols(), expectedValues, minStartIndex,
					maxEndIndex, operands);
			if (symbolNames != null)
				symbolNames.clear();
		} else {
			result = ensureBooleanArray(new boolean[0], expectedValues);
		}

		operands.clear();
		return result;
	}

	/**
	 * Numeric counterpart of evaluateBooleans, used for type 35 operands and type 116 bodies; the
	 * result is expectedValues long and holds the marker wherever a bar could not be evaluated.
	 * Every caller passes an empty suffix, which matches the empty uid given to collectOperands.
	 */
	private double[] evaluateDoubles(List tokens, int expectedValues,
			int minStartIndex, int maxEndIndex, String suffix) {
		double[] result;
		if (isNoOp(tokens)) {
			result = ensureDoubleArray(new double[0], expectedValues);
			return result;
		}
		List symbolNames = new ArrayList();

		CompiledExpression compiledExpr = compileExpression(tokens, symbolNames,
				suffix);
		List operands = new ArrayList();
		collectOperands(tokens, expectedValues, minStartIndex, maxEndIndex, "",
				operands);
		result = computeDoubleSeries(compiledExpr.getExpression(),
				compiledExpr.getSymbols(), expectedValues, minStartIndex,
				maxEndIndex, operands);
		operands.clear();
		return result;
	}

	/**
	 * Evaluates the formula at each bar from minStartIndex upward into a marker-filled array. A
	 * boolean result or an evaluator exception stores 0.0, an infinite or NaN result leaves the
	 * marker, and an index past the array end stops the loop.
	 */
	private double[] computeDoubleSeries(String expression, List symbols,
			int expectedValues, int minStartIndex, int maxEndIndex,
			List operands) {
		double[] result = ensureDoubleArray(new double[0], expectedValues);
		// An infix containing the text null, which string concatenation produces from a null token
		// text, is not evaluated at all and the whole series stays at the marker.
		if (expression.indexOf("null") == -1) {
			for (int i = minStartIndex; i <= maxEndIndex; i++) {
				String resolvedExpression = substituteValues(symbols,
						expression, i, operands);
				if (resolvedExpression != null) {
					double value;
					try {
						Object evaluationResult = this.evaluator
								.evaluateExpression(resolvedExpression);

						// "UNBOOLEAN_VALUE" means the evaluator returned a number, which arrives
						// as a String and is parsed here.
						if (this.evaluator.checkBooleanValue(evaluationResult)
								.equals("UNBOOLEAN_VALUE")) {
							value = (new Double((String) evaluationResult))
									.doubleValue();
						} else {
							value = 0.0D;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						value = 0.0D;
					}
					if ((!Double.isInfinite(value)) && (!Double.isNaN(value))) {
						if (i < result.length)
							result[i] = value;
						else
							break;
					}
				}
			}
		} else if (symbols != null) {
			symbols.clear();
		}

		return result;
	}

	/**
	 * Reports bars from maxEndIndex down to minStartIndex, evaluating the first, second and third
	 * formulas for each bar in that order. A bar whose substitution fails is reported as
	 * Double.MIN_VALUE; a boolean result or an exception is reported the same way, because value
	 * keeps its initial setting. Bars at or beyond the primary list size are evaluated but not
	 * reported.
	 */
	private void emitResults(CompiledExpression lhsExpr,
			CompiledExpression rhsExpr, CompiledExpression rhs2Expr,
			int expectedValues, int minStartIndex, int maxEndIndex, int ruleID,
			List operands) {

		// The cancelled check runs before each bar, so a cancel stops at a bar boundary and falls
		// through to the cleanup below.
		for (int i = maxEndIndex; i >= minStartIndex && !this.cancelled; i--) {
			double value;

			if (lhsExpr != null) {
				String resolvedExpression = substituteValues(lhsExpr
						.getSymbols(), lhsExpr.getExpression(), i, operands);
				if (resolvedExpression != null) {
					// Reset for each formula so a value from an earlier formula on this bar never
					// carries over.
					value = Double.MIN_VALUE;
					try {
						Object result = this.evaluator
								.evaluateExpression(resolvedExpression);
						if (this.evaluator.checkBooleanValue(result).equals(
								"UNBOOLEAN_VALUE")) {
							value = (new Double((String) result)).doubleValue();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if ((Double.isInfinite(value)) || (Double.isNaN(value))) {
						// skips the remaining expressions of this bar
						continue;
					}
					if (i < this.bars.size()) {
						notifyValue(ruleID, 1, this.dataSource, this.period, i,
								((BarData) this.bars.get(i)).getDate(),
								((BarData) this.bars.get(i)).getTime(), value);
					}
				} else if (i < this.bars.size()) {
					notifyValue(ruleID, 1, this.dataSource, this.period, i,
							((BarData) this.bars.get(i)).getDate(),
							((BarData) this.bars.get(i)).getTime(),
							Double.MIN_VALUE);
				}
			}

			if (rhsExpr != null) {
				String resolvedExpression = substituteValues(rhsExpr
						.getSymbols(), rhsExpr.getExpression(), i, operands);
				if (resolvedExpression != null) {
					value = Double.MIN_VALUE;
					try {
						Object result = this.evaluator
								.evaluateExpression(resolvedExpression);
						if (this.evaluator.checkBooleanValue(result).equals(
								"UNBOOLEAN_VALUE")) {
							value = (new Double((String) result)).doubleValue();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// As with the first formula, a non-finite second value means the third formula
					// is not evaluated for this bar.
					if ((Double.isInfinite(value)) || (Double.isNaN(value))) {
						continue;
					}
					if (i < this.bars.size()) {
						notifyValue(ruleID, 2, this.dataSource, this.period, i,
								((BarData) this.bars.get(i)).getDate(),
								((BarData) this.bars.get(i)).getTime(), value);
					}
				} else if (i < this.bars.size()) {
					notifyValue(ruleID, 2, this.dataSource, this.period, i,
							((BarData) this.bars.get(i)).getDate(),
							((BarData) this.bars.get(i)).getTime(),
							Double.MIN_VALUE);
				}
			}

			if (rhs2Expr != null) {
				String resolvedExpression = substituteValues(rhs2Expr
						.getSymbols(), rhs2Expr.getExpression(), i, operands);
				if (resolvedExpression != null) {
					value = Double.MIN_VALUE;
					try {
						Object result = this.evaluator
								.evaluateExpression(resolvedExpression);
						if (this.evaluator.checkBooleanValue(result).equals(
								"UNBOOLEAN_VALUE")) {
							value = (new Double((String) result)).doubleValue();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// The third formula is last, so a non-finite value here only suppresses its
					// own report.
					if ((!Double.isInfinite(value)) && (!Double.isNaN(value))
							&& (i < this.bars.size())) {
						notifyValue(ruleID, 3, this.dataSource, this.period, i,
								((BarData) this.bars.get(i)).getDate(),
								((BarData) this.bars.get(i)).getTime(), value);
					}
				} else if (i < this.bars.size()) {
					notifyValue(ruleID, 3, this.dataSource, this.period, i,
							((BarData) this.bars.get(i)).getDate(),
							((BarData) this.bars.get(i)).getTime(),
							Double.MIN_VALUE);
				}
			}

		}

		// Clears the symbol lists filled by compileExpression for this call.
		if (lhsExpr != null) {
			lhsExpr.getSymbols().clear();
		}
		if (rhsExpr != null) {
			rhsExpr.getSymbols().clear();
		}
		if (rhs2Expr != null) {
			rhs2Expr.getSymbols().clear();
		}

		// Flags are reset and notifyFinished is called whether the loop ran to the end or was
		// cancelled.
		this.calculating = false;
		this.cancelled = false;

		notifyFinished();
	}

	/**
	 * Evaluates the formula at each bar from minStartIndex to maxEndIndex; only a "BOOLEAN_VALUE"
	 * result is parsed, and anything else gives false. Evaluator exceptions are not caught here,
	 * and maxEndIndex must stay below expectedValues because result is written without a bounds
	 * check.
	 */
	private boolean[] computeBooleanSeries(String expression, List symbols,
			int expectedValues, int minStartIndex, int maxEndIndex,
			List operands) {
		boolean[] result = ensureBooleanArray(new boolean[0], expectedValues);
		if (expression.indexOf("null") == -1) {
			for (int i = minStartIndex; i <= maxEndIndex; i++) {
				String resolvedExpression = substituteValues(symbols,
						expression, i, operands);

				if (resolvedExpression != null) {
					Object evalResult = this.evaluator
							.evaluateExpression(resolvedExpression);
					boolean val = false;
					if (this.evaluator.checkBooleanValue(evalResult).equals(
							"BOOLEAN_VALUE"))
						val = Boolean.valueOf((String) evalResult)
								.booleanValue();
					else {
						val = false;
					}
					result[i] = val;
				}
			}
			if (symbols != null) {
				symbols.clear();
			}

		} else if (symbols != null) {
			symbols.clear();
		}
		return result;
	}

	/**
	 * Scans the tokens once and, for each operand token whose key is not yet in operands, computes
	 * its full series and appends it under that key. Keys come from operatorToken, with the token
	 * index and uid appended for the bracketed types 20 and 116, matching the symbols
	 * compileExpression built for the same tokens. The bracket scans leave i on the closing token,
	 * which the final increment then skips.
	 */
	private void collectOperands(List parsedTokens, int expectedValues,
			int minStartIndex, int maxEndIndex, String uid, List operands) {
		Instruction currentToken = null;

		if (parsedTokens.size() != 0) {
			int i = 0;
			while (i < parsedTokens.size()) {
				currentToken = (Instruction) parsedTokens.get(i);
				// Type 35 appends its param to the key, as compileExpression does.
				if (currentToken.getType() == 35) {
					String variable = operatorToken(currentToken)
							+ currentToken.getParam();
					boolean found = false;

					for (SeriesResult candidate : (List<SeriesResult>) operands) {
						if (candidate.getKey().equals(variable)) {
							found = true;
							break;
						}
					}
					if (found) {
						found = false;
					} else {
						SeriesResult result = new SeriesResult(this);
						result.setKey(variable);

						int varParam = currentToken.getParam();
						// The param is split into its tens and units digits to form a sub-formula
						// text, e.g. param 37 gives "3to7". That text is parsed and evaluated as a
						// double series, and then the token's own lag, window and aggregate are
						// applied over 0 to maxEndIndex.
						int firstParam = varParam / 10;
						int lastParam = varParam % 10;
						String varSql = String
								.valueOf(String.valueOf(firstParam) + "to"
										+ String.valueOf(lastParam));

						double[] expression = evaluateDoubles(ExpressionParser
								.parse(varSql), expectedValues, minStartIndex,
								maxEndIndex, "");

						expression = applyShift(expression, currentToken
								.getLag(), currentToken.getWindow(),
								currentToken.getAggregate(), 0, maxEndIndex);
						result.setDoubles(expression);
						operands.add(result);
					}
				} else if ((currentToken.getType() == 46)
						|| (currentToken.getType() == 47)) {
					String variable = operatorToken(currentToken);

					boolean found = false;

					for (SeriesResult candidate : (List<SeriesResult>) operands) {
						if (candidate.getKey().equals(variable)) {
							found = true;
							break;
						}
					}

					if (found)
						found = false;
					else {
						SeriesResult result = new SeriesResult(this);
						result.setKey(variable);

						// Types 46 and 47 have keys with no index or uid, so repeated uses share
						// one series.
						boolean[] expression = evalBooleanOp(this.bars,
								barsForPeriod(currentToken),
								this.period.ordinal(), currentToken,
								minStartIndex, maxEndIndex);
						result.setBooleans(expression);
						operands.add(result);
					}
				} else if (currentToken.getType() == 20) {
					String variable = operatorToken(currentToken) + i + uid;

					boolean found = false;

					for (SeriesResult candidate : (List<SeriesResult>) operands) {
						if (candidate.getKey().equals(variable)) {
							found = true;
							break;
						}
					}

					if (found)
						found = false;
					else {
						SeriesResult result = new SeriesResult(this);
						result.setKey(variable);

						// Type 20 tests whether its bracketed condition held for repeatParam bars
						// in a row, ending shiftParam bars before each bar.
						int repeatParam = currentToken.getParam();
						int shiftParam = currentToken.getLag();

						List operandList = new ArrayList();

						// Collects the body tokens up to the closing token of type 1 with param 4;
						// a list with no such token runs past its end and throws.
						i++;
						Instruction token = (Instruction) parsedTokens.get(i);
						while ((token.getType() != 1) || (token.getParam() != 4)) {
							operandList.add(token);
							i++;

							token = (Instruction) parsedTokens.get(i);
						}
						// The body is evaluated from repeatParam + shiftParam - 1 bars earlier so
						// the oldest bar of the first window has a value.
						boolean[] conditions = evaluateBooleans(operandList,
								expectedValues, minStartIndex - repeatParam
										- shiftParam + 1, maxEndIndex);

						operandList.clear();
						boolean[] registerValues = ensureBooleanArray(
								new boolean[0], expectedValues);
						// For each bar j, checks conditions from j - shiftParam back over
						// repeatParam entries and stores true only if all hold. Example:
						// shiftParam 1, repeatParam 3 and j 10 check conditions[9], [8] and [7].
						// The loop stops once j - shiftParam - repeatParam is negative, leaving
						// the earlier bars false.
						for (int j = maxEndIndex; j >= minStartIndex; j--) {
							int k = j - shiftParam;
							int l = k - repeatParam + 1;
							if (k - repeatParam < 0) {
								break;
							}
							boolean value = false;
							if (l >= 0) {
								for (; k >= l; k--) {
									value = conditions[k];
									if (!value)
										break;
								}
							}
							registerValues[j] = value;
						}
						// In multi-period mode the result is mapped onto the primary bars only
						// when the token's period differs from the chart period.
						if (this.multiPeriod) {
							List barsSource = barsForPeriod(currentToken);

							if (this.period.ordinal() != currentToken
									.getPeriodIndex()) {
								registerValues = convertBooleans(this.bars,
										barsSource, this.period, registerValues,
										minStartIndex, maxEndIndex);
							}
						}
						result.setBooleans(registerValues);
						operands.add(result);
					}
				} else if (currentToken.getType() == 116) {
					String variable = operatorToken(currentToken) + i + uid;

					boolean found = false;
					for (SeriesResult candidate : (List<SeriesResult>) operands) {
						if (candidate.getKey().equals(variable)) {
							found = true;
							break;
						}
					}
					if (found)
						found = false;
					else {
						SeriesResult result = new SeriesResult(this);
						result.setKey(variable);

						List operandList = new ArrayList();
						i++;
						Instruction token = (Instruction) parsedTokens.get(i);
						while ((token.getType() != 1) || (token.getParam() != 4)) {
							operandList.add(token);
							i++;
							token = (Instruction) parsedTokens.get(i);
						}
						// Type 116 evaluates its body as doubles from bar 0 so computeEma sees the
						// whole history, then smooths it with the token's param as period.
						double[] conditions = evaluateDoubles(operandList,
								expectedValues, 0, maxEndIndex, "");
						operandList.clear();
						double[] registerValues = ensureDoubleArray(
								new double[0], expectedValues);

						registerValues = computeEma(currentToken, conditions);
						if (this.multiPeriod) {
							List barsSource = barsForPeriod(currentToken);

							if (this.period.ordinal() != currentToken
									.getPeriodIndex()) {
								registerValues = convertDoubles(this.bars,
										barsSource, this.period, registerValues,
										minStartIndex, maxEndIndex);
							}
						}
						result.setDoubles(registerValues);
						operands.add(result);
					}
				} else if ((currentToken.getType() >= 37)
						&& (!ConditionFactory.isSpecialType(currentToken
								.getType()))) {
					// Any other operand type from 37 up that ConditionFactory does not mark as
					// special is computed by evalDoubleOp on the bars of the token's period.
					String variable = operatorToken(currentToken);

					boolean found = false;
					for (SeriesResult candidate : (List<SeriesResult>) operands) {
						if (candidate.getKey().equals(variable)) {
							found = true;
							break;
						}
					}
					if (found) {
						found = false;
					} else {
						SeriesResult result = new SeriesResult(this);
						result.setKey(variable);

						double[] values = evalDoubleOp(this.bars,
								barsForPeriod(currentToken),
								this.period.ordinal(), currentToken,
								minStartIndex, maxEndIndex);
						result.setDoubles(values);
						operands.add(result);
					}
				}

				// Also steps past the closing token after a type 20 or 116 body.
				i++;
			}
		}
	}

	/**
	 * In multi-period mode returns the stock entry's daily, weekly or monthly bars for period
	 * index 0, 1 or 2, and null for any other index; otherwise returns the primary bars whatever
	 * the token says.
	 */
	public List barsForPeriod(Instruction currentToken) {
		List source;
		if (this.multiPeriod) {
			source = null;
			if (currentToken.getPeriodIndex() == 0)
				source = this.stockData.quote.getBars(Period.DAILY);
			else if (currentToken.getPeriodIndex() == 1)
				source = this.stockData.quote.getBars(Period.WEEKLY);
			else if (currentToken.getPeriodIndex() == 2)
				source = this.stockData.quote.getBars(Period.MONTHLY);
		} else {
			source = this.bars;
		}
		return source;
	}

	/**
	 * Returns the first result whose key equals key, or null; a ConcurrentModificationException is
	 * printed and also yields null, so the caller treats the operand as missing.
	 */
	private SeriesResult findResult(String key, List results) {
		try {
			for (int i = 0; i < results.size(); i++) {
				SeriesResult search = (SeriesResult) results.get(i);

				if (key.equals(search.getKey()))
					return search;
			}
		} catch (ConcurrentModificationException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Computes types 46 and 47 on requestedDataSource into an array sized to it, then converts it
	 * when the token's period differs from sourcePeriodIndex. Type 46 is true at bar i when the
	 * high lag bars back is strictly above each of the n - 1 highs before it; type 47 does the
	 * same with lows, strictly below. Example: n 3, lag 0 and i 10 compare high[10] with high[9]
	 * and high[8].
	 */
	private boolean[] evalBooleanOp(List primarySeries,
			List requestedDataSource, int sourcePeriodIndex,
			Instruction currentToken, int minStartIndex, int maxEndIndex) {
		boolean[] temp = new boolean[0];
		int lag = currentToken.getLag();
		temp = ensureBooleanArray(temp, requestedDataSource.size());
		int maxArray = requestedDataSource.size();

		// Clamped so the scan never reads past the requested bars.
		if (maxEndIndex >= maxArray)
			maxEndIndex = maxArray - 1;
		switch (currentToken.getType()) {
		case 46:
			for (int i = maxEndIndex; i >= minStartIndex; i--) {
				int summaryPtr = i - lag;
				int n = currentToken.getParam();
				// Going downward, once the lagged index or its n-bar lookback is negative, every
				// lower bar would be too, so the scan ends and those bars stay false.
				if (summaryPtr < 0)
					break;
				if (summaryPtr - n < 0)
					break;
				boolean value = false;
				double test = ((BarData) requestedDataSource.get(summaryPtr))
						.getHigh();
				// With n of 1 or less the loop never runs and value stays false.
				for (int k = n; k > 1; k--) {
					if (test > ((BarData) requestedDataSource
							.get(summaryPtr - k + 1)).getHigh()) {
						value = true;
					} else {
						value = false;
					}
					if (!value)
						break;
				}
				temp[i] = value;
			}
			break;

		case 47:
			for (int i = maxEndIndex; i >= minStartIndex; i--) {
				int summaryPtr = i - lag;
				int n = currentToken.getParam();
				if (summaryPtr < 0)
					break;
				if (summaryPtr - n < 0)
					break;

				boolean value = false;
				double test = ((BarData) requestedDataSource.get(summaryPtr))
						.getLow();
				for (int k = n; k > 1; k--) {
					if (test < ((BarData) requestedDataSource
							.get(summaryPtr - k + 1)).getLow())
						value = true;
					else
						value = false;
					if (!value)
						break;
				}
				temp[i] = value;
			}
			break;

		default:
			break;
		}

		if (sourcePeriodIndex != currentToken.getPeriodIndex()) {
			temp = convertBooleans(primarySeries, requestedDataSource,
					Period.values()[sourcePeriodIndex], temp, minStartIndex,
					maxEndIndex);
		}

		return temp;
	}

	/**
	 * Computes one numeric operand on requestedDataSource, chosen by token type, into a
	 * marker-filled array sized to that source. Most branches then apply the token's lag, window
	 * and aggregate with applyShift. The result is converted onto the primary bars when the
	 * token's period differs from sourcePeriodIndex. Some branches return early and skip both
	 * steps, and types 66, 67, 72, 73 and 74 can return null.
	 */
	private double[] evalDoubleOp(List primarySeries,
			List requestedDataSource, int sourcePeriodIndex,
			Instruction currentToken, int minStartIndex, int maxEndIndex) {
		double[] temp = new double[0];
		temp = ensureDoubleArray(temp, requestedDataSource.size());
		double adxSum = 0.0D;
		// These periods come from the TaIndicator settings for the chart period, not from the
		// token.
		int fastEMA = periodParam(TaIndicator.EMA1);
		int slowEMA = periodParam(TaIndicator.EMA2);

		// dayMA is the signal length for types 69 and 70, and minLength the minimum bar count for
		// type 72; both equal the token param.
		int dayMA = currentToken.getParam();
		int minLength = currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();
		currentToken.getParam();

		if ((this.stockData == null) || (requestedDataSource == null))
			return temp;
		// An empty source yields a marker array as long as the primary bars, skipping every
		// branch.
		if (requestedDataSource.size() == 0) {
			temp = ensureDoubleArray(temp, primarySeries.size());
			return temp;
		}

		BarSeries detail = this.stockData != null ? this.stockData.detail
				: null;

		// Chooses the divisor used by type 56.
		boolean isMarketIndex = (this.stockData != null ? Commodity.cacheHolder
				.get(this.stockData.getKey()).getCategory()
				: null) == SecurityType.MarketIndex;

		int lag = currentToken.getLag();
		int window = currentToken.getWindow();
		int aggregate = currentToken.getAggregate();
		int maxArray = requestedDataSource.size();
		// The earliest bar any branch needs for the requested range, lag and window, clamped into
		// the source. Example: minStartIndex 50, lag 2 and window 5 give 43.
		int minimum = minStartIndex - lag - window;
		if (minimum < 0)
			minimum = 0;
		if (minimum >= maxArray)
			minimum = maxArray - 1;
		if (maxEndIndex >= maxArray)
			maxEndIndex = maxArray - 1;

		switch (currentToken.getType()) {
		// Types 37 to 40 and 45 copy the open, high, low, close or volume of each bar in range.
		case 37:
			for (int i = minimum; i <= maxEndIndex; i++)
				temp[i] = requestedDataSource.size() <= i ? Double.MIN_VALUE
						: ((BarData) requestedDataSource.get(i)).getOpen();
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		case 38:
			for (int i = minimum; i <= maxEndIndex; i++)
				temp[i] = requestedDataSource.size() <= i ? Double.MIN_VALUE
						: ((BarData) requestedDataSource.get(i)).getHigh();
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		case 39:
			for (int i = minimum; i <= maxEndIndex; i++)
				temp[i] = requestedDataSource.size() <= i ? Double.MIN_VALUE
						: ((BarData) requestedDataSource.get(i)).getLow();
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		case 40:
			for (int i = minimum; i <= maxEndIndex; i++)
				temp[i] = requestedDataSource.size() <= i ? Double.MIN_VALUE
						: ((BarData) requestedDataSource.get(i)).getClose();
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		// Type 43 is the close minus the previous close, e.g. 110 after 100 gives 10; raising
		// minimum to 1 keeps the previous bar inside the list.
		case 43:
			if (minimum <= 0)
				minimum = 1;
			for (int i = minimum; i <= maxEndIndex; i++) {
				BarData previousBar = (BarData) requestedDataSource.get(i - 1);
				temp[i] = ((BarData) requestedDataSource.get(i)).getClose()
						- previousBar.getClose();
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		// Type 44 divides the same change by the previous close, e.g. 110 after 100 gives 0.1.
		case 44:
			if (minimum <= 0)
				minimum = 1;
			for (int i = minimum; i <= maxEndIndex; i++) {
				BarData previousBar = (BarData) requestedDataSource.get(i - 1);
				temp[i] = (double) (((BarData) requestedDataSource.get(i))
						.getClose() - previousBar.getClose())
						/ previousBar.getClose();
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		case 45:
			for (int i = minimum; i <= maxEndIndex; i++)
				temp[i] = requestedDataSource.size() <= i ? Double.MIN_VALUE
						: ((BarData) requestedDataSource.get(i)).getVolume();
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		// Type 48 is the n-bar mean of closes ending at each bar; raising minimum to n and
		// starting at minimum - 1 makes the first mean, at index n - 1, cover bars 0 to n - 1.
		// Example: n 3 at index 2 gives (c0 + c1 + c2) / 3.
		case 48: {
			int n = currentToken.getParam();
			if (minimum <= n)
				minimum = n;
			for (int i = minimum - 1; i <= maxEndIndex; i++) {
				double sum = 0.0D;
				for (int k = i - n + 1; k <= i; k++) {
					if (k < maxArray)
						sum += ((BarData) requestedDataSource.get(k))
								.getClose();
				}
				temp[i] = sum / n;
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		}
		// Type 49 is the same mean taken over volumes.
		case 49: {
			int n = currentToken.getParam();
			if (minimum <= n)
				minimum = n;
			for (int i = minimum - 1; i <= maxEndIndex; i++) {
				double sum = 0.0D;
				for (int k = i - n + 1; k <= i; k++) {
					if (k < maxArray)
						sum += ((BarData) requestedDataSource.get(k))
								.getVolume();
				}
				temp[i] = sum / n;
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);
			break;
		}
		// The detail branches run only for the daily period with a detail record set. Each bar
		// takes the value from the record whose sequence equals the bar date masked with 0xFFFF,
		// so a negative date compares as a value from 0 to 65535. Bars with no matching record
		// keep the marker. Otherwise the marker array is returned at once, unshifted and
		// unconverted.
		case 58:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (TradeRangeInfo qr : (List<TradeRangeInfo>) detail
							.getFirstSeries().getRecords()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getLow();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 62:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (TradeRangeInfo qr : (List<TradeRangeInfo>) detail
							.getFirstSeries().getRecords()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getHigh();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 50:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getPrice();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 51:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getNetChange();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 52:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getChange();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 53:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getValue();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 54:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getVolume();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 55:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getAmount();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		// Type 56 divides the net change by the record's value7 for a market index and by its
		// price otherwise, storing the marker when that divisor is zero.
		case 56:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							double tempDouble;
							if (isMarketIndex) {
								tempDouble = qr.getValue7();
							} else
								tempDouble = qr.getPrice();
							if (tempDouble != 0.0D)
								temp[i] = (qr.getNetChange() / tempDouble);
							else
								temp[i] = Double.MIN_VALUE;
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 57:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyQuote qr : (List<DailyQuote>) detail.getQuotes()
							.getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getValue7();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 59:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyRecord qr : (List<DailyRecord>) detail
							.getFirstRecords().getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getAmount();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 63:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (TradeRangeInfo qr : (List<TradeRangeInfo>) detail
							.getSecondSeries().getRecords()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getHigh();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 60:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyRecord qr : (List<DailyRecord>) detail
							.getSecondRecords().getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getAmount();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 64:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (TradeRangeInfo qr : (List<TradeRangeInfo>) detail
							.getThirdSeries().getRecords()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getHigh();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 61:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (DailyRecord qr : (List<DailyRecord>) detail
							.getThirdRecords().getItems()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getAmount();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		case 65:
			if ((hasData()) && (detail != null)) {
				for (int i = minimum; i <= maxEndIndex; i++) {
					for (FloatPairRecord qr : (List<FloatPairRecord>) detail
							.getMarketSeries().getEntries()) {
						if (qr.getSequence() == (((BarData) requestedDataSource
								.get(i)).getDate() & 0xFFFF)) {
							temp[i] = qr.getValue1();
							break;
						}
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}

			return temp;
		// Type 79 keeps running n-bar sums of high minus open and open minus low over the whole
		// source and stores their ratio from index n - 1, or 0 when the second sum is zero.
		// Example: n 2 with bars (open 10, high 12, low 9) and (open 11, high 13, low 10) gives (2
		// + 2) / (1 + 1) = 2 at index 1.
		case 79: {
			double sumBull = 0.0D;
			int n = currentToken.getParam();
			double sumBear = 0.0D;
			for (int i = 0; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				double open = currentBar.getOpen();
				sumBull = currentBar.getHigh() - open + sumBull;
				sumBear += open - currentBar.getLow();
				if (i >= n) {
					BarData oldBar = (BarData) requestedDataSource.get(i - n);
					double oldOpen = oldBar.getOpen();
					sumBull -= oldBar.getHigh() - oldOpen;
					sumBear -= oldOpen - oldBar.getLow();
				}

				if (i >= n - 1) {
					temp[i] = (sumBear != 0.0D ? sumBull / sumBear : 0.0D);
				}
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Types 75 and 76 are 100 times the close over the close n bars earlier, e.g. 105 against
		// 100 gives 105. Type 76 first averages that over n bars with aggregation 4 before the
		// token's own shift, and lag is passed to both passes.
		case 75:
		case 76: {
			int n = currentToken.getParam();
			for (int i = n; i < maxArray; i++) {
				temp[i] = (100.0F
						* ((BarData) requestedDataSource.get(i)).getClose() / ((BarData) requestedDataSource
						.get(i - n)).getClose());
			}

			if (currentToken.getType() == 75) {
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
			} else {
				temp = applyShift(temp, lag, n, 4, minimum, maxEndIndex);
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
			}

			break;
		}
		// Types 77 and 78 are the close minus the close n bars earlier; type 78 is first averaged
		// over n bars in the same way as type 76.
		case 77:
		case 78: {
			int n = currentToken.getParam();
			for (int i = n; i < maxArray; i++) {
				temp[i] = ((BarData) requestedDataSource.get(i)).getClose()
						- ((BarData) requestedDataSource.get(i - n)).getClose();
			}

			if (currentToken.getType() == 77) {
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
			} else {
				temp = applyShift(temp, lag, n, 4, minimum, maxEndIndex);
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
			}

			break;
		}
		// Type 80 works like type 79 but measures from the previous close: n-bar sums of high
		// minus previous close and previous close minus low, with their ratio stored from index n.
		case 80: {
			double sumBull = 0.0D;
			int n = currentToken.getParam();
			double sumBear = 0.0D;
			for (int i = 1; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				double previousClose = ((BarData) requestedDataSource
						.get(i - 1)).getClose();
				sumBull = currentBar.getHigh() - previousClose + sumBull;
				sumBear += previousClose - currentBar.getLow();
				if (i >= n + 1) {
					BarData oldBar = (BarData) requestedDataSource.get(i - n);
					double oldPreviousClose = ((BarData) requestedDataSource
							.get(i - n - 1)).getClose();
					sumBull -= oldBar.getHigh() - oldPreviousClose;
					sumBear -= oldPreviousClose - oldBar.getLow();
				}

				if (i >= n) {
					temp[i] = (sumBear != 0.0D ? sumBull / sumBear : 0.0D);
				}
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 74 is the percentage of the last n bars whose close rose, counted with upFlag on
		// the primary bars; e.g. 3 rises in 5 bars gives 60. An empty source returns null.
		case 74: {
			if (maxArray == 0) {
				return null;
			}
			int sum = 0;
			int n = currentToken.getParam();
			for (int i = 1; i < maxArray; i++) {
				sum += upFlag(i);
				if (i > n)
					sum -= upFlag(i - n);
				if (i >= n) {
					temp[i] = (double) (sum * 100) / n;
				}
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 67 computes k = 100 * (close - lowest low) / (highest high - lowest low) over n
		// bars, or 50 when the range is flat. It smooths k twice, each time weighting the new
		// value 1/3 and the old 2/3, and stores the second smoothing. Both smoothings are seeded
		// with the first k at index n - 1. Example: low 10, high 20, close 15 give k 50.
		case 67: {
			int n = currentToken.getParam();
			temp = ensureDoubleArray(temp, maxArray);
			if (maxArray == 0) {
				return null;
			}
			double sk = 0.0D;
			double sd = 0.0D;
			for (int i = n - 1; i < maxArray; i++) {
				double lo = 1.7976931348623157E+308D;
				double hi = 0.0D;
				for (int k = i - n + 1; k <= i; k++) {
					if (lo > ((BarData) requestedDataSource.get(k)).getLow()) {
						lo = ((BarData) requestedDataSource.get(k)).getLow();
					}
					if (hi < ((BarData) requestedDataSource.get(k)).getHigh())
						hi = ((BarData) requestedDataSource.get(k)).getHigh();
				}
				double k;
				if (hi > lo)
					k = (((BarData) requestedDataSource.get(i)).getClose() - lo) * 100.0D
							/ (hi - lo);
				else {
					k = 50.0D;
				}
				if (i == n - 1) {
					sd = k;
					sk = k;
				}
				sk = (k + sk * 2.0D) / 3.0D;
				sd = (sd * 2.0D + sk) / 3.0D;
				temp[i] = sd;
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 66 stores only the first smoothing of the same k.
		case 66: {
			int n = currentToken.getParam();
			if (maxArray == 0) {
				return null;
			}
			double sk = 0.0D;
			for (int i = n - 1; i < maxArray; i++) {
				double lo = 1.7976931348623157E+308D;
				double hi = 0.0D;
				for (int k = i - n + 1; k <= i; k++) {
					if (lo > ((BarData) requestedDataSource.get(k)).getLow()) {
						lo = ((BarData) requestedDataSource.get(k)).getLow();
					}
					if (hi < ((BarData) requestedDataSource.get(k)).getHigh())
						hi = ((BarData) requestedDataSource.get(k)).getHigh();
				}
				double k;
				if (hi > lo)
					k = (((BarData) requestedDataSource.get(i)).getClose() - lo) * 100.0D
							/ (hi - lo);
				else {
					k = 50.0D;
				}
				if (i == n - 1) {
					sk = k;
				}
				sk = (k + sk * 2.0D) / 3.0D;
				temp[i] = sk;
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 84 is the running n-bar sum of signed volume from priceChange, which reads the
		// primary bars: plus volume on a higher close, minus on a lower one.
		case 84: {
			double sum = 0.0D;
			int n = currentToken.getParam();
			for (int i = 1; i < maxArray; i++) {
				sum += priceChange(i);
				if (i > n)
					sum -= priceChange(i - n);
				if (i >= n)
					temp[i] = sum;
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Types 81 to 83 share this step. The up move (high minus previous high) and down move
		// (previous low minus low) are floored at zero, and only the larger is kept, both when
		// equal. True range is the largest of high minus low and the distances of high and low
		// from the previous close. Sums over the first n bars are then smoothed as old * (n - 1) /
		// n + new. Type 82 stores 100 * down sum / range sum, and 0 before bar n.
		case 82: {
			int n = currentToken.getParam();
			double trueRangeAccumulation = 0.0D;
			double minusDI = 0.0D;
			double positiveAccumulation = 0.0D;
			double negativeAccumulation = 0.0D;
			for (int i = 1; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				BarData previousBar = (BarData) requestedDataSource.get(i - 1);
				double high = currentBar.getHigh();
				double low = currentBar.getLow();

				double close_1 = previousBar.getClose();
				double calcPos = high - previousBar.getHigh();
				double calcNeg = previousBar.getLow() - low;
				if (calcPos < 0.0D) {
					calcPos = 0.0D;
				}
				if (calcNeg < 0.0D)
					calcNeg = 0.0D;
				// downward movement counted for this bar
				double downMove = 0.0D;
				if (!(calcPos > calcNeg)) {
					if (calcPos < calcNeg) {
						calcPos = 0.0D;
						downMove = calcNeg;
					} else {
						downMove = calcPos;
					}
				}
				double trueRange = Math.abs(high - low);
				double testNegRange = Math.abs(high - close_1);
				if (trueRange < testNegRange) {
					trueRange = testNegRange;
				}
				testNegRange = Math.abs(low - close_1);
				if (trueRange < testNegRange) {
					trueRange = testNegRange;
				}

				if (i <= n) {
					positiveAccumulation = calcPos + positiveAccumulation;
					negativeAccumulation += downMove;
					trueRangeAccumulation += trueRange;
				} else {
					positiveAccumulation = calcPos + (n - 1)
							* positiveAccumulation / n;
					negativeAccumulation = (n - 1) * negativeAccumulation / n
							+ downMove;
					trueRangeAccumulation = (n - 1) * trueRangeAccumulation / n
							+ trueRange;
				}

				if (i >= n) {
					if (trueRangeAccumulation != 0.0D) {
						double plusDI = 100.0D * positiveAccumulation
								/ trueRangeAccumulation;
						minusDI = 100.0D * negativeAccumulation
								/ trueRangeAccumulation;
					} else {
						minusDI = 0.0D;
					}
				}
				temp[i] = minusDI;
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 81 stores 100 * up sum / range sum from bar n, or 0 when the range sum is zero.
		case 81: {
			int n = currentToken.getParam();
			double negativeAccumulation = 0.0D;
			double positiveAccumulation = 0.0D;
			double trueRangeAccumulation = 0.0D;

			for (int i = 1; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				BarData previousBar = (BarData) requestedDataSource.get(i - 1);
				double high = currentBar.getHigh();
				double low = currentBar.getLow();

				double close_1 = previousBar.getClose();
				double calcPos = high - previousBar.getHigh();
				double calcNeg = previousBar.getLow() - low;
				if (calcPos < 0.0D) {
					calcPos = 0.0D;
				}
				if (calcNeg < 0.0D)
					calcNeg = 0.0D;
				// downward movement counted for this bar
				double downMove = 0.0D;
				if (!(calcPos > calcNeg)) {
					if (calcPos < calcNeg) {
						calcPos = 0.0D;
						downMove = calcNeg;
					} else {
						downMove = calcPos;
					}
				}
				double trueRange = Math.abs(high - low);
				double testNegRange = Math.abs(high - close_1);
				if (trueRange < testNegRange) {
					trueRange = testNegRange;
				}
				testNegRange = Math.abs(low - close_1);
				if (trueRange < testNegRange) {
					trueRange = testNegRange;
				}
				if (i <= n) {
					positiveAccumulation = calcPos + positiveAccumulation;
					negativeAccumulation += downMove;
					trueRangeAccumulation += trueRange;
				} else {
					positiveAccumulation = calcPos + (n - 1)
							* positiveAccumulation / n;
					negativeAccumulation = (n - 1) * negativeAccumulation / n
							+ downMove;
					trueRangeAccumulation = (n - 1) * trueRangeAccumulation / n
							+ trueRange;
				}

				if (i >= n) {
					double plusDI;
					if (trueRangeAccumulation != 0.0D) {
						plusDI = 100.0D * positiveAccumulation
								/ trueRangeAccumulation;
						double minusDI = 100.0D * negativeAccumulation
								/ trueRangeAccumulation;
					} else {
						plusDI = 0.0D;
					}
					temp[i] = plusDI;
				}
			}

			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 83 derives dx = |plus - minus| * 100 / (plus + minus) at each bar from n. It sums
		// dx over bars n to 2n - 1, then smooths that sum in the same way, and stores sum / n from
		// bar 2n - 1. Example: n 14 sums dx at bars 14 to 27 and first stores a value at bar 27.
		case 83: {
			int n = currentToken.getParam();
			double negativeAccumulation = 0.0D;
			double positiveAccumulation = 0.0D;
			double trueRangeAccumulation = 0.0D;

			for (int i = 1; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				BarData previousBar = (BarData) requestedDataSource.get(i - 1);
				double high = currentBar.getHigh();
				double low = currentBar.getLow();

				double close_1 = previousBar.getClose();
				double calcPos = high - previousBar.getHigh();
				double calcNeg = previousBar.getLow() - low;
				if (calcPos < 0.0D) {
					calcPos = 0.0D;
				}
				if (calcNeg < 0.0D)
					calcNeg = 0.0D;
				// downward movement counted for this bar
				double downMove = 0.0D;
				if (!(calcPos > calcNeg)) {
					if (calcPos < calcNeg) {
						calcPos = 0.0D;
						downMove = calcNeg;
					} else {
						downMove = calcPos;
					}
				}
				double trueRange = Math.abs(high - low);
				double testNegRange = Math.abs(high - close_1);
				if (trueRange < testNegRange)
					trueRange = testNegRange;
				testNegRange = Math.abs(low - close_1);
				if (trueRange < testNegRange) {
					trueRange = testNegRange;
				}
				if (i <= n) {
					negativeAccumulation += downMove;
					positiveAccumulation = calcPos + positiveAccumulation;
					trueRangeAccumulation += trueRange;
				} else {
					negativeAccumulation = (n - 1) * negativeAccumulation / n
							+ downMove;
					positiveAccumulation = calcPos + (n - 1)
							* positiveAccumulation / n;
					trueRangeAccumulation = (n - 1) * trueRangeAccumulation / n
							+ trueRange;
				}

				if (i >= n) {
					double plusDI;
					double minusDI;
					if (trueRangeAccumulation != 0.0D) {
						plusDI = 100.0D * positiveAccumulation
								/ trueRangeAccumulation;
						minusDI = 100.0D * negativeAccumulation
								/ trueRangeAccumulation;
					} else {
						minusDI = 0.0D;
						plusDI = 0.0D;
					}

					double temp1 = plusDI + minusDI;
					double dx;
					if (temp1 != 0.0D) {
						dx = Math.abs(plusDI - minusDI) * 100.0D / temp1;
					} else {
						dx = 0.0D;
					}

					if (i < n + n)
						adxSum = dx + adxSum;
					else
						adxSum = dx + (n - 1) * adxSum / n;

					if (i >= n + n - 1) {
						temp[i] = adxSum / n;
					}
				}

			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 85 tracks a trailing stop that flips between rising and falling. At a reversal bar
		// it starts at the lowest low (rising) or highest high (falling) of the previous n - 1
		// bars and the current bar. After that it moves toward the previous bar's high or low by
		// step percent. step becomes 2 on the bar after a reversal and grows by 2, up to 20, when
		// the bar makes a new extreme. Example: stop 100, previous high 110 and step 2 give 100.2.
		case 85: {
			int n = currentToken.getParam();
			int step = 0;
			boolean rising = true;
			if (maxArray >= n) {
				double sar = 0.0D;
				int barsSinceReversal = 0;
				for (int i = 0; i < maxArray; i++) {
					double highest = Double.MIN_VALUE;
					double lowest = Double.MAX_VALUE;
					for (int k = 1; k < n && i >= k; k++) {
						BarData pastBar = (BarData) requestedDataSource
								.get(i - k);
						if (highest < pastBar.getHigh())
							highest = pastBar.getHigh();
						if (lowest > pastBar.getLow())
							lowest = pastBar.getLow();
					}
					boolean reverse;
					if (rising) {
						if (barsSinceReversal == 0) {
							sar = Math.min(lowest,
									((BarData) requestedDataSource.get(i))
											.getLow());
						} else {
							if (barsSinceReversal == 1) {
								step = 2;
							} else if (((BarData) requestedDataSource.get(i))
									.getHigh() > highest && step < 20) {
								step += 2;
							}
							sar = (((BarData) requestedDataSource.get(i - 1))
									.getHigh() - sar) * step / 100.0D + sar;
						}
						// A flip happens when the next bar's low falls below a rising stop, or its
						// high rises above a falling one; the last bar never flips.
						reverse = i + 1 < maxArray
								&& sar > ((BarData) requestedDataSource
										.get(i + 1)).getLow();
					} else {
						if (barsSinceReversal == 0) {
							sar = Math.max(highest,
									((BarData) requestedDataSource.get(i))
											.getHigh());
						} else {
							if (barsSinceReversal == 1) {
								step = 2;
							} else if (((BarData) requestedDataSource.get(i))
									.getLow() < lowest && step < 20) {
								step += 2;
							}
							sar -= (sar - ((BarData) requestedDataSource
									.get(i - 1)).getLow()) * step / 100.0D;
						}
						reverse = i + 1 < maxArray
								&& sar < ((BarData) requestedDataSource
										.get(i + 1)).getHigh();
					}
					if (reverse) {
						rising = !rising;
						barsSinceReversal = 0;
					} else {
						barsSinceReversal++;
					}
					if (i >= 0) {
						temp[i] = sar;
					}
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}
			return temp;
		}
		// Types 68 to 70 use a weighted price (low + high + 2 * close) / 4 and two averages seeded
		// with the simple mean at index period - 1, then updated as (2 * price + (period - 2) *
		// previous) / period. Type 68 is fast minus slow from the later seed index on.
		case 68:
		case 69:
		case 70: {
			int maxParam = Math.max(fastEMA, slowEMA);
			double[] fastEMAList = new double[maxArray];
			double[] slowEMAList = new double[maxArray];
			double fastSum = 0.0D;
			double slowSum = 0.0D;

			double[] workingList = ensureDoubleArray(new double[0], maxArray);
			// same array as workingList until the shifted line is computed
			double[] workingList2 = ensureDoubleArray(workingList, maxArray);
			ensureDoubleArray(workingList, maxArray);

			for (int i = 0; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				float averageHiLo = currentBar.getLow()
						+ currentBar.getHigh();
				averageHiLo += currentBar.getClose() * 2.0F;
				averageHiLo /= 4.0F;

				if (i < fastEMA) {
					fastSum += averageHiLo;
					if (i == fastEMA - 1)
						fastEMAList[i] = (fastSum / fastEMA);
				} else {
					fastEMAList[i] = ((averageHiLo * 2.0D + (fastEMA - 2)
							* fastEMAList[(i - 1)]) / fastEMA);
				}

				if (i < slowEMA) {
					slowSum += averageHiLo;
					if (i == slowEMA - 1)
						slowEMAList[i] = (slowSum / slowEMA);
				} else {
					slowEMAList[i] = ((averageHiLo * 2.0D + (slowEMA - 2)
							* slowEMAList[(i - 1)]) / slowEMA);
				}
			}
			if (currentToken.getType() == 68) {
				for (int i = maxParam - 1; i < maxArray; i++) {
					temp[i] = (fastEMAList[i] - slowEMAList[i]);
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}
			// Type 70 keeps a shifted copy of the difference in workingList2 before the signal is
			// built from the unshifted difference.
			if (currentToken.getType() == 70) {
				for (int i = maxParam - 1; i < maxArray; i++)
					workingList[i] = (fastEMAList[i] - slowEMAList[i]);
				workingList2 = applyShift(workingList, lag, window,
						aggregate, minimum, maxEndIndex);
			} else {
				for (int i = maxParam - 1; i < maxArray; i++) {
					workingList[i] = (fastEMAList[i] - slowEMAList[i]);
				}
			}
			// The signal for types 69 and 70 is the dayMA-bar mean of the difference seeded at
			// index maxParam + dayMA - 2, then updated as (previous * (dayMA - 1) + 2 *
			// difference) / (dayMA + 1).
			double sum = 0.0D;
			for (int i = maxParam - 1; i < maxArray; i++) {
				if (i <= maxParam + dayMA - 2) {
					sum += workingList[i];
					if (i == maxParam + dayMA - 2) {
						temp[i] = (sum / dayMA);
					}
				} else {
					temp[i] = ((temp[(i - 1)] * (dayMA - 1) + 2.0D
							* workingList[i]) / (dayMA + 1));
				}

			}

			if (currentToken.getType() == 69) {
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}
			System.out.print("D-M");
			// Type 70 is the shifted difference minus the shifted signal, and the result is
			// shifted again as a whole.
			double[] shiftedSignal = applyShift(temp, lag, window, aggregate,
					minimum, maxEndIndex);
			for (int i = 0; i < maxArray; i++) {
				temp[i] = (workingList2[i] - shiftedSignal[i]);
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 71 averages gains and losses over the first n changes, then smooths each as (new +
		// old * (n - 1)) / n. It stores 100 * gain / (gain + loss), or 50 when both are zero; e.g.
		// gain 2 and loss 1 give 66.67.
		case 71: {
			double up = 0.0D;
			double down = 0.0D;
			int n = currentToken.getParam();
			for (int i = 1; i < maxArray; i++) {
				BarData currentBar = (BarData) requestedDataSource.get(i);
				BarData previousBar = (BarData) requestedDataSource.get(i - 1);
				double priceChange = currentBar.getClose()
						- previousBar.getClose();
				if (i <= n) {
					if (priceChange >= 0.0D)
						up += priceChange;
					else
						down -= priceChange;
					if (i == n) {
						up /= n;
						down /= n;
					}
				} else {
					up = (priceChange > 0.0D ? priceChange : 0.0D)
							+ up * (n - 1);
					up /= n;
					down = (priceChange < 0.0D ? -priceChange : 0.0D)
							+ down * (n - 1);
					down /= n;
				}

				if (i >= n) {
					temp[i] = (up + down != 0.0D ? 100.0D * up
							/ (up + down) : 50.0D);
				}
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 72 is the percentage by which the close exceeds its n-bar mean, e.g. 105 against a
		// mean of 100 gives 5; a source shorter than the param returns null.
		case 72: {
			if (maxArray < minLength)
				return null;
			int n = currentToken.getParam();
			double sum = 0.0D;
			for (int i = 0; i < maxArray; i++) {
				double currentPrice = ((BarData) requestedDataSource.get(i))
						.getClose();
				sum += currentPrice;
				if (i >= n)
					sum -= ((BarData) requestedDataSource.get(i - n))
							.getClose();
				if (i >= n - 1)
					temp[i] = (currentPrice * 100.0D / (sum / n) - 100.0D);
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 73 reduces to (highest high - close) * 100 / (highest high - lowest low) over n
		// bars, or 50 when the range is flat; e.g. high 20, low 10 and close 18 give 20.
		case 73: {
			if (maxArray == 0) {
				return null;
			}
			int n = currentToken.getParam();
			for (int i = n - 1; i < maxArray; i++) {
				double lowest = 1.7976931348623157E+308D;
				double highest = 0.0D;
				for (int j = i; j > i - n; j--) {
					if (highest < ((BarData) requestedDataSource.get(j))
							.getHigh())
						highest = ((BarData) requestedDataSource.get(j))
								.getHigh();
					if (lowest > ((BarData) requestedDataSource.get(j))
							.getLow()) {
						lowest = ((BarData) requestedDataSource.get(j)).getLow();
					}
				}
				double z = highest - lowest;
				temp[i] = 100.0D - (z != 0.0D ? 100.0D
						- (highest - ((BarData) requestedDataSource.get(i))
								.getClose()) * 100.0D / z : 50.0D);
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Types 113 to 115 fill the range with one value looked up for the data source, with no
		// shift; a result equal to the literal compared below is replaced by the marker.
		case 113:
			double downAngle = TrendAngleCalculator
					.getDownAngle(this.dataSource.getFullCode());
			if (downAngle == 1.401298464324817E-45D)
				downAngle = Double.MIN_VALUE;
			for (int i = minimum; i <= maxEndIndex; i++) {
				temp[i] = downAngle;
			}
			break;
		case 114:
			double upAngle = TrendAngleCalculator.getUpAngle(this.dataSource
					.getFullCode());
			if (upAngle == 1.401298464324817E-45D)
				upAngle = Double.MIN_VALUE;
			for (int i = minimum; i <= maxEndIndex; i++) {
				temp[i] = upAngle;
			}
			break;
		case 115:
			double percentChange = TrendAngleCalculator
					.getPercentChange(this.dataSource.getFullCode());

			if (percentChange == 1.401298464324817E-45D)
				percentChange = Double.MIN_VALUE;
			for (int i = minimum; i <= maxEndIndex; i++) {
				temp[i] = percentChange;
			}
			break;
		// Type 111 fills each bar from n onward with RangeCalculator.calculate(i, n), and type 112
		// does the same with DeviationCalculator; a source of n bars or fewer returns the marker
		// array unshifted.
		case 111: {
			int n = currentToken.getParam();
			if (maxArray > n) {
				RangeCalculator calculator = new RangeCalculator(this);
				for (int i = n; i < maxArray; i++) {
					temp[i] = calculator.calculate(i, n);
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}
			return temp;
		}
		case 112: {
			int n = currentToken.getParam();
			if (maxArray > n) {
				DeviationCalculator calculator = new DeviationCalculator(this);
				for (int i = n; i < maxArray; i++) {
					temp[i] = calculator.calculate(i, n);
				}
				temp = applyShift(temp, lag, window, aggregate, minimum,
						maxEndIndex);
				break;
			}
			return temp;
		}
		// Types 109 and 110 are an exponential average of closes with factor 2 / (n + 1), seeded
		// with the simple mean at n - 1. Type 109 raises it and type 110 lowers it by lagline
		// percent, taken from the chart period's settings. Example: average 200 and lagline 5 give
		// 210 or 190.
		case 109:
		case 110: {
			int lagline = periodParam(TaIndicator.COEF);
			int n = currentToken.getParam();
			// The factor is computed in float, e.g. n 9 gives 0.2 before widening to double.
			double emf = 2.0F / Float.valueOf(n + 1);
			double[] EMA = new double[maxArray];
			double sum = 0.0D;
			for (int i = 0; i < maxArray; i++) {
				double close = ((BarData) requestedDataSource.get(i))
						.getClose();
				if (i < n - 1) {
					sum += close;
					temp[i] = Double.MIN_VALUE;
					EMA[i] = Double.MIN_VALUE;
				} else if (i == n - 1) {
					sum += close;
					EMA[i] = (sum / Float.valueOf(n).floatValue());
					if (currentToken.getType() == 109)
						temp[i] = (EMA[i] + EMA[i]
								* Float.valueOf(lagline / 100.0F).floatValue());
					else {
						temp[i] = (EMA[i] - EMA[i]
								* Float.valueOf(lagline / 100.0F).floatValue());
					}
				} else {
					EMA[i] = (close * emf + EMA[(i - 1)] * (1.0D - emf));
					if (currentToken.getType() == 109)
						temp[i] = (EMA[i] + EMA[i]
								* Float.valueOf(lagline / 100.0F).floatValue());
					else {
						temp[i] = (EMA[i] - EMA[i]
								* Float.valueOf(lagline / 100.0F).floatValue());
					}
				}

			}

			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Type 108 is the same exponential average without the percentage offset.
		case 108: {
			int n = currentToken.getParam();
			double emf = 2.0F / Float.valueOf(n + 1);
			double sum = 0.0D;
			for (int i = 0; i < maxArray; i++) {
				double close = ((BarData) requestedDataSource.get(i))
						.getClose();
				if (i < n - 1) {
					sum += close;
					temp[i] = Double.MIN_VALUE;
				} else if (i == n - 1) {
					sum += close;
					temp[i] = (sum / Float.valueOf(n).floatValue());
				} else {
					temp[i] = (close * emf + temp[(i - 1)] * (1.0D - emf));
				}
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		// Types 106 and 107 are the mean of the last n closes plus or minus deviationParam
		// population standard deviations, from rolling sums of closes and squares. The lower line
		// is floored at 0 when the mean does not exceed the deviation. Example: closes 9, 10, 11
		// with deviationParam 2 give variance 0.667, deviation 1.633, top 11.633 and bottom 8.367.
		case 106:
		case 107: {
			int n = currentToken.getParam();
			int deviationParam = periodParam(TaIndicator.SD);
			int m = n - 1;
			double sum = 0.0D;
			double sumForSquare = 0.0D;
			for (int i = n - n; i < maxArray; i++) {
				double x = ((BarData) requestedDataSource.get(i)).getClose();
				sum += x;
				sumForSquare = x * x + sumForSquare;

				if (i >= n) {
					double y = ((BarData) requestedDataSource.get(i - n))
							.getClose();
					sumForSquare -= y * y;
					sum -= y;
				}

				if (i >= m) {
					double mean = sum / n;

					double clnr = sumForSquare / n - sum
							* sum
							/ (n * n);
					double standardDeviation = clnr >= 0.0D ? Math.sqrt(clnr
							* deviationParam * deviationParam) : 0.0D;
					double top = mean + standardDeviation;
					double bottom = mean > standardDeviation ? mean
							- standardDeviation : 0.0D;

					// Type 106 reports the top line by overwriting bottom.
					if (currentToken.getType() == 106)
						bottom = top;
					temp[i] = bottom;
				}
			}
			temp = applyShift(temp, lag, window, aggregate, minimum,
					maxEndIndex);

			break;
		}
		default:
			break;
		}

		// Maps the range from minimum to maxEndIndex onto the primary bars; convertDoubles returns
		// the array unchanged outside multi-period mode.
		if (sourcePeriodIndex != currentToken.getPeriodIndex()) {
			temp = convertDoubles(primarySeries, requestedDataSource,
					Period.values()[sourcePeriodIndex], temp, minimum,
					maxEndIndex);
		}

		return temp;
	}

	/**
	 * Signed volume of the primary bar at index: positive for a close above the previous bar's,
	 * negative for below, 0 when equal; index must be at least 1.
	 */
	private double priceChange(int index) {
		BarData currentBar = (BarData) this.bars.get(index);
		BarData previousBar = (BarData) this.bars.get(index - 1);
		int sign = Double.compare(currentBar.getClose(), previousBar.getClose());
		return sign > 0 ? currentBar.getVolume() : sign < 0 ? -currentBar
				.getVolume() : 0.0F;
	}

	/**
	 * Reads the indicator setting for the chart's period.
	 */
	private int periodParam(TaIndicator coef) {
		return coef.getPeriod(this.period);
	}

	/**
	 * 1 when the primary bar's close at index is above the previous close, else 0; index must be
	 * at least 1.
	 */
	private int upFlag(int index) {
		return ((BarData) this.bars.get(index)).getClose() > ((BarData) this.bars
				.get(index - 1)).getClose() ? 1 : 0;
	}

	/**
	 * A single type 0 token anywhere makes the whole list count as empty.
	 */
	private boolean isNoOp(List tokens) {
		if (tokens == null)
			return true;
		if (tokens.size() == 0)
			return true;
		for (Iterator i = tokens.iterator(); i.hasNext();) {
			Instruction currentToken = (Instruction) i.next();
			if (currentToken.getType() == 0)
				return true;
		}
		return false;
	}

	/**
	 * Replaces each symbol in order with its operand's value at barIndex: booleans become "t" or
	 * "f", numbers go through decimalFormat. Returns null when an operand is missing, barIndex is
	 * outside its array, or a number is the marker, NaN or infinite, so that bar is skipped. The
	 * list holds one entry per occurrence, so replacing the first match each time handles repeated
	 * operands left to right. Example: "(D0NO#40#)>(D0NO#48#5)" with close 12.5 and mean 12
	 * becomes "12.5>12".
	 */
	private String substituteValues(List symbols, String baseExpression,
			int barIndex, List operands) {
		String resolvedExpression = baseExpression;

		for (int i = 0; i < symbols.size(); i++) {
			String symbol = (String) symbols.get(i);
			SeriesResult operand = findResult(symbol, operands);
			if (operand == null) {
				resolvedExpression = null;
				break;
			}
			String valueText;
			if (operand.isBoolean()) {
				boolean[] flags = operand.getBooleans();
				if ((barIndex < 0) || (barIndex >= flags.length))
					return null;
				valueText = flags[barIndex] ? "t" : "f";
			} else {
				double[] values = operand.getDoubles();
				Double testValue = Double.valueOf(Double.MIN_VALUE);
				if ((barIndex < 0) || (barIndex >= values.length))
					return null;
				testValue = Double.valueOf(values[barIndex]);
				if ((testValue.doubleValue() == Double.MIN_VALUE)
						|| (Double.isNaN(testValue.doubleValue()))
						|| (Double.isInfinite(testValue.doubleValue()))) {
					return null;
				}
				valueText = this.decimalFormat.format(testValue);
			}

			// replaceFirst treats symbol as a regular expression, so the parentheses from
			// operatorToken are escaped to match literally.
			if (symbol.contains("("))
				symbol = symbol.replace("(", "\\(");
			if (symbol.contains(")"))
				symbol = symbol.replace(")", "\\)");
			resolvedExpression = resolvedExpression.replaceFirst(symbol,
					valueText);
		}
		return resolvedExpression;
	}

	/**
	 * Builds the infix string and appends one symbol to symbols for each operand occurrence.
	 * Digits, decimal point, brackets and operators become text, and operand tokens become their
	 * operatorToken key. A special token becomes a key carrying its index and propertyText, and
	 * its bracketed body is skipped, because collectOperands evaluates that body separately under
	 * the same key. A new CompiledExpression is returned in every case.
	 */
	private CompiledExpression compileExpression(List tokens, List symbols,
			String propertyText) {
		String infix = "";
		Instruction currentToken = null;
		int i = 0;
		while (i < tokens.size()) {
			currentToken = (Instruction) tokens.get(i);
			if (currentToken.getType() == 15) {
				infix = infix + operatorToken(currentToken);
			} else if (currentToken.getType() == 14) {
				infix = infix + operatorToken(currentToken);
			} else if ((currentToken.getType() >= 2)
					&& (currentToken.getType() <= 12)) {
				infix = infix + operatorToken(currentToken);
			} else if ((currentToken.getType() == 29)
					&& (currentToken.getParam() == 1)) {
				// A type 29 token with param 1 emits a plain minus; any other type 29 token emits
				// "─" in the range branch below.
				infix = infix + "-";
			} else if (currentToken.getType() == 35) {
				String symbol = operatorToken(currentToken)
						+ currentToken.getParam();
				infix = infix + symbol;
				symbols.add(symbol);
			} else if (currentToken.getType() == 1) {
				infix = infix + operatorToken(currentToken);
			} else {
				if ((currentToken.getType() >= 37)
						&& (!ConditionFactory.isSpecialType(currentToken
								.getType()))) {
					String symbol = operatorToken(currentToken);
					infix = infix + symbol;
					symbols.add(symbol);
				} else if ((currentToken.getType() >= 22)
						&& (currentToken.getType() <= 31))
					if (currentToken.getType() == 29)
						infix = infix + "─";
					else if (currentToken.getType() == 27)
						infix = infix + "=";
					else
						infix = infix + operatorToken(currentToken);
				else if ((currentToken.getType() >= 32)
						&& (currentToken.getType() <= 34)) {
					if (currentToken.getType() == 32)
						infix = infix + "&";
					else if (currentToken.getType() == 33)
						infix = infix + "^";
					else if (currentToken.getType() == 34)
						infix = infix + "~";
				} else if (currentToken.getType() == 36) {
					// Type 36 contributes its own text unchanged.
					infix = infix + ((Instruction) tokens.get(i)).getText();
				} else {
					if (ConditionFactory.isSpecialType(currentToken.getType())) {
						String symbol = operatorToken(currentToken) + i
								+ propertyText;
						infix = infix + symbol;
						symbols.add(symbol);
						// Stops on the closing token of type 1 with param 4, which the increment
						// after this block then skips; a body with no closing token runs past the
						// end and throws.
						while ((((Instruction) tokens.get(i)).getType() != 1)
								|| (((Instruction) tokens.get(i)).getParam() != 4))
							i++;
					} else {
						infix = infix + operatorToken(currentToken);
					}
				}
			}

			i++;
		}

		CompiledExpression compiledExpr = new CompiledExpression(this);
		compiledExpr.setExpression(infix);
		compiledExpr.setSymbols(symbols);
		return compiledExpr;
	}

	/**
	 * For operand tokens (type 35, types from 37 up and special types) returns "(" + period code +
	 * lag + "NO#" + type + "#" + param if non-zero + ")". The inner part is wrapped as MIN, MAX,
	 * SUM or AVG plus window when the aggregate is 1 to 4. Example: period index 0, lag 1, type
	 * 40, param 0, aggregate 4 and window 5 give "(AVG5(D1NO#40#))". Other tokens map to syntax:
	 * 14 "(", 15 "((", type 1 params 0 to 3 ")", ")?(", "):(" and "))", types 2 to 11 digits 0 to
	 * 9, and 12 ".".
	 */
	private String operatorToken(Instruction currentToken) {
		String result = "";
		if ((currentToken.getType() < 37)
				&& (currentToken.getType() != 35)
				&& (!ConditionFactory.isSpecialType(currentToken.getType()))) {
			if (currentToken.getType() == 14)
				result = "(";
			else if (currentToken.getType() == 15)
				result = "((";
			else if ((currentToken.getType() == 1)
					&& (currentToken.getParam() == 0))
				result = ")";
			else if ((currentToken.getType() == 1)
					&& (currentToken.getParam() == 1))
				result = ")?(";
			else if ((currentToken.getType() == 1)
					&& (currentToken.getParam() == 2))
				result = "):(";
			else if ((currentToken.getType() == 1)
					&& (currentToken.getParam() == 3))
				result = "))";
			else if (currentToken.getType() == 0)
				result = "";
			else if ((currentToken.getType() >= 2)
					&& (currentToken.getType() <= 11))
				result = String.valueOf(currentToken.getType() - 2);
			else if (currentToken.getType() <= 12)
				result = ".";
			else {
				switch (currentToken.getType()) {
				// Type 27 yields an empty string here; compileExpression writes "=" for it
				// directly.
				case 27:
					break;
				case 24:
					result = "≧";
					break;
				case 25:
					result = "≦";
					break;
				case 26:
					result = "≠";
					break;
				case 23:
					result = "<";
					break;
				case 22:
					result = ">";
					break;
				case 28:
					result = "＋";
					break;
				case 30:
					result = "×";
					break;
				case 31:
					result = "÷";
				}
			}
		} else {
			String symbol = "NO#" + currentToken.getType() + "#";

			symbol = String.valueOf(this.periodCodes[currentToken
					.getPeriodIndex()])
					+ currentToken.getLag() + symbol;
			if (currentToken.getParam() == 0)
				symbol = "" + symbol;
			else {
				symbol = symbol + currentToken.getParam();
			}
			switch (currentToken.getAggregate()) {
			case 1:
				symbol = "MIN" + currentToken.getWindow() + "(" + symbol + ")";
				break;
			case 2:
				symbol = "MAX" + currentToken.getWindow() + "(" + symbol + ")";
				break;
			case 3:
				symbol = "SUM" + currentToken.getWindow() + "(" + symbol + ")";
				break;
			case 4:
				symbol = "AVG" + currentToken.getWindow() + "(" + symbol + ")";
			}

			result = "(" + symbol + ")";
		}

		return result;
	}

	/**
	 * Mean of windowSize values ending at head and going back; any marker in the window makes the
	 * result the marker. Example: [2, 4, 6] with head 2 and size 3 gives 4. The sum is always
	 * divided by windowSize, and applyShift calls this only when the whole window lies inside the
	 * array.
	 */
	private double rollingAverage(double[] source, int head, int windowSize) {
		double baseline = 0.0D;

		for (int i = head; (i > head - windowSize) && (i >= 0); i--) {
			if (source[i] == Double.MIN_VALUE) {
				return Double.MIN_VALUE;
			}
			baseline += source[i];
		}
		baseline /= windowSize;
		return baseline;
	}

	/**
	 * Largest of windowSize values ending at head, or the marker as soon as one appears.
	 */
	private double rollingMax(double[] source, int head, int windowSize) {
		double max = source[head];
		for (int i = head; (i > head - windowSize) && (i >= 0); i--) {
			double test = source[i] == Double.MIN_VALUE ? 0.0D : source[i];

			if (source[i] == Double.MIN_VALUE) {
				max = Double.MIN_VALUE;
				break;
			}
			max = max < test ? source[i] : max;
		}

		return max;
	}

	/**
	 * Smallest of windowSize values ending at head, or the marker as soon as one appears.
	 */
	private double rollingMin(double[] source, int head, int windowSize) {
		double baseline = source[head];
		for (int i = head; (i > head - windowSize) && (i >= 0); i--) {
			if (source[i] == Double.MIN_VALUE) {
				baseline = Double.MIN_VALUE;
				break;
			}
			double test = source[i] == Double.MIN_VALUE ? 0.0D : source[i];

			baseline = baseline > test ? test : baseline;
		}
		return baseline;
	}

	/**
	 * Sum of windowSize values ending at head; a marker replaces the partial sum with the marker.
	 */
	private double rollingSum(double[] source, int head, int windowSize) {
		double baseline = 0.0D;
		for (int i = head; (i > head - windowSize) && (i >= 0); i--) {
			baseline += source[i];
			if (source[i] == Double.MIN_VALUE) {
				baseline = Double.MIN_VALUE;
				break;
			}
		}
		return baseline;
	}

	/**
	 * Returns a new marker-filled array where each index from minStartIndex to maxIndex takes a
	 * value derived from series at i - lagParam. Aggregation 0 copies the value repeatCount bars
	 * further back, so the window acts as extra lag; 1 to 4 take the min, max, sum or mean of
	 * repeatCount values ending there. Indices needing data before 0, and other aggregations, keep
	 * the marker. Example: lag 1, window 3 at i 10 averages series[9], [8] and [7] with
	 * aggregation 4, and gives series[6] with aggregation 0.
	 */
	private double[] applyShift(double[] series, int lagParam,
			int repeatCount, int aggregation, int minStartIndex, int maxIndex) {
		double[] _tempSampleDatas = new double[0];
		_tempSampleDatas = ensureDoubleArray(_tempSampleDatas, series.length);
		for (int i = minStartIndex; i <= maxIndex; i++) {
			int summaryPtr = i - lagParam;
			if (summaryPtr >= 0)
				switch (aggregation) {
				case 0:
					if (summaryPtr - repeatCount >= 0)
						_tempSampleDatas[i] = series[(summaryPtr - repeatCount)];
					break;
				case 1:
					if (summaryPtr - repeatCount >= 0)
						_tempSampleDatas[i] = rollingMin(series, summaryPtr,
								repeatCount);
					break;
				case 2:
					if (summaryPtr - repeatCount >= 0)
						_tempSampleDatas[i] = rollingMax(series, summaryPtr,
								repeatCount);
					break;
				case 3:
					if (summaryPtr - repeatCount >= 0)
						_tempSampleDatas[i] = rollingSum(series, summaryPtr,
								repeatCount);
					break;
				case 4:
					if (summaryPtr - repeatCount >= 0)
						_tempSampleDatas[i] = rollingAverage(series,
								summaryPtr, repeatCount);
					break;
				}
		}
		return _tempSampleDatas;
	}

	/**
	 * Exponential average of sampleDatas with factor 2 / (param + 1), seeded with the simple mean
	 * of the first param values; earlier entries keep the marker. The token's lag, window and
	 * aggregate are then applied over the whole array. Example: param 3 gives factor 0.5, so
	 * values 2, 4, 6, 8 yield marker, marker, 4, 6.
	 */
	private double[] computeEma(Instruction token, double[] sampleDatas) {
		int param = token.getParam();

		double ef = 2.0F / Float.valueOf(param + 1);
		double _temp = 0.0D;
		double[] _tempSampleDatas = new double[0];
		_tempSampleDatas = ensureDoubleArray(_tempSampleDatas,
				sampleDatas.length);

		for (int i = 0; i < sampleDatas.length; i++) {
			double close = sampleDatas[i];
			if (i < param - 1) {
				_temp += close;
				_tempSampleDatas[i] = Double.MIN_VALUE;
			} else if (i == param - 1) {
				_temp += close;
				_tempSampleDatas[i] = (_temp / Float.valueOf(param)
						.floatValue());
			} else {
				_tempSampleDatas[i] = (close * ef + _tempSampleDatas[(i - 1)]
						* (1.0D - ef));
			}
		}
		_tempSampleDatas = applyShift(_tempSampleDatas, token.getLag(),
				token.getWindow(), token.getAggregate(), 0,
				_tempSampleDatas.length - 1);
		return _tempSampleDatas;
	}

	/**
	 * Maps a series indexed by requestedDataSource bars onto originalData bars, walking both from
	 * the end with one pointer into the requested bars. A primary bar takes the value when it
	 * matches the requested bar at the pointer by equal date, week start or year and month,
	 * according to convertPeriod. Otherwise the pointer moves back at most one bar per primary
	 * bar. Unmatched bars keep the marker, and any other period stops the walk. Outside
	 * multi-period mode results are returned unchanged.
	 */
	private double[] convertDoubles(List originalData,
			List requestedDataSource, Period convertPeriod, double[] results,
			int minStartIndex, int maxStartIndex) {
		if (this.multiPeriod) {
			double[] _temp = new double[0];
			_temp = ensureDoubleArray(_temp, originalData.size());

			int orginalPtr = requestedDataSource.size() - 1;

			if (maxStartIndex >= originalData.size())
				maxStartIndex = originalData.size() - 1;
			for (int i = maxStartIndex; i >= minStartIndex; i--) {
				short currentDate = ((BarData) originalData.get(i)).getDate();
				short requestedDate = ((BarData) requestedDataSource
						.get(orginalPtr)).getDate();

				// Example: primary dates 99, 100, 101 and requested dates 99, 101. Bar 101
				// matches; at 100 the pointer moves to 99 with no match, so the marker stays; at
				// 99 the pointer already matches. When the primary date is later than the
				// requested one, the pointer stays put.
				if (convertPeriod.equals(Period.DAILY)) {
					if (currentDate == requestedDate)
						_temp[i] = results[orginalPtr];
					else if (currentDate < requestedDate) {
						orginalPtr--;
						if (orginalPtr < 0)
							break;
						if (currentDate == ((BarData) requestedDataSource
								.get(orginalPtr)).getDate())
							_temp[i] = results[orginalPtr];
					}
				} else if (convertPeriod.equals(Period.WEEKLY)) {
					int currentWeek = TradeMarkPainter
							.getWeekStartDate(currentDate);
					int requestedWeek = TradeMarkPainter
							.getWeekStartDate(requestedDate);
					if (currentWeek == requestedWeek)
						_temp[i] = results[orginalPtr];
					else if (currentWeek < requestedWeek) {
						orginalPtr--;
						if (orginalPtr < 0)
							break;
						if (currentWeek == TradeMarkPainter
								.getWeekStartDate(((BarData) requestedDataSource
										.get(orginalPtr)).getDate()))
							_temp[i] = results[orginalPtr];
					}
				} else {
					// The monthly branch moves the pointer on any mismatch, not only when the
					// primary bar is earlier.
					if (!convertPeriod.equals(Period.MONTHLY))
						break;
					String currectYearMonth = TradeMarkPainter
							.formatYearMonth(currentDate);
					if (currectYearMonth.equals(TradeMarkPainter
							.formatYearMonth(requestedDate)))
						_temp[i] = results[orginalPtr];
					else {
						orginalPtr--;
						if (orginalPtr < 0)
							break;
						if (currectYearMonth.equals(TradeMarkPainter
								.formatYearMonth(((BarData) requestedDataSource
										.get(orginalPtr)).getDate())))
							_temp[i] = results[orginalPtr];
					}

				}

			}

			results = _temp;
		}
		return results;
	}

	/**
	 * Boolean counterpart of convertDoubles, leaving false wherever no requested bar matches.
	 */
	private boolean[] convertBooleans(List originalData,
			List requestedDataSource, Period convertPeriod,
			boolean[] results, int minStartIndex, int maxStartIndex) {
		if (this.multiPeriod) {
			boolean[] _temp = new boolean[0];
			_temp = ensureBooleanArray(_temp, originalData.size());

			int orginalPtr = requestedDataSource.size() - 1;

			if (maxStartIndex >= originalData.size())
				maxStartIndex = originalData.size() - 1;
			for (int i = maxStartIndex; i >= minStartIndex; i--) {
				short currentDate = ((BarData) originalData.get(i)).getDate();
				short requestedDate = ((BarData) requestedDataSource
						.get(orginalPtr)).getDate();

				if (convertPeriod.equals(Period.DAILY)) {
					if (currentDate == requestedDate)
						_temp[i] = results[orginalPtr];
					else if (currentDate < requestedDate) {
						orginalPtr--;
						if (orginalPtr < 0)
							break;
						if (currentDate == ((BarData) requestedDataSource
								.get(orginalPtr)).getDate())
							_temp[i] = results[orginalPtr];
					}
				} else if (convertPeriod.equals(Period.WEEKLY)) {
					int currentWeek = TradeMarkPainter
							.getWeekStartDate(currentDate);
					int requestedWeek = TradeMarkPainter
							.getWeekStartDate(requestedDate);
					if (currentWeek == requestedWeek)
						_temp[i] = results[orginalPtr];
					else if (currentWeek < requestedWeek) {
						orginalPtr--;
						if (orginalPtr < 0)
							break;
						if (currentWeek == TradeMarkPainter
								.getWeekStartDate(((BarData) requestedDataSource
										.get(orginalPtr)).getDate()))
							_temp[i] = results[orginalPtr];
					}
				} else {
					if (!convertPeriod.equals(Period.MONTHLY))
						break;
					String currectYearMonth = TradeMarkPainter
							.formatYearMonth(currentDate);
					if (currectYearMonth.equals(TradeMarkPainter
							.formatYearMonth(requestedDate)))
						_temp[i] = results[orginalPtr];
					else {
						orginalPtr--;
						if (orginalPtr < 0)
							break;
						if (currectYearMonth.equals(TradeMarkPainter
								.formatYearMonth(((BarData) requestedDataSource
										.get(orginalPtr)).getDate())))
							_temp[i] = results[orginalPtr];
					}

				}

			}

			results = _temp;
		}
		return results;
	}
}
