import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class ScoresFileHandler
{	
	// save the score for a given player
	public static void saveScores(String scoreFileIn,  PlayerScore scoresIn)
	{
		try
		{
			// read in the hashtable of scores from the file
			Hashtable scores = readScores(scoreFileIn);
			// a score file that exists but gave no scores could not be read, so it is kept as it is
			if(scores.isEmpty() && new File(scoreFileIn).exists()) return;
			// add the new score to the hashtable
			scores.put(scoresIn.getPlayerName(), scoresIn);
			
			// set the file and object stream where to store the scores
			FileOutputStream scoreFile = new FileOutputStream(scoreFileIn);
			ObjectOutputStream scoreStream = new ObjectOutputStream(scoreFile);
			
			// write scores to a file
			scoreStream.writeObject(scores);
			// close the stream
			scoreStream.close();
		}
		catch(IOException e) { System.out.print("\nThere was a problem writing the file"); }
	} 
	
	// return the scores stored in the score file
	private static Hashtable readScores(String scoreFileIn)
	{
		try
		{
			// read in the file
			FileInputStream scoreFile = new FileInputStream(scoreFileIn);
			// read in the object
			ObjectInputStream scoreStream = new ObjectInputStream(scoreFile);
			// only accept the classes that make up a score table
			scoreStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.Hashtable;java.util.Map$Entry;java.lang.String;PlayerScore;!*"));
			// read in the object data
			Hashtable tempScore = (Hashtable)scoreStream.readObject();
			scoreStream.close();
			
			return tempScore;
		}
		catch(FileNotFoundException e) { } // do nothing, the player has not played this particular quiz yet
		catch(ClassNotFoundException e) { System.out.print("\nThere was a problem reading the file"); }
		catch(StreamCorruptedException e) { System.out.print("\nThere was a problem reading the file"); }
		catch(IOException e) { System.out.print("\nThere was a problem reading the file"); }
		
		return new Hashtable();
	}
	
	// check if a user exists in the score hashtable
	public static boolean userExists(String scoreFileIn, String userName)
	{
		Hashtable scores = readScores(scoreFileIn);
		return scores.containsKey(userName);
	}

	// return a PlayerScore array of scores from the hashtable
	private static PlayerScore[] returnScores(String scoreFileIn)
	{
		// read the scores from the file
		Hashtable scores = readScores(scoreFileIn);
		Enumeration en = scores.elements();
		// create a vector to hold the scores
		Vector scores2 = new Vector();
		// copy the scores to the vector
		while(en.hasMoreElements())
		{
			PlayerScore thisScore = (PlayerScore)en.nextElement();
			scores2.add(thisScore);
		}
		
		// copy the vector into player score array
		Object[] o = scores2.toArray();
		PlayerScore[] p = new PlayerScore[o.length];
		for(int i = 0; i<o.length; i++)
		{
			p[i] = (PlayerScore)o[i];
		}
		
		return p;
	}
	
	// return the scores sorted from highest to lowest
	public static PlayerScore[] returnSortedScores(String scoreFileIn)
	{
		PlayerScore[] p = returnScores(scoreFileIn);
		
		for(int i = 0; i<p.length; i++)
		{
			for(int j = 0; j<p.length - 1; j++)
			{
				double score1 = p[j].getPlayerScore();
				double score2 = p[j+1].getPlayerScore();
				
				if(score1 < score2)
				{
					PlayerScore temp = p[j];
					p[j] = p[j+1];
					p[j+1] = temp;
				}
			}
		}
		return p;
	}
}
