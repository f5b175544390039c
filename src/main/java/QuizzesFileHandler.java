import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

// this handles the quiz files, reading and parsing them
public class QuizzesFileHandler
{			
	// strings which are pulled in from the quiz file
	private static String title = "Quiz Program";
	/**
	 * Cleared for each file read, so a file without a title image reports none.
	 */
	private static String sImage = "";
	private static String picLoc = "";
	private static String regex = "";
	
	private static String nxtWord;
	private static String nxtTok;
	private static String qOrder;
	private static String aOrder;
	private static String type;
	private static String qTitle;
	private static String answerLoc;
	private static String qAnswer;
	private static String[] questionT = new String[4];
	private static String[] choices = new String[4];
	private static String[] ans = {"A", "B", "C", "D"};
	
	/**
	 * These flags follow the QUESTION ORDER and ANSWER ORDER lines of the file being read.
	 */
	private static boolean questionRandom = false;
	private static boolean answerRandom = false;
	
	private static Vector questions = new Vector();
	private static MultipleChoiceQuestion mcq;
	private static StringQuestion sq;
	
	// question arrays
	private static Question qReturn[];
	private static Question qReturn2[];
	private static Question q[];
	
	private static Object o[];
	
	/**
	 * Expects a TITLE line, an optional TITLE IMAGE line, QUESTION ORDER and ANSWER ORDER lines,
	 * then a blank line before the questions. A missing heading or unknown question type ends the
	 * program through exit().
	 */
	public static Question[] getQuestions(String fileNameIn)
	{
		try
		{
			// make the questions vector
			questions = new Vector();
			sImage = "";
			// read in the file and create a BufferedReader to read the file
			FileReader testFile = new FileReader(fileNameIn);
			BufferedReader in = new BufferedReader(testFile);
			
			// load in the title name
			StringTokenizer st = new StringTokenizer(in.readLine(), " ", false);

			// A blank first line gives no tokens and is taken as a missing title.
			if(st.hasMoreTokens() && st.nextToken().equals("TITLE"))
			{
				title = st.nextToken();
				while(st.hasMoreTokens())
					title = title + " " + st.nextToken();
			} 
			else exit();
			
			// get the next line and check for the image and question order
			st = new StringTokenizer(in.readLine(), " ", false);
			nxtWord = st.nextToken();
			
			// check for an image
			if(nxtWord.equals("TITLE") && st.nextToken().equals("IMAGE"))
			{
				sImage = st.nextToken();
				while(st.hasMoreTokens())
					sImage = sImage + " " + st.nextToken();
					
				st = new StringTokenizer(in.readLine(), " ", false);
				nxtWord = st.nextToken();
			}
			
			// check question order
			if(nxtWord.equals("QUESTION") && st.nextToken().equals("ORDER"))
			{
				qOrder = st.nextToken();
				questionRandom = qOrder.equals("RANDOM");
			} 
			else exit();
			
			st = new StringTokenizer(in.readLine(), " ", false);
			
			// check answer order
			if(st.nextToken().equals("ANSWER") && st.nextToken().equals("ORDER"))
			{
				aOrder = st.nextToken();
				answerRandom = aOrder.equals("RANDOM");
			}
			else exit();
			
			// skip blank line after heading
			in.readLine();
			
			// loop through file until end of file
			while(in.ready())
			{
				// tokenise the line
				st = new StringTokenizer(in.readLine(), " ", false);
				// check for a Question keyword
				if(st.nextToken().equals("QUESTION"))
				{	
					// get the question type
					type = st.nextToken();
					
					// check type and process question
					if(type.equals("MULTI")) // Multiple Choice Question
					{
						// create new line tokenizer to get title
						st = new StringTokenizer(in.readLine(), " ", false);
						// get title and add all tokens
						qTitle = st.nextToken();
						while(st.hasMoreTokens())
							qTitle = qTitle + " " + st.nextToken();
						// loop through next few lines to get answers and question text
						for(int i = 0; i<4; i++)
						{
							// get first token
							st = new StringTokenizer(in.readLine(), " ", false);
							if(st.nextToken().equals("ANSWER") && st.nextToken().equals("100"))
							{
								answerLoc = ans[i];
							}
							// make new string tokenizer to get question text
							st = new StringTokenizer(in.readLine(), " ", false);
							// get answer question text tokens
							questionT[i] = st.nextToken();
							while(st.hasMoreTokens())
							{
								questionT[i] = questionT[i] + " " + st.nextToken();
							}
							// make new string tokenizer to prepare for next line
							st = new StringTokenizer(in.readLine(), " ", false);
						}
						// read next line to work out if there is an image
						st = new StringTokenizer(in.readLine(), " ", false);
						// check for an image
						if(st.nextToken().equals("PICTURE"))
						{
							// get picture location
							picLoc = st.nextToken();
							// get next line
							st = new StringTokenizer(in.readLine(), " ", false);
						}
						// skip blank line
						in.readLine();
						// create the question and add it to the vector of questions
						MultipleChoiceQuestion mcq = new MultipleChoiceQuestion(qTitle, answerLoc, 
																						questionT[0], questionT[1], questionT[2], questionT[3], 
																						picLoc);
						// picLoc is cleared after each question so one question's picture does not
						// carry over to the next.
						questions.add(mcq);
						picLoc = "";
					} 
					// question type case
					else if(type.equals("STRING")) // String question
					{
						// create new line tokenizer to get title
						st = new StringTokenizer(in.readLine(), " ", false);
						// get title and add all tokens
						qTitle = st.nextToken();
						while(st.hasMoreTokens())
							qTitle = qTitle + " " + st.nextToken();
						// skip empty line
						in.readLine();
						// make new line tokenizer to check for answer
						st = new StringTokenizer(in.readLine(), " ", false);
						qAnswer = st.nextToken();
						while(st.hasMoreTokens())
						{
							qAnswer = qAnswer + " " + st.nextToken();
						}
						// make new line tokenizer to read next line
						st = new StringTokenizer(in.readLine(), " ", false);
						// get next token
						nxtTok = st.nextToken();
						// check for regex keyword
						if(nxtTok.equals("REGEX"))
						{
							// get regex expression
							regex = st.nextToken();
							while(st.hasMoreTokens())
							{
								regex = regex + " " + st.nextToken();
							}
							// skip blank line and read next line
							in.readLine();
							st = new StringTokenizer(in.readLine(), " ", false);
							nxtTok = st.nextToken();
						}
						// check for picture
						if(nxtTok.equals("PICTURE"))
						{
							// get location of picture
							picLoc = st.nextToken();
							// create line tokenizer to prepare for next line
							st = new StringTokenizer(in.readLine(), " ", false);
						}
						// skip blank line
						in.readLine();
						// create and add question to the vector
						StringQuestion sq = new StringQuestion(qTitle, qAnswer, picLoc, regex);
						questions.add(sq);
						picLoc = "";
						// regex is reset for the same reason as picLoc; questions without REGEX
						// get an empty string.
						regex = "";
					}
					else exit();
				}
			}			
			
			// copy the questions into an array
			o = questions.toArray();
			q = new Question[o.length];
			for(int i = 0; i<o.length; i++)
			{
				q[i] = (Question)o[i];
			}
			
			qReturn = new Question[q.length];
			
			// randomise questions
			if(questionRandom)
			{
				Vector randomiseQuestions = new Vector();
				
				for(int i = 0; i<q.length; i++)
				{
					// Rounding makes the end indices half as likely per draw; the contains loop
					// retries until every index is used once, so each question appears exactly
					// once.
					int random = (int)Math.round(Math.random() * (q.length-1));
					while(randomiseQuestions.contains(new Integer(random)))
					{
						random = (int)Math.round(Math.random() * (q.length-1));
					}
					randomiseQuestions.add(new Integer(random));
					qReturn[i] = q[random];
				}
			} 
			else qReturn = q;
			
			if(answerRandom)
			{
				// This makes qReturn2 the same array as qReturn, so choices are shuffled in place
				// on the existing question objects.
				qReturn2 = qReturn;
				
				int answerLoc = 0;
				
				for(int i = 0; i<qReturn.length; i++)
				{
					if(qReturn[i].getQType().equals("Multiple")) 
					{	
						MultipleChoiceQuestion mcq = (MultipleChoiceQuestion)qReturn[i];
						choices[0] = mcq.getchoiceA();
						choices[1] = mcq.getchoiceB();
						choices[2] = mcq.getchoiceC();
						choices[3] = mcq.getchoiceD();
						
						Vector randomiseAnswers = new Vector();
						
						for(int j = 0; j<4; j++)
						{
							// Draws a permutation of 0 to 3 as strings; slot k receives the
							// original choice at the drawn index.
							long random = Math.round(Math.random() * 3);
							
							String randomStr = "" + random;
							
							while(randomiseAnswers.contains(randomStr))
							{
								random = Math.round(Math.random() * 3);
								randomStr = "" + random;
							}
							randomiseAnswers.add(randomStr);
							
							// find the position of the actual answer
							if(qReturn[i].getAnswer().equals("A")) answerLoc = 0;
							else if(qReturn[i].getAnswer().equals("B")) answerLoc = 1;
							else if(qReturn[i].getAnswer().equals("C")) answerLoc = 2;
							else if(qReturn[i].getAnswer().equals("D")) answerLoc = 3;
						}
						// assign new answers from the random vector to questions
						int loc = Integer.parseInt((String)randomiseAnswers.elementAt(0));
						mcq.setchoiceA(choices[loc]);
						// The answer letter moves with the correct choice: if original choice 2
						// (C) lands in slot A, the answer becomes "A".
						if(loc == answerLoc) mcq.setAnswer("A");
						loc = Integer.parseInt((String)randomiseAnswers.elementAt(1));
						mcq.setchoiceB(choices[loc]);
						if(loc == answerLoc) mcq.setAnswer("B");
						loc = Integer.parseInt((String)randomiseAnswers.elementAt(2));
						mcq.setchoiceC(choices[loc]);
						if(loc == answerLoc) mcq.setAnswer("C");
						loc = Integer.parseInt((String)randomiseAnswers.elementAt(3));
						mcq.setchoiceD(choices[loc]);
						if(loc == answerLoc) mcq.setAnswer("D");
						
						qReturn2[i] = mcq;
					}
				}
				qReturn = qReturn2;
			}
			
			// close the file
			testFile.close();
			// An empty result ends the program instead of returning an empty array.
			if(qReturn.length == 0 || qReturn == null)
			{
				exit();
			}
			
			// return the questions
			return qReturn;
		}
		catch(FileNotFoundException e) { System.out.print("\nFile not found"); }
		catch(IOException e) { System.out.print("\nThere was a problem reading the file"); }
		
		return null;
	}
	
	// return the quiz title and the start image read from the file
	public static String getTitle() { return title; }
	public static String getStartImage() { return sImage; }
	
	// exit method, called when there is an error reading the file
	private static void exit()
	{
		System.out.println("Error loading file, exiting");
		System.exit(0);
	}
}
