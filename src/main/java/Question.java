/**
 * Base for quiz questions, holding question text, answer and image location. Subclasses supply a
 * type tag and a text form, and only the answer can be reset.
 */
abstract class Question
{
	private String question;
	private String answer;
	private String image;
	
	public Question(String questionIn, String answerIn, String imageIn)
	{
		question = questionIn;
		answer = answerIn;
		image = imageIn;
	}
	
	public String getQuestion() { return question; }	
	public String getAnswer() { return answer; }
	
	public abstract String getQType();
	
	public String getImage() { return image; }
	
	public void setAnswer(String answerIn) { answer = answerIn; }
	
	public abstract String toString();
}
