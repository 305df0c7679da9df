/**
 * Starts the program by opening the calculator window on a new Calculator.
 */
public class main{
	public static void main(String[] args) {
		new CalcGui( new Calculator() );

	}
}
