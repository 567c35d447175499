/*
 * Builds a small undecorated about window that paints the game's title and one line per player's
 * keys on white. The splash frame shows it, and a click hides it and shows the splash frame again,
 * so both frames stay alive and are reused rather than rebuilt.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * About screen opened from the splash frame's about button: the game's name and each player's
 * keys, as PongIt.keyEvents gives them, drawn as plain text. A click returns to the splash frame.
 */
public class AboutFrame extends JFrame implements MouseListener {
    
    private SplashFrame splash;
    
    private String[] keys={"Player 1:  Left / Right","Player 2:  V / B","Player 3:  Q / A","Player 4:  Up / Down"};
    
    public AboutFrame(SplashFrame s){
        //Have the frame behave properly
        setResizable(false);
        setUndecorated(true);
        // With no title bar and closing ignored, a click is the only way back to the splash frame.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("About");
        
        splash=s;
        
        addMouseListener(this);
        setSize(260,200);
        // Centres the frame, e.g. on a 1920-pixel-wide screen the left edge is (1920 - 260) / 2 =
        // 830.
        setLocation((getToolkit().getScreenSize().width - this.getWidth()) / 2, 
                        (getToolkit().getScreenSize().height - this.getHeight()) / 2);
        // Built hidden; the splash frame shows it from its about button.
        setVisible(false);
    }
    
    public void paint(Graphics g){
        
        g.setColor(Color.WHITE);
        // paint does not call the superclass paint, so this fill is what clears the previous
        // frame's text.
        g.fillRect(0,0,getWidth(),getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font("Franklin Gothic Medium Cond",Font.BOLD,28));
        g.drawString("Pong It",20,45);
        g.setFont(new Font("Franklin Gothic Medium Cond",Font.BOLD,16));
        for(int i=0;i<keys.length;i++)
            g.drawString(keys[i],20,85+i*25);
    }
    
    /**
     * A click on the frame returns to the splash frame; this frame is hidden, not disposed.
     */
    public void mouseClicked(MouseEvent e){
        
        setVisible(false);
        splash.setVisible(true);
    }
    /**
     * The remaining MouseListener callbacks are required by the interface and do nothing.
     */
    public void mouseEntered(MouseEvent e){}
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
}
