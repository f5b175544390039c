/**
 * A free-text question that adds a regex string to the base question, answer and image. toString
 * rebuilds a four-line text with each part labelled.
 */
class StringQuestion extends Question
{
	private String regex;
	private String completeQ;
	
	public StringQuestion(String questionIn, String answerIn, String imageIn, String regexIn)
	{
		super(questionIn, answerIn, imageIn);
		regex = regexIn;
	}
	
	public String getQType() { return "String"; }
	public String getRegex() { return regex; }
	
	public String toString()
  {
  	completeQ = getQuestion() + "\n"
  					  + "Answer: " + getAnswer() + "\n"
  					  + "Regex: " + getRegex() + "\n"
  					  + "Image: " + getImage() + "\n";
  	return completeQ;
  }
}
