/**
 * The y-axis counterpart of the horizontal paddle, fixed at an x offset from the panel centre. It
 * moves by the player's velocity while inside the panel height or, when computer-controlled, by
 * move. It then repaints and sleeps for sleepTime.
 */
public class PlayerThreadVertical extends PlayerThread{
    public PlayerThreadVertical(PongIt p, int x){
        super(p,false);
        setXDisplacement(x);
    }
    public PlayerThreadVertical(PongIt p,int disp,boolean comp){
        this(p,disp);
        setComputer(comp);
    }
    public void run(){
        while(isAlive()){
            if(!computer){
                int hgt=pongIt.getHeight();
                // If the next position would leave the panel height, this step is skipped rather
                // than clamped.
                if(getYDisplacement()+getYVelocity()>-hgt/2 && getYDisplacement()+getYVelocity()<hgt/2-image.getIconHeight())
                    setYDisplacement(getYDisplacement()+getVelocity());
            }else{
                move(pongIt.ballThread);
            }
            pongIt.repaint();
            try{
                sleep(sleepTime);
            }catch(InterruptedException e){}
        }
    }
    //Computer paddle: drift to center while the ball moves away, follow it while it approaches
    public void move(BallThread b){
           
        // The paddle centre in panel coordinates: height 400, a 60-high icon and yDisplacement -30
        // give (400+60)/2-30 = 200.
        int paddlePosition=(pongIt.getHeight()+image.getIconHeight())/2+getYDisplacement();
        
        // For a paddle left of centre, a leftward ball gives a negative product and is
        // approaching. A positive product means it is receding, and zero leaves the paddle still.
        if(b.getXVelocity()*-xDisplacement>0){
            if(paddlePosition<pongIt.getHeight()/2 -Math.abs(b.getYVelocity()))
                yDisplacement+=Math.abs(b.getYVelocity());
            else
                if(paddlePosition>pongIt.getHeight()/2 +Math.abs(b.getYVelocity()))
                    yDisplacement-=Math.abs(b.getYVelocity());
        }
        else if(b.getXVelocity()*-xDisplacement<0){
                    int ballY=pongIt.getHeight()/2 + b.getYDisplacement();
                    if(paddlePosition!=ballY){
                        int veloc;
                        if(Math.abs(yDisplacement+image.getIconHeight()/2-b.getYDisplacement())>=this.speedY && this.speedY>Math.abs(b.getYVelocity()))
                            veloc=this.speedY;
                        else
                            veloc=Math.abs(b.getYVelocity());
                        if(veloc>this.speedY)
                            veloc=this.speedY;
                        // Steps are capped at speedY and taken only while the paddle stays between
                        // the top and bottom edges.
                        if(ballY<paddlePosition && pongIt.getHeight()/2+yDisplacement-veloc>=0)
                            yDisplacement-=veloc;
                        else if(ballY>paddlePosition && yDisplacement+image.getIconHeight()+veloc<= pongIt.getHeight()/2)
                                yDisplacement+=veloc;
                    }
                }
    } 
}
