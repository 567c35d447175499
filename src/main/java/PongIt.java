import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Panel that draws four paddles, a ball and an optional bonus. Every position is a displacement
 * from the panel's centre, so layout follows the panel size.
 */
public class PongIt extends Container implements KeyListener
{
  public PlayerThread[] players = new PlayerThread[4];
  private int humans;
  /**
   * Column i holds player i's keys: row 0 moves that paddle in the negative direction, row 1 in
   * the positive one.
   */
  private int[][] keyEvents = {{KeyEvent.VK_LEFT, KeyEvent.VK_V, KeyEvent.VK_Q, KeyEvent.VK_UP},
                               {KeyEvent.VK_RIGHT, KeyEvent.VK_B, KeyEvent.VK_A, KeyEvent.VK_DOWN}};
  public BallThread ballThread;
  private Bonus bonusItem;
  public SplashFrame splash;
  public ScoresPane scoresPane;
  public HighScoresPanel highScores;
  public OptionsFrame optionsFrame;
  public TextEffects textEffects;
  public CountdownThread countdown;
  private ImageIcon bgImage;
  private int lastHit;

  /**
    * First method to be called. Sets up GUI.
    */
  public void init()
  {
    addKeyListener(this);
    textEffects = new TextEffects(this);
    backgroundOn();
    // Paddle positions come from the current size, so this must run after the frame is shown and
    // sized.
    newGame();
  }

  /**
    * Method to stop all threads.
    */
  public void destroy()
  {
    ballThread.stop();

    for(int i = 0; i < players.length; i++)
      players[i].stop();
  }

  /**
    * Prevents flickering.
    */
  public void update(Graphics g)
  {
    // The whole frame is drawn off-screen first and copied in one call, so a half-drawn frame
    // never reaches the screen.
    Image image = createImage(getWidth(), getHeight());
    Graphics graphComp = image.getGraphics();

    if(hasBackground())
      graphComp.drawImage(bgImage.getImage(), 0, 0, this);
    else
    {
      graphComp.setColor(Color.WHITE);
      graphComp.fillRect(0, 0, getWidth(), getHeight());
    }

    myPaint(graphComp);
    g.drawImage(image, 0, 0, this);
  }

  public void paint(Graphics g)
  {
    this.update(g);
  }

  /**
    * Method to draw the game and call check methods.
    */
  public void myPaint(Graphics g)
  {
    // Any exception aborts the rest of this frame silently, including the bounce check.
    try
    {
      for(int i = 0; i < players.length; i++)
      {
        ImageIcon img = players[i].getImageIcon();
        // Paddles are placed by their top-left corner, while the ball below is centred on its
        // displacement.
        g.drawImage(img.getImage(), getWidth() / 2 + players[i].getXDisplacement(),
                    getHeight() / 2 + players[i].getYDisplacement(), img.getIconWidth(), img.getIconHeight(), this);
      }

      ImageIcon img = ballThread.getImageIcon();
      g.drawImage(img.getImage(), getWidth() / 2 - img.getIconWidth() / 2 + ballThread.getXDisplacement(),
                  getHeight() / 2 - img.getIconHeight() / 2 + ballThread.getYDisplacement(), img.getIconWidth(),
                  img.getIconHeight(), this);

      if(bonusItem != null)
      {
        ImageIcon img2 = bonusItem.getImageIcon();
        g.drawImage(img2.getImage(), getWidth() / 2 + bonusItem.getXDisplacement(),
                    getHeight() / 2 + bonusItem.getYDisplacement(), img2.getIconWidth(), img2.getIconHeight(), this);

        checkBonusCollision();
      }

      if(textEffects.isActive())
      {
        Graphics2D g2 = (Graphics2D)g;

        int textHeight;

        if(countdown.isCountingDown())
        {
          g2.setFont(new Font("Franklin Gothic Medium Cond", Font.BOLD, 72));
          textHeight = g2.getFontMetrics(g2.getFont()).getAscent();
        }
        else
        {
          g2.setFont(new Font("Franklin Gothic Medium Cond", Font.BOLD, 18));
          textHeight = g2.getFontMetrics(g2.getFont()).getHeight();
        }

        int width = g2.getFontMetrics(g2.getFont()).stringWidth(textEffects.getMessage());

        // The baseline at (height + textHeight) / 2 puts the text roughly in the vertical middle.
        textEffects.drawText(g2, (getWidth() - width) / 2, (getHeight() + textHeight) / 2);
      }

	  // Collisions are only checked when a frame is painted, so they follow the repaint rate.
	  checkBounce();
	}
	catch(Exception e){}
  }

