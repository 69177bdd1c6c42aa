package com.quadetec.android.quadetec.data.equationscreener;

/**
 * The fixed-size operand and operator stack of ExpressionEvaluator; top is -1 when it is empty.
 * Popping or peeking an empty stack marks the owner's expression as bad and gives "0".
 */
class ValueStack {
	private final ExpressionEvaluator owner;
	private final Object[] items;
	int top = -1;

	ValueStack(ExpressionEvaluator owner, int size) {
		this.owner = owner;
		this.items = new Object[Math.max(size, 1)];
	}

	void push(Object value) {
		if (top + 1 < items.length) {
			items[++top] = value;
		} else {
			owner.status = "EXPRESSERROR";
		}
	}

	Object pop() {
		if (top == -1) {
			owner.status = "EXPRESSERROR";
			return "0";
		}
		return items[top--];
	}

	Object peek() {
		if (top == -1) {
			owner.status = "EXPRESSERROR";
			return "0";
		}
		return items[top];
	}
}
