/*
 * Drives the game end to end through its entry points and package-visible fields: tests start it
 * with PongIt.main or SplashFrame.main, find the PongIt content pane in the shown window, then
 * click buttons, send key and mouse events, or call game methods directly. Helpers prepare state:
 * ball swaps in a placed ball thread, key calls the key handlers and waits for paddles to act, and
 * answerDialogs answers option dialogs from a background thread. After each test the game is
 * destroyed and every window disposed, so each test starts fresh.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the game's own classes, started as PongIt.main starts them. Runs under a
 * display (xvfb-run) from the project root, where sound/ and HighScores.txt are.
 */
class PongItTest
{
  /**
   * Set by start or by a test; close destroys it after each test, so any test that starts a game
   * must store it here.
   */
  private PongIt game;
  /**
   * Volatile because the answering thread writes it while the test thread reads it; it holds the
   * message of the last dialog answered.
   */
  private volatile String dialogMessage;

  /** Finds the game that a main method put in its window. */
  private PongIt shownGame()
  {
    // Only a visible JFrame whose content pane is the game counts, so hidden about or options
    // frames are skipped.
    for(Frame f : Frame.getFrames())
      if(f.isVisible() && f instanceof JFrame && ((JFrame)f).getContentPane() instanceof PongIt)
        return (PongIt)((JFrame)f).getContentPane();
    // fail throws, so this return only gives the method a PongIt-typed result.
    return fail("no game window");
  }

  private PongIt start()
  {
    // The lookup right after this relies on main having shown the window by the time it returns.
    PongIt.main(new String[0]);
    return game = shownGame();
  }

  /**
   * For five seconds answers every option dialog that shows with the given input and closes it,
   * noting its message.
   */
  private void answerDialogs(String input)
  {
    new Thread(() -> {
      // 100 passes with 50 ms sleeps give about five seconds of polling; a dialog still showing on
      // a later pass, before the hide runs, is answered again.
      for(int tries = 0; tries < 100; tries++)
      {
        for(Window w : Window.getWindows())
          if(w instanceof JDialog && w.isShowing())
          {
            // Assumes a dialog built by JOptionPane, whose content pane holds the option pane as
            // its first component.
            JOptionPane pane = (JOptionPane)((JDialog)w).getContentPane().getComponent(0);
            dialogMessage = pane.getMessage().toString();
            // Input and hiding are done on the event thread; hiding the dialog lets the modal call
            // that opened it return with this input.
            SwingUtilities.invokeLater(() -> {
              pane.setInputValue(input);
              w.setVisible(false);
            });
          }
        try{Thread.sleep(50);}catch(InterruptedException e){}
      }
    }).start();
  }

  private JButton splashButton(int x, int y)
  {
    // Buttons are found by pixel position in the splash content pane, so the coordinates follow
    // its layout: (5, 395) is about, (360, 420) spectator and (360, 385) options.
    return (JButton)game.splash.con.getComponentAt(x, y);
  }

  @AfterEach
  void close()
  {
    // The game is destroyed before windows go, and every window is disposed, including hidden
    // frames kept for reuse.
    if(game != null)
      game.destroy();
    for(Window w : Window.getWindows())
      w.dispose();
  }

  @Test
  void highScoreTableLoadsRanksAndWritesBack(@TempDir Path dir) throws Exception
  {
    // Reads the real file in the project root; its first ten lines must be name, tab, score in
    // rank order.
    List<String> lines = Files.readAllLines(Path.of("HighScores.txt"));
    HighScoresPanel table = new HighScoresPanel();
    for(int i = 0; i < 10; i++)
    {
      String[] entry = lines.get(i).split("\t");
      assertEquals((i + 1) + ".  " + entry[0], table.nameLBL[i]);
      assertEquals(entry[1], table.scoresLBL[i]);
    }

    // A tie goes above the entry it ties; the last entry drops off.
    int third = Integer.parseInt(lines.get(2).split("\t")[1]);
    // Scoring exactly the third entry's points puts the new entry third and pushes the old third
    // down to fourth.
    assertTrue(table.checkHighScore("NEW", third));
    assertEquals("3.  NEW", table.nameLBL[2]);
    assertEquals("4.  " + lines.get(2).split("\t")[0], table.nameLBL[3]);
    // Expected file: the old top nine with the new entry inserted at index 2, the tenth having
    // dropped off.
    List<String> expected = new ArrayList<>(lines.subList(0, 9));
    expected.add(2, "NEW\t" + third);

    int lowest = Integer.parseInt(table.scoresLBL[9]);
    // One point below the lowest listed score enters no place and leaves the table as it was, so
    // the written file still matches expected.
    assertFalse(table.checkHighScore("LOW", lowest - 1));

    Path out = dir.resolve("HighScores.txt");
    table.writeData(out.toString());
    assertEquals(expected, Files.readAllLines(out));

    // A shorter file, as on a first run, leaves blank entries that any score beats.
    Path file = Path.of("HighScores.txt");
    // The real file is saved and restored in finally, so the two-line copy is read only by this
    // constructor and never left behind.
    byte[] original = Files.readAllBytes(file);
    try
    {
      Files.write(file, lines.subList(0, 2));
      table = new HighScoresPanel();
    }
    finally
    {
      Files.write(file, original);
    }
    // With two lines in the file, entries from the third on show the blank name.
    assertEquals("3.  ---", table.nameLBL[2]);
    assertTrue(table.checkHighScore("NEW", 1));
    assertEquals("3.  NEW", table.nameLBL[2]);
  }