  /**
    * Checks if the ball hits a player and bounces it off.
    */
  public void checkBounce()
  {
	for(int i = 0; i < players.length; i++)
    {
      if(players[i].intersects(ballThread))
      {
        // Players 0 and 1 (i / 2 == 0) are the horizontal paddles, and players 2 and 3 are the
        // vertical ones.
        if(i / 2 == 0)
          ballThread.bounceOffHorrizontalWall();
        else
          ballThread.bounceOffVerticalWall();

        // A wall still bounces the ball but earns no points and does not count as the last hit.
        if(!players[i].isWall())
        {
          lastHit = i;

          players[i].setScore(players[i].getScore() + 5);

          // Each paddle hit has a 20% chance to spawn a bonus, but only while none is on screen.
          if(bonusItem == null && Math.random() < .2)
            addABonusItem();
        } //if(!players[i].isWall())
      } //if(players[i].intersects(ballThread))
    } //for(int i = 0; i < players.length; i++)
  } //checkBounce()

  /**
    * Checks if the bonus item collides with the ball.
    */
  public void checkBonusCollision()
  {
	// lastHit of -1 means no paddle has touched the ball this round, so the bonus stays until one
	// has.
	if(bonusItem.intersects(ballThread) && lastHit != -1)
	{
	  bonusItem.performAction(lastHit);
      bonusItem = null;
    } //if(bonusItem.intersects(ballThread))
  } //checkBonusCollision()

  /**
    * Sets up a new game.
    */
  public void newGame()
  {
    scoresPane = null;
    ballThread = new BallThread(this, 0, 0);

    // Puts the top paddle 10 pixels inside the edge. With a height of 480 this is 10 - 240 = -230.
    players[0] = new PlayerThreadHorrizontal(this, 10 - getHeight() / 2);
    players[1] = new PlayerThreadHorrizontal(this, getHeight() / 2 - 10);
    // The displacement marks the top-left corner, so the bottom paddle is moved up by its own
    // height to stay inside.
    players[1].setYDisplacement(players[1].getYDisplacement() - players[1].getImageIcon().getIconHeight());

    players[2] = new PlayerThreadVertical(this, 10 - getWidth() / 2);
    players[3] = new PlayerThreadVertical(this, getWidth() / 2 - 10);
    players[3].setXDisplacement(players[3].getXDisplacement() - players[3].getImageIcon().getIconWidth());

    for(int i = 0; i < players.length; i++)
    {
      players[i].setVelocity(5);
      players[i].setLives(5);
      // Each thread is started, then held as soon as it sleeps, so paddles stay still until a key
      // or computer control resumes them. Held while posting its first repaint, it would freeze
      // every window.
      players[i].start();
      while(players[i].isAlive() && players[i].getState() != Thread.State.TIMED_WAITING)
        Thread.yield();
      players[i].suspend();
    }

    // All four players count as human until setNumPlayers changes this.
    humans = 4;
    lastHit = -1;

    splash = new SplashFrame(this);
    bonusItem = null;
  }

  public void gameOver()
  {
    highScores = new HighScoresPanel();
    // The message shows only when some human played and no score entered the table.
    boolean makeMessage = humans > 0;

    for(int i = 0; i < humans; i++)
    {
      if(highScores.checkHighScore(players[i].getInitials(), players[i].getScore()))
        makeMessage = false;
    } //for(int i = 0; i < humans; i++)

    if(makeMessage)
      JOptionPane.showMessageDialog(null, "No one made a high score.");

    highScores.setVisible(true);
  } //gameOver

