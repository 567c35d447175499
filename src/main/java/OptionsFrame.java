/*
 * Shows an undecorated options window, centred on the screen and sized to its background picture.
 * It holds one checkbox that turns the game's background image on or off through pongIt. The box
 * starts in pongIt's current state, and each change is passed on at once. Clicking anywhere on the
 * window hides it and shows pongIt's splash screen again.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class OptionsFrame extends JFrame implements MouseListener ,ItemListener {
    
    private ImageIcon bg;
    
    private PongIt pongIt;
    
    private JCheckBox bgBox=new JCheckBox("Game Background Image");
    
    private Container con=getContentPane();
    
    public OptionsFrame(PongIt p){
        //Have the frame behave properly and initialize components
        setResizable(false);
        setUndecorated(true);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // With no layout manager, the checkbox keeps the bounds given by setLocation and setSize
        // below.
        con.setLayout(null);
        
        
        pongIt=p;
        
        bg=new ImageIcon(HighScoresPanel.class.getResource("images/Options/Options.gif"));
        
        bgBox.setBackground(Color.WHITE);
        bgBox.setLocation(40,135);
        bgBox.setSize(180,28);
        bgBox.addItemListener(this);
        // The listener is already attached, so selecting the box here fires itemStateChanged and
        // calls pongIt.backgroundOn during construction.
        bgBox.setSelected(pongIt.hasBackground());
        con.add(bgBox);
        
        addMouseListener(this);
        setSize(bg.getIconWidth(), bg.getIconHeight());
        setLocation((getToolkit().getScreenSize().width - this.getWidth()) / 2, 
                        (getToolkit().getScreenSize().height	 - this.getHeight()) / 2);
        setVisible(true);
    }
    
    /**
     * The picture is drawn straight onto the frame, so the checkbox is repainted afterwards to
     * show on top of it.
     */
    public void paint(Graphics g){
        
        g.drawImage(bg.getImage(),0,0,this);
        bgBox.repaint();
    }
    
    public void mouseClicked(MouseEvent e){
        
        setVisible(false);
        pongIt.splash.setVisible(true);
    	}
    public void mouseEntered(MouseEvent e){}
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    
    //ItemListener implementation
    public void itemStateChanged(ItemEvent ie){
        if(ie.getStateChange()==ItemEvent.SELECTED)
            pongIt.backgroundOn();
        else
            pongIt.backgroundOff();
    }
    public static void main(String[] args){
		new OptionsFrame(new PongIt());
    }
}
