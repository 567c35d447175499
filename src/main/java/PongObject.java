import java.applet.AudioClip;

import javax.swing.ImageIcon;

/**
 * Base thread for moving objects. Position is a displacement from the panel centre, and speed is
 * the change applied on each step.
 */
public abstract class PongObject extends Thread
{
  protected PongIt pongIt;
  protected int speedX, speedY, xDisplacement, yDisplacement;
  /**
   * Default pause between steps, in milliseconds.
   */
  protected final int SLEEP_TIME =  20;
  protected int sleepTime;
  protected ImageIcon image;
  protected AudioClip clip;

  /**
    * Sets up variables to execute PongObjects.
    */
  public PongObject(PongIt pongComp, int xSpd, int ySpd)
  {
    pongIt = pongComp;
    speedX = xSpd;
    speedY = ySpd;
    sleepTime = SLEEP_TIME;
  } //constructor

  public int getXVelocity(){return speedX;}
  public int getYVelocity(){return speedY;}
  public int getXDisplacement(){return xDisplacement;}
  public int getYDisplacement(){return yDisplacement;}
  public ImageIcon getImageIcon(){return image;}
  public AudioClip getAudioClip(){return clip;}
  public int getSleepTime(){return sleepTime;}

  public void setXVelocity(int xSpd){speedX = xSpd;}
  public void setYVelocity(int ySpd){speedY = ySpd;}
  public void setXDisplacement(int x){xDisplacement = x;}
  public void setYDisplacement(int y){yDisplacement = y;}
  public void setImageIcon(String img){image = new ImageIcon(PongObject.class.getResource(img));}
  public void setSleepTime(int sleepTime){this.sleepTime = sleepTime;}
  public void setAudioClip(String audioClip){clip = SplashFrame.getSound(audioClip);}

  /**
    * Algorithm to check if this PongObject is colliding with another.
    */
  public boolean intersects(PongObject object)
  {
    //This is actually checking the intersection of the bounding rectangle.
    int x1 = pongIt.getWidth() / 2 + xDisplacement;
    int x2 = pongIt.getWidth() / 2 + object.getXDisplacement();
    int y1 = pongIt.getHeight() / 2 + yDisplacement;
    int y2 = pongIt.getHeight() / 2 + object.getYDisplacement();

    // Tests the other object's top-left point after its next step against this object's image
    // rectangle, edges included. With y1 = 100 and a height of 20, a next y of 100 to 120 matches.
    if(y2 + object.getYVelocity() >= y1 && y2 + object.getYVelocity() <= y1 + image.getIconHeight())
    {
      if(x2 + object.getXVelocity() >= x1 && x2 + object.getXVelocity() <= x1 + image.getIconWidth())
		return true;
    } //if(y2 + object.getYVelocity() >= y1 && y2 + object.getYVelocity() <= y1 + image.getIconHeight())

    return false;
  } //intersects()

  /**
    * Plays a PongObject's AudioClip if it has one.
    */
  public void playAudioClip()
  {
    if(clip != null)
      clip.play();
  }
}
