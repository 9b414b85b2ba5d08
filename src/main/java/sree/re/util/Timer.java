package sree.re.util;

/**
 * Measures the time an operation takes
 */
public class Timer {

	/** The time, in milliseconds, at which the timer was started */
	private long startTime;

	/** Starts the timer */
	public void start() {
		// Wall-clock time, so a change to the system clock skews the elapsed time.
		startTime = System.currentTimeMillis();
	}

	/**
	 * Prints the message with the time elapsed since the timer was started
	 * @param msg the message to print
	 */
	public void print(String msg) {
		System.out.println(msg + " (" + (System.currentTimeMillis() - startTime) + " ms)");
	}
}
