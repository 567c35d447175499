import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * This class handles dynamic on-screen text used in various places by PongIt.
 * It handles alpha value (transparency) for text blending back into the
 * background.
 */
public class TextEffects implements Runnable {

	int sleepTime;
	double alphaValue;
	boolean active;
	Font taho = new Font("Franklin Gothic Medium Cond", Font.BOLD, 18);
	String startColor, midColor, endColor;
	Color currentColor;
	Thread t = null;

	/**
	 * Palette for getColor; any name not listed maps to white.
	 */
	Color red = new Color(230, 87, 79), orange = new Color(230, 171, 79), yellow = new Color(228, 230, 79), green = new Color(115, 230, 79), teal = new Color(79, 230, 210), blue = new Color(
			79, 107, 230), purple = new Color(168, 79, 230), pink = new Color(230, 79, 186), black = new Color(0, 0, 0), white = new Color(255,
			255, 255);

	String message;
	PongIt pongIt;

	/**
	 * Creates a text effects thread.
	 */
	public TextEffects(PongIt p) {
		pongIt = p;
		// A thread starts only once, so launchText starts a new one for each message.
		t = new Thread(this);
		message = "";
		active = false;
		sleepTime = 100;
	}

	/**
	 * Returns the color represented by the string passed.
	 * 
	 * @param name
	 *            The name of the color you want.
	 * @return The color as a Color object.
	 */
	public Color getColor(String name) {
		// name must not be null, since equals is called on it.
		if (name.equals("red"))
			return red;
		if (name.equals("orange"))
			return orange;
		if (name.equals("yellow"))
			return yellow;
		if (name.equals("green"))
			return green;
		if (name.equals("teal"))
			return teal;
		if (name.equals("blue"))
			return blue;
		if (name.equals("purple"))
			return purple;
		if (name.equals("pink"))
			return pink;
		if (name.equals("black"))
			return black;
		return white;
	}

	/**
	 * This function launches a text effect.
	 * 
	 * @param text
	 *            The message to be displayed.
	 * @param colorRequested
	 *            The name of the color of the message to be displayed.
	 */
	public void launchText(String text, String colorRequested) {
		message = text;
		currentColor = getColor(colorRequested);
		// The fade runs on its own thread, so this returns at once and the caller, often the
		// painting thread, goes on.
		t = new Thread(this);
		t.start();
	}

	/**
	 * This function creates an AlphaComposite to set the alpha value (level of
	 * transparency) for the text.
	 * 
	 * @param alpha
	 *            The level of transparency for the text.
	 * @return The composite that was created for the given alpha value.
	 */
	private AlphaComposite makeComposite(float alpha) {
		return (AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
	}

	/**
	 * Draws a dynamic text effect to the graphics passed at the x position and
	 * y position requested.
	 * 
	 * @param g
	 *            The 2D Java graphics object to draw the text on.
	 * @param x
	 *            The x axis position where the text is to be drawn.
	 * @param y
	 *            The y axis position where the text is to be drawn.
	 */
	public void drawText(Graphics2D g, int x, int y) {
		// Composite and colour are restored afterwards so later painting is not faded or tinted.
		Composite originalComposite = g.getComposite();
		Color originalColor = g.getColor();

		g.setPaint(currentColor);
		g.setComposite(makeComposite((float) alphaValue));
		g.drawString(message, x, y);

		g.setPaint(originalColor);
		g.setComposite(originalComposite);
	}

	/**
	 * Handles the thread sleep updating for the text effect.
	 */
	@Override
	public void run() {
		active = true;
		alphaValue = 1.0;
		// Fades from 1.0 in 0.01 steps, about 100 repaints. With the default 100 ms sleep that
		// takes roughly 10 seconds.
		while (alphaValue > 0.00) {
			// Rounding to hundredths stops the error from repeated 0.01 subtraction building up.
			// AlphaComposite accepts only values from 0.0 to 1.0.
			alphaValue = Math.round(alphaValue * 100) / 100.0;
			pongIt.repaint();
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException ex) {
			}
			alphaValue -= 0.01;
		}
		// active is true only while a fade is running.
		active = false;
	}

	/**
	 * Sets how quickly the text effect will sleep between iterations.
	 * 
	 * @param st
	 *            The amount of time to sleep between text effect iterations.
	 */
	public void setSleepTime(int st) {
		sleepTime = st;
	}

	/**
	 * Returns the active status of the current effect.
	 * 
	 * @return A boolean indicating whether the effect is active.
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns the message for the current effect.
	 * 
	 * @return The string of the effect's message.
	 */
	public String getMessage() {
		return message;
	}

}
