/*
 * Runs a loaded quiz in a single Swing window. The constructor reads the questions through
 * QuizzesFileHandler and builds one card per question: radio choices for the "Multiple" type, a
 * text field for every other type. It stacks the intro, question, answers and high score views on
 * one CardLayout. actionPerformed handles every button and menu item. Continue checks that the
 * shown question has an answer, then mark scores it and moves to the next card; after the last
 * question, finish records all answers, shows the final score and saves it through
 * ScoresFileHandler. Opening another quiz or restarting builds a new QuizGUI and moves its panels,
 * menu bar and title into the current window. Progress flags, question number, questions and the
 * main layout are static, so each constructor run resets them and the newest instance owns them.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 *   GUI that displays the questions, answers, checks for right/wrong answers.
 *   It is the central class of the programme.
 */

class QuizGUI extends JFrame implements ActionListener{

    /**
     * Every per-question array below is sized by this, so the constructor's loops stay in range
     * only for quizzes of at most this many questions.
     */
    private final int numOfQuestions = 100; // Maximum Amount of questions per quiz.
    /**
     * Holds each question's getQType() in file order, filled by the constructor; mark reads it to
     * choose between letter scoring and text scoring.
     */
    private Vector questionType = new Vector();
    /**
     * Filled only by finish, with one entry per question: the chosen letter or the typed text. The
     * answers view copies it into the yourAnswer labels.
     */
    private Vector answers = new Vector();
    /**
     * Expected answer of each question in file order, built in the constructor; mark compares a
     * chosen letter against it.
     */
    private Vector correctAnswers = new Vector();
    /**
     * Becomes true once the last question is marked, in mark and in finish. While it is true, the
     * answers view opens and restart, resume and reopening the same quiz file are refused; start
     * and the constructor clear it.
     */
    private static boolean marked;
    /**
     * Cleared by the constructor and set by the start action; together with marked it decides
     * where Resume returns to.
     */
    private static boolean started = false; // Indicates whether the quiz has been started.
    /**
     * One-based, so the arrays are indexed with questionNum-1; the constructor resets it to 1 and
     * Continue advances it.
     */
    private static int questionNum; // Current question number
    private double score; // Players score
    private String type;   // Question Type
    /**
     * Path of the score file that the high score view reads and finish appends to through
     * ScoresFileHandler.
     */
    private static String scoreFile;
    /**
     * Scratch text for showing a score with a trailing ".0" removed; the constructor, mark, finish
     * and the high score view all overwrite it.
     */
    private static String scoreStr;
    private static int questionCount; // Amount of questions total.
    private String userName; // Player name
    private File file;
    private static String fileName = null; // Quiz file name to load
    private static String fileNameSel = null; // Selected quiz file name

    // Layout objects
    private CardLayout questionLayout = new CardLayout();
    /**
     * Static, so every QuizGUI registers its cards a to d on this one layout. CardLayout replaces
     * a card that has the same name, so each name refers to the panel of the most recently built
     * instance.
     */
    private static CardLayout mainLayout = new CardLayout();
    /**
     * Holds two cards: "A" is the Continue button during the quiz, and "B" is the answers and high
     * score buttons that finish switches to.
     */
    private CardLayout buttonLayout = new CardLayout();

    /**
     * One GridBagLayout serves every boxes[i] panel. setConstraints stores a copy per component,
     * so reusing and changing the one constraints object between calls is fine.
     */
    private GridBagLayout gridbag = new GridBagLayout();
    private GridBagConstraints constraints = new GridBagConstraints();

    private JMenuBar menuBar = new JMenuBar();

    // Menu Items
    private JMenu fileMenu = new JMenu("File");
    private JMenu optionsMenu = new JMenu("Options");

    // Menu Options
    private JMenuItem openFile
            = new JMenuItem("Open a new Quiz", KeyEvent.VK_O);
    private JMenuItem exitProg
            = new JMenuItem("Exit", KeyEvent.VK_F4);
    private JMenuItem resetQuiz
            = new JMenuItem("Restart Current Quiz", KeyEvent.VK_R);
    private JMenuItem viewAnswers
            = new JMenuItem("View Answers", KeyEvent.VK_A);
    private JMenuItem startQuiz
            = new JMenuItem("Start Quiz", KeyEvent.VK_S);
    private JMenuItem viewScores
            = new JMenuItem("View Scores", KeyEvent.VK_H);

    // Buttons
    private JButton nextButton = new JButton("Continue");
    private JButton fileButton = new JButton("Open a new Quiz");
    private JButton highscoreTableButton = new JButton("View High Score table");
    private JButton highscoreTableButton2 = new JButton("View High Score table");
    private JButton answersButton = new JButton("  View your answers  ");
    private JButton startButton = new JButton("Start Quiz");
    private JButton resumeButton = new JButton("Resume Quiz");
    private JButton restartButton = new JButton("Restart Quiz");
    private JButton newQuizButton = new JButton("New Quiz");

