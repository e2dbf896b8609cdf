/*
 * Holds a single question position in a package-private integer field.
 */
package gardaza.adhaarcardtest;

public class QuestionsSavedState {

    int currentQuestion;
}
