/**
 * Holds the state shared by both paddle kinds: the axis it moves along, whether the computer
 * steers it, whether it has become a brick wall, and its size, lives, score and initials. The
 * horrizontal flag routes the one-axis getters and setters to the matching x or y field, so
 * callers need not know the paddle's axis. Changes to lives, score or initials ask pongIt's scores
 * pane to refresh its player list.
 */
public abstract class PlayerThread extends PongObject{
    /**************************************************************
     * Abstract class to deal with both PlayerThreadHorrizontal and 
     * PlayerThreadVertical objects. 
     **************************************************************/
    
    protected boolean horrizontal;
    /**
     * When true, a subclass's run loop calls move instead of applying the player's own velocity.
     */
    protected boolean computer;
    protected boolean wall;
    protected int size;
    protected int lives;
    protected int score;
    /**
     * Kept in upper case by setInitials.
     */
    protected String initials;
    
    public PlayerThread(PongIt pongIt,boolean horrizontal) {
        super(pongIt, 0,0);
        this.horrizontal=horrizontal;
        computer=false;
        wall=false;
        setPaddleSize(3);
    }
    
    public abstract void move(BallThread ballThread);
    
    /**************************************************************
     * getVelocity and setVelocity are useful due to two dimensions.
     * Depending on the horrizontal flag the appropriate speed is
     * in instance variable speedX or speedY
     **************************************************************/
    
    public int getVelocity() {
        if(horrizontal)
            return speedX;
        return speedY;
    }
    
    public int getDisplacement() {
        if(horrizontal)
            return xDisplacement;
        return yDisplacement;
    }
    
    public int getPaddleSize() {
        return size;
    }
    
    public boolean isComputer() {
        return computer;
    }
    
    public int getLives() {
        return lives;
    }
    
    public String getInitials() {
        return initials;
    }
    
    public int getScore() {
        return score;
    }
    
    public boolean isWall() {
        return wall;
    }
    
    public void setVelocity(int velocity) {
        if(horrizontal)
            speedX=velocity;
        else
            speedY=velocity;
    }
    
    public void setDisplacement(int Displacement) {
        if(horrizontal)
            xDisplacement=Displacement;
        else
            yDisplacement=Displacement;
    }
    
    public void setPaddleSize(int size) {
        this.size=size;
        if(horrizontal){
            try{
                // Displacement marks the paddle's left edge, so the old half-width is added back
                // to get its centre before the image changes. If there is no image yet, the
                // failure is ignored.
                xDisplacement+=image.getIconWidth()/2;
            }catch(Exception e){}
            super.setImageIcon("images/Paddles/size "+this.size+"_hoz.gif");
            // Subtracting the new half-width keeps the paddle centred where it was. A 60-wide
            // paddle at -30 that becomes 80 wide moves to -40, so its centre stays at 0.
            xDisplacement-=image.getIconWidth()/2;
        }else{
            try{
                yDisplacement+=image.getIconHeight()/2;
            }catch(Exception e){}
            super.setImageIcon("images/Paddles/size "+this.size+"_vert.gif");
            yDisplacement-=image.getIconHeight()/2;
        }
    }
    
    public void setComputer(boolean computer) {
        this.computer=computer;
        if(this.computer)
            setInitials("COM");
    }
    
    public void setLives(int lives) {
        this.lives=lives;
        // If pongIt has no scores pane, the NullPointerException is caught and only the field
        // changes.
        try{
            pongIt.scoresPane.setPeople();
        }catch(NullPointerException e){}
    }
    
    public void setInitials(String initials) {
        this.initials=initials.toUpperCase();
        try{
            pongIt.scoresPane.setPeople();
        }catch(NullPointerException e){}
    }
    
    public void setScore(int score) {
        this.score=score;
        try{
            pongIt.scoresPane.setPeople();
        }catch(NullPointerException e){}
    }
    
    /**************************************************************
     * Resets the player to the most default condition. Does not 
     * reset the lives, initials or score, but recenters the paddle,
     * resets paddlesize, removes wall status, and removes computer
     * status
     **************************************************************/
    
    public void reset() {
        // The longer icon side is the paddle length in either orientation. This centres the
        // current image first; setPaddleSize(3) then re-centres for the new image.
        setDisplacement(-Math.max(image.getIconHeight(),image.getIconWidth())/2);
        setPaddleSize(3);
        wall=false;
        computer=false;
    }
    
    public void setAsWall() {
        if(horrizontal){
            super.setImageIcon("images/Paddles/bricks_h.gif");
            // Unlike setPaddleSize, this centres the brick image from its own length, discarding
            // any earlier offset along the axis.
            setDisplacement(-getImageIcon().getIconWidth()/2);
        }else{
            super.setImageIcon("images/Paddles/bricks_v.gif");
            setDisplacement(-getImageIcon().getIconHeight()/2);
        }
        wall=true;
    }
}