    /**
     * One row of the answers grid per question: its label, what was entered, and the expected
     * answer.
     */
    private JLabel[] question = new JLabel[numOfQuestions];
    private JLabel[] yourAnswer = new JLabel[numOfQuestions];
    private JLabel[] correctAnswer = new JLabel[numOfQuestions];
    private JLabel theQuestionLbl = new JLabel("Question", JLabel.CENTER);
    private JLabel yourAnswerLbl = new JLabel("You Entered", JLabel.CENTER);
    private JLabel correctAnswerLbl = new JLabel("Correct Answer", JLabel.CENTER);
    /**
     * cards[i] is question i's page, with the question text on top, its image in the centre and
     * its answer input at the bottom.
     */
    private JPanel[] cards = new JPanel[numOfQuestions];
    private JPanel[] boxes = new JPanel[numOfQuestions];
    private JPanel[] images = new JPanel[numOfQuestions];

    private JRadioButton[] choiceABox = new JRadioButton[numOfQuestions]; // Answer A
    private JRadioButton[] choiceBBox = new JRadioButton[numOfQuestions]; // Answer B
    private JRadioButton[] choiceCBox = new JRadioButton[numOfQuestions]; // Answer C
    private JRadioButton[] choiceDBox = new JRadioButton[numOfQuestions]; // Answer D
    /**
     * Each question's four radio buttons share one group, so selecting one choice clears the
     * others.
     */
    private ButtonGroup[] choices = new ButtonGroup[numOfQuestions]; // Group of radiobuttons.
    private JTextArea[] questionFld = new JTextArea[numOfQuestions]; // Question Text
    /**
     * Created for every question but placed on a card only for non-Multiple questions. On multiple
     * choice cards it stays empty, and the Continue check relies on that.
     */
    private JTextField[] textQuestions = new JTextField[numOfQuestions]; // For the String Questions
    private JLabel[] pic = new JLabel[numOfQuestions]; // Question images
    private JLabel[] questionALbl = new JLabel[numOfQuestions]; // Label for answer A
    private JLabel[] questionBLbl = new JLabel[numOfQuestions]; // Label for answer B
    private JLabel[] questionCLbl = new JLabel[numOfQuestions]; // Label for answer C
    private JLabel[] questionDLbl = new JLabel[numOfQuestions]; // Label for answer D

    private JLabel blank1 = new JLabel("   "); // To add some space at the top
    private JLabel blank2 = new JLabel("   "); // Add some space at the bottom
    private JLabel blank3 = new JLabel("   "); // Modular layout
    private JLabel blank4 = new JLabel("   "); // Modular layout.
    private JLabel blank5 = new JLabel("   "); // Modular layout.
    private JLabel blank6 = new JLabel("   "); // Modular layout.
    private JLabel blank7 = new JLabel("   "); // Modular layout.
    private JLabel blank8 = new JLabel("   "); // Modular layout.
    private JLabel blank9 = new JLabel("   "); // Modular layout.
    private JLabel blank10 = new JLabel("   "); // Modular layout.
    private JLabel blank11 = new JLabel("   "); // Modular layout.
    private JLabel blank12 = new JLabel("   "); // Modular layout.
    private JLabel blank13 = new JLabel("   "); // Modular layout.
    private JLabel blank14 = new JLabel("   "); // Modular layout.
    private JLabel blank15 = new JLabel("   "); // Modular layout.
    private JLabel blank16 = new JLabel("   "); // Modular layout.
    private JLabel questionNo = new JLabel("Question 1");
    private JLabel currentScore = new JLabel("");
    private JLabel answerLbl = new JLabel("Answers", JLabel.CENTER);
    private JLabel highScoreLbl = new JLabel("High Score table", JLabel.CENTER);
    private JLabel startImage = new JLabel("",JLabel.CENTER);
    private JLabel welcomeMSG  = new JLabel("",JLabel.CENTER);
    private JLabel welcomeMSG2  = new JLabel("",JLabel.CENTER);

    private JPanel buttonHSPanel = new JPanel(new BorderLayout());
    private JPanel buttonPanel = new JPanel(new BorderLayout());
    private JPanel buttonLayoutPanel = new JPanel(new BorderLayout());
    private JPanel centrePanel = new JPanel(new BorderLayout());
    private JPanel mainPanel = new JPanel(new BorderLayout());
    private JPanel bigPanel = new JPanel(new BorderLayout());
    private JPanel questionPanel = new JPanel(new BorderLayout());
    private JPanel startPanel = new JPanel(new BorderLayout());
    private JPanel highScorePanel = new JPanel(new BorderLayout());
    private JPanel answerPanel = new JPanel(new BorderLayout());
    private JPanel theAnswers = new JPanel();
    private JPanel theAnswersSpaced = new JPanel(new BorderLayout());
    private JPanel topPanel = new JPanel();
    private JPanel introPanel = new JPanel(new BorderLayout(40,40));
    private JPanel startButtonPanel = new JPanel(new BorderLayout());
    private JPanel welcomeMSGPanel = new JPanel(new BorderLayout());
    private JPanel hsButtonPanel = new JPanel();
    private JPanel highScoreTablePanel = new JPanel();
    private JFileChooser fileChoice;

