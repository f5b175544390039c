import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class RunQuizGUI
{
	public static void main(String[] args)
	{
		try
		{
			// set the system look and feel to native
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// set values to be given to the quiz object 
			String fileName = null;
			String scoreFile = null;
			// user name string
			String userName = "";
			// match pattern
			String match = "[a-zA-Z\\.]+";
			// input the user name
			userName = JOptionPane.showInputDialog(null, "Please Enter Your Name", "Enter Name", JOptionPane.QUESTION_MESSAGE);
			// loop whilst user name is invalid
			while(userName == null || !Pattern.matches(match, userName))
			{
				JOptionPane.showMessageDialog(null, "Please enter a valid name", "Invalid Name", JOptionPane.WARNING_MESSAGE);
				userName = JOptionPane.showInputDialog(null, "Please Enter Your Name", "Enter Name", JOptionPane.QUESTION_MESSAGE);
			}
			// get the file name and directory name
			String dirPath = System.getProperty("user.dir") + File.separator + "data" + File.separator + "quizzes";
			// make the file chooser go to the appropriate directory
			JFileChooser fileChoice = new JFileChooser(dirPath);
			// create the file filter excluding non quiz files
			ExampleFileFilter filter = new ExampleFileFilter();
			filter.addExtension("qz");
			filter.addExtension("quiz");
			filter.setDescription("Quiz files");
			fileChoice.setFileFilter(filter);
			// show the dialog to find file
			int returnVal = fileChoice.showOpenDialog(fileChoice);
			// check to see if the user actually selected a file
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				// create a file with the selected file
				File file = fileChoice.getSelectedFile();
				// set the strings for the quiz object
				fileName = file.toString();
				// Scores are kept per quiz file, named after the quiz file with ".sco" appended,
				// e.g. "math.qz" gives "math.qz.sco".
				scoreFile = System.getProperty("user.dir") + File.separator + "data" + File.separator + "scores" + File.separator + file.getName() + ".sco";
			} 
			else
			{
				// exit if no file was chosen, this will prevent errors in creating the quiz object later
				JOptionPane.showMessageDialog(null, "No file selected, Exiting", "File input Error", JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}
			// if the user has already taken the quiz then exit
			if(ScoresFileHandler.userExists(scoreFile, userName))
			{
				JOptionPane.showMessageDialog(null, "You have already played that quiz, exiting", "Multiple Quiz Attempts Made", JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}
			// create the QuizGUI program
			QuizGUI quiz = new QuizGUI(fileName, userName, scoreFile);
			quiz.setSize(400, 500);
			// Closing is handled by the listener below so the user is asked to confirm before the
			// program ends.
			quiz.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			quiz.setVisible(true);
			quiz.setResizable(false);
		
			// allows the frame to not close when the user wants to exit after playing the game
			quiz.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// if the player wants to quit, confirm and exit
						int input = JOptionPane.showConfirmDialog(null, "Are you sure you want to quit", "Quit program", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if(input == JOptionPane.YES_OPTION) System.exit(0);
				}
			});
		}
		catch(Exception e) { e.printStackTrace(); }
	}
}
