/**
 * One entry of the high-score table: a player's initials and points.
 */
public class Score
{
  private String name;
  private int score;

  /**
   * Leaves the name null and the score zero until the setters fill them in.
   */
  public Score(){}

  public Score(String name, int score)
  {
    this.name = name;
    this.score = score;
  }

  public String getName(){return name;}
  public int getScore(){return score;}

  public void setName(String name){this.name = name;}
  public void setScore(int score){this.score = score;}
}