  /**
    * Sets up a new round.
    */
  public void newRound()
  {
    // Every paddle is held first. Survivors are then reset and held again, so only resetComputers
    // below sets them moving.
    for(int i = 0; i < players.length; i++)
      players[i].suspend();

    for(int i = 0; i < players.length; i++)
    {
      if(!players[i].isWall())
      {
        players[i].reset();
        players[i].setVelocity(5);
        players[i].suspend();
      } //if(!players[i].isWall())
    } //for(int i = 0; i < players.length; i++)

    resetComputers();

    for(int i = 0; i < players.length; i++)
      checkPlayerLoss(players[i]);

    lastHit = -1;
    bonusItem = null;
	int xSpd, ySpd;

    // Each speed component is 3 to 5 with a random sign of ±1. A draw such as (4, -4) is rejected,
    // so the ball never starts on an exact diagonal.
    do
    {
	  int speed = 3;

	  xSpd = (int)(Math.random() * speed) + speed;
	  ySpd = (int)(Math.random() * speed) + speed;

	  double x, y;

	  // Zero is redrawn because neither branch would set the sign for it.
	  do
		x = 2 * Math.random() - 1;

	  while(x == 0);

	  if(x > 0)
	    xSpd *= (int)Math.ceil(x);
	  else if(x < 0)
	    xSpd *= (int)Math.floor(x);

	  do
		y = 2 * Math.random() - 1;

	  while(y == 0);

	  if(y > 0)
	    ySpd *= (int)Math.ceil(y);
	  else if(y < 0)
	    ySpd *= (int)Math.floor(y);
    }

    while(Math.abs(xSpd) == Math.abs(ySpd));

    // The old ball thread is stopped before it is replaced, so two balls never run at once.
    ballThread.stop();
    ballThread = new BallThread(this, xSpd, ySpd);

    ballThread.start();
  }

  /**
    * Ends the current round and starts a countdown while a human player is still in the game,
    * otherwise ends the game.
    */
  public void roundOver()
  {
    // A countdown starts only while some human still has lives.
    boolean humanLeft = modifyLives();

    if(humanLeft)
      countdown = new CountdownThread(this, 3);

    for(int i = 0; i < players.length; i++)
    {
      checkPlayerLoss(players[i]);
      players[i].suspend();
    } //for(int i = 0; i < players.length; i++)

    // Called before the suspend below, which holds the ball thread that runs this method.
    if(!humanLeft)
      gameOver();

    ballThread.suspend();
  } //roundOver()

  /**
    * Sets the number of human players.
    */
  public void setNumPlayers(int numPlayers)
  {
    humans = numPlayers;

    for(int i = 0; i < humans; i++)
    {
      String initials = "DFT";
      boolean forever = true;

      while(forever)
      {
        try
        {
          // Cancel gives null, so trim throws and the catch shows a message. The loop then asks
          // again until 1 to 3 characters are entered.
          initials = JOptionPane.showInputDialog(null, "Input Player " + (i + 1) + "'s initials:").trim();

          if(initials.length() > 3 || initials.length() < 1)
			JOptionPane.showMessageDialog(null, "A player's initials must be between 1 and 3 letters.");
          else
            forever = false;
        } //try
        catch(Exception e)
        {
          JOptionPane.showMessageDialog(null, "A player's initials must be entered.");
          initials = "ASDF";
        } //catch(Exception e)
      } //while(forever)

      players[i].setInitials(initials);
    } //for(int i = 0; i < humans; i++)

    resetComputers();
  } //setNumPlayers()

  /**
    * Sets up the computers.
    */
  public void resetComputers()
  {
    // Indexes from humans upward are computer-controlled and set moving.
    for(int i = humans; i < players.length; i++)
    {
      players[i].resume();
      players[i].setComputer(true);
    } //for(int i = humans; i < players.length; i++)
  } //resetComputers()

  /**
    * Adds a bonus item.
    */
  public void addABonusItem()
  {
    bonusItem = new Bonus(this);
  } //addABonusItem

