/*
 * Pairs a player's name with a numeric score as a serializable value that has no setters.
 */
import java.io.Serializable;

class PlayerScore implements Serializable
{
	private String name;
	private double score;
	
	public PlayerScore(String nameIn, double scoreIn)
	{
		name = nameIn;
		score = scoreIn;
	}
	
	public String getPlayerName() { return name; }
	public double getPlayerScore() { return score; }
}
