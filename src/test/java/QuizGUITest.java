/*
 * Tests the quiz window end to end: each test builds a QuizGUI on sample 1 for player Tester with
 * a given score file and shows it. It then clicks buttons and menu items found by their text and
 * checks the joined label texts. A daemon thread, started once for the class, scans the windows on
 * the event thread, answers every showing dialog and queues each message's text, which tests read
 * back with message(). Components are found only while they are showing, so the window must be
 * visible before any lookup, and each test's window is disposed afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives QuizGUI in a shown window as a player does; a helper thread answers each message dialog,
 * recording its text, and picks sample 2 in each file chooser.
 */
class QuizGUITest
{
	/**
	 * Shared by every test in the class: the closer thread fills it and message() drains it, so a
	 * message one test leaves unread is the next one the following poll returns.
	 */
	static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

	@TempDir
	File tmp;
	/**
	 * Set by open(), which every test calls first, because close() disposes it.
	 */
	QuizGUI quiz;

	@BeforeAll
	static void closeDialogs()
	{
		// A click that opens a modal dialog returns only once the dialog closes, so this thread
		// closes it from outside; invokeAndWait runs each scan on the event thread, which the open
		// dialog keeps pumping.
		Thread closer = new Thread(() -> {
			while(true)
			{
				try
				{
					SwingUtilities.invokeAndWait(() -> {
						for(Window w : Window.getWindows())
							if(w instanceof JDialog && w.isShowing())
							{
								for(JFileChooser chooser : showing(w, JFileChooser.class))
								{
									// The chooser is given sample 2's absolute path and approved,
									// so it picks sample 2 whatever directory it is showing.
									chooser.setSelectedFile(new File(QuizzesFileHandlerTest.SAMPLE2).getAbsoluteFile());
									chooser.approveSelection();
								}
								for(JOptionPane pane : showing(w, JOptionPane.class))
								{
									messages.add(String.valueOf(pane.getMessage()));
									// Setting a value closes the option pane's dialog, which lets
									// the blocked click return.
									pane.setValue(JOptionPane.OK_OPTION);
								}
							}
					});
					// The 50 ms pause sets how often the windows are scanned; any exception from a
					// scan is swallowed so the loop keeps running.
					Thread.sleep(50);
				}
				catch(Exception e) { }
			}
		});
		// As a daemon, the endless loop does not keep the JVM alive once the tests end.
		closer.setDaemon(true);
		closer.start();
	}

	@AfterEach
	void close()
	{
		// Disposing removes the window, so the closer thread and later lookups no longer see it.
		quiz.dispose();
	}

	/**
	 * Collects, depth first and in component order, every showing descendant of the given type; a
	 * hidden component is skipped together with its whole subtree. A matching container is listed
	 * before its children, so index 0 of the radio buttons is the first one in the layout.
	 */
	static <T> List<T> showing(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for(Component child : c.getComponents())
		{
			if(!child.isShowing()) continue;
			if(type.isInstance(child)) found.add(type.cast(child));
			if(child instanceof Container) found.addAll(showing((Container)child, type));
		}
		return found;
	}

	/**
	 * Joins the trimmed texts of the showing labels with a bar and skips null texts; for example,
	 * labels "Name" and " Score " give "Name|Score".
	 */
	static String labels(Container c)
	{
		List<String> texts = new ArrayList<String>();
		for(JLabel label : showing(c, JLabel.class))
			if(label.getText() != null) texts.add(label.getText().trim());
		return String.join("|", texts);
	}

	/**
	 * Clicks the first showing button whose trimmed text matches; doClick runs the button's
	 * listeners before it returns, so the window has already changed when this method returns.
	 */
	static void click(Container c, String text)
	{
		for(AbstractButton b : showing(c, AbstractButton.class))
			if(b.getText().trim().equals(text)) { b.doClick(); return; }
		throw new AssertionError("no button " + text + " showing");
	}

	/**
	 * Waits up to five seconds for the next dialog text and returns null if none arrives, which
	 * makes the caller's assertEquals fail.
	 */
	static String message() throws InterruptedException
	{
		return messages.poll(5, TimeUnit.SECONDS);
	}

