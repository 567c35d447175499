/*
 * Moves the ball in its own loop, with positions measured as offsets from the panel centre. Each
 * pass checks whether the next step would bring the ball within 4 pixels of any panel edge; if so
 * it plays the out-of-bounds sound and calls pongIt.roundOver. It then adds the velocity to the
 * displacement, repaints and sleeps for sleepTime. The bounce methods flip one velocity component
 * and play the beep clip.
 */
import java.applet.AudioClip;

public class BallThread extends PongObject{

    protected AudioClip clip2;
    
    public BallThread(PongIt p, int x,int y){
        super(p,x,y);
        super.setImageIcon("images/Ball/Ball img.gif");
        super.setAudioClip("sound/beep.wav");
        clip2=SplashFrame.getSound("sound/OutOfBounds.wav");
    }
    
    public void run(){
        
        while(isAlive()){
            
            int wid= pongIt.getWidth(),
                hgt= pongIt.getHeight();
                
            // With hgt 400, yDisplacement 195 and yVelocity 2, the test reads 200+197+4 = 401 >
            // 400, so the ball counts as out.
            if(hgt/ 2+(getYDisplacement()+getYVelocity())-4<0 || hgt/ 2+(getYDisplacement()+getYVelocity())+ 4> hgt ||
                wid/ 2+(getXDisplacement()+getXVelocity())-4<0 || wid/ 2+(getXDisplacement()+getXVelocity())+ 4> wid){
                    clip2.play();
                    pongIt.roundOver();
                }
            
            xDisplacement+=speedX;
            yDisplacement+=speedY;
            pongIt.repaint();
            try{
                sleep(sleepTime);
            }catch(InterruptedException e){}
        }
    }

    /*******************************************************
     * Bounce methods. Reverse the ball velocity in the 
     * corresponding direction (x or y depending on axis 
     * hit) and play the audio clip.               
     *******************************************************/
    public void bounceOffVerticalWall(){
        speedX*=-1;
        playAudioClip();
    }
    public void bounceOffHorrizontalWall(){
        speedY*=-1;
        playAudioClip();
    }
}
