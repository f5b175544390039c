/**
 * Holds a question with four choice texts, A to D, on top of the base question text, answer and
 * image. The choices can be replaced after construction, and toString lists every part.
 */
class MultipleChoiceQuestion extends Question
{
	private String choiceA;
	private String choiceB;
	private String choiceC;
	private String choiceD;
	private String type;
	private String completeQ;
	
	public MultipleChoiceQuestion(String questionIn, String answerIn, String choiceAIn, String choiceBIn, String choiceCIn, String choiceDIn, String imageIn)
	{
		super(questionIn, answerIn, imageIn);
		choiceA = choiceAIn;
		choiceB = choiceBIn;
		choiceC = choiceCIn;
		choiceD = choiceDIn;
	}
	
	public String getchoiceA() { return choiceA; }
	public String getchoiceB() { return choiceB; }
	public String getchoiceC() { return choiceC; }
	public String getchoiceD() { return choiceD; }
	
	/**
	 * The fixed tag "Multiple" lets callers that hold a plain Question tell this subtype apart
	 * before they cast to it.
	 */
	public String getQType() { return "Multiple"; }
	
	/**
	 * Replacing a choice leaves the stored answer letter unchanged, so a caller that moves choices
	 * must also call setAnswer to keep the letter on the right choice.
	 */
	public void setchoiceA(String choiceIn) { choiceA = choiceIn; }
	public void setchoiceB(String choiceIn) { choiceB = choiceIn; }
	public void setchoiceC(String choiceIn) { choiceC = choiceIn; }
	public void setchoiceD(String choiceIn) { choiceD = choiceIn; }
	
	public String toString()
	{
		// Rebuilds the text on every call, with one line each for the question, the four choices,
		// the answer and the image.
		completeQ = getQuestion() + "\n"
					  + "Choice A: " + getchoiceA() + "\n"
					  + "Choice B: " + getchoiceB() + "\n"
					  + "Choice C: " + getchoiceC() + "\n"
					  + "Choice D: " + getchoiceD() + "\n"
					  + "Answer: " + getAnswer() + "\n"
					  + "Image: " + getImage() + "\n";
		
		return completeQ;
	}	
}
