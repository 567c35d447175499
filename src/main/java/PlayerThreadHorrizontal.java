/**
 * A paddle that moves along x at a fixed y offset from the panel centre, set at construction. Its
 * loop either applies the player's velocity while the paddle stays inside the panel width, or
 * calls move for a computer paddle; it then repaints and sleeps.
 */
public class PlayerThreadHorrizontal extends PlayerThread {
    
    public PlayerThreadHorrizontal(PongIt p,int y){
        super(p,true);
        setYDisplacement(y);
    }
    public PlayerThreadHorrizontal(PongIt p, int disp, boolean comp){
        this(p,disp);
        setComputer(comp);
    }
        
    public void run(){
        while(isAlive()){
            if(!computer){
                int wid=pongIt.getWidth();
                if(getXDisplacement()+getXVelocity()>-wid/2 && getXDisplacement()+getXVelocity()<wid/2-image.getIconWidth())
                    setXDisplacement(getXDisplacement()+getVelocity());
            }else{
                move(pongIt.ballThread);
             }
            pongIt.repaint();
            try{
                sleep(sleepTime);
            }catch(InterruptedException e){}
        }
    }
    
    /************************************************************
     * if(ball moving away from paddle){
     *     drift back toward the center
     *   }
     * if(ball approaching paddle){
     *     follow the ball while not moving past screen
     *     }
     ***********************************************************/
    public void move(BallThread b){
        
        // The paddle centre in panel coordinates: width 600, a 60-wide icon and xDisplacement -30
        // give (600+60)/2-30 = 300, the panel middle.
        int paddlePosition=(pongIt.getWidth()+image.getIconWidth())/2+getXDisplacement();
        
        // For a paddle below the centre, a downward ball gives a negative product and is
        // approaching. A positive product means the ball is moving away. Zero matches neither
        // branch, so the paddle stays put.
        if(b.getYVelocity()*-yDisplacement>0){
            // The drift step is the ball's x speed, and drifting stops within one step of the
            // middle.
            if(paddlePosition<pongIt.getWidth()/2 -Math.abs(b.getXVelocity()))
                xDisplacement+=Math.abs(b.getXVelocity());
            else
                if(paddlePosition>pongIt.getWidth()/2 +Math.abs(b.getXVelocity()))
                    xDisplacement-=Math.abs(b.getXVelocity());
        }
        else if(b.getYVelocity()*-yDisplacement<0){
                    int ballX=pongIt.getWidth()/2 + b.getXDisplacement();
                    if(paddlePosition!=ballX){
                        int veloc;
                        // Together with the cap below, the step never exceeds the paddle's own
                        // speedX.
                        if(Math.abs(xDisplacement+image.getIconWidth()/2-b.getXDisplacement())>=this.speedX && this.speedX>Math.abs(b.getXVelocity()))
                            veloc=this.speedX;
                        else
                            veloc=Math.abs(b.getXVelocity());
                        if(veloc>this.speedX)
                            veloc=this.speedX;
                        // Each move is taken only if the paddle stays between the panel's left and
                        // right edges.
                        if(ballX<paddlePosition && pongIt.getWidth()/2+xDisplacement-veloc>=0)
                            xDisplacement-=veloc;
                        else if(ballX>paddlePosition && xDisplacement+image.getIconWidth()+veloc<= pongIt.getWidth()/2)
                                xDisplacement+=veloc;
                    }
                }
    }   
    
}
