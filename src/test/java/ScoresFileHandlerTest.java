import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScoresFileHandlerTest
{
	@TempDir
	File tmp;

	@Test
	void savedScoresAreReadBackHighestFirst()
	{
		String file = new File(tmp, "quiz.qz.sco").getPath();
		ScoresFileHandler.saveScores(file, new PlayerScore("Bob", 1.5));
		ScoresFileHandler.saveScores(file, new PlayerScore("Ann", 3));
		ScoresFileHandler.saveScores(file, new PlayerScore("Cy", 0));
		assertTrue(ScoresFileHandler.userExists(file, "Ann"));
		assertFalse(ScoresFileHandler.userExists(file, "Dee"));
		PlayerScore[] sorted = ScoresFileHandler.returnSortedScores(file);
		assertEquals(3, sorted.length);
		assertEquals("Ann", sorted[0].getPlayerName());
		assertEquals("Bob", sorted[1].getPlayerName());
		assertEquals("Cy", sorted[2].getPlayerName());
	}
}
