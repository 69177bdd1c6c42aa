package com.quadetec.android.quadetec.ui.util;

import java.util.List;

/**
 * A formula turned into infix text for the evaluator, with the operand keys it names.
 */
class CompiledExpression {
	final IndicatorCalculator calculator;
	private String expression;
	private List symbols;

	CompiledExpression(IndicatorCalculator calculator) {
		this.calculator = calculator;
	}

	String getExpression() {
		return expression;
	}

	void setExpression(String expression) {
		this.expression = expression;
	}

	List getSymbols() {
		return symbols;
	}

	void setSymbols(List symbols) {
		this.symbols = symbols;
	}
}