    /**
     * Static, so it is shared with any later instance; each constructor run replaces it with the
     * newly loaded quiz.
     */
    private static Question[] questions;

    private static Font boldFont = new Font("Arial",Font.BOLD,11);
    private static Font bigBoldFont = new Font("Arial",Font.BOLD,13);
    private static Color bgCol = new Color(236, 233, 216);
    private static Border etched = BorderFactory.createEtchedBorder();

    // Builds the GUI for the given quiz file.
    public QuizGUI(String fileNameIn, String userNameIn, String scoreFileIn){
        // The static progress state is reset here, so building a new instance starts every quiz
        // from the intro with question 1 and a score of 0.
        started = false;
        marked = false;
        userName = userNameIn;
        scoreFile = scoreFileIn;
        score = 0;
        questionNum = 1;
        fileName = fileNameIn;
        // The length of this array sets the number of cards, the rows of the answers grid, the
        // denominator of the score and the point where Continue turns into Mark Quiz.
        questions = QuizzesFileHandler.getQuestions(fileName);

        // A double score prints as "0.0", and dropping the ".0" shows "0"; half marks such as 2.5
        // keep their fraction.
        scoreStr = score+"";
        if(scoreStr.endsWith(".0"))
            scoreStr = scoreStr.substring(0, scoreStr.length()-2);

        currentScore.setText("Your current score is "+scoreStr+" out of "+questions.length);
        setTitle(QuizzesFileHandler.getTitle());
        questionCount = questions.length;

        // Expected answers are gathered in the same order as the cards, so index i always refers
        // to question i+1.
        for(int i = 0; i < questionCount; i++){
            correctAnswers.add(questions[i].getAnswer());
        }

        // One extra row holds the Question / You Entered / Correct Answer header. Three columns
        // give one question per row.
        GridLayout answerLayout = new GridLayout(questions.length+1, 3);
        theAnswers.setLayout(answerLayout);
        centrePanel.setLayout(questionLayout);
        buttonLayoutPanel.setLayout(buttonLayout);
        topPanel.setLayout(mainLayout);

        // Main Introduction
        questionNo.setFont(boldFont);
        answerLbl.setFont(boldFont);
        highScoreLbl.setFont(boldFont);
        ImageIcon title = new ImageIcon(QuizzesFileHandler.getStartImage());
        startImage.setIcon(title);
        welcomeMSG.setFont(bigBoldFont);
        welcomeMSG2.setFont(bigBoldFont);
        welcomeMSG.setText("Welcome "+userName+".");
        welcomeMSG2.setText("Please Choose a Button Below");
        welcomeMSGPanel.add(welcomeMSG, BorderLayout.NORTH);
        welcomeMSGPanel.add(welcomeMSG2, BorderLayout.SOUTH);
        startPanel.add(welcomeMSGPanel,BorderLayout.NORTH);
        startPanel.add(startImage, BorderLayout.CENTER);
        startButtonPanel.add(startButton, BorderLayout.WEST);
        startButtonPanel.add(fileButton, BorderLayout.EAST);
        startPanel.add(startButtonPanel, BorderLayout.SOUTH);
        introPanel.add(startPanel);
        introPanel.add(blank11, BorderLayout.NORTH);
        introPanel.add(blank12, BorderLayout.SOUTH);
        introPanel.add(blank13, BorderLayout.EAST);
        introPanel.add(blank14, BorderLayout.WEST);

        // Answers Textbox
        theAnswersSpaced.add(answerLbl, BorderLayout.NORTH);
        theAnswersSpaced.add(theAnswers, BorderLayout.CENTER);
        theAnswersSpaced.add(highscoreTableButton2, BorderLayout.SOUTH);

        // High Score Panel
        highScorePanel.add(highScoreLbl, BorderLayout.NORTH);

        hsButtonPanel.add(resumeButton);
        hsButtonPanel.add(restartButton);
        hsButtonPanel.add(newQuizButton);
        highScorePanel.add(highScoreTablePanel, BorderLayout.CENTER);
        highScorePanel.add(blank15, BorderLayout.EAST);
        highScorePanel.add(blank16, BorderLayout.WEST);
        highScorePanel.add(hsButtonPanel, BorderLayout.SOUTH);

        // The first pass creates every component of each question. The second loop further down
        // fills and places them, so all arrays must be populated before that loop runs.
        for(int i = 0; i < questions.length; i++){

            cards[i] = new JPanel(new BorderLayout(5,5));
            boxes[i] = new JPanel();
            boxes[i].setLayout(gridbag);
            images[i] = new JPanel();
            questionFld[i] = new JTextArea(2,5);
            questionFld[i].setEditable(false);
            questionFld[i].setLineWrap(true);
            questionFld[i].setWrapStyleWord(true);
            questionFld[i].setFont(boldFont);
            questionFld[i].setBackground(bgCol);
            questionALbl[i] = new JLabel("");
            questionBLbl[i] = new JLabel("");
            questionCLbl[i] = new JLabel("");
            questionDLbl[i] = new JLabel("");
            choiceABox[i] = new JRadioButton();
            choiceBBox[i] = new JRadioButton();
            choiceCBox[i] = new JRadioButton();
            choiceDBox[i] = new JRadioButton();
            choices[i] = new ButtonGroup();
            textQuestions[i] = new JTextField(1);
            question[i] = new JLabel("Question "+(i+1), JLabel.CENTER);
            yourAnswer[i] = new JLabel("", JLabel.CENTER);
            // The expected answer is shown in the answers view from the start, but that view can
            // only be opened once marked is true.
            correctAnswer[i] = new JLabel(questions[i].getAnswer(), JLabel.CENTER);
        }

        // Menu Bar Settings
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.getAccessibleContext().setAccessibleDescription("File Menu");
        optionsMenu.setMnemonic(KeyEvent.VK_O);
        optionsMenu.getAccessibleContext().setAccessibleDescription("Options Menu");
        menuBar.add(fileMenu);
        menuBar.add(optionsMenu);
        setJMenuBar(menuBar);

        // Menu File Options
        openFile.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        openFile.getAccessibleContext().setAccessibleDescription(
                "This opens new quizzes");
        exitProg.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_F4, ActionEvent.ALT_MASK));
        exitProg.getAccessibleContext().setAccessibleDescription(
                "This exits the program");
        // Menu Options Options
        resetQuiz.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        resetQuiz.getAccessibleContext().setAccessibleDescription(
                "This resets the current quiz");
        viewAnswers.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_A, ActionEvent.CTRL_MASK));
        viewAnswers.getAccessibleContext().setAccessibleDescription(
                "View Answers");
        startQuiz.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        startQuiz.getAccessibleContext().setAccessibleDescription(
                "This starts the selected quiz");
        viewScores.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_H, ActionEvent.CTRL_MASK));
        viewScores.getAccessibleContext().setAccessibleDescription(
                "View Answers");

        fileMenu.add(openFile);
        fileMenu.add(exitProg);

        optionsMenu.add(startQuiz);
        optionsMenu.add(resetQuiz);
        optionsMenu.add(viewAnswers);
        optionsMenu.add(viewScores);

        theQuestionLbl.setFont(boldFont);
        yourAnswerLbl.setFont(boldFont);
        correctAnswerLbl.setFont(boldFont);
        theQuestionLbl.setBorder(etched);
        yourAnswerLbl.setBorder(etched);
        correctAnswerLbl.setBorder(etched);
        theAnswers.add(theQuestionLbl);
        theAnswers.add(yourAnswerLbl);
        theAnswers.add(correctAnswerLbl);

        // GridLayout fills left to right, row by row, so the three adds per question after the
        // header make up exactly one row for that question.
        for(int i = 0; i < questions.length; i++){

            theAnswers.add(question[i]);
            theAnswers.add(yourAnswer[i]);
            theAnswers.add(correctAnswer[i]);
            question[i].setBorder(etched);
            yourAnswer[i].setBorder(etched);
            correctAnswer[i].setBorder(etched);

            choices[i].add(choiceABox[i]);
            choices[i].add(choiceBBox[i]);
            choices[i].add(choiceCBox[i]);
            choices[i].add(choiceDBox[i]);

            questionFld[i].setText(questions[i].getQuestion());
            cards[i].add(BorderLayout.NORTH, questionFld[i]);

            ImageIcon image = new ImageIcon(questions[i].getImage());
            pic[i] = new JLabel(image);
            images[i].add(pic[i]);

            // Questions of type "Multiple" are cast to MultipleChoiceQuestion and shown as four
            // radio rows. Every other type gets the text field in the SOUTH slot instead, so only
            // one input kind appears per card.
            if(questions[i].getQType().equals("Multiple")){

                MultipleChoiceQuestion mcq = (MultipleChoiceQuestion)questions[i];
                questionALbl[i].setText(mcq.getchoiceA());
                questionBLbl[i].setText(mcq.getchoiceB());
                questionCLbl[i].setText(mcq.getchoiceC());
                questionDLbl[i].setText(mcq.getchoiceD());

                // Column 0 holds the radio button and column 1 its label, with rows 0 to 3 for
                // choices A to D.
                constraints.gridx    = 0;
                constraints.gridy    = 0;
                gridbag.setConstraints(choiceABox[i], constraints);
                boxes[i].add(choiceABox[i]);
                constraints.gridx    = 1;
                constraints.gridy    = 0;
                gridbag.setConstraints(questionALbl[i], constraints);
                boxes[i].add(questionALbl[i]);
                constraints.gridx    = 0;
                constraints.gridy    = 1;
                gridbag.setConstraints(choiceBBox[i], constraints);
                boxes[i].add(choiceBBox[i]);
                constraints.gridx    = 1;
                constraints.gridy    = 1;
                gridbag.setConstraints(questionBLbl[i], constraints);
                boxes[i].add(questionBLbl[i]);
                constraints.gridx    = 0;
                constraints.gridy    = 2;
                gridbag.setConstraints(choiceCBox[i], constraints);
                boxes[i].add(choiceCBox[i]);
                constraints.gridx    = 1;
                constraints.gridy    = 2;
                gridbag.setConstraints(questionCLbl[i], constraints);
                boxes[i].add(questionCLbl[i]);
                constraints.gridx    = 0;
                constraints.gridy    = 3;
                gridbag.setConstraints(choiceDBox[i], constraints);
                boxes[i].add(choiceDBox[i]);
                constraints.gridx    = 1;
                constraints.gridy    = 3;
                gridbag.setConstraints(questionDLbl[i], constraints);
                boxes[i].add(questionDLbl[i]);
                cards[i].add(BorderLayout.SOUTH, boxes[i]);

            }
            else
                cards[i].add(BorderLayout.SOUTH, textQuestions[i]);

            cards[i].add(BorderLayout.CENTER, images[i]);

            // Each card is named by its zero-based index. Cards are added in question order, so
            // questionLayout.next steps through them in the same order as questionNum.
            String num = i+"";
            centrePanel.add(num, cards[i]);
            questionLayout.addLayoutComponent(cards[i], num);
            questionType.add(questions[i].getQType());
        }
        buttonPanel.add(blank6, BorderLayout.NORTH);
        buttonPanel.add(nextButton, BorderLayout.CENTER);

        buttonHSPanel.add(blank10, BorderLayout.NORTH);
        buttonHSPanel.add(highscoreTableButton, BorderLayout.EAST);
        buttonHSPanel.add(answersButton, BorderLayout.WEST);

        questionPanel.add(questionNo, BorderLayout.WEST);
        questionPanel.add(currentScore, BorderLayout.EAST);
        questionPanel.add(blank5, BorderLayout.SOUTH);
        mainPanel.add(questionPanel, BorderLayout.NORTH);
        mainPanel.add(centrePanel, BorderLayout.CENTER);
        mainPanel.add(buttonLayoutPanel, BorderLayout.SOUTH);
        bigPanel.add(mainPanel, BorderLayout.CENTER);
        bigPanel.add(blank1, BorderLayout.NORTH);
        bigPanel.add(blank2, BorderLayout.SOUTH);
        bigPanel.add(blank3, BorderLayout.EAST);
        bigPanel.add(blank4, BorderLayout.WEST);

        answerPanel.add(blank7, BorderLayout.WEST);
        answerPanel.add(blank8, BorderLayout.EAST);
        answerPanel.add(blank9, BorderLayout.SOUTH);
        answerPanel.add(theAnswersSpaced, BorderLayout.CENTER);

        // Named "A" and "B", and buttonLayout.last in finish reaches "B" because it was added
        // second.
        buttonLayoutPanel.add("A", buttonPanel);
        buttonLayout.addLayoutComponent(buttonPanel, "A");
        buttonLayoutPanel.add("B", buttonHSPanel);
        buttonLayout.addLayoutComponent(buttonHSPanel, "B");

        // Named a (intro), b (questions), c (answers) and d (high scores). The handlers switch
        // views by these names, and mainLayout.last reaches d because it was added last.
        topPanel.add("a", introPanel);
        mainLayout.addLayoutComponent(introPanel, "a");
        topPanel.add("b", bigPanel);
        mainLayout.addLayoutComponent(bigPanel, "b");
        topPanel.add("c", answerPanel);
        mainLayout.addLayoutComponent(answerPanel, "c");
        topPanel.add("d", highScorePanel);
        mainLayout.addLayoutComponent(highScorePanel, "d");


        getContentPane().add(topPanel);

        // Every control shares this one listener, so actionPerformed tells them apart only by
        // event source.
        nextButton.addActionListener(this);
        startButton.addActionListener(this);
        highscoreTableButton.addActionListener(this);
        highscoreTableButton2.addActionListener(this);
        answersButton.addActionListener(this);
        fileButton.addActionListener(this);
        openFile.addActionListener(this);
        exitProg.addActionListener(this);
        resetQuiz.addActionListener(this);
        viewAnswers.addActionListener(this);
        startQuiz.addActionListener(this);
        viewScores.addActionListener(this);
        resumeButton.addActionListener(this);
        restartButton.addActionListener(this);
        newQuizButton.addActionListener(this);

    }

    // Method that performs actions for each button.

    public void actionPerformed(ActionEvent e)
    {
        // Each branch below is a separate if that tests the source, and each control appears in
        // exactly one condition, so one event runs at most one branch.
        if((e.getSource() == startButton) || (e.getSource() == startQuiz))
        {
            // Starting is allowed once per built quiz; a second start is refused until a restart
            // or new quiz builds a fresh instance, which clears started.
            if(!started){
                marked = false;
                mainLayout.show(topPanel, "b");
                started = true;
            }
            else
                JOptionPane.showMessageDialog(null,"You have already started this Quiz",
                        "Quiz Commencement Error", JOptionPane.WARNING_MESSAGE);
        }

        // The typed or chosen answers exist only after finish has filled the answers vector, so
        // this view is gated on marked. The labels are refreshed from that vector each time the
        // view opens.
        if((e.getSource() == answersButton) || (e.getSource() == viewAnswers))
        {
            if(marked){
                for(int i = 0; i < questionCount; i++){
                    yourAnswer[i].setText((String)answers.elementAt(i));
                }
                mainLayout.show(topPanel,"c");
            }
            else
                JOptionPane.showMessageDialog(null,"You have not completed the quiz",
                        "Quiz Error", JOptionPane.WARNING_MESSAGE);

        }

        // The table is cleared and rebuilt on every request, so it reflects scores saved since the
        // view was last shown.
        if((e.getSource() == highscoreTableButton) || (e.getSource() == highscoreTableButton2) || (e.getSource() == viewScores))
        {
            highScoreTablePanel.removeAll();
            // The returned array is treated as already ordered for display, and its first 20
            // entries are the ones shown when there are more.
            PlayerScore scores[] = ScoresFileHandler.returnSortedScores(scoreFile);
            // With no saved scores, only a message label is placed in the table.
            if(scores.length == 0){

                JLabel scoreStatus = new JLabel("No-one has completed this quiz yet");
                highScoreTablePanel.add(scoreStatus);
            }
            else if(scores.length <= 20){

                // With 20 or fewer scores the grid has one header row plus one row per score, for
                // example 7 scores give 8 rows of 2 columns.
                GridLayout scoresLayout = new GridLayout(scores.length + 1, 2);
                highScoreTablePanel.setLayout(scoresLayout);

                JLabel[] scorers = new JLabel[scores.length];
                JLabel[] userScore = new JLabel[scores.length];
                JLabel scrName = new JLabel("Name", JLabel.CENTER);
                JLabel scrScore = new JLabel("Score", JLabel.CENTER);
                scrName.setFont(boldFont);
                scrScore.setFont(boldFont);
                scrName.setBorder(etched);
                scrScore.setBorder(etched);
                highScoreTablePanel.add(scrName);
                highScoreTablePanel.add(scrScore);

                for(int i = 0; i < scores.length; i++){

                    scoreStr = scores[i].getPlayerScore()+"";
                    if(scoreStr.endsWith(".0"))
                        scoreStr = scoreStr.substring(0, scoreStr.length()-2);

                    scorers[i] =  new JLabel(scores[i].getPlayerName(), JLabel.CENTER);
                    userScore[i] =  new JLabel(scoreStr, JLabel.CENTER);
                    highScoreTablePanel.add(scorers[i]);
                    highScoreTablePanel.add(userScore[i]);
                    scorers[i].setBorder(etched);
                    userScore[i].setBorder(etched);
                }
            }
            else{
                // Above 20 scores the grid is fixed at 21 rows, the header plus the first 20
                // entries; the rest are not shown.
                GridLayout scoresLayout = new GridLayout(21, 2);
                highScoreTablePanel.setLayout(scoresLayout);
                JLabel[] scorers = new JLabel[scores.length];
                JLabel[] userScore = new JLabel[scores.length];
                JLabel scrName = new JLabel("Name", JLabel.CENTER);
                JLabel scrScore = new JLabel("Score", JLabel.CENTER);
                scrName.setFont(boldFont);
                scrScore.setFont(boldFont);
                scrName.setBorder(etched);
                scrScore.setBorder(etched);
                highScoreTablePanel.add(scrName);
                highScoreTablePanel.add(scrScore);
                for(int i = 0; i < 20; i++){

                    scoreStr = scores[i].getPlayerScore()+"";
                    if(scoreStr.endsWith(".0"))
                        scoreStr = scoreStr.substring(0, scoreStr.length()-2);

                    scorers[i] =  new JLabel(scores[i].getPlayerName(), JLabel.CENTER);
                    userScore[i] =  new JLabel(scoreStr, JLabel.CENTER);
                    highScoreTablePanel.add(scorers[i]);
                    highScoreTablePanel.add(userScore[i]);
                    scorers[i].setBorder(etched);
                    userScore[i].setBorder(etched);
                }
            }
            // The high score panel was added last to topPanel, so last() brings it up from any
            // view.
            mainLayout.last(topPanel);
        }

        if(e.getSource() == nextButton)
        {
            // For multiple choice questions the hidden text field is always empty, and for text
            // questions no radio button exists on the card. So this condition is true exactly when
            // the input shown for the current question is blank.
            if((!choiceABox[questionNum-1].isSelected())
                    && !choiceBBox[questionNum-1].isSelected()
                    && !choiceCBox[questionNum-1].isSelected()
                    && !choiceDBox[questionNum-1].isSelected()
                    && textQuestions[questionNum-1].getText().length() == 0){

                JOptionPane.showMessageDialog(null,"Please answer that question",
                        "Incomplete Question", JOptionPane.ERROR_MESSAGE);
            }
            else{
                // The current question is scored before the question number changes, because mark
                // reads the inputs at questionNum-1.
                mark(questionNum);

                // With 5 questions, Continue on questions 1 to 3 moves to questions 2 to 4. On
                // question 4 it moves to 5 and relabels the button "Mark Quiz". On question 5,
                // mark(5) has just set marked, so finish runs. A one-question quiz goes straight
                // to finish.
                if(questionNum < questionCount - 1){
                    questionNum ++;
                    questionLayout.next(centrePanel);
                    questionNo.setText("Question ".concat(questionNum+""));
                }
                else if(questionNum == questionCount - 1){
                    questionNum ++;
                    questionNo.setText("Question ".concat(questionNum+""));
                    questionLayout.last(centrePanel);
                    nextButton.setText("Mark Quiz");
                }
                else if (marked)
                    finish();
            }
        }

        // Open file, New Quiz and the menu item share this branch, which picks a quiz file and, if
        // allowed, rebuilds the window for it.
        if((e.getSource() == fileButton) || (e.getSource() == openFile) || (e.getSource() == newQuizButton)){

            // The chooser opens in data/quizzes under the working directory.
            String dirPath = System.getProperty("user.dir");
            // Paths are joined with the platform's separator, so the quiz and score folders sit
            // under data in the working directory.
            final JFileChooser fileChoice = new JFileChooser(dirPath+File.separator+"data"+File.separator+"quizzes");
            // Only files with the qz or quiz extensions are listed by this filter.
            ExampleFileFilter filter = new ExampleFileFilter();
            filter.addExtension("qz");
            filter.addExtension("quiz");
            filter.setDescription("Quiz files");
            fileChoice.setFileFilter(filter);

            // The chooser is passed as its own dialog parent.
            int returnVal = fileChoice.showOpenDialog(fileChoice);

            // Cancelling or closing the chooser leaves the current quiz in place and only shows a
            // warning.
            if(returnVal == JFileChooser.APPROVE_OPTION){
                File file = fileChoice.getSelectedFile();
                fileNameSel = file.toString();
                // The score file is named after the chosen file with ".sco" added, so choosing
                // maths.qz uses data/scores/maths.qz.sco.
                String scoreFileSel = System.getProperty("user.dir")+File.separator+"data"+File.separator+"scores"+File.separator+file.getName()+".sco";

                // The choice is refused if it is the quiz just completed in this window, or if the
                // chosen quiz's score file already has an entry for this user.
                if((marked && fileName.equals(fileNameSel)) || (ScoresFileHandler.userExists(scoreFileSel,userName)) )
                    JOptionPane.showMessageDialog(null,"You have already attempted this quiz",
                            "Quiz error", JOptionPane.WARNING_MESSAGE);
                else{
                    // A fresh QuizGUI is built only for its panels; its topPanel, menu bar and
                    // title replace those of the window showing this quiz, and its constructor
                    // resets the static state.
                    QuizGUI quiz2 = new QuizGUI(fileNameSel, userName, scoreFileSel);
                    showInWindow(quiz2);
                    mainLayout.first(topPanel);
                    started = false;
                }
            }
            else{
                // Reached when the chooser returns anything other than approval.
                JOptionPane.showMessageDialog(null,"No file selected, contiuing with current quiz",
                        "File input Error", JOptionPane.WARNING_MESSAGE);
            }
        }

        // Restart rebuilds the same quiz file from scratch, dropping all progress and score. It is
        // refused once the quiz has been marked, so a completed attempt cannot be redone.
        if((e.getSource() == resetQuiz) || (e.getSource() == restartButton)){

            if(!marked){
                // Cleared before the rebuild; the new constructor loads the questions again from
                // fileName.
                questions = null;
                QuizGUI quiz = new QuizGUI(fileName, userName, scoreFile);
                showInWindow(quiz);
                mainLayout.first(topPanel);
                started = false;
            }
            else
                JOptionPane.showMessageDialog(null,"You have already completed this Quiz",
                        "Quiz Completion Error", JOptionPane.WARNING_MESSAGE);
        }

        // Resume returns to the question view if the quiz is under way, or to the intro if it has
        // not started. After marking it only warns.
        if(e.getSource() == resumeButton){

            if(!marked && started)
                mainLayout.show(topPanel,"b");
            else if(!marked && !started)
                mainLayout.show(topPanel,"a");
            else
                JOptionPane.showMessageDialog(null,"You have already finished the quiz",
                        "Quiz Error", JOptionPane.WARNING_MESSAGE);
        }

        // The program ends only after the user confirms with Yes.
        if(e.getSource() == exitProg){
            int input = JOptionPane.showConfirmDialog(null,"Are you sure you want to quit","Quit program",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            if(input == JOptionPane.YES_OPTION )
                System.exit(0);
        }

    }

    // Puts the given quiz's topPanel, menu bar and title in the window showing this quiz.

    private void showInWindow(QuizGUI quiz){
        // Finds the frame that currently holds this instance's topPanel. A Swing component has
        // only one parent, so adding quiz.topPanel here moves it out of quiz's own content pane.
        // That frame is not made visible; only its panels and menu bar are used.
        JFrame window = (JFrame)SwingUtilities.getWindowAncestor(topPanel);
        window.getContentPane().removeAll();
        window.getContentPane().add(quiz.topPanel);
        window.setJMenuBar(quiz.menuBar);
        window.setTitle(quiz.getTitle());
        // Re-lays out the window so the swapped-in panel and menu bar are displayed.
        window.validate();
    }

    // Marks each question after Next is clicked.

    public void mark(int questionNumber){

        // Reaching the final question number sets marked here, which lets the Continue handler
        // call finish right after this call returns.
        if(questionNumber == questions.length)
            marked = true;

        int qNo = questionNumber-1; //Gives the right place in the arrays
        // The question type recorded by the constructor decides how the current input is scored.
        type = (String)questionType.elementAt(qNo);
        String answer = "";

        // The chosen radio button is turned into a letter from A to D; with none selected the
        // answer stays empty and earns nothing.
        if(type.equals("Multiple")) // If question is MC
        {
            if(choiceABox[qNo].isSelected())
                answer = "A";
            else if(choiceBBox[qNo].isSelected())
                answer = "B";
            else if(choiceCBox[qNo].isSelected())
                answer = "C";
            else if(choiceDBox[qNo].isSelected())
                answer = "D";

            // An exact letter match with the stored correct answer earns one point.
            if(answer.equals(correctAnswers.elementAt(qNo))){
                score += 1;
            }

        }
        else{  // If Question is Question type is String

            // Typed answers earn 1 for a case-insensitive match with the stored answer, or 0.5 if
            // the whole text matches the question's regex. For example, with answer "Paris",
            // typing "paris" scores 1. Pattern.matches needs the entire input to match, and an
            // invalid regex makes it throw PatternSyntaxException.
            answer = textQuestions[qNo].getText();
            String rightRegexAnswer = ((StringQuestion)questions[qNo]).getRegex();
            String rightAnswer = ((StringQuestion)questions[qNo]).getAnswer();

            if(answer.equalsIgnoreCase(rightAnswer))
                score += 1;
            else if( Pattern.matches(rightRegexAnswer, answer) && (!answer.equalsIgnoreCase(rightAnswer)))
                score += 0.5;
        }
        // The running score label is updated after each marked question; for example 2.5 stays
        // "2.5" while 3.0 shows as "3".
        scoreStr = score+"";
        if(scoreStr.endsWith(".0"))
            scoreStr = scoreStr.substring(0, scoreStr.length()-2); // Chop off the trailing .0

        currentScore.setText("Your current score is "+scoreStr+" out of "+questions.length);
    }

    // Stores the data in the score data file upon the quiz being marked.


    public void finish(){

        // Switches the bottom button card to "B", so Continue disappears and the answers and high
        // score buttons take its place.
        marked = true;
        buttonLayout.last(buttonLayoutPanel);

        // Record the given answer of every question for the answers view
        for(int i = 0; i < questionCount; i++){

            // Text questions have no selected radio button, so they fall through to the typed
            // text. Each question inserts at its own index into the initially empty vector, so the
            // entries land at 0 to n-1 in question order.
            if(choiceABox[i].isSelected()){
                answers.add(i,"A");
            }
            else if(choiceBBox[i].isSelected()){
                answers.add(i,"B");
            }
            else if(choiceCBox[i].isSelected()){
                answers.add(i,"C");
            }
            else if(choiceDBox[i].isSelected()){
                answers.add(i,"D");
            }
            else
                answers.add(i,textQuestions[i].getText());
        }

        scoreStr = score+"";
        if(scoreStr.endsWith(".0"))
            scoreStr = scoreStr.substring(0, scoreStr.length()-2); // Chop off the trailing .0
        String comment = "";
        // The percentage picks the closing comment; for example 3.5 out of 5 gives 70, which is
        // "Nice try.", and only a full score gives exactly 100 and "Excellent."
        double percentage = score/(questions.length)*100;

        if(percentage == 100)
            comment = "Excellent.";
        else if(percentage < 25)
            comment = "Bad Luck.";
        else if(percentage < 50)
            comment = "Unlucky.";
        else if(percentage < 75)
            comment = "Nice try.";
        else
            comment = "Well Done.";



        JOptionPane.showMessageDialog(null,"You scored "+scoreStr+" out of "+questionCount+". "+comment,
                "Your Final Score", JOptionPane.INFORMATION_MESSAGE);


        // The final score, including any half marks, is saved under the player's name to this
        // quiz's score file. That entry is what later makes userExists refuse a repeat attempt.
        PlayerScore pScore = new PlayerScore(userName, score);
        ScoresFileHandler.saveScores(scoreFile, pScore);
    }

}
