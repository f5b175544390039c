/*
 * Checks how the quiz loader reads the two sample files: sample 1's questions, answers, choices,
 * images and regex, the title and start image held after a load, and that sample 2's questions
 * keep their right answers across repeated loads. The loader's getters are static, so they reflect
 * only the most recent call to getQuestions.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class QuizzesFileHandlerTest
{
	/**
	 * These are relative paths resolved against the working directory, and the GUI tests reuse
	 * them.
	 */
	static final String SAMPLE1 = "data/quizzes/sample1.qz";
	static final String SAMPLE2 = "data/quizzes/sample2.quiz";

	/**
	 * Maps an answer letter to its choice text through its position in "ABCD"; for example, B
	 * gives index 1 and so choice B. Any other letter gives -1 and throws.
	 */
	static String choice(MultipleChoiceQuestion q, String letter)
	{
		return new String[] {q.getchoiceA(), q.getchoiceB(), q.getchoiceC(), q.getchoiceD()}["ABCD".indexOf(letter)];
	}

	@Test
	void sampleOneLoadsAsWritten()
	{
		Question[] q = QuizzesFileHandler.getQuestions(SAMPLE1);
		assertEquals("Sample Quiz", QuizzesFileHandler.getTitle());
		assertEquals("data/blank.png", QuizzesFileHandler.getStartImage());
		assertEquals(3, q.length);
		MultipleChoiceQuestion first = (MultipleChoiceQuestion)q[0];
		assertEquals("What is 2 + 2?", first.getQuestion());
		assertEquals("B", first.getAnswer());
		assertEquals("Four", first.getchoiceB());
		assertEquals("data/blank.png", first.getImage());
		assertEquals("C", q[1].getAnswer());
		assertEquals("", q[1].getImage());
		StringQuestion last = (StringQuestion)q[2];
		assertEquals("String", last.getQType());
		assertEquals("Paris", last.getAnswer());
		assertEquals("[Pp]ar[ie]s+", last.getRegex());
	}

	@Test
	void randomOrderKeepsEachQuestionAndItsAnswer()
	{
		Map<String, String> right = new HashMap<String, String>();
		right.put("How many legs has a spider?", "Eight");
		right.put("Which is the largest ocean?", "Pacific");
		right.put("What colour do you get by mixing blue and yellow?", "Green");
		right.put("What is 3 x 3?", "Nine");
		// Twenty loads give any reordering a chance to appear; comparing maps from question to
		// answer text ignores order, but fails if a question is lost or duplicated, or if its
		// answer points at the wrong choice.
		for(int i = 0; i < 20; i++)
		{
			Map<String, String> seen = new HashMap<String, String>();
			for(Question q : QuizzesFileHandler.getQuestions(SAMPLE2))
				seen.put(q.getQuestion(), q instanceof MultipleChoiceQuestion ? choice((MultipleChoiceQuestion)q, q.getAnswer()) : q.getAnswer());
			assertEquals(right, seen);
		}
	}

	@Test
	void eachFileKeepsItsOwnImageAndOrder()
	{
		QuizzesFileHandler.getQuestions(SAMPLE1);
		QuizzesFileHandler.getQuestions(SAMPLE2);
		// After sample 2 is loaded, the start image is sample 2's empty one, not sample 1's left
		// over.
		assertEquals("", QuizzesFileHandler.getStartImage());
		// Each reload of sample 1 after sample 2 must restore sample 1's own order of questions
		// and choices.
		for(int i = 0; i < 10; i++)
		{
			Question[] q = QuizzesFileHandler.getQuestions(SAMPLE1);
			assertEquals("What is 2 + 2?", q[0].getQuestion());
			assertEquals("Which planet is known as the red planet?", q[1].getQuestion());
			MultipleChoiceQuestion first = (MultipleChoiceQuestion)q[0];
			assertEquals("Three Four Five Six", first.getchoiceA() + " " + first.getchoiceB() + " " + first.getchoiceC() + " " + first.getchoiceD());
		}
	}
}
