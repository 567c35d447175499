import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * This class is the main splash screen for PongIt!. It appears on startup.
 */
public class SplashFrame extends JFrame implements ActionListener, MouseListener {

	/**
	 * Flags and frames shared with PongIt; the main window stays disabled until a game mode is
	 * picked here.
	 */
	private PongIt pongIt;
	Container con = getContentPane();
	private ImageIcon image1, image2, image3, image4, image5, image6, p1_n, p1_o, p2_n, p2_o, p3_n, p3_o, p4_n, p4_o,
		hi_n, hi_o, op_n, op_o, ab_n, ab_o;
	private JButton b1, b2, b3, b4, b5, b6, b7, b8, b9, b_about, b11, b12, b13;
	private final String clickFile = "sound/MenuClick.wav";
	private AudioClip clickSound;
	private AboutFrame aboutFrame;

	/**
	 * Creates a new SplashFrame.
	 */
	public SplashFrame(PongIt p) {

		pongIt = p;
		// Keeps the game window from taking input while the menu is open; actionPerformed enables
		// it again once a mode is chosen.
		pongIt.setEnabled(false);

		aboutFrame = new AboutFrame(this);

		con.setLayout(null);
		setUndecorated(true);
		// The frame is undecorated and ignores the close request, so it can only be left through
		// its own buttons.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Main Screen");

		// The clip is loaded from the working directory, while the images below come from the
		// classpath.
		clickSound = getSound(clickFile);

		image1 = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_01.gif"));
		image2 = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_02.gif"));
		image3 = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_04.gif"));
		image4 = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_11.gif"));
		image5 = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_12.gif"));
		image6 = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_13.gif"));

		p1_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_03.gif"));
		p1_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_03-over.gif"));
		p2_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_05.gif"));
		p2_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_05-over.gif"));
		p3_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_06.gif"));
		p3_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_06-over.gif"));
		p4_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_07.gif"));
		p4_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_07-over.gif"));
		hi_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_08.gif"));
		hi_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_08-over.gif"));
		op_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_09.gif"));
		op_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_09-over.gif"));
		ab_n = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_10.gif"));
		ab_o = new ImageIcon(SplashFrame.class.getResource("images/Splash/Splash-Image_10-over.gif"));

		b1 = new JButton(image1);
		b2 = new JButton(image2);

		b3 = new JButton(p1_n);
		b3.setRolloverIcon(p1_o);
		b3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b3.addMouseListener(this);
		b3.addActionListener(this);

		b4 = new JButton(image3);

		b5 = new JButton(p2_n);
		b5.setRolloverIcon(p2_o);
		b5.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b5.addMouseListener(this);
		b5.addActionListener(this);

		b6 = new JButton(p3_n);
		b6.setRolloverIcon(p3_o);
		b6.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b6.addMouseListener(this);
		b6.addActionListener(this);

		b7 = new JButton(p4_n);
		b7.setRolloverIcon(p4_o);
		b7.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b7.addMouseListener(this);
		b7.addActionListener(this);

		b8 = new JButton(hi_n);
		b8.setRolloverIcon(hi_o);
		b8.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b8.addMouseListener(this);
		b8.addActionListener(this);

		b9 = new JButton(op_n);
		b9.setRolloverIcon(op_o);
		b9.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b9.addMouseListener(this);
		b9.addActionListener(this);

		// This button gets no rollover icon and no mouse listener, so it plays no rollover sound.
		b12 = new JButton(image5);
		b12.addActionListener(this);

		b_about = new JButton(ab_n);
		b_about.setRolloverIcon(ab_o);
		b_about.setCursor(new Cursor(Cursor.HAND_CURSOR));
		b_about.addMouseListener(this);
		b_about.addActionListener(this);

		b11 = new JButton(image4);

		// With null layout the bounds tile a 600 by 450 area. The right column stacks from y 184:
		// 184+42=226, +41=267, +38=305, +38=343, +36=379, +36=415, +35=450. Its width plus b4
		// gives 356+166+78=600.
		b1.setBounds(0, 0, 600, 184);
		b2.setBounds(0, 184, 356, 205);

		b3.setBounds(356, 184, 166, 42);
		b4.setBounds(522, 184, 78, 266);
		b5.setBounds(356, 226, 166, 41);
		b6.setBounds(356, 267, 166, 38);
		b7.setBounds(356, 305, 166, 38);
		b8.setBounds(356, 343, 166, 36); // high scores
		b9.setBounds(356, 379, 166, 36); // options

		b_about.setBounds(0, 389, 190, 60);
		b11.setBounds(190, 389, 166, 61);

		b12.setBounds(356, 415, 166, 35); // spectator mode

		b1.setBorderPainted(false);
		b2.setBorderPainted(false);
		b3.setBorderPainted(false);
		b4.setBorderPainted(false);
		b5.setBorderPainted(false);
		b6.setBorderPainted(false);
		b7.setBorderPainted(false);
		b8.setBorderPainted(false);
		b9.setBorderPainted(false);
		b_about.setBorderPainted(false);
		b11.setBorderPainted(false);
		b12.setBorderPainted(false);

		con.add(b1);
		con.add(b2);
		con.add(b3);
		con.add(b4);
		con.add(b5);
		con.add(b6);
		con.add(b7);
		con.add(b8);
		con.add(b9);
		con.add(b_about);
		con.add(b11);
		con.add(b12);

		// The frame size comes from the icons, so it matches the fixed bounds only if those three
		// icons are 600 wide and 184, 205 and 61 tall.
		setSize(image1.getIconWidth(), image1.getIconHeight() + image2.getIconHeight() + image4.getIconHeight());

		// Centres on screen: on a 1920 wide screen, (1920-600)/2 puts the left edge at 660.
		setLocation((getToolkit().getScreenSize().width - getWidth()) / 2, (getToolkit().getScreenSize().height - getHeight()) / 2);

		setVisible(true);

	}

