import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class HighScoresPanel extends JFrame implements MouseListener {
    /**************************************************************
     * JFrame to display the 10 top PongIt scores.
     * Labels are generated from the Score[] scores, which are
     * loaded from the HighScores.txt file. Undecorated.
     * Clicking the frame writes the scores back to the txt file
     * and disposes the frame.
     **************************************************************/
    
    private final String file="HighScores.txt";
    /**
     * Display strings kept parallel to scores and rebuilt whenever scores change.
     */
    public String[] nameLBL=new String[10],scoresLBL= new String[10];
    private Score[] scores= new Score[10];
    private JLabel titleLBL,bgLBL;
    private ImageIcon bg;
    
    public HighScoresPanel (){
        //Have the frame behave properly and initialize components
        setResizable(false);
        setUndecorated(true);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("High Scores");
        bg=new ImageIcon(
                       HighScoresPanel.class.getResource("images/HighScores/Scores Image.jpg"));
       addMouseListener(this);
       
       //Position frame and load high scores from file
        setSize(bg.getIconWidth(), bg.getIconHeight());
        
        // Centres the frame on the screen.
        setLocation((getToolkit().getScreenSize().width - this.getWidth()) / 2, 
                        (getToolkit().getScreenSize().height	 - this.getHeight()) / 2);
        
        uploadFile();
        // A missing file or one with fewer than ten entries leaves slots empty; each is filled
        // with a blank entry worth 0.
        for(int i=0;i<scores.length;i++){
            if(scores[i]==null)
                scores[i]=new Score("---",0);
            nameLBL[i]= (i+1)+".  "+scores[i].getName();
            scoresLBL[i]=scores[i].getScore()+"";
        }
        
       // Starts hidden; the caller shows it.
       setVisible(false);
    }
    
    public void paint(Graphics g){
        
        g.drawImage(bg.getImage(),0,0,this);
        // Rows alternate black and white, 30 px apart, from y=140 to y=410.
        for(int i=0;i<nameLBL.length;i++){
            if(i%2==1)
                g.setColor(Color.WHITE);
            else
                g.setColor(Color.BLACK);
        
            g.setFont(new Font("Franklin Gothic Medium Cond",Font.BOLD,18));
            g.getFontMetrics(g.getFont()).stringWidth(nameLBL[i]);
            g.drawString(nameLBL[i],40,110+(i+1)*30);
            
            g.setFont(new Font("Franklin Gothic Medium Cond",Font.BOLD,18));
            g.getFontMetrics(g.getFont()).stringWidth(scoresLBL[i]);
            g.drawString(scoresLBL[i],450,110+(i+1)*30);
        }
    }
    
    /**
     * Scores are saved only on a click, and then the frame closes.
     */
    public void mouseClicked(MouseEvent e){
        
        writeData(file);
        dispose();
    }
    public void mouseEntered(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseExited(MouseEvent e){}

    
    /**
     * Scores are kept highest first. A new score goes above the first one it ties or beats, so
     * among equal scores the newest ranks first. Returns false if it beats none.
     */
    public boolean checkHighScore(String name,int score){
        for(int i=0;i<scores.length;i++){
            if(score>=scores[i].getScore()){
                reworkArrays(new Score(name,score),i);
                return true;
            }
        }
        return false;
    }
    public void reworkArrays(Score s, int i){
        // Shifts from the bottom up so each entry is copied before it is overwritten; the last
        // entry drops off.
        for(int k=scores.length-2;k>=i;k--){
            scores[k+1]=scores[k];
        }
        scores[i]=s;
        for(int p=0;p<scores.length;p++){
            nameLBL[p]= (p+1)+".  "+scores[p].getName();
            scoresLBL[p]=scores[p].getScore()+"";
        }
    }
    public void uploadFile(){
        // Tokens alternate name then score, split on tab or newline, so a name cannot contain
        // either. A non-numeric score throws NumberFormatException.
        StringTokenizer str=new StringTokenizer(readAndProcessDataLine(file),"\t\n");
        for(int i=0; str.hasMoreTokens() && i<scores.length;i++){
            scores[i]=new Score();
            scores[i].setName(str.nextToken());
            scores[i].setScore(Integer.parseInt(str.nextToken()));
        }
    }
    
    /**
     * Replaces the whole file, one tab-separated line per score.
     */
    public void writeData(String fileName) {
		//writes the scores into the file named fileName
		try {
			FileOutputStream fout=new FileOutputStream(fileName);
			PrintWriter toOutFile=new PrintWriter(fout,true);	
			//append line to file
			
            for(int i=0;i<scores.length;i++){
                toOutFile.println(scores[i].getName()+"\t"+scores[i].getScore());
            }
			
			fout.close();
		}
		catch(IOException e){System.out.println("Error in file output:\n" + e.getMessage());}
	}
    /**
     * On a read error, returns the text read so far, which is empty if the file cannot be opened.
     */
    public String readAndProcessDataLine(String fileName) {
		//reads the file called fileName and returns its contents
		String temp="";
		try {
			FileInputStream fin=new FileInputStream(fileName);
			InputStreamReader inr=new InputStreamReader(fin);   //file stream to character stream
			BufferedReader inFile = new BufferedReader(inr);	

			String str = inFile.readLine();
			
			while (str != null) {
				temp+=str+"\n";
				str = inFile.readLine();
			}
			fin.close();
		}	
		catch(IOException e){System.out.println("Error in file input:\n" + e.getMessage());}  
		return temp;
	}
    public static void main(String[] args){
        HighScoresPanel hsp=new HighScoresPanel();
		hsp.setVisible(true);
    }
}
