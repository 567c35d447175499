/**
 * Represents a pickup that applies one effect to the shared ball or to one player when
 * performAction is called with that player's index. It then shows the effect's name in a colour
 * through pongIt's text effects and plays its clip. The effect comes from the image file name: the
 * text before the first dot becomes the action. The random picker uses one index for both image
 * and sound, so the two stay paired. Each new bonus is centred on a random point in the middle two
 * thirds of the panel, measured from the centre.
 */
public class Bonus extends PongObject{
    
    /**
     * The arrays are parallel: soundNames[i] belongs to bonusNames[i]. Each image name, minus its
     * extension, must match a case in performAction.
     */
    private String[] bonusNames={"Slower Ball.gif","Faster Ball.gif","Life -1.gif","Bigger Paddle.gif","Smaller Paddle.gif","Life +1.gif"},
                    soundNames={"SlowDown.wav","SpeedUp.wav","LooseLife.wav","Enlarge.wav","Shrink.wav","GainLife.wav"};
                    
    private String action;
    
    public Bonus(PongIt p){
        super(p,0,0);
        setBonusImage();
        setLocation();
    }
    public Bonus(PongIt p, String mine){
        super(p,0,0);
        setBonusImage(mine);
        setLocation();
    }

	public void setBonusImage(String bonusimage) {
	    super.setImageIcon(new StringBuffer().append("images/Bonuses/").append(bonusimage).toString());
	    // "Life +1.gif" gives the action "Life +1". The name must contain a dot, or indexOf
	    // returns -1 and substring throws.
	    action=bonusimage.substring(0,bonusimage.indexOf("."));
	}
    public void setBonusImage() {
        // Math.random() is below 1, so num runs from 0 to 5 for six names and always indexes both
        // arrays.
        int num=(int)(Math.random()*bonusNames.length);
        setBonusImage(bonusNames[num]);
        setAudioClip(new StringBuffer().append("sound/").append(soundNames[num]).toString());
    }
    public void setLocation(int x,int y) {
        super.setXDisplacement(x);
        super.setYDisplacement(y);
        // The stored displacement is shifted back by half the icon size so the icon is centred on
        // (x,y). With no image, the point is used as given.
        if(image!=null){
            xDisplacement-=image.getIconWidth()/2;
            yDisplacement-=image.getIconHeight()/2;
        }
    }
    public void setLocation() {
        int x=pongIt.getWidth()/3,
            y=pongIt.getHeight()/3;
            
        // With a 600-wide panel, x is 200, so the x offset falls in -200..199 around the centre.
        setLocation((int)(Math.random()*2*x)-x,(int)(Math.random()*2*y)-y);
    }
    /**
     * Each branch checks a limit before changing anything. At the limit, the action text is
     * replaced with a message and the colour becomes white, so the single launchText call below
     * reports either outcome. An action matching no branch keeps the empty colour.
     */
    public void performAction(int playerIndex){
        String color="";
        if(action.equalsIgnoreCase("Slower Ball")){
            // Sleep time is the ball's delay per step, so adding 5 slows it: 30 becomes 35, and
            // any value above 30 is refused.
            if(pongIt.ballThread.getSleepTime()<=30){
                pongIt.ballThread.setSleepTime(pongIt.ballThread.getSleepTime()+5);
                color="purple";
            }
            else{
                action="Too Slow Already";
                color="white";
            }
        }else if(action.equalsIgnoreCase("Faster Ball")){
                    // A delay of 10 drops to 5; below 10 the ball is left unchanged.
                    if(pongIt.ballThread.getSleepTime()>=10){
                        pongIt.ballThread.setSleepTime(pongIt.ballThread.getSleepTime()-5);
                        color="yellow";
                     }
                     else{
                        action="Too Fast Already";
                        color="white";
                     }
                  }else if(action.equalsIgnoreCase("Life -1")){
                                pongIt.players[playerIndex].setLives(pongIt.players[playerIndex].getLives()-1);
                                color="red";
                              }else if(action.equalsIgnoreCase("Bigger Paddle")){
                                            // This check and the one for smaller paddles keep the
                                            // size between 1 and 6.
                                            if(pongIt.players[playerIndex].getPaddleSize()<6){
                                                pongIt.players[playerIndex].setPaddleSize(pongIt.players[playerIndex].getPaddleSize()+1);
                                                color="orange";
                                            }
                                            else{
                                                action="Paddle Too Large Already";
                                                color="white";
                                            }
                                        }else if(action.equalsIgnoreCase("Smaller Paddle")){
                                                    if(pongIt.players[playerIndex].getPaddleSize()>1){
                                                        pongIt.players[playerIndex].setPaddleSize(pongIt.players[playerIndex].getPaddleSize()-1);
                                                        color="green";
                                                     }
                                                    else{
                                                            action="Paddle Too Small Already";
                                                            color="white";
                                                        }
                                                  }else if(action.equalsIgnoreCase("Life +1")){
                                                                pongIt.players[playerIndex].setLives(pongIt.players[playerIndex].getLives()+1);
                                                                color="pink";
                                                           }
        pongIt.textEffects.launchText(action, color);
        playAudioClip();
    }
}
