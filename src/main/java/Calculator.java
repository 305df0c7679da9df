/**
 * Evaluates operations strictly left to right, without precedence, around one accumulator. Each
 * binary method first applies the operator left pending by the previous call to the accumulator
 * and the new operand, then stores its own operator as pending and returns the total. The inner
 * operator classes read that shared accumulator directly. clearCalc resets the accumulator, the
 * pending operator and the first-operand flag together.
 */
public class Calculator {


	interface Operator {
		double calculate(double operand);
	}

	class AddOperator implements Operator {
		public double calculate(double operand) {
			return accumulator + operand;
		}
	}

	class SubtractOperator implements Operator {
		public double calculate(double operand) {
			return accumulator - operand;
		}
	}

	class MultiplyOperator implements Operator {
		public double calculate(double operand) {
			return accumulator * operand;
		}
	}

	class DivideOperator implements Operator {
		public double calculate(double operand) {
			return accumulator / operand;
		}
	}

	class EqualOperator implements Operator {
		public double calculate(double operand) {
			return operand;
		}
	}


	private double accumulator;
	private Operator previousOperator = null;
	private boolean seenFirstOperand;

	private Operator addOp = new AddOperator();
	private Operator subtractOp = new SubtractOperator();
	private Operator multiplyOp = new MultiplyOperator();
	private Operator divideOp = new DivideOperator();
	private Operator equalOp = new EqualOperator();

	public Calculator() {
		clearCalc();
	}

	public double getAccumulator() {
		return accumulator;
	}

	public void clearCalc() {
		accumulator = 0.0;
		previousOperator = null;
		seenFirstOperand = false;
    }

	public void setAccumulator(double val) {
		accumulator = val;
	}

	/**
	 * The first operand after a clear is stored as is, since no operator is pending. For example,
	 * add(2), multiply(3) and equal(4) give 2, then 5, then 20.
	 */
	public void applyPrevious(double operand) {
		if (seenFirstOperand) {
			accumulator = previousOperator.calculate(operand);
		}
		else {
			seenFirstOperand = true;
			accumulator = operand;
		}
	}

	public double add(double operand) {
		applyPrevious(operand);
		previousOperator = addOp;
		return accumulator;
	}

	public double subtract(double operand) {
		applyPrevious(operand);
		previousOperator = subtractOp;
		return accumulator;
	}

	public double multiply(double operand) {
		applyPrevious(operand);
		previousOperator = multiplyOp;
		return accumulator;
	}

	public double divide(double operand) {
		applyPrevious(operand);
		previousOperator = divideOp;
		return accumulator;
	}

	public double equal(double operand) {
		applyPrevious(operand);
		previousOperator = equalOp;
		return accumulator;
	}

	/**
	 * Unary operations replace the accumulator in place; 1/0 yields Infinity rather than throwing.
	 */
	public double doRecip()  { accumulator = 1 / accumulator;           return accumulator; }
	public double doSqrt()   { accumulator = Math.sqrt(accumulator);    return accumulator; }
	public double doChangeSign() { accumulator = (-1) * accumulator; return accumulator; }
}