  @Test
  void aboutButtonOpensAboutScreenAndAClickReturns()
  {
    start();
    // The splash frame takes its size from the placeholder art.
    assertEquals(600, game.splash.getWidth());
    assertEquals(450, game.splash.getHeight());

    splashButton(5, 395).doClick();
    assertFalse(game.splash.isVisible());
    AboutFrame about = null;
    for(Window w : Window.getWindows())
      if(w instanceof AboutFrame && w.isVisible())
        about = (AboutFrame)w;
    assertNotNull(about);

    // A synthetic click at (10, 10) goes through the frame's own mouse listener as a real click
    // would.
    about.dispatchEvent(new MouseEvent(about, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
    assertFalse(about.isVisible());
    assertTrue(game.splash.isVisible());
  }

  @Test
  void splashMainStartsTheGameAndSpectatorButtonPlays() throws Exception
  {
    SplashFrame.main(new String[0]);
    game = shownGame();
    assertTrue(game.splash.isVisible());

    splashButton(360, 420).doClick();
    assertFalse(game.splash.isVisible());
    assertNotNull(game.scoresPane);
    // The countdown of three then starts a round with a moving ball.
    for(int i = 0; i < 100 && !game.ballThread.isAlive(); i++)
      Thread.sleep(100);
    assertTrue(game.ballThread.isAlive());
    // A nonzero x velocity shows the round began with the ball moving.
    assertNotEquals(0, game.ballThread.getXVelocity());
    // Gives the ball thread time to reach its sleep between steps before close stops it.
    Thread.sleep(30);
  }

  @Test
  void spectatorModeMakesComputersAndRoundsStartOffDiagonal() throws Exception
  {
    // Zero players means spectator mode: all four paddles become computers named COM.
    start().setNumPlayers(0);
    for(PlayerThread p : game.players)
    {
      assertTrue(p.isComputer());
      assertEquals("COM", p.getInitials());
    }

    // Twenty rounds sample the random start: each speed is 3 to 5 in size and the two sizes always
    // differ, so the ball never starts on a diagonal.
    for(int round = 0; round < 20; round++)
    {
      game.newRound();
      int x = Math.abs(game.ballThread.getXVelocity()), y = Math.abs(game.ballThread.getYVelocity());
      assertTrue(x >= 3 && x <= 5 && y >= 3 && y <= 5, x + "," + y);
      assertNotEquals(x, y);
      // The game stops and holds threads, which is safe only while they sleep between steps.
      Thread.sleep(30);
    }
  }

  private void key(int id, int code) throws InterruptedException
  {
    // Events go to the handlers directly rather than through the event queue; the 200 ms sleep
    // gives the paddle thread time to move.
    KeyEvent e = new KeyEvent(game, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    if(id == KeyEvent.KEY_PRESSED)
      game.keyPressed(e);
    else
      game.keyReleased(e);
    Thread.sleep(200);
  }

  @Test
  void keysMoveHoldAndAreIgnoredByWalls() throws Exception
  {
    PlayerThread p = start().players[0];
    int x = p.getXDisplacement();
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
    assertTrue(p.getVelocity() < 0);
    assertTrue(p.getXDisplacement() < x);

    // Pressing right while left is held reverses the paddle's velocity.
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
    assertTrue(p.getVelocity() > 0);
    key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
    x = p.getXDisplacement();
    // Over a further 200 ms after release the paddle stays put, so release stops it outright.
    Thread.sleep(200);
    assertEquals(x, p.getXDisplacement());

    // Once a wall, the paddle ignores keys: its position holds and its velocity keeps its earlier
    // positive value.
    p.setAsWall();
    x = p.getXDisplacement();
    key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
    assertEquals(x, p.getXDisplacement());
    assertTrue(p.getVelocity() > 0);
  }

  /** Puts a still ball at the given place and velocity in the game. */
  private BallThread ball(int x, int y, int xSpd, int ySpd)
  {
    // The test places this ball itself, so checkBounce, modifyLives and move see exactly this
    // position and velocity.
    game.ballThread = new BallThread(game, xSpd, ySpd);
    game.ballThread.setXDisplacement(x);
    game.ballThread.setYDisplacement(y);
    return game.ballThread;
  }

  @Test
  void paddlesBounceTheRightWayAndScoreButWallsDoNot()
  {
    start();
    PlayerThread top = game.players[0], left = game.players[2];

    // Twelve pixels below the top paddle with y velocity -3 puts the ball on its face; the bounce
    // flips y to 3, keeps x at 4 and gives the paddle 5 points.
    BallThread b = ball(0, top.getYDisplacement() + 12, 4, -3);
    game.checkBounce();
    assertEquals(4, b.getXVelocity());
    assertEquals(3, b.getYVelocity());
    assertEquals(5, top.getScore());

    // The left paddle guards a vertical edge, so it flips x from -3 to 3 instead.
    b = ball(left.getXDisplacement() + 12, 0, -3, 4);
    game.checkBounce();
    assertEquals(3, b.getXVelocity());
    assertEquals(4, b.getYVelocity());
    assertEquals(5, left.getScore());

    // A wall still bounces the ball but scores nothing, so the top paddle stays at 5.
    top.setAsWall();
    b = ball(0, top.getYDisplacement() + 12, 4, -3);
    game.checkBounce();
    assertEquals(3, b.getYVelocity());
    assertEquals(5, top.getScore());
  }

  @Test
  void theSideWhoseEdgeIsCrossedLosesALifeAndAtZeroBecomesAWall()
  {
    start();
    // Positions are measured from the centre, so each exit below sits 2 pixels inside an edge,
    // moving outward at speed 3.
    int w = game.getWidth() / 2, h = game.getHeight() / 2;
    // Rows are top, bottom, left and right, matching players 0 to 3.
    int[][] exits = {{0, 2 - h, 0, -3}, {0, h - 2, 0, 3}, {2 - w, 0, -3, 0}, {w - 2, 0, 3, 0}};
    for(int side = 0; side < 4; side++)
    {
      ball(exits[side][0], exits[side][1], exits[side][2], exits[side][3]);
      game.modifyLives();
      // Losses add up over the loop: after side s, players 0 to s have 4 lives and the rest still
      // have 5.
      for(int i = 0; i < 4; i++)
        assertEquals(i <= side ? 4 : 5, game.players[i].getLives(), "side " + side + ", player " + i);
    }

    // With lives left the player is no wall yet; at zero it becomes one and gets a 510-pixel-high
    // wall image.
    game.checkPlayerLoss(game.players[2]);
    assertFalse(game.players[2].isWall());
    game.players[2].setLives(0);
    game.checkPlayerLoss(game.players[2]);
    assertTrue(game.players[2].isWall());
    assertEquals(510, game.players[2].getImageIcon().getIconHeight());
  }

  private String bonus(String name)
  {
    // The bonus acts on player 0's paddle and lives, as the checks below show; the returned text
    // is what the game displays, such as a refusal.
    new Bonus(game, name + ".gif").performAction(0);
    return game.textEffects.getMessage();
  }

  @Test
  void bonusesChangeBallPaddleAndLivesWithinBounds()
  {
    start();
    BallThread b = game.ballThread;
    PlayerThread p = game.players[0];

    // The text fades on its own thread, so the game (painting, when a ball takes a bonus) goes on.
    long started = System.currentTimeMillis();
    bonus("Slower Ball");
    assertTrue(System.currentTimeMillis() - started < 1000);
    // One slower step adds 5 ms of sleep per ball step; at 35 the bonus is refused and the time
    // left as it is, and at 5 the faster bonus is refused likewise.
    assertEquals(25, b.getSleepTime());
    b.setSleepTime(35);
    assertEquals("Too Slow Already", bonus("Slower Ball"));
    assertEquals(35, b.getSleepTime());
    bonus("Faster Ball");
    assertEquals(30, b.getSleepTime());
    b.setSleepTime(5);
    assertEquals("Too Fast Already", bonus("Faster Ball"));
    assertEquals(5, b.getSleepTime());

    bonus("Bigger Paddle");
    // One bigger step takes the size to 4 and rebuilds the image 100 pixels wide; 6 is the upper
    // bound and 1 the lower.
    assertEquals(4, p.getPaddleSize());
    assertEquals(100, p.getImageIcon().getIconWidth());
    p.setPaddleSize(6);
    assertEquals("Paddle Too Large Already", bonus("Bigger Paddle"));
    assertEquals(6, p.getPaddleSize());
    bonus("Smaller Paddle");
    assertEquals(5, p.getPaddleSize());
    p.setPaddleSize(1);
    assertEquals("Paddle Too Small Already", bonus("Smaller Paddle"));
    assertEquals(1, p.getPaddleSize());

    // No bound on lives shows here: 5 - 1 + 1 + 1 gives 6.
    bonus("Life -1");
    assertEquals(4, p.getLives());
    bonus("Life +1");
    bonus("Life +1");
    assertEquals(6, p.getLives());
  }

  @Test
  void computerPaddlesFollowAnApproachingBallAndDriftBackToCentre()
  {
    start();
    PlayerThread top = game.players[0], right = game.players[3];
    int x = top.getXDisplacement(), y = right.getYDisplacement();

    // Each ball moves towards its paddle (y -4 towards the top, x 4 towards the right), so each
    // computer paddle moves towards the ball's position at 100.
    top.move(ball(100, 0, 3, -4));
    right.move(ball(0, 100, 4, 3));
    assertTrue(top.getXDisplacement() > x);
    assertTrue(right.getYDisplacement() > y);

    // Centred paddles sit at -40; from either side they drift back towards it.
    for(int start : new int[] {60, -140})
    {
      top.setXDisplacement(start);
      right.setYDisplacement(start);
      // These velocities point away from each paddle, so instead of following the ball both drift
      // towards the centre.
      top.move(ball(0, 0, 3, 4));
      right.move(ball(0, 0, -4, 3));
      assertTrue(Math.abs(top.getXDisplacement() + 40) < Math.abs(start + 40));
      assertTrue(Math.abs(right.getYDisplacement() + 40) < Math.abs(start + 40));
    }
  }

  @Test
  void optionsCheckboxTurnsTheBackgroundOffAndOn()
  {
    start();
    splashButton(360, 385).doClick();
    // The checkbox is the options frame's first component and starts selected, matching a game
    // that shows its background.
    JCheckBox box = (JCheckBox)game.optionsFrame.getContentPane().getComponent(0);
    assertTrue(box.isSelected() && game.hasBackground());
    box.doClick();
    assertFalse(game.hasBackground());
    box.doClick();
    assertTrue(game.hasBackground());
  }

  @Test
  void losingTheLastHumanLifeEndsTheGameWithTheScoreInTheTable()
  {
    start();
    // The answering thread must run before setNumPlayers asks for initials, which it answers with
    // lowercase tst.
    answerDialogs("tst");
    game.setNumPlayers(1);
    assertEquals("Input Player 1's initials:", dialogMessage);
    PlayerThread p = game.players[0];
    // A score of one million is meant to top any entry in the file; the initials appear
    // upper-cased in first place.
    p.setScore(1000000);
    p.setLives(1);
    // The ball sits at the top edge moving out, so roundOver takes player 0's last life.
    ball(0, 2 - game.getHeight() / 2, 0, -3);

    // Cleared so the null check below shows no dialog appeared when the score made the table.
    dialogMessage = null;
    game.roundOver();
    assertTrue(p.isWall());
    assertTrue(game.highScores.isVisible());
    assertEquals("1.  TST", game.highScores.nameLBL[0]);
    assertEquals("1000000", game.highScores.scoresLBL[0]);
    assertNull(dialogMessage);

    // A score that enters no place gets the message instead.
    p.setScore(0);
    game.gameOver();
    assertEquals("No one made a high score.", dialogMessage);
  }
}
