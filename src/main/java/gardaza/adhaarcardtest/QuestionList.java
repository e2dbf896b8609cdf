/*
 * Keeps the app's questions in one shared instance: a map from module name to its questions,
 * filled through setQuestions, and the current list chosen for a session. getQuestions builds a
 * list for one module or for all of them, and setCurrentQuestions stores it for the practice
 * screen to read.
 */
package gardaza.adhaarcardtest;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionList {
    private static QuestionList singleton = null;
    public HashMap<String, ArrayList<Question>> m_AllQuestions;
    public ArrayList<Question> currentQuestionList;

    private QuestionList(){

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static QuestionList getObject()
    {
        if (singleton == null)
        {
            singleton = new QuestionList();
        }
        return singleton;
    }
    /**
     * Needs setQuestions to have run first. For the localized "all" name it returns a new list
     * joining every module in map order; for example, 5 and 7 questions give 12. For a known
     * module it returns the map's own list, and for an unknown one it returns null.
     */
    ArrayList<Question> getQuestions(Context context, String module) {
        ArrayList<Question> questions = null;
        if(context.getResources().getString(R.string.all).equals(module))
        {
            questions = new ArrayList<Question>();
            for (String key: m_AllQuestions.keySet())
            {
                // Adding at the current size appends each module's questions after those already
                // gathered.
                questions.addAll(questions.size(), m_AllQuestions.get(key));
            }
        }
        else
        {
            if (m_AllQuestions.containsKey(module))
            {
                questions = m_AllQuestions.get(module);
            }
        }

        return questions;
    }

    public void setCurrentQuestions(ArrayList<Question> questions){
        currentQuestionList = questions;
    }

    public ArrayList<Question> getCurrentQuestionList(){
        return currentQuestionList;
    }

    public void setQuestions(HashMap<String, ArrayList<Question>> questions){
        m_AllQuestions = questions;
    }

}
