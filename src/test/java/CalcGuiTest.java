/*
 * Drives CalcGui without a user: each check builds a fresh window over a new Calculator, fires the
 * listeners of buttons found by label, and reads the display text, which follows Double.toString
 * formatting.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.Test;

public class CalcGuiTest {

	// Opens the window as main does, presses the keys (space separated) and returns the display.
	private static String press(String keys) {
		CalcGui gui = new CalcGui(new Calculator());
		try {
			for (String key : keys.split(" ")) {
				// An unmatched label yields null, so a mistyped key fails with a
				// NullPointerException.
				Button b = button(gui.calcFrame, key);
				// Listeners run directly on this thread, bypassing the AWT event queue, so the
				// display is current when read.
				for (ActionListener al : b.getActionListeners())
					al.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, key));
			}
			return gui.display.getText();
		} finally {
			gui.calcFrame.dispose();
		}
	}

	/**
	 * Depth-first search in component order; the first matching button wins.
	 */
	private static Button button(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof Button && ((Button) child).getLabel().equals(label))
				return (Button) child;
			if (child instanceof Container) {
				Button b = button((Container) child, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	public void numberEntry() {
		assertEquals("12.5", press("1 2 . 5"));
		assertEquals("3.0", press("1 . . 5 * 2 ="));
	}

	@Test
	public void arithmeticLeftToRight() {
		assertEquals("15.5", press("1 2 . 5 + 3 ="));
		// Operators apply left to right: (8 - 2) * 3 = 18, not 8 - 6.
		assertEquals("18.0", press("8 - 2 * 3 ="));
		assertEquals("4.5", press("9 / 2 ="));
		assertEquals("8.0", press("2 + 3 = 4 * 2 ="));
		assertEquals("6.0", press("2 + 3 = + 1 ="));
		// A second operator replaces the first, giving 2 * 3.
		assertEquals("6.0", press("2 + * 3 ="));
	}

	@Test
	public void clearStartsClean() {
		assertEquals("0.0", press("2 + 3 C"));
		assertEquals("5.0", press("2 + 3 C 4 + 1 ="));
	}

	@Test
	public void operatorBeforeNumberIgnored() {
		assertEquals("5.0", press("* 5 ="));
		assertEquals("5.0", press("2 + C * 5 ="));
	}

	@Test
	public void unaryKeys() {
		assertEquals("4.0", press("9 sqrt + 1 ="));
		assertEquals("0.25", press("4 1/x"));
		assertEquals("-4.0", press("4 +/-"));
		assertEquals("5.0", press("2 + 9 sqrt ="));
		assertEquals("7.0", press("2 - 5 +/- ="));
		assertEquals("2.25", press("2 + 4 1/x ="));
		// 5 from the first equals, its root about 2.236, plus 1.
		assertEquals("3.23606797749979", press("2 + 3 = sqrt + 1 ="));
	}
}