	/**
	 * Handles the action events for this SplashFrame, which consists of button
	 * actions.
	 * 
	 * @param e
	 *            The action event to handle.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the eight buttons given this listener reach here, so the final else is reached only
		// from the about button.
		Object o = e.getSource();
		if (o == b3)
			pongIt.setNumPlayers(1);
		else if (o == b5)
			pongIt.setNumPlayers(2);
		else if (o == b6)
			pongIt.setNumPlayers(3);
		else if (o == b7)
			pongIt.setNumPlayers(4);
		else if (o == b9) {
			// Hidden rather than disposed, so the same frame can be shown again.
			setVisible(false);
			pongIt.optionsFrame = new OptionsFrame(pongIt);
		} else if (o == b8) {
			// Only the newest table is kept, so an earlier one is closed first.
			if (pongIt.highScores != null)
				pongIt.highScores.dispose();
			pongIt.highScores = new HighScoresPanel();
			pongIt.highScores.setVisible(true);
		} else if (o == b12)
			pongIt.setNumPlayers(0);
		else {
			setVisible(false);
			aboutFrame.setVisible(true);
		}

		// Options, high scores and about leave the menu in place. Every other button has set a
		// player count and now starts the game.
		if (o != b_about && o != b9 && o != b8) {
			aboutFrame.dispose();
			dispose();
			// Any failure while closing the high-scores window is ignored so the game still
			// starts.
			try {
				pongIt.highScores.dispose();
			} catch (Exception ex) {
			}

			pongIt.scoresPane = new ScoresPane(pongIt);
			// The game window is enabled before it asks for focus, and the countdown starts at 3.
			pongIt.setEnabled(true);
			pongIt.countdown = new CountdownThread(pongIt, 3);
			pongIt.requestFocus();
		}
	}

	/**
	 * Handles the mouse clicked event for this SplashFrame, which does nothing.
	 * 
	 * @param e
	 *            The mouse event to handle.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Handles the mouse entered event for this SplashFrame, which plays a sound
	 * when the mouse rolls over a button.
	 * 
	 * @param e
	 *            The mouse event to handle.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		// Fires for every button registered with addMouseListener, each time the pointer enters
		// it.
		clickSound.play();
	}

	/**
	 * Handles the mouse pressed event for this SplashFrame, which does nothing.
	 * 
	 * @param arg0
	 *            The mouse event to handle.
	 */
	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	/**
	 * Handles the mouse released event for this SplashFrame, which does
	 * nothing.
	 * 
	 * @param arg0
	 *            The mouse event to handle.
	 */
	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	/**
	 * Handles the mouse exited event for this SplashFrame, which stops the
	 * rollover sound.
	 * 
	 * @param arg0
	 *            The mouse event to handle.
	 */
	@Override
	public void mouseExited(MouseEvent arg0) {
		clickSound.stop();
	}

	/**
	 * Loads a sound clip from a file.
	 * 
	 * @param name
	 *            The name of the audio file to load.
	 * @return The audio clip that was created from the file, or null on failure.
	 */
	public static AudioClip getSound(String name) {
		AudioClip sound = null;

		try {
			// The path is built from the current working directory, so it depends on where the
			// program is launched. On any exception the error is printed and null is returned.
			sound = Applet.newAudioClip(new URL("file:" + new File(".").getCanonicalPath() + "/" + name));
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		return sound;
	}

	/**
	 * The main method to start the splash frame and the game.
	 * 
	 * @param args
	 *            The array of strings that was passed to this program on the
	 *            command line.
	 */
	public static void main(String[] args) {
		PongIt.main(args);
	}

}