	/**
	 * Items in a closed menu are not showing, so they are looked up through the menu bar by exact,
	 * untrimmed text rather than with showing().
	 */
	JMenuItem menuItem(String text)
	{
		JMenuBar bar = quiz.getJMenuBar();
		for(int i = 0; i < bar.getMenuCount(); i++)
			for(int j = 0; j < bar.getMenu(i).getItemCount(); j++)
				if(bar.getMenu(i).getItem(j).getText().equals(text)) return bar.getMenu(i).getItem(j);
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * The window is sized and made visible so its components count as showing, which every lookup
	 * needs.
	 */
	void open(String scoreFile)
	{
		quiz = new QuizGUI(QuizzesFileHandlerTest.SAMPLE1, "Tester", scoreFile);
		quiz.setSize(400, 500);
		quiz.setVisible(true);
	}

	@Test
	void playerTakesSampleOne() throws Exception
	{
		File scores = new File(tmp, "sample1.qz.sco");
		open(scores.getPath());
		// a quiz this player already has a score for is refused, and the current quiz keeps its own score file
		new File(tmp, "data/scores").mkdirs();
		// Saves a score for Tester under tmp/data/scores, using the file name of sample 2, the
		// quiz the chooser picks.
		ScoresFileHandler.saveScores(new File(tmp, "data/scores/sample2.quiz.sco").getPath(), new PlayerScore("Tester", 4));
		String userDir = System.getProperty("user.dir");
		// user.dir points at tmp only for this click and is restored in the finally block, so
		// later steps and tests see the real working directory.
		System.setProperty("user.dir", tmp.getPath());
		try { click(quiz, "Open a new Quiz"); }
		finally { System.setProperty("user.dir", userDir); }
		assertEquals("You have already attempted this quiz", message());
		click(quiz, "Start Quiz");
		// Continuing with no choice made is refused, and the score line still reads question 1
		// with a score of 0.
		click(quiz, "Continue");
		assertEquals("Please answer that question", message());
		assertTrue(labels(quiz).startsWith("Question 1|Your current score is 0 out of 3"));
		// Index 1 is choice B, the answer to question 1, so the score becomes 1.
		showing(quiz, JRadioButton.class).get(1).doClick();
		click(quiz, "Continue");
		assertTrue(labels(quiz).startsWith("Question 2|Your current score is 1 out of 3"));
		// A is wrong for question 2, whose answer is C, so the score stays at 1.
		showing(quiz, JRadioButton.class).get(0).doClick();
		click(quiz, "Continue");
		// Pariss is not the answer Paris but fits its regex; the expected total of 1.5 (1 + 0 +
		// 0.5) means half a mark is expected for it.
		showing(quiz, JTextField.class).get(0).setText("Pariss");
		click(quiz, "Mark Quiz");
		assertEquals("You scored 1.5 out of 3. Nice try.", message());
		click(quiz, "View your answers");
		// For each question the given answer comes first, then the right one; the label text is
		// passed as the failure message.
		assertTrue(labels(quiz).contains("Question 1|B|B|Question 2|A|C|Question 3|Pariss|Paris"), labels(quiz));
		// The score is written to the file given to open(), and as the only entry it sorts first.
		PlayerScore saved = ScoresFileHandler.returnSortedScores(scores.getPath())[0];
		assertEquals("Tester", saved.getPlayerName());
		assertEquals(1.5, saved.getPlayerScore());
	}

	@Test
	void highScoreTableListsSavedScores()
	{
		// Bob 1.5, Ann 3 and Cy 0 are saved in that order, and the table must list them highest
		// first.
		open(ScoresFileHandlerTest.saveThreeScores(tmp));
		menuItem("View Scores").doClick();
		assertTrue(labels(quiz).contains("Name|Score|Ann|3|Bob|1.5|Cy|0"), labels(quiz));
	}

	@Test
	void restartedAndOpenedQuizzesTakeOverTheWindow() throws Exception
	{
		open(new File(tmp, "sample1.qz.sco").getPath());
		menuItem("Restart Current Quiz").doClick();
		menuItem("View Scores").doClick();
		// After a restart from the menu and a move to the scores view, the quiz is restarted again
		// with that view's button before it begins.
		click(quiz, "Restart Quiz");
		click(quiz, "Start Quiz");
		// A is wrong, then C and the exact text Paris are right, giving 0 + 1 + 1 = 2.
		showing(quiz, JRadioButton.class).get(0).doClick();
		click(quiz, "Continue");
		showing(quiz, JRadioButton.class).get(2).doClick();
		click(quiz, "Continue");
		showing(quiz, JTextField.class).get(0).setText("Paris");
		click(quiz, "Mark Quiz");
		assertEquals("You scored 2 out of 3. Nice try.", message());
		menuItem("View Answers").doClick();
		assertTrue(labels(quiz).contains("Question 1|A|B|Question 2|C|C|Question 3|Paris|Paris"), labels(quiz));
		// The closer thread picks sample 2, which takes over the same window, so the title and
		// question count change from sample 1's.
		menuItem("Open a new Quiz").doClick();
		assertEquals("Second Sample", quiz.getTitle());
		menuItem("Start Quiz").doClick();
		assertTrue(labels(quiz).startsWith("Question 1|Your current score is 0 out of 4"), labels(quiz));
	}
}
