/*
 * Builds an AWT calculator window whose display label holds the current entry and whose keypad
 * listeners drive a Calculator. Digit and point keys edit the display text. Operator keys parse
 * the display, pass it to the matching Calculator method and show the returned total. Four flags
 * on the outer object, shared by every listener, track entry state: whether the next key starts a
 * new operand, whether an operand or an operator came last, and whether the entry already has a
 * decimal point. Unary keys work on the displayed value without disturbing the calculator's
 * pending total.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CalcGui {
	private Calculator calc;

	/**
	 * True once the entry being typed has a decimal point, so a second point is ignored.
	 */
	private boolean sawDecimal;
	/**
	 * When true, the next digit or point replaces the display text instead of appending to it.
	 */
	private boolean newOperand;
	/**
	 * Operator keys do nothing until an operand has been started after a clear.
	 */
	private boolean sawOperand;
	/**
	 * Set after an operator key, meaning the display shows the calculator's result rather than
	 * typed input.
	 */
	private boolean sawOperator;

	Frame calcFrame = new Frame("JavaCalc");
	Label display = new Label("0.0", Label.RIGHT);
	private KeypadPanel keypad;

	/**
	 * Holds the buttons; its inner listeners reach the outer CalcGui's private state through
	 * calcGui.
	 */
	static class KeypadPanel extends Panel {

		private final CalcGui calcGui;

		class DigitListener implements ActionListener {
			private int digit;

			public void actionPerformed(ActionEvent ae) {
				// The first key of an entry overwrites whatever result or 0.0 is shown, and resets
				// the point flag for the new number.
				if (calcGui.newOperand) {
					calcGui.display.setText(String.valueOf(digit));
					calcGui.newOperand = false;
					calcGui.sawOperand = true;
					calcGui.sawOperator = false;
					calcGui.sawDecimal = false;
				} else {
					calcGui.display.setText(calcGui.display.getText() + digit);
				}
			}

			public DigitListener(int digit) {
				this.digit = digit;
			}
		}

		class AddopListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				if (!calcGui.sawOperand)
					return;
				if (calcGui.sawOperator) // only replace the pending operator
					calcGui.calc.clearCalc();
				// The returned total is shown, so 2 + 3 + displays the running total 5.0 before
				// the next operand is typed.
				calcGui.setDisplay(calcGui.calc.add(calcGui.getDisplay()));
				// The next digit starts a fresh entry instead of extending the shown result.
				calcGui.newOperand = true;
				calcGui.sawOperator = true;
			}
		}

		class SubtractopListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				if (!calcGui.sawOperand)
					return;
				if (calcGui.sawOperator) // only replace the pending operator
					calcGui.calc.clearCalc();
				// After the clear, the displayed result is stored as a fresh first operand:
				// pressing 5, + and then - calls subtract(5.0), leaving 5 with subtraction
				// pending.
				calcGui.setDisplay(calcGui.calc.subtract(calcGui.getDisplay()));
				calcGui.newOperand = true;
				calcGui.sawOperator = true;
			}
		}

		class MultiplyopListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				if (!calcGui.sawOperand)
					return;
				if (calcGui.sawOperator) // only replace the pending operator
					calcGui.calc.clearCalc();
				calcGui.setDisplay(calcGui.calc.multiply(calcGui.getDisplay()));
				calcGui.newOperand = true;
				calcGui.sawOperator = true;
			}
		}

		class DivideopListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				if (!calcGui.sawOperand)
					return;
				if (calcGui.sawOperator) // only replace the pending operator
					calcGui.calc.clearCalc();
				calcGui.setDisplay(calcGui.calc.divide(calcGui.getDisplay()));
				calcGui.newOperand = true;
				calcGui.sawOperator = true;
			}
		}

		class EqualopListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				if (!calcGui.sawOperand)
					return;
				if (calcGui.sawOperator) // only replace the pending operator
					calcGui.calc.clearCalc();
				// equal leaves a pending operator that just returns its operand, so a number typed
				// after = starts a new chain instead of combining with the result.
				calcGui.setDisplay(calcGui.calc.equal(calcGui.getDisplay()));
				calcGui.newOperand = true;
				calcGui.sawOperator = true;
			}
		}

		class ClearListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				calcGui.clearCalc();
			}
		}

		class RecipListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				// Saves the pending total, runs the unary operation on the displayed value through
				// the accumulator, then restores the total. With 10 pending and 4 shown, 1/x shows
				// 0.25 and 10 stays pending.
				double pending = calcGui.calc.getAccumulator();
				calcGui.calc.setAccumulator(calcGui.getDisplay());
				calcGui.setDisplay(calcGui.calc.doRecip());
				calcGui.calc.setAccumulator(pending);
				calcGui.newOperand = true;
				// Clearing sawOperator makes the next operator key apply the pending operation to
				// the new displayed value rather than replace that operation.
				calcGui.sawOperator = false;
			}
		}

		class SqrtListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				// Same save, compute and restore pattern as 1/x; a negative display gives NaN,
				// which Double.valueOf reads back from the text.
				double pending = calcGui.calc.getAccumulator();
				calcGui.calc.setAccumulator(calcGui.getDisplay());
				calcGui.setDisplay(calcGui.calc.doSqrt());
				calcGui.calc.setAccumulator(pending);
				calcGui.newOperand = true;
				calcGui.sawOperator = false;
			}
		}

		class ChangeSignListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				// Same pattern; newOperand is set, so digits typed next replace the negated value
				// rather than extend it.
				double pending = calcGui.calc.getAccumulator();
				calcGui.calc.setAccumulator(calcGui.getDisplay());
				calcGui.setDisplay(calcGui.calc.doChangeSign());
				calcGui.calc.setAccumulator(pending);
				calcGui.newOperand = true;
				calcGui.sawOperator = false;
			}
		}

		class DecimalListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				// A new operand may take its own decimal point
				if (!calcGui.sawDecimal || calcGui.newOperand) {
					// A fresh entry begins as 0. so the text still parses; otherwise the point is
					// appended once.
					if (calcGui.newOperand) {
						calcGui.display.setText("0.");
						calcGui.newOperand = false;
						calcGui.sawOperand = true;
						calcGui.sawOperator = false;
					} else
						calcGui.display.setText(calcGui.display.getText()
								+ ".");
					calcGui.sawDecimal = true;
				}
			}
		}

		public KeypadPanel(CalcGui calcGui) {
			this.calcGui = calcGui;

			Font buttonFont = new Font("Monospaced", Font.BOLD, 14);
			// With the row count fixed at 4, GridLayout ignores the 6 and derives 5 columns from
			// the 20 buttons, giving rows 7 8 9 / C, 4 5 6 * 1/x, 1 2 3 - sqrt and 0 +/- . + =.
			GridLayout grid = new GridLayout(4, 6, 3, 3);

			setLayout(grid);
			setFont(buttonFont);

			addButton("7", new DigitListener(7));
			addButton("8", new DigitListener(8));
			addButton("9", new DigitListener(9));

			addButton("/", new DivideopListener());
			addButton("C", new ClearListener());
			addButton("4", new DigitListener(4));
			addButton("5", new DigitListener(5));
			addButton("6", new DigitListener(6));

			addButton("*", new MultiplyopListener());
			addButton("1/x", new RecipListener());
			addButton("1", new DigitListener(1));
			addButton("2", new DigitListener(2));
			addButton("3", new DigitListener(3));

			addButton("-", new SubtractopListener());
			addButton("sqrt", new SqrtListener());
			addButton("0", new DigitListener(0));
			addButton("+/-", new ChangeSignListener());
			addButton(".", new DecimalListener());
			addButton("+", new AddopListener());

			addButton("=", new EqualopListener());
		}

		/**
		 * Each button gets its own listener instance; digit listeners carry the value they type.
		 */
		private void addButton(String butName, ActionListener al) {
			Button b = new Button(butName);
			b.addActionListener(al);
			this.add(b);
		}

	}

	public static class CloseWindowAndExit extends WindowAdapter {

		private final CalcGui calcGui;

		/**
		 * Hides the frame, then ends the whole JVM.
		 */
		public void windowClosing(WindowEvent e) {
			e.getWindow().setVisible(false);
			System.exit(0);
		}

		public CloseWindowAndExit(CalcGui calcGui) {
			this.calcGui = calcGui;
		}

	}

	public CalcGui(Calculator c) {
		calc = c;

		calcFrame.setBackground(Color.darkGray);
		display.setFont(new Font("Helvetica", Font.BOLD, 14));

		display.setBackground(Color.white);
		// Frame uses BorderLayout by default, so the display sits above the keypad added at
		// Center.
		calcFrame.add("North", display);

		keypad = new KeypadPanel(this);
		calcFrame.add("Center", keypad);

		calcFrame.setBackground(Color.darkGray);
		calcFrame.setBounds(50, 150, 300, 300);
		calcFrame.show();

		calcFrame.addWindowListener(new CloseWindowAndExit(this));

		// Until this call every flag is still false; clearing sets newOperand so the first digit
		// replaces the 0.0 text.
		clearCalc();
	}

	/**
	 * Shared by the C key and the constructor; sawOperator needs no reset here because starting an
	 * entry clears it.
	 */
	private void clearCalc() {
		sawDecimal = false;
		newOperand = true;
		sawOperand = false;
		display.setText("0.0");
		calc.clearCalc();
	}

	private double getDisplay() {
		// The texts written to the label, such as 0., 12., Infinity or NaN, all parse with
		// Double.valueOf.
		return Double.valueOf(display.getText()).doubleValue();
	}

	private void setDisplay(double d) {
		// Whole results appear as 5.0 because String.valueOf formats a double, not an integer.
		display.setText(String.valueOf(d));
	}

}
