/*
 * Checks the score file store: scores saved one at a time can be looked up by player name and read
 * back sorted highest first. A save to a file that no longer reads back whole leaves the file's
 * bytes unchanged.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScoresFileHandlerTest
{
	@TempDir
	File tmp;

	// saves three players' scores, one at a time as finished quizzes do, into a score file in dir
	static String saveThreeScores(File dir)
	{
		String file = new File(dir, "sample1.qz.sco").getPath();
		ScoresFileHandler.saveScores(file, new PlayerScore("Bob", 1.5));
		ScoresFileHandler.saveScores(file, new PlayerScore("Ann", 3));
		ScoresFileHandler.saveScores(file, new PlayerScore("Cy", 0));
		return file;
	}

	@Test
	void savedScoresAreReadBackHighestFirst()
	{
		String file = saveThreeScores(tmp);
		// Ann was saved; Dee never was.
		assertTrue(ScoresFileHandler.userExists(file, "Ann"));
		assertFalse(ScoresFileHandler.userExists(file, "Dee"));
		PlayerScore[] sorted = ScoresFileHandler.returnSortedScores(file);
		assertEquals(3, sorted.length);
		// Saved as Bob 1.5, Ann 3 and Cy 0, the scores come back as Ann, Bob, Cy, from highest to
		// lowest.
		assertEquals("Ann", sorted[0].getPlayerName());
		assertEquals("Bob", sorted[1].getPlayerName());
		assertEquals("Cy", sorted[2].getPlayerName());
	}

	@Test
	void unreadableScoreFileIsNotOverwritten() throws Exception
	{
		File file = new File(saveThreeScores(tmp));
		// Keeping only the first 100 bytes cuts the saved data short, so the file no longer reads
		// back whole.
		byte[] cut = Arrays.copyOf(Files.readAllBytes(file.toPath()), 100);
		Files.write(file.toPath(), cut);
		ScoresFileHandler.saveScores(file.getPath(), new PlayerScore("Dee", 2));
		// Equal bytes show that the save neither added Dee nor rewrote the file.
		assertArrayEquals(cut, Files.readAllBytes(file.toPath()));
	}
}