  /**
    * Subtracts a computer or human player's lives.
    */
  public boolean modifyLives()
  {
    // Finds which edge the ball will cross on its next step. Only the first match loses a life, in
    // the order top, bottom, left, right.
    if(getHeight() / 2 + ballThread.getYDisplacement() + ballThread.getYVelocity() -
	   ballThread.getImageIcon().getIconHeight() < 0)
      players[0].setLives(players[0].getLives() - 1); //Side 1

    else if(getHeight() / 2 + ballThread.getYDisplacement() + ballThread.getYVelocity() +
		    ballThread.getImageIcon().getIconHeight() > getHeight())
      players[1].setLives(players[1].getLives() - 1); //Side 2

	else if(getWidth() / 2 + ballThread.getXDisplacement() + ballThread.getXVelocity() -
		    ballThread.getImageIcon().getIconWidth() < 0)
      players[2].setLives(players[2].getLives() - 1); //Side 3

    else if(getWidth() / 2 + ballThread.getXDisplacement() + ballThread.getXVelocity() +
		    ballThread.getImageIcon().getIconWidth() > getWidth())
      players[3].setLives(players[3].getLives() - 1); //Side 4

    // Returns true only if some human player still has lives.
    for(int i = 0; i < humans; i++)
    {
      if(players[i].getLives() != 0 && !players[i].isComputer())
        return true;
    } //for(int i = 0; i < humans; i++)

    return false;
  } //modifyLives()

  /**
    * Algorithm to check if a computer or human player has been knocked out.
    */
  public void checkPlayerLoss(PlayerThread player)
  {
    // A player with no lives becomes a stationary wall and the panel is redrawn at once.
    if(player.getLives() == 0)
    {
      player.setAsWall();
      player.suspend();
      update(getGraphics());
    }
  }

  /**
    * Applet background image on.
    */
  public void backgroundOn()
  {
    bgImage = new ImageIcon(PongIt.class.getResource("images/Background/background.gif"));

    repaint();
  } //backgroundOn()

  /**
    * Applet background image off.
    */
  public void backgroundOff()
  {
    bgImage = null;

    repaint();
  } //backgroundOff()

  /**
    * If the applet background image is on or not.
    */
  public boolean hasBackground()
  {
    if(bgImage != null)
      return true;

    return false;
  } //hasBackground()

  /**
    * KeyPressed event handler. (Interface Methods)
    */
  public void keyPressed(KeyEvent evt)
  {
    // Pressing a key sets the direction by the sign of the velocity and resumes the paddle.
    // Releasing it holds the paddle again. Walls ignore keys.
    for(int i = 0; i < humans; i++)
    {
      if(!players[i].isWall())
      {
        if(evt.getKeyCode() == keyEvents[0][i])
        {
          players[i].setVelocity(-Math.abs(players[i].getVelocity()));
          players[i].resume();
        }
        else if(evt.getKeyCode() == keyEvents[1][i])
        {
          players[i].setVelocity(Math.abs(players[i].getVelocity()));
          players[i].resume();
        }
      } //if(!players[i].isWall())
    } //for(int i = 0; i < humans; i++)
  } //keyPressed()

  /**
    * KeyReleased event handler. (Interface Methods)
    */
  public void keyReleased(KeyEvent evt)
  {
    for(int i = 0; i < humans; i++)
    {
      if(!players[i].isWall())
      {
        if(evt.getKeyCode() == keyEvents[0][i] || evt.getKeyCode() == keyEvents[1][i])
          players[i].suspend();
      } //if(!players[i].isWall())
    } //for(int i = 0; i < humans; i++)
  } //keyReleased()

  public void keyTyped(KeyEvent evt){}

  /**
    * Main method.
    */
  public static void main(String[] args)
  {
    PongIt game = new PongIt();
    JFrame frame = new JFrame();
    frame.setSize(500, 510);
    frame.setContentPane(game);
    frame.setLocation((frame.getToolkit().getScreenSize().width - frame.getWidth()) / 2,
                      (frame.getToolkit().getScreenSize().height - frame.getHeight()) / 2);
    frame.setResizable(false);
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle("Pong It");
    // init runs after the frame is visible, so getWidth and getHeight are non-zero when the
    // paddles are placed.
    game.init();
    game.repaint();
  }
}
