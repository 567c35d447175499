/*
 * Shows an undecorated, fixed-size window near the right screen edge with four players' initials,
 * lives and scores drawn over a background image. The constructor copies the values from the
 * game's players array through setPeople, and paint draws only those copies, so the pane changes
 * only when setPeople is called again.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class ScoresPane extends JFrame
{
  public String[] names = new String[4];
  public int[] scores = new int[names.length];
  public int[] lives = new int[names.length];
  private PongIt pongIt;
  private ImageIcon bg;

  /**
    * Creates the Scores Pane.
    */
  public ScoresPane(PongIt pongIt)
  {
    this.pongIt = pongIt;
    bg = new ImageIcon(HighScoresPanel.class.getResource("images/ScoresPane/scoresPane.gif"));

    setResizable(false);
    // Key presses go to the game while this window has focus, so paddles still respond.
    addKeyListener(this.pongIt);
    setTitle("Scores Info");
    // Sizing the window to the background image makes the image fill it exactly.
    setSize(bg.getIconWidth(), bg.getIconHeight());
    setUndecorated(true);

    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

    setLocation(getToolkit().getScreenSize().width - getWidth() - 1,
                (getToolkit().getScreenSize().height - getHeight()) / 2);

    setPeople();
    setVisible(true);
  } //constructor

  /**
    * Paint event handler for the scores pane.
    */
  public void paint(Graphics g)
  {
    g.drawImage(bg.getImage(), 0, 0, this);

    g.setFont(new Font("Franklin Gothic Demi", Font.BOLD, 14));
    g.drawString(names[0], 86, 110);
    g.drawString(names[1], 86, 222);

    //Side players' initials are drawn vertically, one letter per line.
    for(int i = 0; i < names[2].length(); i++)
      g.drawString(names[2].charAt(i) + "", 154, 145 + (i + 1) * 11);

    for(int i = 0; i < names[3].length(); i++)
      g.drawString(names[3].charAt(i) + "", 35, 145 + (i + 1) * 11);

    g.setFont(new Font("Franklin Gothic Demi", Font.BOLD, 12));
    g.setColor(Color.WHITE);
    g.drawString("Name", 15, 285);
    g.drawString("Lives", 85, 285);
    g.drawString("Scores", 150, 285);
    g.setColor(Color.BLACK);

    for(int i = 0; i < names.length; i++)
    {
      // Rows sit 20 pixels apart below the header at y 285, so player 0 is at y 305 and player 3
      // at y 365.
      g.drawString(names[i], 15, (i + 1) * 20 + 285);
      g.drawString(lives[i] + "", 95, (i + 1) * 20 + 285);
      g.drawString(scores[i] + "", 150, (i + 1) * 20 + 285);
    } //for(int i = 0; i < names.length; i++)
  } //paint()

  /**
    * Copies each player's initials, score and lives, then repaints.
    */
  public void setPeople()
  {
    // Array index i matches the game's players index i.
    for(int i = 0; i < names.length; i++)
    {
      names[i] = pongIt.players[i].getInitials();
      scores[i] = pongIt.players[i].getScore();
      lives[i] = pongIt.players[i].getLives();
    } //for(int i = 0; i < names.length; i++)

    repaint();
  } //setPeople()
}
