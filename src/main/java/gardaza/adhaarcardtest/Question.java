/*
 * Holds one multiple-choice question: its text, a fixed-size array of answer options, the answer
 * key and the module it belongs to. The option count is set at construction, and the indexed
 * getter and setter reject positions outside the array with a plain Exception.
 */
package gardaza.adhaarcardtest;

public class Question {

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Options start as null entries until set; the loaders create questions with 4.
     */
    Question(int answerOptions)
    {
        options = new String[answerOptions];
    }
    /**
     * Valid indices run from 0 to options.length - 1, so with 4 options, index 4 throws.
     */
    void setAnswerOption(int index, String option) throws Exception {
        if(index < 0 || index >= options.length)
        {
            throw new Exception("Invalid Index");
        }
        options[index] = option;
    }
    String getAnswerOption(int index) throws Exception {
        if(index < 0 || index >= options.length)
        {
            throw new Exception("Invalid Index");
        }
        return options[index];
    }
    public int getAnswerKey() {
        return answerKey;
    }

    public void setAnswerKey(int answerKey) {
        this.answerKey = answerKey;
    }
    /**
     * Returns the array itself, so changes made through it show up in getAnswerOption.
     */
    public String[] getOptions() {
        return options;
    }

    /**
     * Replacing the array also changes the bounds that the indexed accessors check.
     */
    public void setOptions(String[] options) {
        this.options = options;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    protected String[] options;
    protected int answerKey;
    protected String question;

    protected String module;
}
